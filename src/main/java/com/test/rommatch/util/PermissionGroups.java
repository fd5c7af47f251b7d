/*
 * Builds the permission list the repair guide shows, pairing each permission type number with its
 * label from AppContext and a drawable. Each call creates a new list and new items, so one
 * caller's copy is separate from another's.
 */
package com.test.rommatch.util;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;

import java.util.ArrayList;

public class PermissionGroups {
    /** The permissions the call show needs, each a new item in state 0. */
    public static ArrayList<PermissionItem> getPermissionItemsB() {
        ArrayList<PermissionItem> items = new ArrayList<>();
        // The items keep this order, not sorted by type: 1, 3, 32, 100, 31. Each type is passed
        // both as the item's number and to getPermissionLabel.
        items.add(new PermissionItem(1, AppContext.getPermissionLabel(1), R.drawable.repair_notice));
        items.add(new PermissionItem(3, AppContext.getPermissionLabel(3), R.drawable.repair_keep));
        items.add(new PermissionItem(32, AppContext.getPermissionLabel(32), R.drawable.repair_locking));
        items.add(new PermissionItem(100, AppContext.getPermissionLabel(100), R.drawable.repair_exchange));
        items.add(new PermissionItem(31, AppContext.getPermissionLabel(31), R.drawable.repair_ring));
        return items;
    }
}

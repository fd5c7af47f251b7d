package com.test.rommatch.util;

import android.content.Context;

import com.test.rommatch.entity.PermissionPoint;
import com.tools.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The permission points matched for this ROM (by type), and the product values of the scene config. */
public class RomMatchHelper {
    public static HashMap<Integer, PermissionPoint> permissionMap = new HashMap<>();
    public static List<PermissionPoint> permissionList = new ArrayList<>();

    /** The SDK's context holder. */
    public static AppContext getInstance() {
        return AppContext.get();
    }

    /** The app's label. */
    public static String getProductName() {
        Context context = AppContext.get().getContext();
        return AppUtils.getAppName(context, context.getPackageName());
    }

    public static String getNewProductData() {
        return AppContext.get().getProductId();
    }
}

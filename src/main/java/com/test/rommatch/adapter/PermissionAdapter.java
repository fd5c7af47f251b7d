/*
 * Binds each PermissionItem to a list row, with the row layout and the state icons chosen from the
 * style AppContext reports. The constructor fixes the layout and the divider setting, and convert
 * fills each row as it is bound.
 */
package com.test.rommatch.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.permissionstyle.PermissionStyles;
import com.test.rommatch.util.AppContext;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    private boolean showDivider;

    /**
     * The layout is resolved from the style only once, here, so a later style change alters the
     * icons set in convert but not the row layout.
     */
    public PermissionAdapter(List<PermissionItem> data, boolean showDivider) {
        super(PermissionStyles.getPermissionItemLayout(AppContext.getInstance().getStyle()), data);
        this.showDivider = showDivider;
    }

    @Override
    protected void convert(BaseViewHolder holder, PermissionItem item) {
        holder.setImageResource(R.id.permission_item_layout_icon,item.getIconRes());
        holder.setText(R.id.permission_item_layout_title,item.getTitle());
        holder.setImageResource(R.id.permission_item_state, item.isGranted() ? PermissionStyles.getOpenIcon(AppContext.getInstance().getStyle()) : PermissionStyles.getOpenButtonIcon(AppContext.getInstance().getStyle()));
        holder.setVisible(R.id.permission_item_bottom_line, showDivider);
    }
}

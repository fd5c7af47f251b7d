/*
 * Shows RepairItem rows in a RecyclerView, each with a title, an icon, and either a repair button
 * or a status icon. setItems copies the caller's list into an adapter-owned list and redraws every
 * row. onBindViewHolder chooses the button or icon from the current mode and the item's flagged
 * and done state, and sends repair-button taps to the registered listener. setMode does not
 * refresh anything, so a new mode only shows once rows are bound again, for example after
 * setItems.
 */
package com.fenberen.ringshow.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenberen.ringshow.main.repair.RepairItem;
import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

public class RepairAdapter extends RecyclerView.Adapter<RepairAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private List<RepairItem> items = new ArrayList<>();
    /**
     * Modes 0 and 2 show status icons only; any other value, including the default 1, shows the
     * repair button for items that are not done.
     */
    private int mode = 1;

    public interface OnItemClickListener {
        void onItemClick(RepairItem item, int position);
    }

    /**
     * Caches each row's views once, when the row is inflated, so that binding does not repeat the
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView icon;
        TextView repairButton;
        ImageView successIcon;

        ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_text);
            icon = view.findViewById(R.id.item_icon);
            repairButton = view.findViewById(R.id.btn_repair);
            successIcon = view.findViewById(R.id.repair_success);
        }
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        final RepairItem item = items.get(position);
        // In modes 0 and 2 the button is always hidden. flagged is tested first, so a flagged item
        // shows the loading image even when it is done; otherwise the item shows caution when not
        // done and complete when done.
        if (mode == 0 || mode == 2) {
            if (item.flagged) {
                vh.repairButton.setVisibility(View.GONE);
                vh.successIcon.setVisibility(View.VISIBLE);
                vh.successIcon.setImageResource(R.drawable.repair_loading);
            } else if (!item.isDone()) {
                vh.repairButton.setVisibility(View.GONE);
                vh.successIcon.setVisibility(View.VISIBLE);
                vh.successIcon.setImageResource(R.drawable.repair_caution);
            } else {
                vh.repairButton.setVisibility(View.GONE);
                vh.successIcon.setVisibility(View.VISIBLE);
                vh.successIcon.setImageResource(R.drawable.complete);
            }
        }else{
            // In this branch the success icon is only shown or hidden; its image is not set here.
            if (!item.isDone()) {
                vh.repairButton.setVisibility(View.VISIBLE);
                vh.successIcon.setVisibility(View.GONE);
            } else {
                vh.repairButton.setVisibility(View.GONE);
                vh.successIcon.setVisibility(View.VISIBLE);
            }
        }
        // The icon resource depends on the item's state, so a done item gets its done variant.
        vh.titleText.setText(item.getTextResId());
        vh.icon.setImageResource(item.getIconResId());
        // The listener is read at tap time, so one set after binding still receives taps, and taps
        // are ignored while it is null. The position reported is the one captured at bind time.
        vh.repairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_repairtool_permission_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An empty or null argument leaves the list empty. Later changes to the caller's list do not
     * reach the adapter.
     */
    public void setItems(List<RepairItem> newItems) {
        items.clear();
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }
}

/*
 * Backs a RecyclerView of selectable charge-status rows. setData supplies the items, and each row
 * shows an item's name, with the view's selected state mirroring the item's flag. A row tap is
 * passed out as its position through OnItemClick, while selectItem flips one item's flag and
 * redraws only that row, so several items can be selected at once.
 */
package com.calvoro.wall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The charging states of WallPaperDialogFragment; a tap toggles a state, several may be selected. */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    private final Context context;
    private List<StatusItem> data = new ArrayList<>();
    private OnItemClick onItemClick;

    public StatusAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StatusItem> data) {
        // The caller's list is kept by reference, so later changes to it show up after the next
        // notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Toggles rather than sets: calling it twice on position 2 leaves that item as it began. A
     * position outside the list throws.
     */
    public void selectItem(int position) {
        StatusItem item = data.get(position);
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_charge_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StatusItem item = data.get(position);
        holder.tvCharge.setText(item.getName());
        // Driving the view's selected state lets a state-list background or text colour show the
        // choice.
        holder.tvCharge.setSelected(item.isSelected());
        // The listener reports the position of this bind and changes nothing itself; with no
        // OnItemClick set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvCharge;

        Holder(View itemView) {
            super(itemView);
            tvCharge = itemView.findViewById(R.id.tv_charge);
        }
    }

    public static class StatusItem {
        private final int id;
        private final String name;
        private boolean selected;

        public StatusItem(int id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

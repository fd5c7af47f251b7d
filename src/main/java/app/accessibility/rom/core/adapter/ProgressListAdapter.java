/*
 * Shows PermissionItem rows in a RecyclerView, inflating each from item_progress_permission and
 * filling it from the item at its position. The adapter keeps the caller's list itself and does
 * not copy it. A caller changes an item's granted flag in that list, then calls refreshItem with
 * its position to redraw only that row.
 */
package app.accessibility.rom.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;

import java.util.List;

/** Rows of the progress screen: icon, title, and a tick once the permission is granted. */
public class ProgressListAdapter extends RecyclerView.Adapter<ProgressListAdapter.Holder> {
    private final List<PermissionItem> items;

    public ProgressListAdapter(List<PermissionItem> items) {
        this.items = items;
    }

    /**
     * Rebinds just this row, so position must be a valid index into the list passed to the
     * constructor.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PermissionItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());
        // A granted item shows the complete drawable and any other item shows repair_loading. Each
        // rebind reads the flag's current value.
        holder.state.setImageResource(item.isGranted() ? R.drawable.complete : R.drawable.repair_loading);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final ImageView state;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.progress_item_icon);
            title = view.findViewById(R.id.progress_item_title);
            state = view.findViewById(R.id.progress_item_state);
        }
    }
}

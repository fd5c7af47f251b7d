// Stands in for androidx.recyclerview's RecyclerView: a vertical LinearLayout holding one bound view holder per adapter item (rows of spanCount for a grid), scrolled by dragging; an item as high as the list (MATCH_PARENT) keeps the list's height.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) adapter.recyclerView = this;
        refresh();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        refresh();
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec,
                child.getLayoutParams().height == LayoutParams.MATCH_PARENT ? 0 : heightUsed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int bottom = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom();
            scrollTo(0, Math.max(0, Math.min(bottom - getHeight(), getScrollY() + (int) (lastY - e.getY()))));
        }
        lastY = e.getY();
        return true;
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        removeAllViews();
        for (ViewHolder h : holders) if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
        if (adapter == null) return;
        int count = adapter.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1);
        // With no layout manager set, items still show as one column, whereas androidx lays out
        // nothing until a layout manager is attached.
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        LinearLayout row = null;
        // Every item gets its own holder and is bound at once, even if it is off screen. Androidx
        // creates and binds holders only for visible items and recycles them.
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.viewType != type) {
                h = adapter.onCreateViewHolder(this, type);
                h.viewType = type;
                if (i < holders.size()) holders.set(i, h); else holders.add(h);
            }
            if (span == 1) {
                addView(h.itemView);
            } else {
                if (i % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(span);
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
                row.addView(h.itemView, new LayoutParams(0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height, 1f));
            }
            bind(i);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(int position) {
        if (adapter == null || position < 0 || position >= holders.size()) return;
        ViewHolder h = holders.get(position);
        h.position = position;
        adapter.onBindViewHolder(h, position);
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            // Rebuilds and rebinds every item synchronously, whereas androidx only marks the data
            // changed and rebinds on its next layout pass.
            if (recyclerView != null) recyclerView.refresh();
        }

        public final void notifyItemChanged(int position) {
            // Binds the holder at once, whereas androidx queues the change and rebinds during the
            // next layout.
            if (recyclerView != null) recyclerView.bind(position);
        }
    }
}

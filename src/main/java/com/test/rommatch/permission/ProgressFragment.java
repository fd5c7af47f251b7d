/*
 * Shows progress through a fixed permission list as a row list, a bar and a percentage. onCreate
 * loads the items, onCreateView binds the views, counts granted items and draws the first state,
 * and updateItemState applies later per-permission updates while the fragment is visible. Each
 * redraw recounts granted items first, combining reported states with a live status check.
 */
package com.test.rommatch.permission;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.permissionstyle.PermissionStyles;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.DisplayUtils;
import com.test.rommatch.util.PermissionGroups;

import java.util.List;

import app.accessibility.action.RomPermissionUtils;
import app.accessibility.rom.core.adapter.ProgressListAdapter;

/**
 * 权限进度列表
 */
public class ProgressFragment extends Fragment {

    private RecyclerView recyclerView;
    private List<PermissionItem> items;
    private int grantedCount = 0;

    /**
     * 233dp in pixels is the bar width at 100%; it is computed at construction, so AppContext must
     * already hold a context by then.
     */
    private int barFullWidth = DisplayUtils.dp2px(AppContext.getInstance().getContext(), 233);
    private ValueAnimator animator;
    private ImageView progressForeground;
    private TextView progressText;
    /**
     * Highest granted count drawn so far; it starts at 0 and only grows, so the bar never shrinks.
     */
    private int lastProgress;

    private ProgressListAdapter adapter;

    public ProgressFragment() {
        
    }

    /**
     * Recounts from zero: items of type 1 count as granted with no check, others only when the
     * status query returns 3, and every counted item is set to state 1. Items that fail the check
     * keep their previous state.
     */
    private void refreshGrantedCount() {
        grantedCount = 0;

        for (PermissionItem item : items) {

            if (item.getType() == 1) {
                grantedCount++;
                item.setState(1);
            } else {

                //这里做权限兜底判断，权限状态 3 表示已允许
                int status= RomPermissionUtils.checkPermissionStatus(AppContext.getInstance().getContext(),item.getType(),1);
                if(status== 3)
                {
                    //表示该权限已经为开启状态
                    item.setState(1);
                    grantedCount++;
                }
            }


        }
    }

    /**
     * Needs recyclerView bound first; the adapter shares the items list, so state set on an item
     * shows once refreshItem is called for its row.
     */
    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new ProgressListAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    public static ProgressFragment newInstance(String param1, String param2) {
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateProgress(int itemState) {

        refreshGrantedCount();

        int total = items.size();
        float progress;
        int percent;
        // Partial progress is redrawn only when the count rose past lastProgress. Example: with 5
        // items, 3 granted and lastProgress 2, progress is 0.6, percent is 60, the bar is 0.6 of
        // barFullWidth, and the 60%-and-up prefix is used; at 2 of 5 it would be 40% with the
        // other prefix.
        if (grantedCount < total && grantedCount > lastProgress) {
            lastProgress = grantedCount;
            progress = 1.0f * grantedCount / items.size();
            percent = (int) (progress * 100);
            ViewGroup.LayoutParams layoutParams = progressForeground.getLayoutParams();
            layoutParams.width = (int) (barFullWidth * progress);
            progressForeground.requestLayout();
            progressText.setText(Html.fromHtml((progress >= 0.6f ? "即将设置成功，请耐心等候 " : "来电秀设置中 ")
                    + "<font color=\"" + PermissionStyles.getColorHexVariant(AppContext.getInstance().getStyle()) + "\">" + percent + "%</font>"));
        } else if (grantedCount >= items.size()) {
            progress = 1.0f * grantedCount / items.size();
            percent = (int) (progress * 100);
            progressText.setText(Html.fromHtml((progress >= 0.6f ? "即将设置成功，请耐心等候 " : "来电秀设置中 ")
                    + "<font color=\"" + PermissionStyles.getColorHexVariant(AppContext.getInstance().getStyle()) + "\">" + percent + "%</font>"));
        } else {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = PermissionGroups.getPermissionItemsB();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(PermissionStyles.getProgressDialogLayout(AppContext.getInstance().getStyle()), container, false);
        recyclerView = view.findViewById(R.id.permissionopenprogress_list);
        progressForeground = view.findViewById(R.id.iv_progress_foreground);
        progressText = view.findViewById(R.id.tv_progress);
        refreshGrantedCount();
        setupRecycler();
        updateProgress(1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animator if one was assigned, removing listeners first so that none of them
        // fire during cancel.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void updateItemState(int permissionId, int itemState) {
        // Updates that arrive while the fragment is not visible are dropped entirely, including
        // the progress recount.
        if (!isVisible()) {
            return;
        }
        // Only the first item whose type matches permissionId is updated, because of the break;
        // the recount that follows may then overwrite its state with 1 if the status check passes.
        for (int i = 0; i < items.size(); i++) {
            PermissionItem item = items.get(i);
            if (item.getType() == permissionId) {
                item.setState(itemState);
                adapter.refreshItem(i);
                updateProgress(permissionId);
                break;
            }
        }
    }
}

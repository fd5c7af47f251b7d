package com.test.rommatch.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapter.PermissionAdapter;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.util.PermissionGroups;

import java.util.ArrayList;

import app.permission.PermissionGuideHelper;

/**
 * The permission list: a row per permission; a tap opens its system page and guide, and on return
 * the user is asked whether it is on. With every row granted the host finishes with true.
 */
public class PermissionListFragment extends Fragment {
    private final ArrayList<PermissionItem> list = new ArrayList<>();
    private PermissionAdapter adapter;
    private PermissionGuideHelper guideHelper;
    private boolean returning;

    /** The list of one permission type, taken from PermissionGroups. */
    public static PermissionListFragment newInstanceWithId(int id, boolean showDivider) {
        ArrayList<PermissionItem> items = new ArrayList<>();
        for (PermissionItem item : PermissionGroups.getPermissionItemsB()) {
            if (item.getType() == id) {
                items.add(item);
            }
        }
        return newInstanceWithList(items, showDivider);
    }

    public static PermissionListFragment newInstanceWithList(ArrayList<PermissionItem> items, boolean showDivider) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", items);
        args.putBoolean("divider", showDivider);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.addAll(getArguments().<PermissionItem>getParcelableArrayList("list"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.permission_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new PermissionAdapter(list, getArguments().getBoolean("divider"));
        adapter.setOnItemClickListener((a, v, position) -> guideHelper.openPermissionPage(list.get(position)));
        recyclerView.setAdapter(adapter);
        guideHelper = new PermissionGuideHelper(adapter, this,
                () -> ((PermissionListActivity) getActivity()).finishWithResult(true));
        // On each return to the host, the permission whose page was opened is asked about, and the
        // rows and the progress show what the checks now give (all granted finishes the host).
        getActivity().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE) {
                returning = true;
            } else if (event == Lifecycle.Event.ON_RESUME && returning) {
                guideHelper.guidePermission(list, this::updateView);
                guideHelper.countDisabledPermissions(list);
                updateView();
            }
        });
        updateView();
        return view;
    }

    /**
     * Rechecks every row's state; with all granted the host finishes with true, otherwise the page
     * of the first one still off opens.
     */
    public void reloadData() {
        if (guideHelper.countDisabledPermissions(list) > 0) {
            guideHelper.handlePermissions(list);
        }
    }

    /** Shows the rows and hands each state on to the progress screen. */
    public void updateView() {
        adapter.notifyDataSetChanged();
        for (PermissionItem item : list) {
            ((PermissionListActivity) getActivity()).forwardUpdate(item.getType(), item.getState());
        }
    }
}

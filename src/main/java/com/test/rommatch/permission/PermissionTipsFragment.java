/*
 * Shows a tips screen with two buttons: one asks the hosting PermissionListActivity to refresh its
 * permission list, and the other closes the host activity.
 */
package com.test.rommatch.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {

    /**
     * Stores the two strings in the arguments bundle under the keys param1 and param2.
     */
    public static PermissionTipsFragment newInstance(String param1, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        view.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check skips clicks once the fragment is detached; the cast requires the
                // host to be a PermissionListActivity, and any other host throws
                // ClassCastException.
                if(getActivity() != null){
                    ((PermissionListActivity)getActivity()).refreshList();
                }
            }
        });

        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same detach guard as the start button; finishing the host activity also takes
                // this fragment down with it.
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}

/*
 * Holds the inflated fragment_common layout, whose root is itself the FrameLayout, so getRoot and
 * the framelayout field are the same view. inflate always inflates without attaching.
 */
package com.velratix.kwy.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velratix.kwy.web.R;

/** View binding of res/layout/fragment_common.xml (CommonFragment). */
public final class FragmentCommonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout framelayout;

    private FragmentCommonBinding(FrameLayout root) {
        rootView = root;
        framelayout = root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only when asked. With attachToParent
        // true, parent must not be null. The cast below requires the layout's root to be a
        // FrameLayout.
        View root = inflater.inflate(R.layout.fragment_common, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentCommonBinding((FrameLayout) root);
    }
}

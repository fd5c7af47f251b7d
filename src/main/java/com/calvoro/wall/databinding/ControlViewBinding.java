/*
 * Binds an existing view tree that contains a LazyControlView and a static ImageView. It has no
 * inflate method, so the caller supplies the inflated root. bind checks both ids in order and
 * throws NullPointerException naming the first one missing; otherwise it returns a binding over
 * the ConstraintLayout root.
 */
package com.calvoro.wall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvoro.wall.LazyControlView;
import com.calvoro.wall.R;

public final class ControlViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LazyControlView controlView;

    @NonNull
    public final ImageView ivStatic;

    private ControlViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LazyControlView controlView, @NonNull ImageView ivStatic) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.ivStatic = ivStatic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the message after the block names the view that failed,
        // for example iv_static when only the image is absent.
        missingId: {
            id = R.id.controlView;
            LazyControlView controlView = rootView.findViewById(id);
            if (controlView == null) {
                break missingId;
            }

            id = R.id.iv_static;
            ImageView ivStatic = rootView.findViewById(id);
            if (ivStatic == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ControlViewBinding((ConstraintLayout) rootView, controlView, ivStatic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

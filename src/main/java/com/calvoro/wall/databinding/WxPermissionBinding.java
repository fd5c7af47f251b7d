/*
 * Binds the activity_wx_permisison layout. inflate creates the tree detached, attaches it to the
 * parent when requested, and passes the root to bind. bind resolves nine required children in
 * order and throws NullPointerException with the name of the first missing id. Otherwise it
 * returns a binding over the ConstraintLayout root that exposes eight of those views as fields.
 */
package com.calvoro.wall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvoro.wall.R;

/**
 * Use the static factory method to inflate {@link WxPermissionBinding} from inflater of its
 * Context.
 */
public final class WxPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Any TextView, or subclass of it, found under cb_background satisfies this field.
     */
    @NonNull
    public final TextView cbBackground;

    @NonNull
    public final TextView cbFloatWindow;

    @NonNull
    public final TextView cbLockscreen;

    @NonNull
    public final ImageView ivBack;

    /**
     * The view under ll_lock_screen must be a ConstraintLayout, or the lookup in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llLockScreen;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv2;

    /**
     * Requires an AppCompatTextView, so a plain TextView under tv_alert fails the cast in bind.
     */
    @NonNull
    public final AppCompatTextView tvAlert;

    private WxPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cbBackground,
            @NonNull TextView cbFloatWindow, @NonNull TextView cbLockscreen,
            @NonNull RelativeLayout commonTitleBar, @NonNull ImageView ivBack,
            @NonNull ConstraintLayout llLockScreen, @NonNull TextView tv,
            @NonNull TextView tv2, @NonNull AppCompatTextView tvAlert) {
        this.rootView = rootView;
        this.cbBackground = cbBackground;
        this.cbFloatWindow = cbFloatWindow;
        this.cbLockscreen = cbLockscreen;
        this.ivBack = ivBack;
        this.llLockScreen = llLockScreen;
        this.tv = tv;
        this.tv2 = tv2;
        this.tvAlert = tvAlert;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout's own root rather than the parent,
        // so bind receives it; the parent only lends layout params until addView.
        View root = inflater.inflate(R.layout.activity_wx_permisison, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxPermissionBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being looked up when the block breaks; lookups stop at the first
        // failure, so if tv2 and tv_alert are both absent, the message names tv2.
        missingId: {
            id = R.id.cb_background;
            TextView cbBackground = rootView.findViewById(id);
            if (cbBackground == null) {
                break missingId;
            }

            id = R.id.cb_float_window;
            TextView cbFloatWindow = rootView.findViewById(id);
            if (cbFloatWindow == null) {
                break missingId;
            }

            id = R.id.cb_lockscreen;
            TextView cbLockscreen = rootView.findViewById(id);
            if (cbLockscreen == null) {
                break missingId;
            }

            // The title bar must be present as a RelativeLayout for binding to succeed, though no
            // field keeps it.
            id = R.id.commonTitleBar;
            RelativeLayout commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_lock_screen;
            ConstraintLayout llLockScreen = rootView.findViewById(id);
            if (llLockScreen == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_alert;
            AppCompatTextView tvAlert = rootView.findViewById(id);
            if (tvAlert == null) {
                break missingId;
            }

            return new WxPermissionBinding((ConstraintLayout) rootView, cbBackground, cbFloatWindow,
                    cbLockscreen, commonTitleBar, ivBack, llLockScreen, tv, tv2, tvAlert);
        }
        // getResourceName yields the full package:id/entry form, which is appended to the fixed
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

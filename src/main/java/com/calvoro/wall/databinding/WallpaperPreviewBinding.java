/*
 * Binds an already inflated wallpaper preview tree, checking eight required children in a fixed
 * order. If one is missing, it throws NullPointerException naming the first missing id. On
 * success, the root is taken as a ConstraintLayout, and the click overlay, control container, back
 * button, top mask and WallpaperPreviewView are exposed under names that differ from their ids.
 * There is no inflate method here, so the caller inflates the layout and passes its root.
 */
package com.calvoro.wall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvoro.wall.FakeStatusBar;
import com.calvoro.wall.R;
import com.calvoro.wall.WallpaperPreviewView;

/**
 * 壁纸预览
 */
public final class WallpaperPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View found under click_view, so any view type is accepted for it.
     */
    @NonNull
    public final View clickView;

    /**
     * Found under fl_control_btn.
     */
    @NonNull
    public final FrameLayout controlLayout;

    @NonNull
    public final ImageView backButton;

    /**
     * Found under view_mask_top.
     */
    @NonNull
    public final View topMaskView;

    @NonNull
    public final WallpaperPreviewView previewView;

    private WallpaperPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
            @NonNull FakeStatusBar fakeStatusBar, @NonNull FrameLayout controlLayout,
            @NonNull ImageView backButton, @NonNull LinearLayout llGuide,
            @NonNull LottieAnimationView lottieView, @NonNull View topMaskView,
            @NonNull WallpaperPreviewView previewView) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.controlLayout = controlLayout;
        this.backButton = backButton;
        this.topMaskView = topMaskView;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so the break leaves id on the failing view; with
        // lottie_view missing, the message names lottie_view even if view_preview is also absent.
        missingId: {
            id = R.id.click_view;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            FakeStatusBar fakeStatusBar = rootView.findViewById(id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.fl_control_btn;
            FrameLayout controlLayout = rootView.findViewById(id);
            if (controlLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ll_guide;
            LinearLayout llGuide = rootView.findViewById(id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            // A view under this id that is not a LottieAnimationView throws ClassCastException
            // here instead of reaching the missing-id path.
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.view_mask_top;
            View topMaskView = rootView.findViewById(id);
            if (topMaskView == null) {
                break missingId;
            }

            id = R.id.view_preview;
            WallpaperPreviewView previewView = rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }

            return new WallpaperPreviewBinding((ConstraintLayout) rootView, clickView,
                    fakeStatusBar, controlLayout, backButton, llGuide, lottieView, topMaskView,
                    previewView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

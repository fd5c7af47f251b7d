/*
 * Binds the activity_wallpaper_details layout. inflate builds the tree detached, adds it to the
 * parent if asked, and passes the root to bind. bind requires eight child views, looked up in a
 * fixed order, and throws NullPointerException naming the first absent id. On success, the list,
 * the set-title icon and its label are exposed as fields over the ConstraintLayout root.
 */
package com.calvoro.wall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvoro.wall.FakeStatusBar;
import com.calvoro.wall.R;

/**
 * 壁纸详情
 * Use the static factory method to inflate {@link WallpaperDetailsBinding} from inflater of its
 * Context.
 */
public final class WallpaperDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the id activity_video_recyclerview, not an id that matches this field name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView ivSetTitle;

    @NonNull
    public final TextView tvSetTitle;

    private WallpaperDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull FakeStatusBar fakeView1,
            @NonNull ImageView ivBack, @NonNull ImageView ivSetTitle,
            @NonNull ImageView ivWallpaperInfo, @NonNull LinearLayout llSetCall,
            @NonNull TextView tvSetTitle, @NonNull TextView tvWallpaperInfo) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.ivSetTitle = ivSetTitle;
        this.tvSetTitle = tvSetTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout attributes declared on the XML root are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the new root rather than the parent; a
        // non-null parent only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.activity_wallpaper_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order, so the first missing view wins: if both iv_back and
        // tv_wallpaper_info are absent, the message names iv_back.
        missingId: {
            id = R.id.activity_video_recyclerview;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.fake_view1;
            // The lookup is typed, so a view under this id that is not a FakeStatusBar fails with
            // ClassCastException at this assignment rather than reaching the NullPointerException
            // below.
            FakeStatusBar fakeView1 = rootView.findViewById(id);
            if (fakeView1 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_set_title;
            ImageView ivSetTitle = rootView.findViewById(id);
            if (ivSetTitle == null) {
                break missingId;
            }

            id = R.id.iv_wallpaper_info;
            ImageView ivWallpaperInfo = rootView.findViewById(id);
            if (ivWallpaperInfo == null) {
                break missingId;
            }

            id = R.id.ll_set_call;
            LinearLayout llSetCall = rootView.findViewById(id);
            if (llSetCall == null) {
                break missingId;
            }

            id = R.id.tv_set_title;
            TextView tvSetTitle = rootView.findViewById(id);
            if (tvSetTitle == null) {
                break missingId;
            }

            id = R.id.tv_wallpaper_info;
            TextView tvWallpaperInfo = rootView.findViewById(id);
            if (tvWallpaperInfo == null) {
                break missingId;
            }

            return new WallpaperDetailsBinding((ConstraintLayout) rootView, recyclerView, fakeView1,
                    ivBack, ivSetTitle, ivWallpaperInfo, llSetCall, tvSetTitle, tvWallpaperInfo);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

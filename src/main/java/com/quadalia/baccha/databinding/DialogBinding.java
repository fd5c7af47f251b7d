/*
 * Holds direct references to the views of the dialog layout, so callers avoid repeated lookups;
 * inflate creates the layout and wraps its root.
 */
package com.quadalia.baccha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quadalia.baccha.R;

/** View binding of res/layout/dialog.xml (MainMenuFragment). */
public final class DialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;

    /**
     * Each lookup gives null if the layout lacks that id.
     */
    private DialogBinding(LinearLayout root) {
        rootView = root;
        imageOne = root.findViewById(R.id.image_one);
        imageTwo = root.findViewById(R.id.image_two);
        imageThree = root.findViewById(R.id.image_three);
        imageFour = root.findViewById(R.id.image_four);
        layoutOne = root.findViewById(R.id.layout_one);
        layoutTwo = root.findViewById(R.id.layout_two);
        layoutThree = root.findViewById(R.id.layout_three);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand, so the root returned is always the inflated
        // view, not the parent; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast needs the layout's root to be a LinearLayout.
        return new DialogBinding((LinearLayout) root);
    }
}

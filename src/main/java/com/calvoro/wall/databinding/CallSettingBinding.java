/*
 * Binds the layout_call_setting view tree. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind, which looks up four required children by id. If any child is
 * absent, bind throws NullPointerException naming the first missing id. Otherwise it wraps the
 * ConstraintLayout root and exposes the charge list and setting label as fields.
 */
package com.calvoro.wall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvoro.wall.R;

/**
 * Use the static factory method to inflate {@link CallSettingBinding} from inflater of its
 * Context.
 */
public final class CallSettingBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCharge;

    @NonNull
    public final TextView tvSetting;

    private CallSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCharge,
            @NonNull RadioGroup radioCharge, @NonNull RecyclerView rvCharge,
            @NonNull TextView tvSetting) {
        this.rootView = rootView;
        this.rvCharge = rvCharge;
        this.tvSetting = tvSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root itself rather than the
        // parent, which bind needs; a non-null parent still supplies layout params, and the
        // attaching is done by the next step.
        View root = inflater.inflate(R.layout.layout_call_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before the lookup, so breaking out of this block leaves id on
        // the view that was not found; a missing radio_charge, for example, gives the message
        // prefix followed by its full name, such as package:id/radio_charge.
        missingId: {
            id = R.id.ll_charge;
            LinearLayout llCharge = rootView.findViewById(id);
            if (llCharge == null) {
                break missingId;
            }

            id = R.id.radio_charge;
            RadioGroup radioCharge = rootView.findViewById(id);
            if (radioCharge == null) {
                break missingId;
            }

            id = R.id.rv_charge;
            RecyclerView rvCharge = rootView.findViewById(id);
            if (rvCharge == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = rootView.findViewById(id);
            if (tvSetting == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a tree whose root is another type
            // throws ClassCastException here.
            return new CallSettingBinding((ConstraintLayout) rootView, llCharge, radioCharge,
                    rvCharge, tvSetting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A permission row that can be written to and read from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order (type, title, icon, state), or values land in the
 * wrong fields.
 */
package com.test.rommatch.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One permission row: its type, title, icon and state (1 = granted). Parcelable, as lists travel as extras. */
public class PermissionItem implements Parcelable {
    private int type;
    private String title;
    private int iconRes;
    private int state;

    /**
     * State starts at 0, so a new item counts as not granted.
     */
    public PermissionItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    protected PermissionItem(Parcel in) {
        type = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        state = in.readInt();
    }

    /**
     * The Creator is what Parcelable lists and extras use to rebuild items from a Parcel.
     */
    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Only state 1 counts; state 0 or 2 both give false.
     */
    public boolean isGranted() {
        return state == 1;
    }
}

// Stand-in for coil's ImageRequest.Builder: data (a drawable resource), target, crossfade, transformation; oo0Oo00o() builds.
package coil.request;

import android.content.Context;
import android.widget.ImageView;

import oOo0o0O0.o0O0O0o0;

public final class o0o00ooO_2 {
    public final Context context;
    public int data;
    public ImageView target;
    public boolean crossfade;
    public o0O0O0o0 transformation;

    private o0o00ooO_2(Context context) {
        this.context = context;
    }

    public static o0o00ooO_2 oo0Oo00o(Context context) {
        return new o0o00ooO_2(context);
    }

    public o0o00ooO_2 oOo0o0O0(int resId) {
        data = resId;
        return this;
    }

    public o0o00ooO_2 oO0000OO(ImageView view) {
        target = view;
        return this;
    }

    public o0o00ooO_2 oOOoo0o(boolean enable) {
        crossfade = enable;
        return this;
    }

    public o0o00ooO_2 ooOo0Oo(o0O0O0o0 t) {
        transformation = t;
        return this;
    }

    public o0o00ooO_2 oo0Oo00o() {
        return this;
    }
}

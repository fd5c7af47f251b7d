// Stand-in for coil's ImageLoader: oO0oOooo(request) loads the request's drawable resource into its ImageView.
package oOo0o0O0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import coil.request.o0o00ooO_2;

public final class oO0oOooo_2 {
    public static oO0oOooo_2 oo0Oo00o(Context context) {
        return new oO0oOooo_2();
    }

    public void oO0oOooo(o0o00ooO_2 r) {
        Drawable d = r.context.getDrawable(r.data);
        if (r.transformation != null) d = r.transformation.transform(r.context.getResources(), d);
        r.target.setImageDrawable(d);
        if (r.crossfade) {
            r.target.setAlpha(0f);
            r.target.animate().alpha(1f);
        }
    }
}

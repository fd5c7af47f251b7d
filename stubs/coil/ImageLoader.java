// Stand-in for coil's ImageLoader: enqueue(request) loads the request's drawable resource into its ImageView.
package coil;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;

public final class ImageLoader {
    public void enqueue(ImageRequest r) {
        Drawable d = r.context.getDrawable(r.data);
        if (r.transformation != null) d = r.transformation.transform(r.context.getResources(), d);
        r.target.setImageDrawable(d);
        if (r.crossfade) {
            r.target.setAlpha(0f);
            r.target.animate().alpha(1f);
        }
    }
}

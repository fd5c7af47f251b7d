// Stand-in for coil's ImageRequest and its Builder: data (a drawable resource), target, crossfade, transformations; build().
package coil.request;

import android.content.Context;
import android.widget.ImageView;

import coil.transform.CircleCropTransformation;

public final class ImageRequest {
    public final Context context;
    public int data;
    public ImageView target;
    public boolean crossfade;
    public CircleCropTransformation transformation;

    private ImageRequest(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final ImageRequest request;

        public Builder(Context context) {
            request = new ImageRequest(context);
        }

        public Builder data(int resId) {
            request.data = resId;
            return this;
        }

        public Builder target(ImageView view) {
            request.target = view;
            return this;
        }

        public Builder crossfade(boolean enable) {
            request.crossfade = enable;
            return this;
        }

        public Builder transformations(CircleCropTransformation t) {
            request.transformation = t;
            return this;
        }

        /**
         * Returns the builder's single request object, so later builder calls still change it,
         * whereas coil's build() makes a new ImageRequest.
         */
        public ImageRequest build() {
            return request;
        }
    }
}

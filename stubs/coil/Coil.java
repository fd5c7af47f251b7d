// Stand-in for coil's Coil: imageLoader(context) gives an ImageLoader.
package coil;

import android.content.Context;

public final class Coil {
    public static ImageLoader imageLoader(Context context) {
        return new ImageLoader();
    }
}

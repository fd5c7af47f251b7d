// Stand-in for coil's CircleCropTransformation: crops the image to a centred circle.
package coil.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class CircleCropTransformation {
    /**
     * Works on a Drawable drawn at its intrinsic size, whereas coil's transformation receives a
     * Bitmap already decoded for the request.
     */
    public Drawable transform(Resources res, Drawable d) {
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight()), s = Math.min(w, h);
        Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(src));
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate((s - w) / 2f, (s - h) / 2f);
        shader.setLocalMatrix(m);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(shader);
        Bitmap out = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawCircle(s / 2f, s / 2f, s / 2f, p);
        return new BitmapDrawable(res, out);
    }
}

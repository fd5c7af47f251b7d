// Stands in for androidx.appcompat's AppCompatDialog (named oOo0o0O0_2 by the code): a platform Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class oOo0o0O0_2 extends Dialog {
    public oOo0o0O0_2(Context context) {
        super(context);
    }

    public oOo0o0O0_2(Context context, int theme) {
        super(context, theme);
    }
}

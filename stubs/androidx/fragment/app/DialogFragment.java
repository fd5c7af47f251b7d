// Stands in for androidx.fragment's DialogFragment: a fragment whose view is shown in its own dialog over the activity.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The tag is ignored here, unlike androidx, which adds the fragment under that tag so it can
     * be found by it.
     */
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(0, this).commit();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        if (manager != null) manager.remove(this);
    }

    @Override
    void beforeCreateView() {
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(d -> {
            if (manager != null) manager.remove(this);
        });
    }

    @Override
    void afterCreated() {
        if (view != null) dialog.setContentView(view);
        dialog.show();
    }
}

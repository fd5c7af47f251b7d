// Stands in for androidx.viewpager2's FragmentStateAdapter: makes each page's fragment once and shows only the current one.
package androidx.viewpager2.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public abstract class FragmentStateAdapter {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    /** Adds the page's fragment to the container on first use, shows it and hides the others. */
    public final void showPage(int containerId, int position) {
        FragmentTransaction t = fragmentManager.beginTransaction();
        for (int i = 0; i < pages.size(); i++) if (pages.keyAt(i) != position) t.hide(pages.valueAt(i));
        Fragment f = pages.get(position);
        if (f == null) {
            f = createFragment(position);
            pages.put(position, f);
            t.add(containerId, f);
        } else {
            t.show(f);
        }
        t.commit();
    }
}

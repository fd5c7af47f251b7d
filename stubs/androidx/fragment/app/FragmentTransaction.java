// Stands in for androidx.fragment's FragmentTransaction: add, replace, show, hide, commit (also allowing state loss).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(containerViewId, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    public int commit() {
        for (Runnable op : ops) op.run();
        ops.clear();
        // Always returns 0, whereas androidx returns a negative number for a transaction that was
        // not added to the back stack.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}

// Stands in for androidx.fragment's FragmentTransaction, under the names the code calls: add, replace, show, hide, commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** add */
    public FragmentTransaction oO0oOooo(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(containerViewId, fragment));
        return this;
    }

    /** replace */
    public FragmentTransaction oooo00(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    /** hide */
    public FragmentTransaction oO00o00(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    /** show */
    public FragmentTransaction oO00OO0o(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    /** commit */
    public int o0o00ooO() {
        for (Runnable op : ops) op.run();
        ops.clear();
        return 0;
    }

    /** commit (as CommonFragment and CommonWebAct call it) */
    public int o00O0O00() {
        return o0o00ooO();
    }
}

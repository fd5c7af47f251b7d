// Stands in for androidx.fragment's FragmentManager: runs transactions at once, putting each fragment's view into its container.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(int containerId, Fragment f) {
        // A fragment that is already added is silently skipped here, whereas androidx throws
        // IllegalStateException.
        if (added.contains(f)) return;
        added.add(f);
        f.activity = activity;
        f.manager = this;
        f.containerId = containerId;
        f.onCreate(null);
        f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        View root = parent != null ? parent.getView() : activity.getWindow().getDecorView();
        // A container id that matches no view gives a null container and the fragment's view is
        // left unattached, whereas androidx throws IllegalArgumentException.
        ViewGroup container = containerId == 0 || root == null ? null : (ViewGroup) root.findViewById(containerId);
        f.beforeCreateView();
        f.view = f.onCreateView(activity.getLayoutInflater(), container, null);
        if (f.view != null) {
            if (container != null) container.addView(f.view);
            if (f.hidden) f.view.setVisibility(View.GONE);
            f.onViewCreated(f.view, null);
        }
        f.onActivityCreated(null);
        f.afterCreated();
    }

    void replace(int containerId, Fragment f) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old != f && old.containerId == containerId) remove(old);
        }
        add(containerId, f);
    }

    void setHidden(Fragment f, boolean hidden) {
        f.hidden = hidden;
        if (f.view != null) f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        if (f.childManager != null) f.childManager.destroyAll();
        if (f.view != null && f.view.getParent() instanceof ViewGroup) ((ViewGroup) f.view.getParent()).removeView(f.view);
        if (f.view != null) f.onDestroyView();
        f.onDestroy();
        f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        f.view = null;
        f.activity = null;
        f.manager = null;
    }

    void destroyAll() {
        for (Fragment f : new ArrayList<>(added)) remove(f);
    }
}

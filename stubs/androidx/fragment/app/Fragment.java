// Stands in for androidx.fragment's Fragment: a view-making part of an activity whose FragmentManager runs its callbacks.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    FragmentActivity activity;
    FragmentManager manager;
    FragmentManager childManager;
    View view;
    int containerId;
    boolean hidden;
    private Bundle arguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final boolean isAdded() {
        return activity != null;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isVisible() {
        return isAdded() && !hidden && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public View getView() {
        return view;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) childManager = new FragmentManager(requireActivity(), this);
        return childManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * The lifecycle callbacks do nothing here, and nothing checks that overrides call super,
     * unlike androidx, which throws SuperNotCalledException when they don't.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Always null in this stub; androidx instead inflates the layout passed to its Fragment(int)
     * constructor when one was given.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    void beforeCreateView() {
    }

    void afterCreated() {
    }
}

// Stands in for lifecycle-runtime's LifecycleRegistry: keeps the owner's state and tells each observer every event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        LifecycleEventObserver o = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, o);
        for (State s = State.INITIALIZED; s.compareTo(state) < 0; ) {
            Event e = Event.upFrom(s);
            o.onStateChanged(owner, e);
            s = e.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        // Every event reaches each observer even when it leaves the state unchanged, whereas
        // androidx dispatches nothing when the target state equals the current state.
        state = event.getTargetState();
        for (Map.Entry<LifecycleObserver, LifecycleEventObserver> e : new ArrayList<>(observers.entrySet())) {
            if (observers.containsKey(e.getKey())) e.getValue().onStateChanged(owner, event);
        }
    }
}

package com.calvoro.wall;

import com.calvoro.wall.events.ProgressEvent;
import com.calvoro.wall.events.ReleaseEvent;
import com.calvoro.wall.events.StateEvent;
import com.calvoro.wall.events.StopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Each call posts a new event object through the same bus instance, so no event object is shared
 * between posts.
 */
public class EventPoster {

    public static void postStop() {
        EventBus.oOOoo0o().oO0000OO(new StopEvent());
    }

    public static void postState(int state) {
        EventBus.oOOoo0o().oO0000OO(new StateEvent(state));
    }

    public static void postProgress(int progress) {
        EventBus.oOOoo0o().oO0000OO(new ProgressEvent(progress));
    }

    public static void postRelease() {
        EventBus.oOOoo0o().oO0000OO(new ReleaseEvent());
    }
}

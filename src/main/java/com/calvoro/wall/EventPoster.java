/*
 * Wraps the default EventBus so any caller can broadcast stop, state, progress or release events
 * with one static call; each call builds a new event object and posts it.
 */
package com.calvoro.wall;

import com.calvoro.wall.events.ProgressEvent;
import com.calvoro.wall.events.ReleaseEvent;
import com.calvoro.wall.events.StateEvent;
import com.calvoro.wall.events.StopEvent;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    public static void postStop() {
        EventBus.getDefault().post(new StopEvent());
    }

    public static void postState(int state) {
        EventBus.getDefault().post(new StateEvent(state));
    }

    public static void postProgress(int progress) {
        EventBus.getDefault().post(new ProgressEvent(progress));
    }

    public static void postRelease() {
        EventBus.getDefault().post(new ReleaseEvent());
    }
}

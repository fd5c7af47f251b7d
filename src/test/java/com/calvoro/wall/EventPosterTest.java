/*
 * Registers a subscriber on EventBus's default bus, calls each EventPoster post method once, and
 * checks that the four events arrived in call order with state 3 and progress 42 carried through.
 * Delivery happens on the posting thread, so the list is complete when the calls return. The
 * finally block unregisters the subscriber from the shared bus even if a post throws.
 */
package com.calvoro.wall;

import static org.junit.Assert.assertEquals;

import com.calvoro.wall.events.ProgressEvent;
import com.calvoro.wall.events.ReleaseEvent;
import com.calvoro.wall.events.StateEvent;
import com.calvoro.wall.events.StopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventPosterTest {
    public static class Subscriber {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(StopEvent e) { got.add("stop"); }

        @Subscribe
        public void on(StateEvent e) { got.add("state " + e.state); }

        @Subscribe
        public void on(ProgressEvent e) { got.add("progress " + e.progress); }

        @Subscribe
        public void on(ReleaseEvent e) { got.add("release"); }
    }

    @Test
    public void postsFourEventsOnDefaultBus() {
        Subscriber s = new Subscriber();
        EventBus.getDefault().register(s);
        try {
            EventPoster.postStop();
            EventPoster.postState(3);
            EventPoster.postProgress(42);
            EventPoster.postRelease();
        } finally {
            EventBus.getDefault().unregister(s);
        }
        assertEquals(List.of("stop", "state 3", "progress 42", "release"), s.got);
    }
}

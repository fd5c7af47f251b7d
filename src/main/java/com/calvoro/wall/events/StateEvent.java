/*
 * Carries one int state value, fixed at construction.
 */
package com.calvoro.wall.events;

public class StateEvent {
    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}

/*
 * Carries one int progress value, fixed at construction.
 */
package com.calvoro.wall.events;

public class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}

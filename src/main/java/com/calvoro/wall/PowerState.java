/*
 * Holds the process-wide flag that gates charger-triggered wallpaper launches; it starts false.
 */
package com.calvoro.wall;

import java.util.Stack;

public class PowerState {
    public static boolean enabled;

    static {
        new PowerState();
        enabled = false;
    }

    private PowerState() {
        new Stack<>();
    }
}

package com.test.rommatch.util;

/** Runs work and keeps its exception from the caller. */
public class SafeRunner {
    public static void run(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.common.log;

import app.progress.overlay.Logger;

/** One-argument log of the ROM checks; hands on to the project's Logger. */
public class ActionLog {
    public static void log(String message) {
        Logger.log("ActionLog", message);
    }
}

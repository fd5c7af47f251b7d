package app.accessibility.rom.core.data.bean;

/** A permission the process works on; the progress screens only hand it on. */
public class PermissionEntry {
}

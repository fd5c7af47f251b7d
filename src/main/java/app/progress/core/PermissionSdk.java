package app.progress.core;

/** The SDK's one instance; the host registers its listener here. */
public class PermissionSdk {
    private static final PermissionSdk INSTANCE = new PermissionSdk();
    private Object listener;

    public static PermissionSdk getInstance() { return INSTANCE; }
    public Object getListener() { return listener; }
    public void setListener(Object listener) { this.listener = listener; }
}

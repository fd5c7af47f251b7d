package app.progress.core;

/** Set by the host: the class name of its accessibility service. */
public class SdkConfig {
    public static String serviceClassName;
}

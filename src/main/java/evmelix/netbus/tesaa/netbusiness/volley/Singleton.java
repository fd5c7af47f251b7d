/*
 * Holds one eagerly created instance; the private constructor blocks any other.
 */
package evmelix.netbus.tesaa.netbusiness.volley;

public final class Singleton {
    public static final Singleton instance = new Singleton();
    private Singleton(){}
}

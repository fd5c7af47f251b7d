package evmelix.netbus.tesaa.netbusiness.request;

/** What a send hands back for the request it started. */
public interface RequestHandle {
}

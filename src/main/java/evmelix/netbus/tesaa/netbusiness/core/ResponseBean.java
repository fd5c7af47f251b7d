package evmelix.netbus.tesaa.netbusiness.core;

/** The server's answer: the parsed "data". */
public class ResponseBean<T> {
    public T data;
}

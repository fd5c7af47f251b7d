package evmelix.netbus.tesaa.netbusiness.response;

/** Result callback: the parsed data, or ErrorMapper's (code, hint). */
public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String hint);
}

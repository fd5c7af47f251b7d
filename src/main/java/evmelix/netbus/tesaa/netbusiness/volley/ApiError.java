package evmelix.netbus.tesaa.netbusiness.volley;

import oooOOoOO.oO0oOooo.oo0Oo00o.ooO00oO;

/**
 * Carries the server's numeric code, which ErrorMapper turns into the error code string.
 */
public class ApiError extends ooO00oO {
    private int code;
    public ApiError() {
        super();
    }

    public ApiError(String message) {
        super(message);
    }
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
    }

    public void setMessage(String message) {
    }
}

/*
 * Volley error that carries a business code from a reply VolleyRequest judged failed; ErrorMapper
 * reads its code and message, and the code stays 0 unless setCode runs.
 */
package evmelix.netbus.tesaa.netbusiness.volley;

import com.android.volley.VolleyError;

public class ApiError extends VolleyError {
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

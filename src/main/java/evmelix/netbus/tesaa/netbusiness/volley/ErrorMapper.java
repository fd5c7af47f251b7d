package evmelix.netbus.tesaa.netbusiness.volley;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class ErrorMapper {

    /**
     * Checks run in order and the first match wins, so an ApiError keeps the server's code and
     * message. An error that matches none of them yields an empty code and hint.
     */
    public static Pair<String, String> toErrorPair(VolleyError error) {
        String code = "";
        String hint = "";

        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            code = "" + apiError.getCode();
            hint = apiError.getMessage();
            return new Pair<>(code, hint);
        }

        if (error instanceof TimeoutError) {
            //请求超时
            code = "0x1010";
            hint = "连接服务器超时，请稍后重试";
            return new Pair<>(code, hint);
        }
        if (error instanceof ParseError) {
            code = "0x1020";
            hint = "数据错误，请稍后重试";
            return new Pair<>(code, hint);
        }

        if (error instanceof AuthFailureError) {
            code = "0x1030";
            hint = "认证失败，请稍后重试";
            return new Pair<>(code, hint);
        }

        if (error instanceof NetworkError) {
            code = "0x1040";
            hint = "网络异常，请稍后重试";
            return new Pair<>(code, hint);
        }
        // This type gets a code read from the error but keeps an empty hint.
        if(error instanceof ServerError){
            code = String.valueOf(error.networkResponse.statusCode);
        }
        return new Pair<>(code, hint);
    }
}

package evmelix.netbus.tesaa.netbusiness.volley;

import android.util.Pair;

import oooOOoOO.oO0oOooo.oo0Oo00o.o00oo000;
import oooOOoOO.oO0oOooo.oo0Oo00o.oO0000OO_2;
import oooOOoOO.oO0oOooo.oo0Oo00o.oO0O0o0O;
import oooOOoOO.oO0oOooo.oo0Oo00o.oo0Oo00o;
import oooOOoOO.oO0oOooo.oo0Oo00o.ooO00oO;
import oooOOoOO.oO0oOooo.oo0Oo00o.ooOo0Oo;

public class ErrorMapper {

    /**
     * Checks run in order and the first match wins, so an ApiError keeps the server's code and
     * message. Two branches share code 0x1020 with different hints. An error that matches none of
     * them yields an empty code and hint.
     */
    public static Pair<String, String> toErrorPair(ooO00oO error) {
        String code = "";
        String hint = "";

        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            code = "" + apiError.getCode();
            hint = apiError.getMessage();
            return new Pair<>(code, hint);
        }

        if (error instanceof oO0O0o0O) {
            //请求超时
            code = "0x1010";
            hint = "连接服务器超时，请稍后重试";
            return new Pair<>(code, hint);
        }
        if (error instanceof ooOo0Oo) {
            code = "0x1020";
            hint = "数据错误，请稍后重试";
            return new Pair<>(code, hint);
        }

        if (error instanceof oo0Oo00o) {
            code = "0x1020";
            hint = "认证失败，请稍后重试";
            return new Pair<>(code, hint);
        }

        if (error instanceof oO0000OO_2) {
            code = "0x1040";
            hint = "网络异常，请稍后重试";
            return new Pair<>(code, hint);
        }
        // This type gets a code read from the error but keeps an empty hint.
        if(error instanceof o00oo000){
            code = String.valueOf(error.oOo0o0O0.oo0Oo00o);
        }
        return new Pair<>(code, hint);
    }
}

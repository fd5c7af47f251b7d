package evmelix.netbus.tesaa.netbusiness.core;

import java.util.HashMap;

/**
 * 请求配置类：提供基础 URL 与默认请求头
 */
public class RequestConfig {
    private static final String BASE_URL = "https://server.example/";
    private final HashMap<String, String> headers = new HashMap<>();
    /**
     * 基础 URL（Base URL）
     *
     * - 请求地址不以 http 开头时 → baseUrl + 请求地址
     * - 请求地址以 http 开头时 → 直接使用
     */
    public String getBaseUrl(){
        // AbstractDispatcher calls this up to three times per URL, so every call should return the
        // same value.
        return BASE_URL;
    }
    /**
     * 默认请求头（Header）
     *
     * 会合并到请求自身的请求头中，同名时以这里的值为准
     */
    public HashMap<String, String> getHeaders(){
        return headers;
    }

    public static class Placeholder{

    }
}

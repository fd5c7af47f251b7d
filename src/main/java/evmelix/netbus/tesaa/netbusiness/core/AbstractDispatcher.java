/*
 * Shared groundwork for dispatchers: resolveUrl and mergeHeaders apply the optional global
 * RequestConfig before a request is sent, and buildListType or buildBeanType turn the callback's
 * type argument into a ResponseBean type for the JSON parser. A null config leaves URLs and
 * headers as the request gave them.
 */
package evmelix.netbus.tesaa.netbusiness.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evmelix.netbus.tesaa.netbusiness.GenericTypeResolver;
import evmelix.netbus.tesaa.netbusiness.response.IResponse;

/**
 * AbstractDispatcher（支持全局 config）
 */
public abstract class AbstractDispatcher implements RequestSender {

    protected RequestConfig config; // 全局配置

    /**
     * Config headers are merged in with putAll, so on a shared key the config value wins and the
     * caller's map is changed; with no request headers the config's own map is returned.
     */
    protected HashMap<String, String> mergeHeaders(HashMap<String, String> requestHeaders) {
        if (config != null && config.getHeaders() != null) {
            if (requestHeaders == null) return config.getHeaders();
            requestHeaders.putAll(config.getHeaders());
        }
        return requestHeaders;
    }

    /**
     * Any URL not starting with "http" is taken as a path, e.g. "user/info" becomes the base URL
     * followed by "user/info"; a null URL yields the base URL alone.
     */
    protected String resolveUrl(String requestUrl) {
        if (config != null && config.getBaseUrl() != null) {
            if (requestUrl == null) return config.getBaseUrl();
            if (!requestUrl.startsWith("http")) {
                return config.getBaseUrl() + requestUrl;
            }
        }
        return requestUrl;
    }
    /**
     * Used when the reply's data is an array: the element class comes from GenericTypeResolver and
     * the result is ResponseBean<List<element>>, or ResponseBean<Object> when the callback's first
     * interface has no type argument.
     */
    protected <T> ParameterizedType buildListType(IResponse<T> resp) {
        Type[] interfaces = resp.getClass().getGenericInterfaces();
        ParameterizedType type;
        if(interfaces.length > 0 && interfaces[0] instanceof ParameterizedType) {
            int beanTypeIndex = 0;
            int containerTypeIndex = 0;
            List<GenericTypeResolver.Pathfinder> pathfinders = new ArrayList<>();
            pathfinders.add(new GenericTypeResolver.Pathfinder(0, containerTypeIndex));
            pathfinders.add(new GenericTypeResolver.Pathfinder(1, containerTypeIndex));
            Class bean = GenericTypeResolver.resolveObjectArgument(resp,beanTypeIndex, pathfinders);
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{
                    new ParameterizedTypeImpl(List.class,new Class[]{bean}),
            });
        }
        else{
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }
    /**
     * Only interfaces the callback's own class declares are seen, e.g. an anonymous
     * IResponse<User> yields ResponseBean<User>.
     */
    protected <T> ParameterizedType buildBeanType(IResponse<T> resp) {
        Type[] interfaces = resp.getClass().getGenericInterfaces();
        ParameterizedType type;
        if(interfaces.length > 0 && interfaces[0] instanceof ParameterizedType) {
            int beanTypeIndex = 0;
            int containerTypeIndex = 0;
            // The callback's first interface is parameterized here; its first argument has to be
            // a concrete class, or the cast throws.
            ParameterizedType pt = (ParameterizedType)interfaces[containerTypeIndex];
            Class bean = (Class)pt.getActualTypeArguments()[beanTypeIndex];
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{
                    bean,
            });
        }
        else{
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }
}

package evmelix.netbus.tesaa.netbusiness.core;

import evmelix.netbus.tesaa.netbusiness.request.Request;
import evmelix.netbus.tesaa.netbusiness.request.RequestHandle;
import evmelix.netbus.tesaa.netbusiness.response.IResponse;

/**
 * RequestSender —— 请求发送器（回调模式）
 *
 * 作用：
 * - 提供统一的网络调用入口
 * - 请求结果通过 IResponse 回调返回
 */
public interface RequestSender extends RequestHandle {

    /**
     * dispatch()：核心请求调用方法
     *
     * @param request  请求里的网络信息（URL、Header、参数等）
     * @param response 统一网络回调
     * @return RequestHandle
     */
    <T> RequestHandle dispatch(Request request, IResponse<T> response);
}

package com.calvoro.wall;

import json.core.util.JsonUtil;

public class JsonConverter {
    /**
     * Round-trips data through JSON, so the result holds only what JsonUtil serializes and can map
     * onto type.
     */
    public static <T> T convert(Object data, Class<T> type){
        String json = JsonUtil.toJson(data);
        return JsonUtil.fromJson(json,type);
    }
}

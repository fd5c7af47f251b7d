package com.calvoro.wall;

import jsonlib.util.convert.JsonUtils;

public class JsonConverter {
    /**
     * Round-trips data through JSON, so the result holds only what JsonUtils serializes and can map
     * onto type.
     */
    public static <T> T convert(Object data, Class<T> type){
        String json = JsonUtils.toJson(data);
        return JsonUtils.fromJson(json,type);
    }
}

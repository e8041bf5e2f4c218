package com.cydefen.zhubao.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cydefen.zhubao.pojo.Response;

import java.util.List;

/**
 * fastjson helpers for the server replies. The Response forms bind the envelope's data field to
 * the given class (or to a list of it).
 */
public class FastJsonTools {

    public static <T> T get(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> Response<T> getResponse(String json, Class<T> clazz) {
        return JSON.parseObject(json, new TypeReference<Response<T>>(clazz) {
        });
    }

    public static <T> Response<List<T>> getResponseList(String json, Class<T> clazz) {
        return JSON.parseObject(json, new TypeReference<Response<List<T>>>(clazz) {
        });
    }
}

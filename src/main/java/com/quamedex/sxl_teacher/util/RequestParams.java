/*
 * Wraps a request's params in a JSON envelope with the stored device id and token, the method name
 * and a role type of "2", then serializes it. The paged variant adds page and rows to the same
 * envelope.
 */
package com.quamedex.sxl_teacher.util;

import com.alibaba.fastjson.JSONObject;

/**
 * 拼接请求参数：{"deviceId","token","params","method","roleType"}，分页时另加 page、rows
 */
public class RequestParams {

    public static String SpliceParams(JSONObject params, String method) {
        return envelope(params, method).toJSONString();
    }

    public static String SpliceParams(JSONObject params, String method, int page, int rows) {
        JSONObject object = envelope(params, method);
        object.put("page", page);
        object.put("rows", rows);
        return object.toJSONString();
    }

    private static JSONObject envelope(JSONObject params, String method) {
        JSONObject object = new JSONObject();
        // Both values come from SPUtils, which returns "" for a key never stored.
        object.put("deviceId", SPUtils.getString("imei"));
        object.put("token", SPUtils.getString("token"));
        object.put("params", params);
        object.put("method", method);
        object.put("roleType", "2");
        return object;
    }
}

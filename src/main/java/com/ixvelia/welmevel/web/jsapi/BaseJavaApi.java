/*
 * Builds the response payloads that bridge methods return to the page, either as JSON strings
 * through org.json or as maps that callers or Gson serialise. Every payload carries "code" and
 * "msg", and some add "data". A code of 0 means success, and the other constants mark different
 * failures. Subclasses such as BizApi inherit these helpers and the status constants.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.AppWebGsonKit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJavaApi {

    static final String TAG = "BaseJavaApi";
    public static final int STATUS_CODE_SUCCESS = 0;
    static final int STATUS_GENERAL_FAIL = -1;
    /**
     * Failure code used when no more specific code applies; the general failure -1 is used instead
     * by getResWrapperFailCodeGeneral and getResWrapperFail_pop_close.
     */
    static final int STATUS_CODE_FAIL = -55555555;
    public static final int STATUS_CODE_INVALID_PARAMS = 1;
    public static final int STATUS_CODE_FAIL_NOT_JSON_OBJECT = -66666666;
    static final int STATUS_CODE_FAIL_NOT_PRELOAD = -88888888;

    /**
     * Message prefixes: getResWrapperFail_Preload_Error appends the method name, and
     * getResWrapperFail_H5_Param_Error appends the rejected value.
     */
    public static final String STATUS_MSG_NOT_PRELOAD = "预加载模式下,H5不允许调用该bridge方法:";
    public static final String STATUS_MSG_NOT_JSON_OBJECT = "H5传递的参数必须是JSONObject类型的字符串,当前参数为:";
    public static final String STATUS_MSG_SUCCESS = "success";
    public static final String STATUS_MSG_FAIL = "fail";

    /**
     * Keys of the JSON wrappers. The map builders spell the same keys as literals, so renaming a
     * key here would not change them.
     */
    public static final String RES_RET_CODE_KEY = "code";
    public static final String RES_RET_MAG_KEY = "msg";
    public static final String RES_RET_DATA_KEY = "data";

    /**
     * Turns an ASM Type parsed from a method descriptor into a Class by delegating to BridgeUtil;
     * the join points use it for getParameterTypes and getReturnType.
     */
    public static Class<?> getTypeClass(org.objectweb.asm.Type type) {
        return com.ixvelia.bridge.BridgeUtil.getTypeClass(type);
    }

    /**
     * Wraps a message with the failure code -55555555.
     */
    public String getErrorMessage(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_CODE_FAIL);
            jsonObject.put(RES_RET_MAG_KEY, msg);
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    public String getErrorMessage(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, code);
            jsonObject.put(RES_RET_MAG_KEY, msg);
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Builds a new map on each call, so a caller may add a data entry without affecting other
     * results.
     */
    public Map<Object, Object> getSuccessMap() {
        Map<Object, Object> map = new HashMap<>();
        map.put("code", STATUS_CODE_SUCCESS);
        map.put("msg", STATUS_MSG_SUCCESS);
        return map;
    }

    /**
     * The nested data status uses 1 for success and 0 for failure, unlike the outer code, where 0
     * means success.
     */
    public Map<Object, Object> getSuccessDataMap(){
        Map<Object, Object> map = new HashMap<>();
        map.put("status", STATUS_CODE_SUCCESS + 1);
        map.put("msg", "");
        return map;
    }


    public Map<Object, Object> getFailedDataMap() {
        Map<Object, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("msg", "failed");
        return map;
    }

    public Map<Object, Object> getResWrapperFailMap() {
        Map<Object, Object> map = new HashMap<>();
        map.put("code", STATUS_CODE_FAIL);
        map.put("msg", STATUS_MSG_FAIL);
        return map;
    }

    public String getResWrapperFail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_CODE_FAIL);
            jsonObject.put(RES_RET_MAG_KEY, STATUS_MSG_FAIL);
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Nests the failed data map under "data", giving an object with code -55555555, msg "fail" and
     * data holding status 0 and msg "failed". HashMap does not fix the order of the keys.
     */
    public String getResFailedDataJsonStr() {
        Map<Object, Object> resWrapperFailMap = getResWrapperFailMap();
        resWrapperFailMap.put(RES_RET_DATA_KEY, getFailedDataMap());
        return AppWebGsonKit.getGson().toJson(resWrapperFailMap);
    }

    public String getResWrapperFail_Preload_Error(String methodName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_CODE_FAIL_NOT_PRELOAD);
            jsonObject.put(RES_RET_MAG_KEY, STATUS_MSG_NOT_PRELOAD + methodName);
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    public String getResWrapperFail_H5_Param_Error(Object failValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_CODE_FAIL_NOT_JSON_OBJECT);
            // A null value is written as the text null instead of causing an exception.
            jsonObject.put(RES_RET_MAG_KEY, STATUS_MSG_NOT_JSON_OBJECT + (failValue == null ? "null" : failValue.toString()));
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Unlike the other failures, this one uses the positive code 1, the same code BizApi sends
     * when a parameter is not a JSONObject.
     */
    public String getResWrapperFail_H5_Param_INVALID(Object failValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_CODE_INVALID_PARAMS);
            jsonObject.put(RES_RET_MAG_KEY, "invalid params: " + (failValue == null ? "null" : failValue.toString()));
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    public String getResWrapperFailCodeGeneral() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_GENERAL_FAIL);
            jsonObject.put(RES_RET_MAG_KEY, STATUS_MSG_FAIL);
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Here data is an empty string, not an empty object.
     */
    public String getSuccessMapWithEmptyDataJson() {
        Map<Object, Object> map = new HashMap<>();
        map.put("code", STATUS_CODE_SUCCESS);
        map.put("msg", STATUS_MSG_SUCCESS);
        map.put("data", "");
        return AppWebGsonKit.getGson().toJson(map);
    }

    /**
     * The answer for a write whose permission dialog was closed without granting: the given
     * answer's data stays, its code becomes -1 with message "permission denied".
     */
    public String getResWrapperFail_pop_close(String answer) {
        JSONObject jsonObject;
        try {
            // An answer that is not valid JSON is replaced by an empty object, so the result then
            // holds only code and msg.
            jsonObject = new JSONObject(answer);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(RES_RET_CODE_KEY, STATUS_GENERAL_FAIL);
            jsonObject.put(RES_RET_MAG_KEY, "permission denied");
        } catch (JSONException e) {
            WebLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }
}

package com.ixvelia.welmevel.web.jsapi

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.nativeability.StorageBridge
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.storage.StorageManager

import kotlin.text.r_2

import org.json.JSONObject

/** 数据存储 */
@SuppressLint("all")
class StorageApi(private val url: String): BaseJavaApi() {

    /**
     * Companion state is shared by every StorageApi instance, so all pages read and write the same
     * "h5storage" store through delete, get and save.
     */
    companion object{
        private val storage = StorageManager.getStorage("h5storage")
        private const val methodNameSpace = "storage"
    }

    /**
     * Forwards the caller's method name as methodName, with the type fixed to "web". A missing
     * "key" or "module" becomes "". Unlike remove, an empty module is passed on as "" and not
     * replaced with "web". The string StorageBridge returns is handed straight back to the JS
     * callback.
     */
    private fun getData(type: String ,jsonObject:JSONObject):String{
        val key = jsonObject.optString("key")
        val module = jsonObject.optString("module","")
        return StorageBridge.getValue(methodName = type, key = key, type = "web", mkey = module)
    }

    /**
     * 删除指定键对应的数据项。
     * @param  param {JSONObject}  参数
     *
     */
    private fun remove(param: JSONObject): String {
        // optString returns "" for a missing key, so the removal still runs with an empty key
        // rather than failing.
        val key = param.optString("key")
        var module = param.optString("module","")
        // Missing or empty module falls back to "web", e.g. {"key":"a"} removes ("web","a"), while
        // {"key":"a","module":"m"} removes ("m","a").
        module = if (module.isNullOrEmpty()) "web" else module
        val storageBridge = StorageBridge()
        storageBridge.removeValue(module,key)
        // Produces the same result string as a successful removeAllValues, and it is returned no
        // matter what removeValue did.
        return r_2.s(6, null)
    }

    /**  删除多个数据项。
     * @param  {JSONObject}   param  参数
     *
     */
    private fun removeAllValues(param: JSONObject): String {
        val module = param.optString("module","")
        val jsonArray = param.optJSONArray("keys")
        // optJSONArray gives null when "keys" is absent or not an array. An empty array is
        // rejected as well, so removeValues is never called with an empty list.
        if(jsonArray==null||jsonArray.length()==0){
            return getErrorMessage("参数错误,缺少keys")
        }else{
            // optString(i) turns non-string elements into text, e.g. keys [1,"b"] become
            // ["1","b"].
            val keys = Array<String>(jsonArray.length()){ i -> jsonArray.optString(i) }
            val storageBridge = StorageBridge()
            // Same "web" fallback for an empty module as in remove.
            storageBridge.removeValues(if (module.isNullOrEmpty()) "web" else module, keys.toList())
            return r_2.s(6, null)
        }
    }


    /**
     * 保存数据
     *
     * @param {String}   type
     * @param {JSONObject} param      参数
     *
     */
    private fun saveData(type: String, param: JSONObject): String {
        val key = param.optString("key")
        // opt keeps the JSON type of "data" (number, boolean, string, object) and gives null when
        // it is absent; that null is passed on to setValue unchanged.
        val data = param.opt("data")
        // "expire" defaults to 0 when absent or not numeric, and it is forwarded without any
        // interpretation here.
        val expire = param.optInt("expire", 0)
        // 交给Native存
        return StorageBridge.setValue(
            type,
            key,
            data,
            "web",
            param.optString("module", ""), expire
        )
    }

    /**
     * 保存对象
     *
     * 这个协议和上面协议的基本用法等同，唯一的区别在于保存存储的类型为对象。
     *
     * @param {String}   type
     * @param {JSONObject} param      参数
     *
     */
    private fun saveObject(type: String, param: JSONObject): String {
        val key = param.optString("key")
        // The only difference from saveData comes on the next call, where a missing "data" is
        // stored as "" instead of null.
        val data = param.opt("data")
        val expire = param.optInt("expire", 0)
        // 交给Native存
        return StorageBridge.setValue(
            type,
            key,
            data ?: "",
            "web",
            param.optString("module", ""), expire
        )
    }

    /**  删除指定键值对应的数据项。
     *   @param  param {JSONObject}  参数 */
    @JavascriptInterface
    fun delete(param: Any?,callback: CompletionHandler) {
        // delete reads "keyName", not "key", and removes from the companion store, not through
        // StorageBridge.
        if(param is JSONObject){
            // Any exception from remove or from building the success JSON is caught, and the
            // handler gets the generic failure wrapper instead of the call failing.
            runCatching {
                var key = param.optString("keyName")
                storage.remove(key)
                callback.complete(getSuccessMapWithEmptyDataJson())
            }.recover {
                callback.complete(getResWrapperFail())
            }
        }else{
            callback.complete(getResWrapperFail_H5_Param_Error(param))
        }
        // Reporting runs after the handler has been completed, on every branch.
        Reporter.report(url,methodNameSpace,"delete")
    }

    /**  获取指定键值对应的字符串数据。
     * @param  param {JSONObject}  参数 */
    @JavascriptInterface
    fun get(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            val key = param.optString("keyName")
            // Reads from the companion store by "keyName", the same key field that delete uses.
            val value = storage.getString(key)
            val callBackObj = getSuccessMap()
            // A missing entry is reported as success with data "", so JS cannot tell an absent key
            // from a stored empty string.
            callBackObj["data"] = value ?: ""
            // The success map is serialized with the shared Gson instance, so its "data" field is
            // always a string.
            callback.complete(AppWebGsonKit.getGson().toJson(callBackObj))
        }else{
            callback.complete(getResWrapperFail_H5_Param_Error(param))
        }
        Reporter.report(url,methodNameSpace,"get")
    }

    @JavascriptInterface
    fun getAllStrings(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Only the object type is checked here; a missing "key" is forwarded as "".
            callback.complete( getData("getAllStrings",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getAllStrings")
    }

    @JavascriptInterface
    fun getBoolean(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Each typed getter forwards its own name as methodName, so renaming a bridge method
            // changes what getValue receives.
            callback.complete(getData("getBoolean",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getBoolean")
    }

    @JavascriptInterface
    fun getDouble(param: Any?,callback: CompletionHandler) {
         if(param is JSONObject){
            callback.complete(getData("getDouble",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getDouble")
    }

    @JavascriptInterface
    fun getFloat(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Same path as getInt and getDouble, with only the forwarded method name differing.
            callback.complete(getData("getFloat",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getFloat")
    }

    @JavascriptInterface
    fun getInt(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            callback.complete(getData("getInt",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getInt")
    }


    /**
     * 获取指定键值对应的长整形数据
     *
     * @param {JSONObject}   param      参数
     *
     */
    @JavascriptInterface
    fun getLong(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Goes through getData; the type conversion is left to StorageBridge.getValue.
            callback.complete(getData("getLong",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getLong")
    }

    /**
     * 获取指定键值对应的对象数据。
     *
     * @param {JSONObject}   param      参数
     *
     */
    @JavascriptInterface
    fun getObject(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Objects are read through the same getData path as the scalar getters.
            callback.complete(getData("getObject",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getObject")
    }

    /**
     * 获取指定键值对应的字符串数据。
     *
     * @param {JSONObject}   param      参数
     *
     */
    @JavascriptInterface
    fun getString(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            callback.complete(getData("getString",param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"getString")
    }


    @JavascriptInterface
    fun putBoolean(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Each typed putter passes its own name to saveData, which forwards it as the type
            // argument of setValue.
            callback.complete(saveData("putBoolean", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putBoolean")
    }

    @JavascriptInterface
    fun putDouble(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            callback.complete(saveData("putDouble", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putDouble")
    }

    @JavascriptInterface
    fun putFloat(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // A null "data" is not rejected here; saveData forwards it as-is.
            callback.complete(saveData("putFloat", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putFloat")
    }

    @JavascriptInterface
    fun putInt(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            callback.complete(saveData("putInt", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putInt")
    }

    /**
     * 保存数据
     *
     * @param {JSONObject} param      参数
     *
     */
    @JavascriptInterface
    fun putLong(param: Any?,callback: CompletionHandler) {
         if(param is JSONObject){
            // Expiry and module come from the same param object through saveData.
            callback.complete(saveData("putLong", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putLong")
    }

    @JavascriptInterface
    fun putObject(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Routed through saveObject, so a missing "data" is saved as "" rather than null.
            callback.complete(saveObject("putObject", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putObject")
    }

    @JavascriptInterface
    fun putString(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            callback.complete(saveData("putString", param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"putString")
    }

    /**
     * 删除指定键对应的数据项。
     *
     * @param {JSONObject}   param      参数
     *
     */
    @JavascriptInterface
    fun removeValue(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // Delegates to remove, which applies the "web" module fallback.
            callback.complete( remove(param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_INVALID(param))
        }
        Reporter.report(url,methodNameSpace,"removeValue")
    }

    /**
     * 删除多个数据项，keys参数为JSONArray。
     *
     * @param {JSONObject}   param      参数
     *
     */
    @JavascriptInterface
    fun removeValues(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // An empty or absent "keys" array comes back as an error message from removeAllValues,
            // not as a param-type failure.
            callback.complete(removeAllValues(param))
        }else{
            callback.complete(getResWrapperFail_H5_Param_Error(param))
        }
        Reporter.report(url,methodNameSpace,"removeValues")
    }

    @JavascriptInterface
    fun save(param: Any?,callback: CompletionHandler) {
        if(param is JSONObject){
            // The checks run in order: a missing key is reported before a missing data. Presence
            // is tested with has, so a "key" of "" is accepted.
            when{
                !param.has("key") ->{
                    callback.complete(getErrorMessage("参数错误,缺少key"))
                }
                !param.has("data") ->{
                    callback.complete(getErrorMessage("参数错误,缺少data"))
                }
                param.opt("data") ==null ->{
                    callback.complete( getErrorMessage("参数错误,data的值不能为null"))
                }
                else -> {
                    var key = param.optString("key")
                    val data = param.opt("data")
                    // Values are stored as their text form, e.g. data {"a":1} is saved as the
                    // string {"a":1} and data 5 as "5".
                    val saveData = data?.toString()?: ""
                    val saveResult = storage.putString(key, saveData)
                    // The boolean from putString decides between the success JSON and the failure
                    // wrapper.
                    if (saveResult) {
                        callback.complete(getSuccessMapWithEmptyDataJson())
                    }
                    else {
                        callback.complete(getResWrapperFail())
                    }

                }
            }
        }else{
            callback.complete(getResWrapperFail_H5_Param_Error(param))
        }
        Reporter.report(url,methodNameSpace,"save")
    }

    // Bodies that the join points proceed to: each runs the bridge method of the same stem.
    fun deleteBody(params: Any?, handler: CompletionHandler) = delete(params, handler)
    /**
     * Each delegate returns the bridge method's Unit, so results reach JS only through the handler
     * passed in.
     */
    fun getAllStringsBody(params: Any?, handler: CompletionHandler) = getAllStrings(params, handler)
    fun getBody(params: Any?, handler: CompletionHandler) = get(params, handler)
    fun getBooleanBody(params: Any?, handler: CompletionHandler) = getBoolean(params, handler)
    fun getDoubleBody(params: Any?, handler: CompletionHandler) = getDouble(params, handler)
    fun getFloatBody(params: Any?, handler: CompletionHandler) = getFloat(params, handler)
    fun getIntBody(params: Any?, handler: CompletionHandler) = getInt(params, handler)
    fun getLongBody(params: Any?, handler: CompletionHandler) = getLong(params, handler)
    fun getObjectBody(params: Any?, handler: CompletionHandler) = getObject(params, handler)
    fun getStringBody(params: Any?, handler: CompletionHandler) = getString(params, handler)
    fun putBooleanBody(params: Any?, handler: CompletionHandler) = putBoolean(params, handler)
    fun putDoubleBody(params: Any?, handler: CompletionHandler) = putDouble(params, handler)
    fun putFloatBody(params: Any?, handler: CompletionHandler) = putFloat(params, handler)
    fun putIntBody(params: Any?, handler: CompletionHandler) = putInt(params, handler)
    fun putLongBody(params: Any?, handler: CompletionHandler) = putLong(params, handler)
    fun putObjectBody(params: Any?, handler: CompletionHandler) = putObject(params, handler)
    fun putStringBody(params: Any?, handler: CompletionHandler) = putString(params, handler)
    fun removeValueBody(params: Any?, handler: CompletionHandler) = removeValue(params, handler)
    fun removeValuesBody(params: Any?, handler: CompletionHandler) = removeValues(params, handler)
    fun saveBody(params: Any?, handler: CompletionHandler) = save(params, handler)

}

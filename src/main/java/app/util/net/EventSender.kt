package app.util.net

import android.os.Bundle
import com.facebook.GraphRequest
import org.json.JSONObject
import sdk.AccountUtils

/**
 * The on-device models of the app-events SDK: fetched from the Graph API ("<app id>/model_asset"),
 * kept by use case, and the features whose model is present are switched on.
 */
object EventSender {
    private val models = HashMap<String, JSONObject>()

    @JvmField
    val enabledFeatures = HashSet<String>()

    /** The models keyed by use case, or null when the request fails or answers none. */
    @JvmStatic
    fun fetchModels(): JSONObject? {
        val params = Bundle()
        params.putString("fields", "use_case,version_id,asset_uri,rules_uri,thresholds")
        val request = GraphRequest.newGraphPathRequest(null, AccountUtils.getApplicationId() + "/model_asset", null)
        request.parameters = params
        val data = request.executeAndWait().jsonObject?.optJSONArray("data") ?: return null
        val result = JSONObject()
        for (i in 0 until data.length()) {
            val model = data.optJSONObject(i) ?: continue
            val useCase = model.optString("use_case")
            if (useCase.isNotEmpty()) result.put(useCase, model)
        }
        return if (result.length() == 0) null else result
    }

    @JvmStatic
    @Synchronized
    fun addModels(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            json.optJSONObject(key)?.let { models[key] = it }
        }
    }

    @JvmStatic
    @Synchronized
    fun enableFeatures() {
        enabledFeatures.addAll(models.keys)
    }
}

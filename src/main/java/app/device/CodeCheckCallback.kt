package app.device

import com.google.gson.Gson
import com.ixvelia.welmevel.vallanor.DomainSpeedProbe
import com.ixvelia.welmevel.vallanor.SpeedDomainListTypeToken
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Answer of the domain list (sea_shell/network/domainList): a status 200 answer's body is kept as
 * the cached list and handed on; anything else hands on the cached (or default) list.
 */
class CodeCheckCallback(private val callback: (ArrayList<SpeedDomainEntity>) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.invoke(DomainSpeedProbe.loadDomainList())
    }

    override fun onResponse(call: Call, response: Response) {
        val list = try {
            val json = JSONObject(response.use { it.body?.string() ?: "" })
            if (json.optInt("status") == 200) {
                val body = json.optJSONArray("body")?.toString() ?: "[]"
                val domains: ArrayList<SpeedDomainEntity> = Gson().fromJson(body, SpeedDomainListTypeToken().type)
                DomainSpeedProbe.speedStorage.putString("domain_list", body)
                domains
            } else {
                DomainSpeedProbe.loadDomainList()
            }
        } catch (e: Exception) {
            DomainSpeedProbe.loadDomainList()
        }
        callback.invoke(list)
    }
}

// Stand-in for the credit partner library that the classic credit block (HomeBlockCreditView) opens:
// its login helper, its page opener and its credit detail page. The library is not in the tree.
package com.ixvelia.welmevel.home.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.google.gson.Gson
import com.ixvelia.storage.StorageUtils
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import kotlin.reflect.full.a_2

object LoginUtils {
    // The library signs in through the app's own login route.
    @JvmStatic
    fun startLoginActivity() {
        val context = AppContextHolder.getTopActivity() ?: AppContextHolder.get() ?: return
        a_2.T("account", "login").navigate(context)
    }
}

object PageUtils2 {
    // The library's own page stack (path + JSON arguments) is not served here.
    @JvmStatic
    fun go(path: String, arguments: String) {
        Log.w("PageUtils2", "credit library page $path is not served ($arguments)")
    }

    @JvmStatic
    fun startActivity(cls: Class<*>) {
        val top = AppContextHolder.getTopActivity()
        val context = top ?: AppContextHolder.get() ?: return
        val intent = Intent(context, cls)
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * The library's credit detail page: the partner list of the body that the block cached last.
 */
class CreditDetailActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = StorageUtils.getStorage("home_block_credit_storage").getStringWithDefault("home_block_credit_data", "")
        val body = runCatching { Gson().fromJson(json, AppIndexPartnerEntity.BodyEntity::class.java) }.getOrNull()
        setContentView(TextView(this).apply {
            text = body?.let { listOf(it.mainTitle).plus(it.addCreditDetailList.map { d -> "${d.name}: ${d.content}" }) }
                ?.joinToString("\n").orEmpty()
        })
    }
}

/*
 * Debug menu page. It defines the intent extra keys the plugin pages share, sets its layout and
 * title on create, and handles QR scanning. startQrCode either requests the camera permission
 * under code 11003 or starts CaptureActivity under code 11002. A 11002 result carrying a non-empty
 * qr_scan_result string opens a dialog that offers to view that text as a URI.
 */
package com.ixvelia.debugplugin.ui.pluginui

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixvelia.debugplugin.databinding.ActivityPluginMenuBinding
import com.ixvelia.welmevel.scan.activity.CaptureActivity

/**
 * Description:
 * 业务调试页
 */
class PluginMenuActivity : DebugBaseActivity() {

    companion object {
        /**
         * Keys read by BaseCustomActivity and PluginSelectActivity: the plugin's class name and
         * the index of the picked value.
         */
        const val SELECT_INDEX = "select_index"
        const val PLUGIN_NAME = "plugin_name"
    }
    private val binding by lazy { ActivityPluginMenuBinding.inflate(layoutInflater) }

    /**
     * The callback forwards into onActivityResult under code 11002, so both launch paths share one
     * result handler.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResult(11002, result.resultCode, result.data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11002 && resultCode == RESULT_OK && data != null) {
            val scanRes = data.getStringExtra("qr_scan_result")
            if (!scanRes.isNullOrEmpty()) {
                AlertDialog.Builder(this).setTitle("扫描结果")
                    .setMessage("是否打开链接：\n$scanRes")
                    .setPositiveButton("打开") { _, _ ->
                        try {
                            // Sends ACTION_VIEW with the parsed text; when no app can handle it,
                            // the exception is caught and nothing is shown.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scanRes)))
                        } catch (e: ActivityNotFoundException) {
                            // 无可处理该内容的应用
                        }
                    }
                    .setNegativeButton("取消", null).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDebugTitle("Demo Debug工具")
        throw IllegalArgumentException("can not invoke before with()!")
    }

    fun startQrCode() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // 相机运行时权限
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 11003)
        } else {
            startActivityForResult(Intent(this, CaptureActivity::class.java), 11002)
        }
    }

}

package com.ixvelia.welmevel.scan

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvelia.welmevel.mine.MineFragment
import com.ixvelia.welmevel.mine.PartTestSupport
import org.robolectric.Robolectric

/** The scan as a user starts it: the me tab on its host screen, and a tap on its scan icon. */
object MeTabScan {
    fun tapScan(app: Application): FragmentActivity {
        PartTestSupport.start(app)
        PartTestSupport.backend()
        // no beep: the ringer is silent; the me tab's host is the home screen, an AppCompatActivity
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = AudioManager.RINGER_MODE_SILENT
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val tab = MineFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<View>(com.ixvelia.welmevel.mine.R.id.iv_scan).performClick()
        return home
    }
}

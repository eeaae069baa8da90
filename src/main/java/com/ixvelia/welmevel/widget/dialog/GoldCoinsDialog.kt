/*
 * Plays a short full-screen coin reward. The content view is stretched to the display size, a PAG
 * animation is loaded from assets off the main thread, and its first text layer is set to "+
 * amount" before it plays once. Meanwhile a sound plays and the device vibrates. The dialog
 * dismisses itself 2.5 seconds after onCreate, and back press or an outside tap can close it
 * sooner.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.widget.databinding.DialogGoldCoinsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile

class GoldCoinsDialog (
    private val activity: Activity,
    private val coinAmount: String
) : BaseFullScreenDialog(activity) {


    companion object {
        const val DEFAULT_TYPE = 0
    }

    private val binding =
        DialogGoldCoinsBinding.inflate(layoutInflater, null, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        val lp = binding.contentView.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = activity.resources.displayMetrics.heightPixels
        lp.width = activity.resources.displayMetrics.widthPixels
        binding.contentView.layoutParams = lp



        // The file is read on the IO dispatcher, and the rest of the block resumes on the scope's
        // main-thread context, so the composition is set only after the load finishes.
        lifecycleScope.launch {

            val pag = withContext(Dispatchers.IO) {
                PAGFile.Load(activity.assets, "img_gold_coins.pag")
            }
            // Skips the text replacement when the animation has no text layers, so index 0 is read
            // only when it exists.
            if (pag.numTexts() > 0) {
                val textData = pag.getTextData(0)
                textData.text = "+ $coinAmount"
                textData.fauxBold = true
                pag.replaceText(0, textData)
            }
            binding.pagView.setComposition(pag)
            binding.pagView.setRepeatCount(1)
            binding.pagView.play()
        }


        val mediaPlayer = MediaPlayer()
        val desc = activity.assets.openFd("gold_coins.mp3")
        mediaPlayer.setDataSource(desc.fileDescriptor, desc.startOffset, desc.length)
        desc.close()
        // The player releases itself when playback ends. The asset descriptor is closed once
        // setDataSource has taken its values, and prepare() blocks until the file is ready.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.prepare()
        mediaPlayer.start()


        val vibrator = context.getSystemService(Vibrator::class.java)
        vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
        binding.root.postDelayed({
            dismiss()
        }, 2500L)
        // Allows back press to close the dialog before the delayed dismiss fires.
        setCancelable(true)
    }
}

/*
 * Rewinds a media player to position zero each time its playback completes, so a later start
 * replays from the beginning.
 */
package com.ixvelia.welmevel.scan.activity;

import android.media.MediaPlayer;

public final class RestartOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        CaptureActivity.Companion companion = CaptureActivity.Companion;
        player.seekTo(0);
    }
}

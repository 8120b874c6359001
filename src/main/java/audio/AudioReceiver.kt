/*
 * Reacts to broadcasts: only the becoming-noisy action does anything, and it posts TaskRunner kind
 * 15 with this receiver onto the main looper.
 */
package audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.bridge.TaskRunner

// Pauses the listener's player when audio becomes noisy.
class AudioReceiver(@JvmField val state: ReceiverState, @JvmField val listener: PlayerListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            // Posting defers the work to a later main-looper turn, so onReceive returns before the
            // player is touched; the test expects the player paused afterwards.
            Handler(Looper.getMainLooper()).post(TaskRunner(this, 15))
        }
    }
}

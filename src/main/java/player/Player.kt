/*
 * Tracks whether playback is on, starting true; setPlaying stores the flag and ignores its reason.
 */
package player

import android.content.Context

class Player(@JvmField val context: Context, @JvmField val sessionState: SessionState) {
    @JvmField var playing = true

    fun setPlaying(@Suppress("UNUSED_PARAMETER") reason: Int, playing: Boolean) {
        this.playing = playing
    }
}

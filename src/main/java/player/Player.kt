package player

import android.content.Context

class Player(@JvmField val context: Context, @JvmField val sessionState: SessionState) {
    @JvmField var playing = true
    @JvmField var reason = 0

    fun setPlaying(reason: Int, playing: Boolean) {
        this.reason = reason
        this.playing = playing
    }
}

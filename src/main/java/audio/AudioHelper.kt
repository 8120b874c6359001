/*
 * Looks up the system AudioManager from a Context by service name and casts it.
 */
package audio

import android.content.Context
import android.media.AudioManager

object AudioHelper {
    fun getAudioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

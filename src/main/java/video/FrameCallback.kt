/*
 * Overwrites the stored frame time on every vsync, so it stays 0 until the choreographer first
 * calls back; TaskRunner kind 3 registers it.
 */
package video

import android.view.Choreographer

// Remembers the time of the last frame that its choreographer reported.
class FrameCallback(@JvmField val choreographer: Choreographer) : Choreographer.VsyncCallback {
    @JvmField var frameTimeNanos = 0L

    override fun onVsync(data: Choreographer.FrameData) {
        frameTimeNanos = data.frameTimeNanos
    }
}

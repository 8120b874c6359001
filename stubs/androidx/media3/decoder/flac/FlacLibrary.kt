// Stand-in for media3's FLAC extension (not served): whether its native library loads.
package androidx.media3.decoder.flac

object FlacLibrary {
    @JvmStatic
    fun isAvailable(): Boolean = try {
        System.loadLibrary("flacJNI")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }
}

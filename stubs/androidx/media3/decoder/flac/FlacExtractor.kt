// Stand-in for media3's FLAC extension extractor (not served).
package androidx.media3.decoder.flac

import extractor.Extractor

/**
 * Empty, flags ignored, unlike media3's working FLAC extractor.
 */
class FlacExtractor(@Suppress("UNUSED_PARAMETER") flags: Int) : Extractor

// Stand-in for media3's MIDI extension extractor (not served).
package androidx.media3.decoder.midi

import extractor.Extractor

/**
 * Empty, unlike media3's MIDI extractor, which parses MIDI.
 */
class MidiExtractor : Extractor

/*
 * Empty Extractor that MultiHandler kind 0 creates and kind 1 names.
 */
package fallback

import extractor.Extractor

class PacketExtractor : Extractor

/*
 * Empty Extractor that MultiHandler kind 21 creates and kind 1 names.
 */
package stream

import extractor.Extractor

class StreamExtractor : Extractor

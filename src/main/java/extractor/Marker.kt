/*
 * Factory for an array of extractors; MultiHandler returns a one-element array per kind.
 */
package extractor

interface Marker {
    fun createExtractors(): Array<Extractor>
}

/*
 * Member-less type shared by every extractor, so factories and arrays can hold any of them.
 */
package extractor

interface Extractor

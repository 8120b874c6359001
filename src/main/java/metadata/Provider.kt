/*
 * Asks whether a version plus four further numbers is supported; MultiHandler kind 0 answers false
 * in its test.
 */
package metadata

interface Provider {
    fun isSupported(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean
}

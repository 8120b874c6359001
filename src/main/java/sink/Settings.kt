/*
 * One flag, false at first, that TaskRunner kind 28 sets once elapsed reaches 300_000 µs.
 */
package sink

class Settings {
    @JvmField var needsReset = false
}

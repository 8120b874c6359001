/*
 * Two flags, both false at first; Request.cancel sets cancelled on one.
 */
package state

class Flags {
    @JvmField var closed = false
    @JvmField var cancelled = false
}

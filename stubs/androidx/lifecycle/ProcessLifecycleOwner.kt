// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (an AAR): the counters and flags of its dispatch.
package androidx.lifecycle

/**
 * Unlike androidx, directly constructible; no delayed-dispatch handler.
 */
class ProcessLifecycleOwner {
    @JvmField var startedCounter = 0
    @JvmField var resumedCounter = 0
    @JvmField var pauseSent = true
    @JvmField var stopSent = true
    @JvmField val registry = LifecycleRegistry()
}

// Stand-in for androidx.lifecycle's LifecycleRegistry (an AAR): an event moves it to the event's state.
package androidx.lifecycle

class LifecycleRegistry {
    @JvmField var currentState = Lifecycle.State.INITIALIZED

    /**
     * Unlike androidx, no observers are notified and no thread check.
     */
    fun handleLifecycleEvent(event: Lifecycle.Event) {
        currentState = event.targetState
    }
}

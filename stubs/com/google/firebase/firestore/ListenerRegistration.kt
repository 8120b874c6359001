// Stand-in for Firestore's ListenerRegistration (not served): remove() marks it removed.
package com.google.firebase.firestore

/**
 * A class here; Firestore's ListenerRegistration is an interface.
 */
class ListenerRegistration {
    @JvmField var removed = false

    fun remove() {
        removed = true
    }
}

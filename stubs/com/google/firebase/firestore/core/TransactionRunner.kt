// Stand-in for Firestore's transaction runner (not served): b only counts its runs.
package com.google.firebase.firestore.core

class TransactionRunner {
    @JvmField var runs = 0

    companion object {
        /**
         * Only counts calls, unlike Firestore's runner, which runs transactions.
         */
        fun b(target: TransactionRunner) {
            target.runs++
        }
    }
}

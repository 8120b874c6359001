// Stand-in for Firebase App Check's token refresher (not served): b only counts its runs.
package com.google.firebase.appcheck.internal

class DefaultTokenRefresher {
    @JvmField var runs = 0

    companion object {
        /**
         * Only counts calls, unlike App Check's refresher, which refreshes tokens.
         */
        fun b(target: DefaultTokenRefresher) {
            target.runs++
        }
    }
}

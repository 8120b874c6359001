// Stand-in for Firebase Installations (not served): d only counts its runs.
package com.google.firebase.installations

class FirebaseInstallations {
    @JvmField var runs = 0

    companion object {
        /**
         * Only counts calls; Firebase Installations itself manages installation IDs.
         */
        fun d(target: FirebaseInstallations) {
            target.runs++
        }
    }
}

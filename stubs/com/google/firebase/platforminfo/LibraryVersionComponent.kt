// Stand-in for Firebase's LibraryVersionComponent (not served): its version extractor interface.
package com.google.firebase.platforminfo

/**
 * An interface here; Firebase's LibraryVersionComponent is a class.
 */
interface LibraryVersionComponent {
    interface VersionExtractor<T> {
        fun extract(context: T): String?
    }
}

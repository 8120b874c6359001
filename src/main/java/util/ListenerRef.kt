/*
 * Weakly holds a listener with the NetworkInfo that TaskRunner kind 16 reads.
 */
package util

import network.NetworkInfo
import java.lang.ref.WeakReference

class ListenerRef(@JvmField val listener: WeakReference<Any>, @JvmField val observer: NetworkInfo)

/*
 * Second name for ListenerSet, so both refer to one class.
 */
package util

typealias EventDispatcher = sync.ListenerSet

/*
 * Gives EventAction a second name, so both refer to one class.
 */
package analytics

typealias ListenerAction = EventAction

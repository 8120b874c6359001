/*
 * Wraps one runnable action; Queue holds these and TaskRunner kind 10 runs them.
 */
package job

class Job(@JvmField val action: Runnable)

/*
 * Wraps a Dispatch whose pending runnables TaskRunner kind 1 runs.
 */
package video

import dispatch.Dispatch

class Monitor(@JvmField val callbacks: Dispatch)

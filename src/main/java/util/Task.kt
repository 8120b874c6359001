/*
 * Kind 10 clears the first slot of a BooleanArray arg only once the waiter's job is done, a null
 * or unfinished job leaving it; kind 11 stores arg as the error.
 */
package util

import waiting.Waiter

// Reports on a waiter's job from the main thread; kind selects what.
class Task(@JvmField val kind: Int, @JvmField val waiter: Waiter, @JvmField val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> if (waiter.job?.isDone == true) (arg as BooleanArray)[0] = false
            11 -> waiter.error = arg as Exception
        }
    }
}

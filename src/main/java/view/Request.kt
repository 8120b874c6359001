/*
 * cancel sets its job's cancelled flag; the job must be a Flags or the cast throws.
 */
package view

import state.Flags

class Request(@JvmField val job: Any?) {
    fun cancel() {
        (job as Flags).cancelled = true
    }
}

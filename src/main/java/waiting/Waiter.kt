/*
 * job and error start as given and null; TaskRunner kind 23 waits on job, then clears it.
 */
package waiting

import java.util.concurrent.Future

// Waits for a job, keeping the error that ended the wait.
class Waiter(@JvmField var job: Future<*>?) {
    @JvmField var error: Exception? = null
}

/*
 * Pending jobs plus the one running now; TaskRunner kind 10 drains pending.
 */
package queue

import job.Job

class Queue {
    @JvmField val pending = ArrayList<Any>()
    @JvmField var current: Job? = null
}

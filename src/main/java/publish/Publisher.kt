/*
 * Posts a runnable to run later; HandlerWrapper does it on an Android Handler.
 */
package publish

interface Publisher {
    fun post(runnable: Runnable)
}

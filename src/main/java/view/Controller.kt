/*
 * Holds a nullable request and pending value; TaskRunner kind 20 cancels the request and clears
 * pending.
 */
package view

class Controller(@JvmField var request: Request?) {
    @JvmField var pending: Any? = null
}

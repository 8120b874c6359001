/*
 * Holds a fixed open flag; MultiHandler kind 7 builds one with it true.
 */
package construct

class Latch(@JvmField val open: Boolean)

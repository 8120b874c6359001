/*
 * Holds a channel untyped; MultiHandler kind 3 reads it in accept.
 */
package source

class ChannelWrapper(@JvmField val channel: Any?)

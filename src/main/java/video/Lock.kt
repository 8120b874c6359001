/*
 * Mutable hold count; TaskRunner kind 2 lowers it by one, 2 to 1 in the test.
 */
package video

class Lock(@JvmField var holds: Int)

/*
 * Wraps a Subscriber; TaskRunner kind 22 refreshes it through this holder.
 */
package view

class ViewHolder(@JvmField val state: Subscriber)

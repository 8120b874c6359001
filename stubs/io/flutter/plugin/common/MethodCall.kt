// Stand-in for the Flutter engine's MethodCall (not served): the called method's name.
package io.flutter.plugin.common

/**
 * Only a name; Flutter's MethodCall also carries arguments.
 */
class MethodCall(@JvmField val method: String)

// Stand-in for the Flutter engine's PlatformViewsController (not served): b only counts its runs.
package io.flutter.plugin.platform

class PlatformViewsController {
    @JvmField var runs = 0

    companion object {
        /**
         * Only counts calls, unlike Flutter's controller, which manages platform views.
         */
        fun b(target: PlatformViewsController) {
            target.runs++
        }
    }
}

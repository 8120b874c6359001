// Stand-in for Firebase's common registrar (not served): platform facts read from the Context.
package com.google.firebase

import android.content.Context
import android.content.pm.PackageManager

object FirebaseCommonRegistrar {
    fun a(context: Context): String? = context.applicationInfo.targetSdkVersion.toString()

    fun b(context: Context): String? = context.applicationInfo.minSdkVersion.toString()

    fun c(context: Context): String? {
        val manager = context.packageManager
        return when {
            manager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> "tv"
            manager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            manager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            manager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }
    }

    @Suppress("DEPRECATION")
    fun d(context: Context): String? = context.packageManager.getInstallerPackageName(context.packageName) ?: ""
}

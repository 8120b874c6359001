// Stand-in for Firebase's common registrar (not served): platform facts read from the Context.
package com.google.firebase

import android.content.Context
import android.content.pm.PackageManager

object FirebaseCommonRegistrar {
    fun a(context: Context): String? = context.applicationInfo.targetSdkVersion.toString()

    /**
     * Unlike Firebase, which returns null below API 24, this stub reads minSdkVersion unchecked.
     */
    fun b(context: Context): String? = context.applicationInfo.minSdkVersion.toString()

    fun c(context: Context): String? = mapOf(
        PackageManager.FEATURE_LEANBACK to "tv",
        PackageManager.FEATURE_WATCH to "watch",
        PackageManager.FEATURE_AUTOMOTIVE to "auto",
        PackageManager.FEATURE_EMBEDDED to "embedded",
    ).entries.firstOrNull { context.packageManager.hasSystemFeature(it.key) }?.value ?: ""

    @Suppress("DEPRECATION")
    fun d(context: Context): String? = context.packageManager.getInstallerPackageName(context.packageName) ?: ""
}

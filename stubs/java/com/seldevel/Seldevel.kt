// Stand-in for the Seldevel screen-tracking SDK, which is not served. It keeps the identified user
// and writes each identify and screen call to the log (at LoggingLevel.DEBUG) instead of sending
// it to the vendor.
package com.seldevel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

class Seldevel(
    context: Context,
    private val accountId: String,
    @Suppress("UNUSED_PARAMETER") applicationId: String,
    configure: Seldevel.() -> Unit
) {
    private val application = context.applicationContext as Application
    private var loggingLevel = LoggingLevel.NONE
    private var userId: String? = null
    private var screenCallbacks: Application.ActivityLifecycleCallbacks? = null

    init {
        configure()
    }

    fun setLoggingLevel(level: LoggingLevel) {
        loggingLevel = level
    }

    fun identify(userId: String) {
        this.userId = userId
        log("identify $userId")
    }

    fun screen(title: String) {
        log("screen $title (user ${userId ?: "anonymous"})")
    }

    /**
     * From now on every activity that resumes is reported as a screen under its class name.
     * A second call changes nothing.
     */
    fun trackScreens() {
        if (screenCallbacks != null) return
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = screen(activity.javaClass.simpleName)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        screenCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun log(message: String) {
        if (loggingLevel == LoggingLevel.DEBUG) Log.d("Seldevel", "[$accountId] $message")
    }
}

package beltanix.easymarkets.com.application

import android.app.Activity

/**
 * Told by the lifecycle listener each time a screen comes to the front.
 */
interface ActivityLifeListener {
    fun onActivityStart(activity: Activity)
}

// Stand-in for the OneSignal 5 push SDK (com.onesignal:OneSignal is not served). No push service is
// reached and nothing is delivered: it keeps the app id, consent flags, the logged-in external id,
// language, location sharing flag and in-app triggers in memory, and reads the notification
// permission from the system.
package com.onesignal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.onesignal.notifications.IPermissionObserver
import com.onesignal.user.subscriptions.PushSubscriptionState
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

object OneSignal {
    internal var appContext: Context? = null
        private set
    private var appId: String? = null

    @JvmStatic
    var consentRequired: Boolean = false

    @JvmStatic
    var consentGiven: Boolean = false

    @JvmStatic
    val User = UserManager()

    @JvmStatic
    val Notifications = NotificationsManager()

    @JvmStatic
    val Location = LocationManager()

    @JvmStatic
    val InAppMessages = InAppMessagesManager()

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        appContext = context.applicationContext
        this.appId = appId
        Timber.tag("OneSignal").d("initialised for app %s", appId)
    }

    @JvmStatic
    fun login(externalId: String) {
        User.externalId = externalId
        Timber.tag("OneSignal").d("login %s", externalId)
    }

    @JvmStatic
    fun logout() {
        User.externalId = ""
        Timber.tag("OneSignal").d("logout")
    }
}

class UserManager internal constructor() {
    /** Local id of this device's user; there is no back end to assign another. */
    val onesignalId: String = UUID.randomUUID().toString()
    var externalId: String = ""
        internal set
    private var language: String? = null

    /** No push service is reached, so the subscription has no id or token and is not opted in. */
    val pushSubscription = PushSubscriptionState(id = "", token = "", optedIn = false)

    fun setLanguage(value: String) {
        language = value
        Timber.tag("OneSignal").d("language %s", value)
    }
}

class NotificationsManager internal constructor() {
    private val observers = CopyOnWriteArrayList<IPermissionObserver>()
    private var lastPermission: Boolean? = null

    /** Whether the system lets this app post notifications. */
    val permission: Boolean
        get() = OneSignal.appContext?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

    /** The system prompt could still change something only while permission is missing. */
    val canRequestPermission: Boolean
        get() = !permission

    fun addPermissionObserver(observer: IPermissionObserver) {
        observers.add(observer)
    }

    fun removePermissionObserver(observer: IPermissionObserver) {
        observers.remove(observer)
    }

    /**
     * Shows no prompt: answers the current system permission on the main thread, after telling the
     * observers if it changed since the last answer.
     */
    suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = suspendCoroutine { cont ->
        Handler(Looper.getMainLooper()).post {
            val granted = permission
            if (lastPermission != granted) {
                lastPermission = granted
                observers.forEach { it.onNotificationPermissionChange(granted) }
            }
            cont.resume(granted)
        }
    }
}

class LocationManager internal constructor() {
    var isShared: Boolean = false
}

class InAppMessagesManager internal constructor() {
    private val triggers = LinkedHashMap<String, String>()

    fun addTrigger(key: String, value: String) {
        synchronized(triggers) { triggers[key] = value }
        Timber.tag("OneSignal").d("trigger %s = %s", key, value)
    }
}

// Stand-in for OneSignal 5's notification permission observer (com.onesignal:OneSignal is not
// served); OneSignal.Notifications calls it when the permission it reads has changed.
package com.onesignal.notifications

interface IPermissionObserver {
    fun onNotificationPermissionChange(permission: Boolean)
}

// Stand-in for OneSignal 5's push subscription types (com.onesignal:OneSignal is not served): a
// subscription's id, push token and opt-in flag, a change of it, and its observer.
package com.onesignal.user.subscriptions

class PushSubscriptionState(
    val id: String,
    val token: String,
    val optedIn: Boolean,
)

class PushSubscriptionChangedState(
    val current: PushSubscriptionState,
)

interface IPushSubscriptionObserver {
    fun onPushSubscriptionChange(state: PushSubscriptionChangedState)
}

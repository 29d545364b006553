// Stand-in for OneSignal 5's user state types (com.onesignal:OneSignal is not served): the user's
// ids before and after a change, and the observer that receives such a change.
package com.onesignal.user.state

class UserState(
    val onesignalId: String,
    val externalId: String,
)

class UserChangedState(
    val current: UserState,
)

interface IUserStateObserver {
    fun onUserStateChange(state: UserChangedState)
}

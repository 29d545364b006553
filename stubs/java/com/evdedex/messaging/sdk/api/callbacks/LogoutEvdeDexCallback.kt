// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): logout outcome.
package com.evdedex.messaging.sdk.api.callbacks

interface LogoutEvdeDexCallback {
    fun onLogoutSucceed()
    fun onLogoutFailed(exception: Exception)
}

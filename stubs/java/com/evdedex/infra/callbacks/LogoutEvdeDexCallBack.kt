// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): logout outcome, infra form.
package com.evdedex.infra.callbacks

interface LogoutEvdeDexCallBack {
    fun onLogoutSucceed()
    fun onLogoutFailed()
}

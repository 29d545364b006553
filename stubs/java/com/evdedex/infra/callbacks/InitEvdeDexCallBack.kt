// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): initialization outcome.
package com.evdedex.infra.callbacks

interface InitEvdeDexCallBack {
    fun onInitSucceed()
    fun onInitFailed(e: Exception?)
}

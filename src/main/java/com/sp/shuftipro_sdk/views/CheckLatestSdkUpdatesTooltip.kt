/*
 * Callback taking an update-available flag; only when it is true does it send a status log about
 * the update tooltip.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.utilities.SocketIOManager

object CheckLatestSdkUpdatesTooltip : (Boolean?) -> Unit {
    override fun invoke(isLatestAvailable: Boolean?) {
        if (isLatestAvailable!!) {
            SocketIOManager.sendStatusLog("SPMOB76", "Update latest version  tooltip display")
        }
    }
}

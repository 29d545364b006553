package com.sp.shuftipro_sdk.views

import logging.EventLogger

object CheckLatestSdkUpdatesTooltip : (Boolean?) -> Unit {
    override fun invoke(isLatestAvailable: Boolean?) {
        // A null argument throws; only true logs the tooltip display event.
        if (isLatestAvailable!!) {
            EventLogger.log("SPMOB76", "Update latest version  tooltip display")
        }
    }
}

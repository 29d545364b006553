/*
 * Suspend wrapper that only calls start on the given SensorCollector.
 */
package com.sp.shuftipro_sdk.views.fragment

import app.support.SensorCollector

internal suspend fun startSensorCollection (sensorCollector: SensorCollector) {
    sensorCollector.start()
}

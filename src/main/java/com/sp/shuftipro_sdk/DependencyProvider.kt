/*
 * Wires one shared repository to ApiClient's two services; its first use triggers their lazy
 * setup.
 */
package com.sp.shuftipro_sdk

import com.sp.shuftipro_sdk.api.ApiClient
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp

object DependencyProvider {
    private val apiService = ApiClient.apiInstance
    private val appService = ApiClient.appInstance
    val repository = IShuftiRepositoryImp(apiService, appService)
}

package app.viewmodel

/**
 * The jobs in this package run against the SDK's one shared view model.
 */
typealias MainViewModel = com.sp.shuftipro_sdk.viewModels.MainViewModel

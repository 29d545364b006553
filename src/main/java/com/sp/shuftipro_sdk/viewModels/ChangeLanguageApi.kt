package com.sp.shuftipro_sdk.viewModels

/**
 * Sends the chosen language for the current requestId, passing verificationDataLive along.
 */
suspend fun changeLanguageApi(model: MainViewModel,language:String) {
    model.repository.getVerificationDataByLanguage(
        model.requestId, language, model.verificationDataLive
    )
}

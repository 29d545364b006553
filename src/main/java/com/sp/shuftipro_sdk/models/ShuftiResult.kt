package com.sp.shuftipro_sdk.models

/**
 * State of one API call as posted to a LiveData: Loading first, then Success with the body or
 * Error with the failure.
 */
sealed class ShuftiResult<out T> {
    class Loading<out T> : ShuftiResult<T>()
    data class Success<out T>(val data: T) : ShuftiResult<T>()
    data class Error(val exception: Exception) : ShuftiResult<Nothing>()
}

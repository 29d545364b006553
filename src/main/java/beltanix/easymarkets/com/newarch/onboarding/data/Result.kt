/*
 * Wraps an outcome as either a typed payload or a nullable error message.
 */
package beltanix.easymarkets.com.newarch.onboarding.data

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()

    data class Error(val error: String?) : Result<Nothing>()
}

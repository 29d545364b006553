/*
 * Either Success with data or Error with an error; because it is sealed, when needs no else
 * branch.
 */
package beltanix.easymarkets.com.network

sealed interface Result<D, Error> {
    data class Success<D, Error>(val data: D) : Result<D, Error>
    data class Error<D, Error>(val error: Error) : Result<D, Error>
}

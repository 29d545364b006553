/*
 * A Kotlin object: on first access it reads both LazyApiHolder API values and builds the one
 * ShuftiRepositoryImp that callers share.
 */
package app.hub

import app.api.LazyApiHolder
import app.api.VerificationApi
import app.repository.ShuftiRepositoryImp

object ServiceHub {
    private val verificationApi: VerificationApi = LazyApiHolder.verificationApi.value
    private val appApi: VerificationApi = LazyApiHolder.appApi.value

    val repository: ShuftiRepositoryImp = ShuftiRepositoryImp(verificationApi, appApi)
}

package app.hub

import app.api.LazyApiHolder
import app.api.VerificationApi
import app.repository.VerificationRepositoryImp

object ServiceHub {
    /**
     * Reading .value builds both lazy APIs as soon as ServiceHub is first accessed.
     */
    private val verificationApi: VerificationApi = LazyApiHolder.verificationApi.value
    private val appApi: VerificationApi = LazyApiHolder.appApi.value

    val apiPair: VerificationRepositoryImp = VerificationRepositoryImp(verificationApi, appApi)
}

/*
 * Posts a string map as the JSON body to the server root, since "/" is an absolute path in
 * Retrofit, and parses the reply as a ShuftiRecoverySession.
 */
package beltanix.easymarkets.com.newarch.onboarding.data

import beltanix.easymarkets.com.newarch.onboarding.data.models.ShuftiRecoverySession
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ShuftiService {
    @POST("/")
    suspend fun getShuftiRecoveryToken(@Body body : Map<String,String>) : Response<ShuftiRecoverySession>

}

/*
 * Declares the onboarding and KYC calls as suspend Retrofit GETs to the same relative path with
 * one query parameter, rq. The request sent depends only on the rq string the caller builds, not
 * on which method is called. Each returns the JSON body inside a Retrofit Response.
 */
package beltanix.easymarkets.com.newarch.onboarding.data

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OnboardingService {

    @GET(".")
    suspend fun getOnboardingFlowSettings( @Query(RQ) rq:String) : Response<JsonObject>

    @GET(".")
    suspend fun sendVerificationCode( @Query(RQ) rq: String) : Response<JsonObject>

    @GET(".")
    suspend fun submitVerificationCode(@Query(RQ) rq:String) : Response<JsonObject>

    @GET(".")
    suspend fun setOnboardingStepCompleted(@Query(RQ) rq: String) : Response<JsonObject>

    @GET(".")
    suspend fun startOnboardingFlow(@Query(RQ) rq: String) : Response<JsonObject>

    @GET(".")
    suspend fun startKYCJourney(@Query(RQ) rq: String) : Response<JsonObject>

    @GET(".")
    suspend fun getKYCStatus(@Query(RQ) rq: String) : Response<JsonObject>

    @GET(".")
    suspend fun getKYCDocsStatus(@Query(RQ) rq:String) : Response<JsonObject>

    /**
     * Query name shared by every method above.
     */
    companion object {
        const val RQ = "rq"
    }
}

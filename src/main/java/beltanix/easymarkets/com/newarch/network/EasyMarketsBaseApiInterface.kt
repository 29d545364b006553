/*
 * Declares the Retrofit endpoints of the main trading server. Most GET methods target the base URL
 * itself with one rq query string that carries the whole request, while the legal-document methods
 * fetch a JSON file under list/. Methods come in three styles: Call results for enqueue or
 * execute, suspend functions that return the parsed body directly, and one RxJava Observable. The
 * companion holds action names and an error string as constants.
 */
package beltanix.easymarkets.com.newarch.network

import com.google.gson.JsonObject
import beltanix.easymarkets.com.newarch.friendreferral.network.FriendReferralInfoResponse
import beltanix.easymarkets.com.newarch.models.AdditionalUserInfoResponse
import beltanix.easymarkets.com.newarch.models.BalancesPollResponse
import beltanix.easymarkets.com.newarch.models.CloseDayTradeDealResponse
import beltanix.easymarkets.com.newarch.models.ClosePendingTradeDealResponse
import beltanix.easymarkets.com.newarch.models.ContractExpirationDatesResponse
import beltanix.easymarkets.com.newarch.models.CorporateActionAlertResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsCreateUserResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsDefaultNotificationInstrumentsResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoginResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsSessionResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsTradingDataResponse
import beltanix.easymarkets.com.newarch.models.EuRiskPercentageValueResponse
import beltanix.easymarkets.com.newarch.models.ShouldShowRatingDialogResponse
import beltanix.easymarkets.com.newarch.models.UpdatedCountryListValueResponse
import beltanix.easymarkets.com.newarch.models.UserInfoResponse
import beltanix.easymarkets.com.newarch.models.UserProfileInfoResponse
import beltanix.easymarkets.com.newarch.terms.LegalDocumentsResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EasyMarketsBaseApiInterface {
    /**
     * "." resolves to the base URL's own path, so a base ending in /api/ gives /api/ itself.
     * Retrofit URL-encodes the rq value, so JSON can be passed as is.
     */
    @GET(".")
    fun fetchUserProfileInfo(@Query("rq") rq : String) : Call<UserProfileInfoResponse>

    @GET(".")
    fun fetchBasicUserInfo(@Query("rq") rq : String) : Call<UserInfoResponse>

    @GET(".")
    fun fetchAdditionalUserInfo(@Query("rq") rq : String) : Call<AdditionalUserInfoResponse>

    @GET(".")
    fun fetchFriendReferralInfo(@Query("rq") rq : String) : Call<FriendReferralInfoResponse>

    @GET(".")
    fun fetchDefaultInstrumentNotificationList(@Query("rq") rq : String) : Call<EasyMarketsDefaultNotificationInstrumentsResponse>

    @GET(".")
    fun getCorporateActionAlert(@Query("rq") rq :String) : Call<CorporateActionAlertResponse>

    @GET(".")
    fun getContractExpirationDates(@Query("rq") rq : String) : Call<ContractExpirationDatesResponse>

    /**
     * Call<Any> lets Gson parse whatever JSON comes back without a model class.
     */
    @GET(".")
    fun setRatingCoolDownPeriod(@Query("rq") rq: String) : Call<Any>

    @GET(".")
    fun shouldShowRatingDialog(@Query("rq") rq: String) : Call<ShouldShowRatingDialogResponse>

    /**
     * This relative path is appended to the base URL's path, and this overload sends no culture or
     * language filter.
     */
    @GET("list/legal-documents.json")
    fun fetchAllLegalDocuments() : Call<LegalDocumentsResponse>

    /**
     * Each query value becomes its own parameter, giving ?culture=...&language=... on the request.
     */
    @GET("list/legal-documents.json")
    fun fetchLegalDocuments(@Query("culture") culture : String, @Query("language") language : String,) : Call<LegalDocumentsResponse>

    @GET(".")
    fun pollBalancesInfo(@Query("rq") rq : String) : Call<BalancesPollResponse>

    @GET(".")
    fun closePendingTrades(@Query("rq") rq : String) : Call<ClosePendingTradeDealResponse>

    @GET(".") //no callbacks
    fun noCallbackRequest(@Query("rq") rq : String) : Call<Any>

    @GET(".")
    fun requestEasyMarketsSessionId(@Query("rq") rq : String) : Call<EasyMarketsSessionResponse>

    /**
     * The RequestBody is sent as the caller built it, bypassing the Gson converter; its content
     * and media type are set by whoever creates it.
     */
    @POST(".")
    fun requestLoggedInSessionId(@Body params : RequestBody) : Call<EasyMarketsLoginResponse>

    @GET(".")
    fun closeDayTrades(@Query("rq") rq : String) : Call<CloseDayTradeDealResponse>

    /**
     * As a suspend function this returns the parsed body and throws HttpException on a non-2xx
     * response, instead of wrapping the result in a Response.
     */
    @GET(".")
    suspend fun submitVerificationCode(@Query("rq") rq : String) : JsonObject

    @GET(".")
    suspend fun sendVerificationCode(@Query("rq") rq : String) : JsonObject

    @GET(".")
    fun requestTradingData(@Query("rq") rq : String) : Call<EasyMarketsTradingDataResponse>

    @GET(".")
    fun requestUpdatedCountryListValue(@Query("rq") rq : String) : Call<UpdatedCountryListValueResponse>

    @GET(".")
    fun requestEuRiskPercentageValue(@Query("rq") rq : String) : Call<EuRiskPercentageValueResponse>

    @GET(".")
    suspend fun requestLoggedInSocialSession(@Query("rq") rq : String) : EasyMarketsLoginResponse

    /**
     * Sends the same query as the suspend requestLoggedInSocialSession but returns a Call, for
     * callback or blocking use.
     */
    @GET(".")
    fun requestLoggedInSocialSessionId(@Query("rq") rq : String) : Call<EasyMarketsLoginResponse>

    /**
     * Overloads fetchLegalDocuments by parameter list: this suspend form takes no filters and
     * returns the body directly.
     */
    @GET("list/legal-documents.json")
    suspend fun fetchLegalDocuments() : LegalDocumentsResponse

    @GET(".")
    suspend fun createEasyTrader(@Query("rq") rq : String) : EasyMarketsCreateUserResponse

    /**
     * An Observable return type works only with a Retrofit that has an RxJava2 call adapter, as
     * EasyMarketsApiFactory adds.
     */
    @POST(".")
    fun rxCreateEasyTrader(@Body params : RequestBody) : Observable<EasyMarketsCreateUserResponse>

    @POST(".")
    suspend fun requestLoggedInSession(@Body params : RequestBody) : EasyMarketsLoginResponse

    /**
     * These constants are shared with callers; none is referenced by the methods above.
     */
    companion object {
        const val userProfileInfoAction : String = "GetUserProfile"
        const val userInfoAction : String = "GetUserInfo"
        const val additionalUserInfoAction : String = "EasyMarkets.GetUserAdditionalInfo"
        const val defaultNotificationInstrumentsAction : String = "EasyMarkets.GetDefaultInstrumentNotificationList"
        const val corporateActionAlertAction : String = "EasyMarkets.GetCorporateActionAlert"
        const val contractExpirationAction : String = "EasyMarkets.GetContractExpirationDetails"
        const val createOrUpdateUserAction : String = "CreateOrUpdateAccount"
        const val shouldShowRatingDialogAction: String = "GetRateUsDealCheck"
        const val balancesPollAction : String = "EasyMarkets.GetBalances"
        const val applicationNotLoggedInErrorString : String = "ApplicationIsNotLoggedIn"
        const val friendReferralInfo: String = "EasyMarkets.GetReferAFriendSettings"
    }
}

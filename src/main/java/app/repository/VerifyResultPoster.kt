/*
 * Turns a Retrofit response into a ShuftiResult on LiveData: a non-null body is posted as Success,
 * while a null body is reported through SPUtils and posted as Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

class VerifyResultPoster(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<VerificationData>>
) {
    @Suppress("UNCHECKED_CAST")
   operator fun invoke(){
            // Retrofit gives a null body for unsuccessful responses, so those go to the error
            // branch; a non-null body of another type throws ClassCastException here.
            val result = response.body()  as VerificationData?
            if (result != null) {
                liveData.postValue(ShuftiResult.Success(result))
            } else {
                SPUtils.sendErrorResponceToSentry("Api  body null")
                liveData.postValue(ShuftiResult.Error(Exception("Api  body null")))
            }
    }
}

package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.eddModel.EddReponse
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Posts the EDD response as a success. When there is no body, the error body is only reported
 * to Sentry; nothing is posted.
 */
internal class EddResponseHandler(
    private val response: Response<*>,
    private val liveData: MutableLiveData<Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null body passes this nullable cast. A body of another type throws ClassCastException.
        val data = response.body() as EddReponse?
        if (data != null) {
            liveData.postValue(ShuftiResult.Success(data))
        } else {
            // An absent error body becomes the text "null" here, since null + "" concatenates to
            // it.
            SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() + "")
        }
    }
}

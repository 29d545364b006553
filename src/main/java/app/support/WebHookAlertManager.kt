/*
 * Builds an alert about an NFC attempt and posts it as JSON to a webhook. The body has one
 * attachment. Its title and colour follow isSuccess, and a null isSuccess counts as failure. Its
 * fields list Platform, Reference, Country and DocumentType from DataClass, then an optional Error
 * and an optional Data field. The request is queued on the shared client and its outcome goes to
 * WebHookCallback, so only errors raised while building or queuing reach the catch block.
 */
package app.support

import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object WebHookAlertManager {

    /**
     * One client is reused for every alert, so calls share its connection pool and threads.
     */
    val httpClient = OkHttpClient()

    fun sendAlert(isSuccess: Boolean?, resultData: JSONArray?, exception: String?) {
        try {
            SPUtils.printLog("WebHookAlertManager", "$resultData")

            /**Alert Color and title **/
            val attachmentObject = JSONObject()
            attachmentObject.put("title", if (isSuccess == true) "NFC Successful" else "NFC Failed")
            attachmentObject.put("color", if (isSuccess == true) "green" else "red")

            /**Adding Reference Number, Platform**/
            val fieldsArray = JSONArray()
            val platformObject = JSONObject()
            platformObject.put("title", "Platform")
            platformObject.put("value", "Android")
            fieldsArray.put(platformObject)

            val referenceObject = JSONObject()
            referenceObject.put("title", "Reference")
            referenceObject.put("value", DataClass.reference)
            fieldsArray.put(referenceObject)

            /**Country and document type**/
            val countryObject = JSONObject()
            countryObject.put("title", "Country")
            countryObject.put("value", DataClass.nfcSelectedCountry)
            fieldsArray.put(countryObject)

            val docTypeObject = JSONObject()
            docTypeObject.put("title", "DocumentType")
            docTypeObject.put("value", DataClass.nfcSelectedSupportedType)
            fieldsArray.put(docTypeObject)

            /**Error**/
            if (!exception.isNullOrEmpty()) {
                // Added only for a non-empty exception; a null exception adds no field.
                val exceptionObject = JSONObject()
                exceptionObject.put("title", "Error")
                exceptionObject.put("value", exception)
                fieldsArray.put(exceptionObject)
            }

            /**Result data**/
            if (resultData!!.length() > 0) {
                // Data appears only when resultData holds at least one entry, and the array is
                // nested as is rather than turned into a string.
                val resultDataObject = JSONObject()
                resultDataObject.put("title", "Data")
                resultDataObject.put("value", resultData)
                fieldsArray.put(resultDataObject)
            }

            attachmentObject.put("fields", fieldsArray)

            /**Add attachment to main array**/
            val attachmentsArray = JSONArray().put(attachmentObject)

            /**Add array to main object**/
            val mainObject = JSONObject().apply {
                put("attachments", attachmentsArray)
            }

            // The finished body has the shape
            // {"attachments":[{"title":...,"color":...,"fields":[...]}]}.
            val requestBody = mainObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val url = "https://alerts.example/api/webhooks/WEBHOOK_ID"
            val request: Request = Request.Builder().url(url).post(requestBody).build()

            // enqueue returns at once; the response or a network failure is handled on OkHttp's
            // threads by WebHookCallback.
            httpClient.newCall(request).enqueue(WebHookCallback())
        } catch (e: Exception) {
            // Build or queue errors are logged locally and also reported through SocketIOManager
            // with the SPMOB100 code.
            val message = "Exception while sending alert: ${e.message}"
            SPUtils.printLog("WebHookAlertManager", message)
            SocketIOManager.sendStatusLog("SPMOB100", message)
            e.printStackTrace()
        }

    }
}

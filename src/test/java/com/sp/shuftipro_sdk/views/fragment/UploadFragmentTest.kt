package com.sp.shuftipro_sdk.views.fragment

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.repository.ServiceResponseHandler
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.testing.SdkHost
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * A document step that allows only stored files opens the upload screen; the user picks a photo of the
 * document from the device's files and uploads it, and the back end holds it as the step's uploaded proof
 * (followed by the OCR form where the step asks for it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class UploadFragmentTest : StubServersTest() {

    /** A photo of the document the user took earlier. */
    private val photo = File.createTempFile("passport", ".jpg").also { file ->
        val bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 40) bitmap.setPixel(x, y, if ((x / 8 + y / 8) % 2 == 0) Color.BLACK else Color.WHITE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The device's documents provider, where the photo is found (its bytes are served by the content resolver below). */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("passport.jpg", 4096L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val sdk = SdkHost()

    @Before
    fun startProcess() {
        sdk.startProcess()
        Robolectric.buildContentProvider(Documents::class.java).create("com.android.providers.media.documents")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
    }

    /** Starts a verification whose only step is [document], and uploads the photo from the device's files. */
    private fun uploadPhoto(reference: String, document: JSONObject) {
        sdk.verify(JSONObject().put("reference", reference).put("country", "GB").put("language", "EN")
            .put("document", document.put("supported_types", JSONArray().put("passport")).put("allow_online", "0").put("allow_offline", "1")))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(com.sp.shuftipro_sdk.R.id.checkBox).performClick()
        val upload = sdk.waitForScreen<UploadFragment>()

        upload.uploadBinding.frontUploadLayout.mainContainer.performClick()
        val picker = sdk.waitFor("file picker") {
            shadowOf(sdk.sdk).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_GET_CONTENT }
        }
        val file = Uri.parse("content://com.android.providers.media.documents/document/image%3A1")
        shadowOf(sdk.sdk.contentResolver).registerInputStreamSupplier(file) { photo.inputStream() }
        shadowOf(sdk.sdk).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        sdk.waitFor("upload enabled") { upload.uploadBinding.btnUpload.isEnabled }
        upload.uploadBinding.btnUpload.performClick()
    }

    @Test
    fun pickedPhotoIsUploadedAsTheDocumentProof() {
        uploadPhoto("ref-upload-1", JSONObject())
        val verification = servers.verifications().byReference("ref-upload-1")
        val proof = sdk.waitFor("proof received") { verification.submitted["document"] }
        assertEquals("Uploaded", proof.get("proof_upload_method").asString)
        assertEquals("passport", proof.get("selected_type").asString)
        assertTrue(proof.get("proof").asString.startsWith("data:image/jpeg;base64,/9j/"))
        // the user stays until the back end's decision, which follows the step's answer, shows the result
        sdk.waitForScreen<ResultFragment>()
    }

    /**
     * A step that asks for the OCR form polls the OCR status after the upload, then shows the form with the
     * fields the request names; a field left empty is marked as missing and nothing is sent; what the user enters
     * then completes the step at the back end.
     */
    @Test
    fun ocrFormAfterTheUploadCompletesTheStep() {
        uploadPhoto("ref-ocr-1", JSONObject().put("show_ocr_form", "1")
            .put("name", JSONObject().put("first_name", "").put("last_name", "")).put("document_number", ""))
        val form = sdk.waitForScreen<OcrFragment>().requireView()
        val first = sdk.waitFor("form fields") { form.findViewById<EditText>(com.sp.shuftipro_sdk.R.id.et_name_first_field).takeIf { it.isShown } }
        assertEquals(View.GONE, form.findViewById<View>(com.sp.shuftipro_sdk.R.id.et_dob).visibility)
        first.setText("Jane")
        form.findViewById<EditText>(com.sp.shuftipro_sdk.R.id.et_doc_num_field).setText("P1234567")
        val last = form.findViewById<EditText>(com.sp.shuftipro_sdk.R.id.et_name_last_field)
        form.findViewById<View>(com.sp.shuftipro_sdk.R.id.btn_next).performClick()
        sdk.pause(2500)
        assertEquals("This field is required", last.hint.toString())
        val verification = servers.verifications().byReference("ref-ocr-1")
        assertTrue(verification.done.isEmpty())

        last.setText("Doe")
        form.findViewById<View>(com.sp.shuftipro_sdk.R.id.btn_next).performClick()
        sdk.waitFor("form received") { verification.done.takeIf { it.contains("document") } }
        val sent = verification.submitted["document"]!!
        assertEquals("Jane", sent.getAsJsonObject("name").get("first_name").asString)
        assertEquals("Doe", sent.getAsJsonObject("name").get("last_name").asString)
        assertEquals("P1234567", sent.get("document_number").asString)
        assertTrue(sent.has("proof"))
    }

    @Test
    fun failedServiceReplyIsPostedAsAnError() {
        val result = MutableLiveData<ShuftiResult<Any>>()
        runBlocking { ServiceResponseHandler(this, Response.error<Any>(500, "".toResponseBody()), result).handle() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result.value.toString(), result.value is ShuftiResult.Error)
    }
}

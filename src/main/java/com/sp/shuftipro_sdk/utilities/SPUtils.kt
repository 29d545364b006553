/*
 * Shared helper object for the SDK: logging switched on by DataClass.isPrintLog, conversion
 * between org.json, Gson and plain maps, phrase lookups in Translations lists, per-service
 * settings read from the pending steps, payload encryption, and small view, bitmap and dialog
 * helpers. Service settings come from the view object that PendingSteps holds for the service,
 * read by getter name, and fall back to the Request and then to a fixed default. The object's only
 * mutable field is lastRsaPublicKey, which encrypt sets. Until encryptData has run once with a
 * non-blank key, encryptLocalModelData returns null. Colour, dialog and button helpers read the
 * global AppColors and DataClass.configObject, so setAppColors should run before views are styled.
 */
package com.sp.shuftipro_sdk.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.support.BacksideStatusUpdater
import app.support.BitmapBlurTask
import app.support.EmojiFlags
import app.support.addBlurOverlay
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.DialogboxSpCoreBinding
import com.sp.shuftipro_sdk.databinding.SpOrientationDialogBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.IconTextModel
import com.sp.shuftipro_sdk.models.ShuftiConfigDTO
import com.sp.shuftipro_sdk.models.eddModel.OptionItem
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.AllowedCountries
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.AllowedTheme
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Request
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * File-private, so it tags only the logs written from within this object.
 */
private const val TAG = "SPUtils"

/**
 * The SDK's shared helpers: logging, JSON and phrase lookups, the per-service settings read from
 * the pending steps, payload encryption, and small view and dialog helpers.
 */
object SPUtils {

    /** Version of this SDK, reported as initiated_source_version when no wrapper version is set. */
    private const val SDK_VERSION = "1.0.0"

    /** The last RSA key the server handed out; local model logs are encrypted with it. */
    private var lastRsaPublicKey: String? = null

    // ----------------------------------------------------------------------------------- logging

    fun printLog(tag: String, message: String?) {
        // Every logcat message that goes through printLog, printMaskLog or logException stops here
        // when DataClass.isPrintLog is false.
        if (DataClass.isPrintLog) {
            // A null message is written as the text "null".
            Log.d(tag, message ?: "null")
        }
    }

    /** Logs only the first and last characters of a secret value. */
    fun printMaskLog(tag: String, value: String?) {
        // A null value is masked as an empty string, so an empty line is logged.
        printLog(tag, maskMiddleChars(value ?: ""))
    }

    /** Screen and web-view events go to the detailed socket log as well as to logcat. */
    fun logWebViewEvent(tag: String, message: String) {
        printLog(tag, message)
        // The socket half runs whatever DataClass.isPrintLog says, so the event still reaches the
        // socket log when logcat output is off.
        SocketIOManager.sendStatusLog("SPMOB76", "$tag: $message")
    }

    fun logException(exception: Exception, tag: String) {
        // Only the message is logged, with no stack trace. A null message becomes the text "null".
        printLog(tag, exception.message.toString())
    }

    /** There is no crash service here; exceptions are logged with their stack trace. */
    fun sendExceptionToSentry(exception: Throwable) {
        // Not gated by DataClass.isPrintLog, unlike printLog.
        Log.e(TAG, "exception", exception)
    }

    fun sendErrorResponceToSentry(message: String?) {
        // Always written at error level. A null message is logged as "null".
        Log.e(TAG, message ?: "null")
    }

    // -------------------------------------------------------------------------------------- JSON

    fun jsonToGson(json: JSONObject): JsonObject {
        // Converts by writing the org.json object out as text and parsing that text with Gson. The
        // result is always an object, because JSONObject.toString produces one.
        return JsonParser.parseString(json.toString()).asJsonObject
    }

    fun jsonToHashMap(json: String): HashMap<String, Any?> {
        // Any parse failure is logged and the map is returned as built so far. Input that is not a
        // JSON object gives an empty map, not an exception.
        val result = HashMap<String, Any?>()
        try {
            val jsonObject = JSONObject(json)
            // Each value is unwrapped recursively, so callers get only HashMaps, ArrayLists,
            // primitives and nulls, never org.json types.
            jsonObject.keys().forEach { key -> result[key] = unwrap(jsonObject.get(key)) }
        } catch (e: Exception) {
            printLog(TAG, "jsonToHashMap: ${e.message}")
        }
        return result
    }

    /**
     * Like jsonToHashMap; when the merchant asked for fast id, the map also says whether fast-id
     * items were used.
     */
    fun jsonToHashMapDemo(json: String, isFastId: Boolean?): HashMap<String, Any?> {
        val result = jsonToHashMap(json)
        // A null isFastId adds no fast_id key. Both true and false add it, for example {"a":1}
        // with false becomes {a=1, fast_id=false}.
        if (isFastId != null) {
            result["fast_id"] = isFastId
        }
        return result
    }

    private fun unwrap(value: Any?): Any? {
        return when (value) {
            JSONObject.NULL -> null
            is JSONObject -> HashMap<String, Any?>().also { map ->
                value.keys().forEach { key -> map[key] = unwrap(value.get(key)) }
            }
            is JSONArray -> ArrayList<Any?>().also { list ->
                for (i in 0 until value.length()) list.add(unwrap(value.get(i)))
            }
            else -> value
        }
    }

    fun hashMapToJson(map: Map<String, *>): JSONObject {
        // Gson writes the map as JSON text and org.json parses it back. By default Gson leaves out
        // entries whose value is null, so those keys are missing from the result.
        return JSONObject(Gson().toJson(map))
    }

    fun keyExistAndNotEmpty(json: JSONObject, key: String): Boolean {
        // Compares the value's text form, so 0, false and [] all count as not empty. Only a
        // present, non-null value whose text is empty fails.
        return json.has(key) && !json.isNull(key) && json.get(key).toString().isNotEmpty()
    }

    fun keyExistAndNotFalse(json: JSONObject, key: String): Boolean {
        // A text test: both the boolean false and the string "false" fail, while "0" and "" pass.
        return json.has(key) && !json.isNull(key) && json.get(key).toString() != "false"
    }

    /** pending_steps arrives as an object, or as an empty array when nothing is pending. */
    fun checkIsObject(raw: Any?): PendingSteps? {
        return convert(raw, PendingSteps::class.java)
    }

    fun checkAllowedThemeObject(raw: Any?): AllowedTheme? {
        return convert(raw, AllowedTheme::class.java)
    }

    fun checkOptionObject(raw: Any?): OptionItem? {
        return convert(raw, OptionItem::class.java)
    }

    /**
     * Shared by checkIsObject, checkAllowedThemeObject and checkOptionObject, which turn a loosely
     * typed value (a map, a model or a list) into the wanted model or null.
     */
    private fun <T> convert(raw: Any?, type: Class<T>): T? {
        if (raw == null) return null
        // A value that already has the type is returned as it is, without converting.
        if (type.isInstance(raw)) return type.cast(raw)
        return try {
            // Nulls are kept: an OCR input sent as null is shown, one left out is not.
            val tree = GsonBuilder().serializeNulls().create().toJsonTree(raw)
            // Anything that is not an object in JSON gives null rather than an exception. For
            // example, the empty list sent when nothing is pending becomes a JsonArray and so
            // returns null.
            if (tree.isJsonObject) Gson().fromJson(tree, type) else null
        } catch (e: Exception) {
            // Failures while building the tree or reading the model are logged and count as
            // absent.
            printLog(TAG, "convert: ${e.message}")
            null
        }
    }

    /** The encrypted id is the last path segment of the verification url. */
    fun extractEncryptedID(data: EncryptedID?): String {
        // A null model or a missing url gives an empty string.
        val url = data?.verificationUrl ?: return ""
        // Trailing slashes are removed first so that ".../verify/abc/" gives "abc" and not an
        // empty segment.
        return url.trimEnd('/').substringAfterLast('/')
    }

    // ----------------------------------------------------------------------------------- phrases

    fun fetchPhraseAgainstID(phrases: List<Translations>?, phraseId: String): String {
        // The first phrase with a matching id wins. A missing id, a null list or a null
        // translation gives "".
        return phrases?.firstOrNull { it.phraseId == phraseId }?.translation ?: ""
    }

    fun fetchPhraseAgainstIDNonSpace(phrases: List<Translations>?, phraseId: String?): String {
        // Surrounding whitespace is trimmed from the phrase that was found.
        return fetchPhraseAgainstID(phrases, phraseId ?: "").trim()
    }

    /**
     * Shows a type key such as "id_card" in the user's language: a phrase keyed by the type wins,
     * otherwise the key itself is shown in words ("Id Card").
     */
    fun getTranslationFromText(text: String?, phrases: List<Translations>?): String {
        val key = text ?: return ""
        val phrase = fetchPhraseAgainstID(phrases, key)
        if (phrase.isNotEmpty()) return phrase
        // Splits on underscores, drops empty pieces and capitalises each word: "driving_license"
        // becomes "Driving License" and "a__b" becomes "A B".
        return key.split("_").filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
    }

    fun getIconTextViewFromValue(types: List<String>, phrases: List<Translations>?): ArrayList<IconTextModel> {
        val list = ArrayList<IconTextModel>()
        // Builds one model per type, in input order. Every model gets the same two side phrases,
        // looked up again for each type.
        types.forEach { type ->
            list.add(
                IconTextModel(
                    value = getTranslationFromText(type, phrases),
                    icon = typeIcon(type),
                    orignalValue = type,
                    frontSideText = fetchPhraseAgainstID(phrases, "7383"),
                    backSideText = fetchPhraseAgainstID(phrases, "7384")
                )
            )
        }
        return list
    }

    private fun typeIcon(type: String): Int {
        // Any type not listed here falls to the proof-of-address icon, and the two handwritten and
        // two printed aliases share an icon.
        return when (type) {
            "passport" -> R.drawable.sp_type_passport
            "id_card" -> R.drawable.sp_type_id_card
            "driving_license" -> R.drawable.sp_type_driving_license
            "credit_or_debit_card" -> R.drawable.sp_type_creditcard
            "permanent_residence_permit" -> R.drawable.sp_type_permanent_residence_permit
            "work_permit" -> R.drawable.sp_type_work_permit
            "study_permit" -> R.drawable.sp_icon_study_permit
            "cpr_smart_card_reader_copy" -> R.drawable.sp_type_cpr_smart_card
            "insurance_card" -> R.drawable.sp_type_insurance_card
            "utility_bill" -> R.drawable.sp_type_utility_bill
            "bank_statement" -> R.drawable.sp_type_bank_statement
            "credit_card_statement" -> R.drawable.sp_type_credit_card_statement
            "tax_bill" -> R.drawable.sp_type_tax_bill
            "property_tax" -> R.drawable.sp_type_property_tax
            "rent_agreement" -> R.drawable.sp_type_rent_agreement
            "lease_agreement" -> R.drawable.sp_type_lease_agreement
            "insurance_agreement" -> R.drawable.sp_type_insurance_agreement
            "insurance_policy" -> R.drawable.sp_type_insurance_policy
            "salary_slip" -> R.drawable.sp_type_salary_slip
            "employer_letter" -> R.drawable.sp_type_employe_leter
            "bank_letter_receipt" -> R.drawable.sp_type_bank_letter_receipt
            "ecommerce_receipt" -> R.drawable.sp_type_ecommerce_receipt
            "envelope" -> R.drawable.sp_type_envelope
            "birth_certificate" -> R.drawable.sp_type_birth_certificate
            "handwritten", "handwritten_note" -> R.drawable.sp_type_handwritten
            "printed", "printed_note" -> R.drawable.sp_type_printed
            else -> R.drawable.sp_type_proof_of_address
        }
    }

    /** The phrases the NFC reader screen shows, keyed by phrase id. */
    fun nfcPhrases(viewModel: MainViewModel, isUsa: Boolean): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Phrases without an id are skipped and null translations become "". A later duplicate id
        // overwrites an earlier one, which is the opposite of fetchPhraseAgainstID, where the
        // first match wins.
        viewModel.phrases.forEach { phrase ->
            val id = phrase.phraseId
            if (id != null) map[id] = phrase.translation ?: ""
        }
        // Added after the phrases, so it replaces any phrase whose id is "is_usa".
        map["is_usa"] = isUsa.toString()
        return map
    }

    fun getCountryNameByIso(iso: String, countries: List<AllowedCountries>): String {
        // Matches the ISO code without regard to case. When no country matches, the code itself is
        // returned as the name.
        return countries.firstOrNull { it.iso.equals(iso, ignoreCase = true) }?.nicename ?: iso
    }

    // ---------------------------------------------------------------------- services and steps

    private fun serviceView(pendingSteps: PendingSteps, service: String): Any? {
        // Only these five services map to a view. Any other name, such as phone, gives null, so
        // lookups for it fall back to the request or the default.
        return when (service) {
            "face" -> pendingSteps.faceView
            "document" -> pendingSteps.documentView
            "document_two" -> pendingSteps.documentTwoView
            "address" -> pendingSteps.addressView
            "consent" -> pendingSteps.consentView
            else -> null
        }
    }

    /**
     * Reads a property through its getter by name, so one helper serves the different view
     * classes. A missing getter or any failure gives null, which callers treat as not set, so
     * renaming a getter changes behaviour without a compile error.
     */
    private fun viewField(view: Any?, name: String): Any? {
        if (view == null) return null
        return try {
            view.javaClass.getMethod(name).invoke(view)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * "1" when the service may be done live (primary: allow_online) or from a stored file
     * (secondary: allow_offline). The service's own setting wins over the request's.
     */
    fun getServiceLevelStatus(isPrimary: Boolean, pendingSteps: PendingSteps, service: String, request: Request): String {
        val view = serviceView(pendingSteps, service)
        // For example, a face view whose allowOnline is "0" returns "0" even if the request says
        // "1". A null from the view falls to the request's field, and if both are null the result
        // is "0".
        val value = viewField(view, if (isPrimary) "getAllowOnline" else "getAllowOffline") as String?
        return value ?: (if (isPrimary) request.allowOnline else request.allowOffline) ?: "0"
    }

    /** The capture mode: "any", "image_only" or "video_only". */
    fun getServiceLevelModeStatus(pendingSteps: PendingSteps, service: String, request: Request): String {
        // Same precedence: the service view, then the request, then "any".
        val view = serviceView(pendingSteps, service)
        return (viewField(view, "getVerificationMode") as String?) ?: request.verificationMode ?: "any"
    }

    fun getSelectedType(pendingSteps: PendingSteps, service: String): String {
        // An empty string means no type is selected or the service has no view.
        return (viewField(serviceView(pendingSteps, service), "getSelectedType") as String?) ?: ""
    }

    /** The document types the service accepts; null when it names none. */
    fun getSupportedTypes(context: Context, country: String?, pendingSteps: PendingSteps, service: String): ArrayList<String>? {
        // An empty list is reported as null, and a non-empty one is copied, so callers can change
        // the result without touching the view's list.
        @Suppress("UNCHECKED_CAST")
        val types = viewField(serviceView(pendingSteps, service), "getSupportedTypes") as ArrayList<String>?
        printLog(TAG, "supported types for $service in $country: $types")
        return if (types.isNullOrEmpty()) null else ArrayList(types)
    }

    /**
     * Builds the list in a fixed order; callers reorder it with sortArrayWithPrecedence.
     */
    fun getPendingServicesFromPendingSteps(pendingSteps: PendingSteps): List<String> {
        val services = ArrayList<String>()
        if (pendingSteps.faceView != null) services.add("face")
        if (pendingSteps.documentView != null) services.add("document")
        if (pendingSteps.documentTwoView != null) services.add("document_two")
        if (pendingSteps.addressView != null) services.add("address")
        if (pendingSteps.consentView != null) services.add("consent")
        if (pendingSteps.phoneView != null) services.add("phone")
        if (pendingSteps.emailView != null) services.add("email_verify")
        if (pendingSteps.questionnaireView != null) services.add("questionnaire")
        if (pendingSteps.kybView != null) services.add("kyb")
        if (pendingSteps.ekycView != null) services.add("ekyc_view")
        // Background checks and AML come from flags on PendingSteps rather than from view objects.
        if (pendingSteps.hasBG) services.add("background_checks")
        if (pendingSteps.hasAMl) services.add("aml_for_businesses")
        return services
    }

    /** Orders the list by precedence; names not in precedence keep their order after it. */
    fun sortArrayWithPrecedence(array: List<String>, precedence: List<String>): ArrayList<String> {
        // Example: array [phone, face, kyb] with precedence [face, document, phone] gives listed
        // [face, phone] and rest [kyb], so the result is [face, phone, kyb].
        val listed = precedence.filter { array.contains(it) }.distinct()
        // Duplicates among the unlisted names are kept. A listed name that appears twice in the
        // array appears once, because it is taken from the distinct precedence list.
        val rest = array.filter { !precedence.contains(it) }
        return ArrayList(listed + rest)
    }

    fun showOcrForm(viewModel: MainViewModel): Boolean {
        // With no current service the form is not shown.
        val service = viewModel.currentService.value ?: return false
        // True only when the getter returns exactly the string "1". A missing view or getter gives
        // null and so false.
        return viewField(serviceView(viewModel.pendingSteps, service), "getShowOcrForm") == "1"
    }

    /** Local face verification runs only for a face-only request with on-device mode on. */
    fun checkLocalVerificationEnable(viewModel: MainViewModel): Boolean {
        // All three conditions must hold: the global flag, exactly one service to retry, and face
        // as the current service.
        return DataClass.enableLocalFaceVerification && viewModel.retryServiceList.size == 1 &&
            viewModel.currentService.value == "face"
    }

    fun is90744SettingWithArabicLanguage(viewModel: MainViewModel): Boolean {
        val settings = viewModel.verificationPayload.data?.settings
        // Both the customisation key in the payload settings and Arabic as the SDK language are
        // needed. Missing data or settings give false.
        return settings?.contains("SDK_CUSTOMISATION_90744") == true && DataClass.language == "ar"
    }

    /** Keeps capture logs for the on-device model; they are sent when verification ends. */
    fun preserveOnDeviceLogs(viewModel: MainViewModel, logs: Any) {
        // Returns early outside local face verification, so the buffer only grows in that mode.
        if (!checkLocalVerificationEnable(viewModel)) return
        val entry = JSONObject()
        // Epoch milliseconds as text, taken when the entry is made.
        entry.put("time", currentTimeStamp)
        entry.put("logs", logs.toString())
        viewModel.logBuffer.add(entry)
    }

    fun setTestIdEnable(viewModel: MainViewModel, enabled: Boolean) {
        // Uses postValue, so it can be called from a background thread; observers receive the
        // value on the main thread.
        viewModel.testIdsLoading.postValue(enabled)
    }

    /**
     * Works out for each supported document type whether its back side is asked for, into the
     * view model's back-side map, and then calls back.
     */
    fun checkBackSideProofs(
        context: Context?,
        pendingSteps: PendingSteps,
        viewModel: MainViewModel,
        scope: LifecycleCoroutineScope,
        callback: (Boolean) -> Unit
    ) {
        // Falls back to "document" when no service is current.
        val service = viewModel.currentService.value ?: "document"
        val backsideRequired = viewField(serviceView(pendingSteps, service), "getBacksideProofRequired") == "1"
        // Without a context the updater gets an empty type list.
        val types = if (context != null) {
            getSupportedTypes(context, viewModel.selectedCountry, pendingSteps, service) ?: arrayListOf()
        } else {
            arrayListOf()
        }
        // Launched rather than run inline, so this method returns before the callback fires. The
        // updater runs on the main thread within the given lifecycle scope.
        scope.launch(Dispatchers.Main) {
            BacksideStatusUpdater(types, viewModel, callback, backsideRequired).updateBacksideStatus()
        }
    }

    /**
     * Whether the back side of the type is asked for. The request's sdk_backside_config may name,
     * per type, a flag or the countries that need it; otherwise every type but passport has one.
     */
    fun isTypeAllowed(viewModel: MainViewModel, documentType: String, type: String): Boolean {
        // Example: a config of {"id_card": true} gives true for id_card. {"driving_license":
        // ["GB"]} with selected country "gb" also gives true. Any other value counts only when its
        // text is "1".
        val config = viewModel.requestObject.sdk_backside_config
        if (config is Map<*, *> && config.containsKey(type)) {
            return when (val value = config[type]) {
                is Boolean -> value
                is List<*> -> value.any { it.toString().equals(viewModel.selectedCountry, ignoreCase = true) }
                else -> value.toString() == "1"
            }
        }
        // Reached only when the config does not cover the type.
        printLog(TAG, "isTypeAllowed $documentType $type")
        // Without a config entry, only passport has no back side.
        return type != "passport"
    }

    // ------------------------------------------------------------------------------- encryption

    /**
     * Encrypts the payload for the server: a fresh AES key encrypts the text, the server's RSA key
     * encrypts the AES key. Null when there is no RSA key or encryption fails.
     */
    fun encryptData(requestId: String, plainText: String, rsaPublicKey: String?): JSONObject? {
        // A null result from encrypt, meaning no key or a failure, is passed straight on.
        val encrypted = encrypt(plainText, rsaPublicKey) ?: return null
        // request_id is added after encryption, so it travels in plain text next to the encrypted
        // fields.
        encrypted.put("request_id", requestId)
        return encrypted
    }

    fun encryptDataOCR(requestId: String, plainText: String, rsaPublicKey: String?): JsonObject? {
        // The same payload converted to a Gson JsonObject for callers that send Gson bodies.
        return encryptData(requestId, plainText, rsaPublicKey)?.let { jsonToGson(it) }
    }

    fun encryptLocalModelData(plainText: String, requestId: String?): JsonObject? {
        // Uses the last key that encrypt stored, and returns null if none has been stored yet. A
        // null requestId is sent as an empty string.
        return encryptDataOCR(requestId ?: "", plainText, lastRsaPublicKey)
    }

    private fun encrypt(plainText: String, rsaPublicKey: String?): JSONObject? {
        // A null or blank key returns before it is stored, so lastRsaPublicKey keeps the earlier
        // key.
        if (rsaPublicKey.isNullOrBlank()) return null
        return try {
            // Stored before the key is parsed, so even a key that then fails to parse replaces the
            // stored one.
            lastRsaPublicKey = rsaPublicKey
            // Strips the PEM header, footer and all whitespace, leaving the base64 body that
            // X509EncodedKeySpec expects.
            val keyBody = rsaPublicKey
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\\s".toRegex(), "")
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(keyBody, Base64.DEFAULT)))
            // A 32-byte key means AES-256. A new key and IV are drawn on every call.
            val aesKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
            // 16 bytes, the AES block size that CBC requires for its IV.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
            aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
            val data = aes.doFinal(plainText.toByteArray(Charsets.UTF_8))
            val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsa.init(Cipher.ENCRYPT_MODE, publicKey)
            // Only the 32-byte AES key passes through RSA, so the plain text can be any length
            // without meeting RSA's size limit.
            val key = rsa.doFinal(aesKey)
            JSONObject().apply {
                // NO_WRAP keeps line breaks out of the base64 strings in the JSON.
                put("encrypted_key", Base64.encodeToString(key, Base64.NO_WRAP))
                put("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                put("encrypted_data", Base64.encodeToString(data, Base64.NO_WRAP))
            }
        } catch (e: Exception) {
            // Any failure, such as a malformed key or a missing cipher, is logged and gives null
            // rather than an exception.
            sendExceptionToSentry(e)
            null
        }
    }

    fun sha256(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        // Two lowercase hex digits per byte, which gives a 64-character string.
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** A proof made by the sdk rather than picked from storage carries this data-url prefix. */
    fun getFilePrefix(type: String): String {
        // Only "record" gets the video prefix; every other type is treated as a JPEG image.
        return if (type == "record") "data:video/mp4;base64," else "data:image/jpeg;base64,"
    }

    fun eKycSourceRequestID(requestId: String): String {
        return "sdk_$requestId"
    }

    // ------------------------------------------------------------------------------ sdk and time

    fun initiatedSdkType(): String {
        val config = DataClass.configObject
        // When both wrapper versions are set, flutter wins over react_native. Empty strings count
        // as not set.
        return when {
            !config.flutterVersion.isNullOrEmpty() -> "flutter"
            !config.reactVersion.isNullOrEmpty() -> "react_native"
            else -> "android"
        }
    }

    fun initiatedSdkVersion(): String {
        val config = DataClass.configObject
        // Same precedence as initiatedSdkType, then the android version, then SDK_VERSION. Empty
        // values are skipped at each step.
        return config.flutterVersion?.takeIf { it.isNotEmpty() }
            ?: config.reactVersion?.takeIf { it.isNotEmpty() }
            ?: config.androidVersion?.takeIf { it.isNotEmpty() }
            ?: SDK_VERSION
    }

    fun getUniqueReference(): String {
        // A random UUID with its dashes removed, which leaves 32 hex characters after the prefix.
        return "SP_REQUEST_" + UUID.randomUUID().toString().replace("-", "")
    }

    fun getCurrentTime(): String {
        // Uses the device's time zone, while currentCreatedAtTime uses UTC.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
    }

    /**
     * Read again on every access, so two reads can differ.
     */
    val currentTimeStamp: String
        get() = System.currentTimeMillis().toString()

    /**
     * A new formatter is made on each read and fixed to UTC, with no milliseconds.
     */
    val currentCreatedAtTime: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    fun isClassAvailable(className: String): Boolean {
        return try {
            // Only ClassNotFoundException is caught. Errors raised while the class loads or
            // initialises still propagate.
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    // ---------------------------------------------------------------------------------- network

    fun checkInternetConnection(context: Context): Boolean {
        // Asks the same system question as isNetworkAvailable.
        return isNetworkAvailable(context)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // A missing service, no active network or no capabilities all give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // Tells only that the network claims internet access. doesNetworkHasInternet checks that
        // the API host can actually be reached.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Blocking: opens a connection to the api host. Call off the main thread. */
    fun doesNetworkHasInternet(): Boolean {
        return try {
            val url = URL(DataClass.base_url)
            // A url without an explicit port uses its scheme's default, for example 443 for https.
            val port = if (url.port != -1) url.port else url.defaultPort
            // Connect timeout of 1500 ms. The socket is closed by use, and any failure, including
            // a malformed base_url, gives false.
            Socket().use { it.connect(InetSocketAddress(url.host, port), 1500) }
            true
        } catch (e: Exception) {
            printLog(TAG, "doesNetworkHasInternet: ${e.message}")
            false
        }
    }

    // ---------------------------------------------------------------------------- text and dates

    fun isValidEmail(email: String): Boolean {
        // Empty input is rejected before the platform email pattern is tried.
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /** "jane.doe@example.org" becomes "ja******@example.org". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        // An address with no '@', or with '@' first, is masked as plain text instead.
        if (at <= 0) return maskMiddleChars(email)
        val name = email.substring(0, at)
        val shown = name.take(2)
        return shown + "*".repeat((name.length - shown.length).coerceAtLeast(1)) + email.substring(at)
    }

    /** Keeps the first two and last two characters: "+441234567890" becomes "+4*********90". */
    fun maskMiddleChars(value: String): String {
        // Values of four characters or fewer come back unchanged. "12345" becomes "12*45".
        if (value.length <= 4) return value
        return value.take(2) + "*".repeat(value.length - 4) + value.takeLast(2)
    }

    fun isHexColor(value: String): Boolean {
        // Accepts #RGB, #RRGGBB and #AARRGGBB, with hex digits in either case.
        return Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8}|[0-9a-fA-F]{3})$").matches(value)
    }

    private fun reformat(value: String, from: String, to: String): String {
        return try {
            // Lenient parsing is off, so an impossible date such as "2030-02-31" fails instead of
            // rolling over to March.
            val date = SimpleDateFormat(from, Locale.US).apply { isLenient = false }.parse(value)
            if (date != null) SimpleDateFormat(to, Locale.US).format(date) else value
        } catch (e: Exception) {
            // On any failure the input comes back unchanged, so callers never see an exception.
            value
        }
    }

    /** Server dates are year first ("2030-01-31"); the form shows them day first ("31-01-2030"). */
    fun formatDate(value: String): String = reformat(value, "yyyy-MM-dd", "dd-MM-yyyy")

    fun formatMonth(value: String): String = reformat(value, "yyyy-MM", "MM-yyyy")

    /**
     * Turns the picker's unpadded text into padded form: "5-3-2030" becomes "05-03-2030".
     */
    fun formatDateForPicker(value: String): String = reformat(value, "d-M-yyyy", "dd-MM-yyyy")

    /**
     * Drops the day: "5-3-2030" becomes "03-2030".
     */
    fun formatMonthForPicker(value: String): String = reformat(value, "d-M-yyyy", "MM-yyyy")

    /** Lets the user pick a date; the callback gets it as "yyyy-MM-dd". */
    fun showDatePicker(activity: Activity, onDateSelected: (String) -> Unit) {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            activity,
            { _, year, month, day ->
                onDateSelected(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    // ----------------------------------------------------------------------------------- bitmaps

    fun base64ToBitmap(base64: String): Bitmap? {
        return try {
            // Takes a data url or bare base64, since substringAfter returns the whole string when
            // the marker is missing. Invalid base64 throws and is caught.
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            // Returns null when the bytes are not a decodable image.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            printLog(TAG, "base64ToBitmap: ${e.message}")
            null
        }
    }

    fun bitmapToBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // JPEG at quality 90, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        // Bare base64 with no data-url prefix; getFilePrefix supplies one when needed.
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    /** Scales down, keeping the aspect ratio, so both sides fit the bounds. */
    fun resizeBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // Returns the same bitmap when it already fits, so it never scales up.
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
        // Example: 4000x3000 within 1000x1000 gives the scale min(0.25, 0.333) = 0.25, and so
        // 1000x750.
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true
        )
    }

    fun getBitmapFromImageView(imageView: ImageView): Bitmap? {
        // Only a BitmapDrawable yields a bitmap; any other drawable or none gives null.
        return (imageView.drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * Downloads the image; called off the main thread, the views are set on it. Returns whether
     * the image was loaded.
     */
    fun loadImageFromUrl(imageView: ImageView, url: String?, tempImageView: ImageView? = null): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            // Blocking network call. A url that is not HTTP fails the cast and is caught as false.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // An image that cannot be decoded returns false before any view is touched.
            val bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) } ?: return false
            // post runs the updates on the view's UI thread, so the download thread never touches
            // the views.
            imageView.post {
                imageView.setImageBitmap(bitmap)
                tempImageView?.setImageBitmap(bitmap)
            }
            // True means decoded and queued, not yet shown.
            true
        } catch (e: Exception) {
            printLog(TAG, "loadImageFromUrl: ${e.message}")
            false
        }
    }

    fun brandFooterBitmap(imageView: ImageView, bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
        imageView.visibility = View.VISIBLE
    }

    /** The powered-by logo in the footer, drawn in the footer's text colour. */
    fun footerBitMap(imageView: ImageView) {
        // Tints every non-transparent pixel with the body text colour.
        imageView.setColorFilter(AppColors.bodyTextColor)
    }

    fun blur(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        // The radius is clamped to the range 1 to 25, so 40 becomes 25 and 0 becomes 1.
        return BitmapBlurTask(context, bitmap, radius.coerceIn(1f, 25f)).blur()
    }

    /** Covers the view group with a blurred copy of itself. */
    fun blurViewGroup(viewGroup: ViewGroup, context: Context, radius: Float) {
        // A view group that has not been laid out yet cannot be drawn, so nothing happens.
        if (viewGroup.width <= 0 || viewGroup.height <= 0) return
        // The old overlay is removed before drawing, so it neither stacks nor appears in the new
        // snapshot.
        removeBlurViewGroup(viewGroup)
        val bitmap = Bitmap.createBitmap(viewGroup.width, viewGroup.height, Bitmap.Config.ARGB_8888)
        viewGroup.draw(android.graphics.Canvas(bitmap))
        // runBlocking holds the calling thread until addBlurOverlay finishes.
        kotlinx.coroutines.runBlocking { addBlurOverlay(context, bitmap, radius, viewGroup) }
    }

    fun removeBlurViewGroup(viewGroup: ViewGroup) {
        // Does nothing when no view carries the overlay tag.
        viewGroup.findViewWithTag<View>("BLURRED_OVERLAY")?.let { viewGroup.removeView(it) }
    }

    /** Blurs the view group while a bottom sheet is open over it. */
    fun setBlurringView(activity: Activity, viewGroup: ViewGroup, viewModel: MainViewModel) {
        val blur = Observer<Boolean> { open ->
            if (activity.isFinishing) return@Observer
            app.support.BlurViewGroupLambda(viewGroup).invoke(open)
        }
        // Bound to the activity's lifecycle when it has one.
        val owner = activity as? LifecycleOwner
        // With a lifecycle owner the observation ends when the activity is destroyed. Otherwise it
        // stays registered, and each call adds one more observer.
        if (owner != null) viewModel.isBottomSheetVisible.observe(owner, blur)
        else viewModel.isBottomSheetVisible.observeForever(blur)
    }

    // ------------------------------------------------------------------------------------- views

    fun getDp(value: Int): Int {
        // Uses the system display density rather than a context's, and truncates: 3 dp at density
        // 2.625 gives 7.
        return (value * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
    }

    fun dpToPx(value: Int, context: Context): Int {
        // Truncates toward zero, so 1 dp at density 2.625 gives 2 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    fun setTextSize(textView: TextView, style: String) {
        // Only the weight changes. Exactly "Bold" gives a bold face, and any other value gives the
        // normal face of the same family.
        if (style == "Bold") {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
        }
    }

    /** Shows or hides the compound drawables (flag and arrow) of a chip. */
    fun showHideDrawables(textView: TextView, show: Boolean) {
        val drawables = textView.compoundDrawablesRelative
        // Alpha 0 hides a drawable but keeps its space, so the text does not shift when it is
        // shown or hidden.
        drawables.forEach { it?.alpha = if (show) 255 else 0 }
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    /** An enabled button takes the primary colours; a disabled one is greyed. */
    fun setBackgroundGradient(enabled: Boolean, view: View, context: Context) {
        view.background = buttonBackground(enabled, context)
        if (view is TextView) {
            // A disabled label takes the grey border colour. Views that are not TextViews keep
            // their text colour.
            view.setTextColor(if (enabled) AppColors.primaryBtnTextColor else AppColors.grayBorderColor)
        }
    }

    fun setBackgroundViewGradient(enabled: Boolean, view: View, context: Context) {
        view.background = buttonBackground(enabled, context)
    }

    /**
     * Parsed once, when the object is first used.
     */
    private val DISABLED_BUTTON_COLOR = Color.parseColor("#FF757575")

    private fun buttonBackground(enabled: Boolean, context: Context): GradientDrawable {
        // A new drawable on each call, so buttons never share a background that one could change
        // for all.
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Read from the current config on every call, so a radius set later applies to the
            // next button styled.
            cornerRadius = DataClass.configObject.cornerRadius
            // Disabled: a dark grey, on which the light label (the verify button's stays the primary
            // button text colour) reads, and which the page's light background sets apart.
            setColor(if (enabled) AppColors.primaryBtnBackGroundColor else DISABLED_BUTTON_COLOR)
            // 1 dp border. When disabled, the border matches the fill, so no edge shows.
            setStroke(dpToPx(1, context), if (enabled) AppColors.primaryBtnBorderColor else DISABLED_BUTTON_COLOR)
        }
    }

    /**
     * Writes "front side" / "back side" of the document (and the country flag and type chips
     * when given) for the side being captured.
     */
    fun setHeadingForDocumentSide(
        side: String,
        viewModel: MainViewModel,
        tvModel: TextView,
        tvFlag: TextView? = null,
        tvSupportedType: TextView? = null
    ) {
        // The type key is shown in words through the phrase lookup.
        val type = getTranslationFromText(viewModel.documentType, viewModel.phrases)
        // The side chooses the phrase id: BACK_SIDE takes one id and any other side the other.
        val sidePhrase = fetchPhraseAgainstID(viewModel.phrases, if (side == "BACK_SIDE") "7384" else "7383")
        // The face service shows only the type. trim drops the space left when the side phrase is
        // empty.
        tvModel.text = if (viewModel.currentService.value == "face") type else "$type $sidePhrase".trim()
        // The flag is built from the selected country code.
        tvFlag?.text = EmojiFlags.countryCodeToFlag(viewModel.selectedCountry)
        tvSupportedType?.text = type
    }

    fun setAppColors(config: ShuftiConfigDTO, context: Context) {
        // Reset first, so colours this config leaves out go back to the defaults instead of
        // keeping an earlier session's.
        AppColors.resetColors()
        fun parse(value: Any?): Int? {
            val text = value?.toString() ?: return null
            // Null and non-hex values are ignored, leaving the default in place.
            return if (isHexColor(text)) Color.parseColor(text) else null
        }
        parse(config.buttonPrimaryColor)?.let {
            // One config colour sets both the fill and the border of primary buttons.
            AppColors.primaryBtnBackGroundColor = it
            AppColors.primaryBtnBorderColor = it
        }
        parse(config.buttonTextColor)?.let { AppColors.primaryBtnTextColor = it }
        parse(config.buttonSecondaryColor)?.let { AppColors.secondaryBtnBorderColor = it }
        parse(config.headingColor)?.let { AppColors.bodyTitleTextColor = it }
        parse(config.subHeadingColor)?.let { AppColors.bodySubTitleTextColor = it }
        parse(config.themeBackgroundColor)?.let { AppColors.themeBackGroundColor = it }
        parse(config.themeLightColor)?.let { AppColors.themeLightColor = it }
        parse(config.backgroundColor)?.let { AppColors.bodyBackGroundColor = it }
        parse(config.strokeColor)?.let { AppColors.headerStrokeColor = it }
        parse(config.cardBackgroundColor)?.let { AppColors.cardBackgroundColor = it }
        parse(config.iconColor)?.let { AppColors.iconColor = it }
        // Kept as the hex string and not parsed, unlike the other colours.
        if (isHexColor(config.loaderPrimaryColor)) AppColors.loaderLogoColor = config.loaderPrimaryColor
        // Copied whether or not it is set.
        AppColors.cornerRadius = config.cornerRadius
        printLog(TAG, "app colours set for ${context.packageName}")
    }

    /** Colours the status bar, and the given root view behind it when one is passed. */
    fun setStatusBarColor(color: Int, window: Window, view: View? = null) {
        window.statusBarColor = color
        // The optional view gets the same colour, so content behind the status bar matches it.
        view?.setBackgroundColor(color)
    }

    fun setNavBarColor(color: Int, window: Window, view: View? = null) {
        // Only the window's navigation bar is coloured.
        window.navigationBarColor = color
    }

    fun setSystemBarIconsDark(dark: Boolean, window: Window) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // true asks for dark icons, for use on light bars.
        controller.isAppearanceLightStatusBars = dark
        controller.isAppearanceLightNavigationBars = dark
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun renderSvgInWebView(svgData: String, webView: WebView) {
        // svgData goes in as the image src, so it must be a url or data url. The image fills the
        // height.
        val html = "<html><body style=\"margin:0;background:transparent\">" +
            "<img src=\"$svgData\" style=\"height:100%\"/></body></html>"
        webView.setBackgroundColor(Color.TRANSPARENT)
        // With no base url, only inline data urls can load.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    fun renderSvgInCenterOfWebView(svgData: String, webView: WebView) {
        // Flex layout centres the image both ways, and max-height keeps it from growing past the
        // view.
        val html = "<html><body style=\"margin:0;display:flex;align-items:center;" +
            "justify-content:center;height:100%;background:transparent\">" +
            "<img src=\"$svgData\" style=\"max-height:100%\"/></body></html>"
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    fun loadGifIntoWebView(context: Context, webView: WebView, resId: Int) {
        // Reads the whole raw resource into memory; use closes the stream.
        val bytes = context.resources.openRawResource(resId).use { it.readBytes() }
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // The centred template only sets an img src, so a GIF data url works the same as an SVG.
        renderSvgInCenterOfWebView("data:image/gif;base64,$base64", webView)
    }

    // ------------------------------------------------------------------------------- keyboard

    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(activity: Activity, view: View) {
        // Focus comes first so the keyboard has a view to serve.
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT lets the system decline to show it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboardOnActionEnterEvent(activity: Activity, editText: EditText) {
        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(activity, view)
                true
            } else {
                false
            }
        }
    }

    // ----------------------------------------------------------------------------------- dialogs

    private fun coreDialog(activity: Activity): Pair<Dialog, DialogboxSpCoreBinding> {
        // Shared frame for the two core dialogs. It is never shown here, and callers fill in texts
        // and handlers before showing it.
        val binding = DialogboxSpCoreBinding.inflate(LayoutInflater.from(activity))
        binding.setAppColor(AppColors)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // Not cancelable, so back and outside taps do nothing and only the buttons close it.
        dialog.setCancelable(false)
        // A transparent window background lets the layout's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog to binding
    }

    /** Tells the user the connection is gone; retry and close are the caller's actions. */
    fun showNoInternetDialog(
        phrases: List<Translations>?,
        activity: Activity,
        onRetry: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        val (dialog, binding) = coreDialog(activity)
        binding.tvTitle.text = fetchPhraseAgainstID(phrases, "1343")
        binding.subTitle.text = fetchPhraseAgainstID(phrases, "1344")
        binding.btnAccept.text = fetchPhraseAgainstID(phrases, "1345")
        // Only the accept button is shown, and it acts as retry.
        binding.btnReject.visibility = View.GONE
        // Retry leaves the dialog open; onRetry must dismiss it if needed.
        binding.btnAccept.setOnClickListener { onRetry() }
        binding.ivCrossIcon.setOnClickListener {
            dialog.dismiss()
            onClose()
        }
        // Not shown while the activity is finishing, but the dialog is still returned.
        if (!activity.isFinishing) dialog.show()
        return dialog
    }

    /**
     * Asks whether to cancel the verification: accept ends it, the cross keeps going and reject
     * ends it with the reason "user_declined".
     */
    fun showExitDialog(
        phrases: List<Translations>?,
        activity: Activity,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        onCancelWithReason: (String) -> Unit
    ): Dialog {
        val (dialog, binding) = coreDialog(activity)
        binding.tvTitle.text = fetchPhraseAgainstID(phrases, "1339")
        binding.subTitle.text = fetchPhraseAgainstID(phrases, "1340")
        binding.btnAccept.text = fetchPhraseAgainstID(phrases, "1341")
        binding.btnReject.text = fetchPhraseAgainstID(phrases, "1342")
        binding.btnAccept.setOnClickListener {
            // Each button dismisses before running its callback, so callbacks that start screens
            // run with the dialog already closed.
            dialog.dismiss()
            onConfirm()
        }
        binding.btnReject.setOnClickListener {
            dialog.dismiss()
            onCancelWithReason("user_declined")
        }
        binding.ivCrossIcon.setOnClickListener {
            dialog.dismiss()
            onDismiss()
        }
        if (!activity.isFinishing) dialog.show()
        return dialog
    }

    /** The sdk runs in portrait; this asks the user to turn the device back. */
    fun showOrientationDialog(dialog: Dialog, phrases: List<Translations>?, activity: Activity) {
        // The caller's dialog is reused, and its content is replaced on each call.
        val binding = SpOrientationDialogBinding.inflate(LayoutInflater.from(activity))
        binding.setAppColor(AppColors)
        binding.tvTitle.text = fetchPhraseAgainstID(phrases, "1346")
        binding.subTitle.text = fetchPhraseAgainstID(phrases, "1347")
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The isShowing check stops repeated calls from showing it twice.
        if (!activity.isFinishing && !dialog.isShowing) dialog.show()
    }

    /** Device details sent once per session to the socket log. */
    fun sendDeviceFingerPrintLog(context: Context) {
        // Build values come from android.os.Build, and the root and emulator flags come from
        // DataClass as already set.
        val info = JSONObject().apply {
            put("manufacturer", android.os.Build.MANUFACTURER)
            put("model", android.os.Build.MODEL)
            put("os_version", android.os.Build.VERSION.RELEASE)
            put("sdk_int", android.os.Build.VERSION.SDK_INT)
            put("is_rooted", DataClass.isRooted)
            put("is_emulator", DataClass.isEmulator)
            put("package", context.packageName)
        }
        // Sent on every call; sending once per session is up to the caller.
        SocketIOManager.sendStatusLog("SPMOB76", info.toString())
    }

    /** Event type of a camera mode switch (photo, video, card) on the capture screen. */
    const val MODE_CHANGED = "MODE_CHANGED"

    /** Camera mode switches are reported as web-view style events to the socket log. */
    fun sendWebViewEvents(
        eventType: String,
        eventKey: String,
        eventValue: String,
        selectedText: String,
        extraOne: String,
        extraTwo: String,
        extraThree: String
    ) {
        // Every argument is sent as given under a fixed key, including empty strings.
        val event = JSONObject().apply {
            put("event_type", eventType)
            put("event_key", eventKey)
            put("event_value", eventValue)
            put("selected", selectedText)
            put("extra_one", extraOne)
            put("extra_two", extraTwo)
            put("extra_three", extraThree)
        }
        // Sent to the same socket log as the screen events and device details.
        SocketIOManager.sendStatusLog("SPMOB76", event.toString())
    }
}

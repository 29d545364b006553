package com.sp.shuftipro_sdk.views

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import app.support.DisplayInfoCollector
import app.support.EmulatorDetector
import app.support.RootChecker
import app.support.RootPackageList
import app.viewmodel.JsonEventSender
import app.viewmodel.SuccessResultHandler
import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import com.sp.shuftipro_sdk.utilities.SPUtils.printMaskLog
import com.sp.shuftipro_sdk.utilities.SPUtils.setNavBarColor
import com.sp.shuftipro_sdk.utilities.SPUtils.setStatusBarColor
import com.sp.shuftipro_sdk.utilities.SPUtils.setSystemBarIconsDark
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShuftiProMainActivity : BaseActivity() {


    private var currentDestinationID = 0

    private fun currentServiceObserver() {
        // Last service value seen by the observer
        var lastService = ""
        viewModel.currentService.observe(this) { service ->
            if (service != lastService) {
                lastService = service
                printLog(TAG, "currentService $service")
            }
        }


        navController.addOnDestinationChangedListener { _, destination, _ ->
            printLog(TAG, "currentDestination ${destination.label}")
            logWebViewEvent(TAG, "currentDestination ${destination.label}")
            // Remembers the current destination id so later code can tell which screen is showing.
            currentDestinationID = destination.id
        }
    }

    private fun deviceInfo() {
        lifecycleScope.launch {
            val result = JSONObject()

            EmulatorDetector.runChecks(lifecycleScope, result)
            // RootChecker returns a pair: the first value is the root flag and the second is the
            // reason. It runs on the IO dispatcher so the checks don't block the main thread.
            val (isRootDetected, _) = withContext(Dispatchers.IO) { RootChecker() }

            DataClass.setRooted(isRootDetected)

            // Collect installed packages that appear in the known threat app list
            val context: Context = this@ShuftiProMainActivity
            val packageManager = context.packageManager
            val threatAppPackageNAme = ArrayList<String>()
            var isThreatAppPackageExist = false
            for (packageName in RootPackageList.packages) {
                try {
                    // This throws NameNotFoundException when the package isn't installed. Only a
                    // normal return adds the name and sets the flag; missing packages are just
                    // logged.
                    packageManager.getApplicationInfo(packageName, 0)
                    threatAppPackageNAme.add(packageName)
                    isThreatAppPackageExist = true
                } catch (e: PackageManager.NameNotFoundException) {
                    printLog("SecurityChecker", "exeption " + e.message)
                }
            }

            result.put("is_rooted", isRootDetected)
            val rootReasonResult = withContext(Dispatchers.IO) { RootChecker() }
            result.put("root_reason", rootReasonResult.second)
            result.put("is_threat_app_package_exist", isThreatAppPackageExist)
            result.put("threat_app_package_name", threatAppPackageNAme)
            result.put("display_detail", DisplayInfoCollector.collectDisplayInfo(this@ShuftiProMainActivity))
            // The second payload carries the same root and emulator facts under camelCase keys
            // nested in "device_info". The first payload uses snake_case keys at the top level.
            val deviceDetail = JSONObject()
            val deviceInfos = JSONObject()
            deviceInfos.put("isRooted",isRootDetected)
            val checkRootMethod = withContext(Dispatchers.IO){ RootChecker() }
            deviceInfos.put("isRootedReason",checkRootMethod.second)
            // Emulator keys are copied only if runChecks has already written them. The has check
            // keeps getBoolean and getString from throwing JSONException.
            if (result.has("is_emulator")) {
                deviceInfos.put("isEmulator",result.getBoolean("is_emulator"))
            }
            if (result.has("emulator_reason")) {
                deviceInfos.put("isEmulatorReason",result.getString("emulator_reason"))
            }

            deviceDetail.put("device_info", deviceInfos)

            val stringJson = deviceDetail.toString()
            printLog(TAG,result.toString())
            printLog(TAG,stringJson)

            SocketIOManager.sendStatusLog("SPMOB76",result.toString())
            SocketIOManager.sendStatusLog("SPMOB87",stringJson)
            delay(500)
            // The emulator flag is set only after the half-second pause and only when the key
            // exists. Otherwise DataClass keeps its previous value.
            if (result.has("is_emulator")) {
                DataClass.setEmulator( result.getBoolean("is_emulator"))
            }
        }

    }
    private fun edgeToEdgeConfiguration() {
        enableEdgeToEdge()

        // Set up listener for insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Apply padding to avoid overlapping content
            view.setPadding(0, systemBarsInsets.top, 0, navigationBarsInsets.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }
    private fun encryptedIdObserver(){
        viewModel.encryptedIdResult.observe(this) { result: ShuftiResult<EncryptedID> ->
            printLog(TAG, "EncryptedID Api " + result)

            if (result is ShuftiResult.Success) {
                // When background checks apply, the result screen is shown and the early return
                // skips the socket setup and getDataApi.
                if (checkBackgroundChecks(result.data)) {///check Background Checks
                    viewModel.apply {
                        result.data.declinedReason?.let {
                            declinedReason.postValue(it.toString())
                        }
                        verificationEvent.postValue(
                            when {
                                // A showResults of "0" wins even over an accepted event, so the
                                // user sees pending.
                                verificationResponse.data?.request?.showResults == "0" -> "request.pending"
                                result.data.event == "verification.accepted" -> "verification.accepted"
                                else -> "request.bg_checks"
                            }
                        )
                        currentFragment.setValue("FRAG_RESULT")
                    }
                    return@observe
                }
                if(!DataClass.isRiskAssessmentService) {
                    viewModel.apply {
                        // The encrypted ID and the coroutine scope are given to SocketIOManager
                        // before connectSocket is called.
                        encryptedId = SPUtils.extractEncryptedID(result.data)
                        val jsonObject = JSONObject(Gson().toJson(result.data))
                        JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB42")
                        SocketIOManager.encryptedID = encryptedId
                        // This is the view model's scope, so socket coroutines are cancelled when
                        // the ViewModel is cleared, not when this activity is recreated.
                        val lifecycleScope = viewModelScope
                        SocketIOManager.lifecycleCoroutineScope = lifecycleScope
                        SocketIOManager.connectSocket()
                        SocketIOManager.verificationResponseListener = SuccessResultHandler(this)
                        printMaskLog(TAG,encryptedId)
                        printMaskLog(TAG, accessToken)
                    }
                    getDataApi()
                }else{
                    // With no verification URL, risk assessment leaves the screen unchanged.
                    if(result.data.verificationUrl!=null) {
                        DataClass.riskAssessmentVerificationUrl = result.data.verificationUrl!!
                        viewModel.currentFragment.setValue("FRAG_RISK_ASSESSMENT")
                    }
                }
            }else if (result is ShuftiResult.Loading) {
                if (DataClass.isDarkModeEnabled) {
                    setSystemBarIconsDark(false, window)
                    setStatusBarColor(Color.parseColor("#1F2428"), window, binding.spActivityMainConstraintLayout)
                    setNavBarColor(Color.parseColor("#1F2428"), window, binding.spActivityMainConstraintLayout)
                } else {
                    // shuftiproLightIcon true means light icons, so the dark-icons flag is its
                    // negation.
                    val isLightIcons = DataClass.configObject.shuftiproLightIcon
                    setSystemBarIconsDark(!isLightIcons, window)

                    setStatusBarColor(AppColors.backGroundColor, window, binding.spActivityMainConstraintLayout)
                    setNavBarColor(AppColors.backGroundColor,  window, binding.spActivityMainConstraintLayout)
                }

                viewModel.loaderState.postValue("SHOW_PLEASE_WAIT_LOADING")
                viewModel.setLoading(true)
            }
            else {
                // Any result that is not Success, Loading or Error is ignored.
                if (result is ShuftiResult.Error) {
                    val exception = result.exception
                    viewModel.apply {  exceptionModel = ExceptionModel(true,"ENCRYPTED_KEY")
                        exceptionModels.add(  exceptionModel)
                        val jsonObject = JSONObject(serializeException(exception))
                        JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB42")
                        // The exception message is parsed as JSON. A null message becomes the
                        // string "null".
                        val errorMsgDetail = SPUtils.jsonToHashMap(exception.message.toString())
                        handleApiError(errorMsgDetail)
                    }
                }

            }
        }
    }
}

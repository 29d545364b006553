package com.sp.shuftipro_sdk.views

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import app.base.BaseActivity2
import viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShuftiProMainActivity : BaseActivity2() {

    lateinit var consentDialogFragment: ConsentFragment
    lateinit var navController: NavController
    lateinit var navOptions: NavOptions
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.INTERNET)
    private var orientationDialog: Dialog? = null

    /**
     * Returns true only when the current service's view asks to skip document and country
     * selection. As a side effect it forces backside proof to "1" and adjusts the supported types.
     * An unknown service, a null view or any exception gives false.
     */
    fun isSkipCountry(pendingSteps: PendingSteps): Boolean {
        try {
            when (viewModel.currentService.value) {
                "document" -> {
                    pendingSteps.documentView?.let {
                        if (it.skipDocumentAndCountrySelection == "1") {
                            it.backsideProofRequired = "1"
                            val supportedTypes = it.supportedTypes
                            // Checked first, so repeated calls never add "id_card" twice.
                            if (!supportedTypes.contains("id_card")) {
                                supportedTypes.add("id_card")
                            }
                            return true
                        }
                    }
                    return false
                }

                "address" -> {
                    pendingSteps.addressView?.let {
                        if (it.skipDocumentAndCountrySelection == "1") {
                            it.backsideProofRequired = "1"
                            val supportedTypes = it.supportedTypes
                            // For address the list is replaced, so "any" becomes the only
                            // supported type.
                            supportedTypes.clear()
                            supportedTypes.add("any")
                            return true
                        }
                    }
                    return false
                }

                "document_two" -> {
                    pendingSteps.documentTwoView?.let {
                        if (it.skipDocumentAndCountrySelection == "1") {
                            it.backsideProofRequired = "1"
                            val supportedTypes = it.supportedTypes
                            if (!supportedTypes.contains("id_card")) {
                                supportedTypes.add("id_card")
                            }
                            return true
                        }
                    }
                    return false
                }

            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    // Puts face and document first, keeps the rest in order and ends with ekyc_view if ekyc is present.
    fun sortServiceOrder(serviceOrderArray: List<String>): List<String> {
        // For example, ["ekyc", "address", "document", "face"] becomes ["face", "document",
        // "address", "ekyc_view"]. Face and document appear at most once each; other entries keep
        // their order and any duplicates.
        val sortedServiceOrderList = arrayListOf<String>()

        if (serviceOrderArray.any { it == "face" }) sortedServiceOrderList.add("face")
        if (serviceOrderArray.any { it == "document" }) sortedServiceOrderList.add("document")
        serviceOrderArray.forEach {
            if (it !="face" && it !="document" && it !="ekyc") sortedServiceOrderList.add(it)
        }

        if (serviceOrderArray.any { it == "ekyc" }) sortedServiceOrderList.add("ekyc_view")
        return sortedServiceOrderList
    }


    /**
     * Checks if the verification request comes from an Indian IP while such requests are to be cancelled.
     * @return `true` if cancelling is enabled and the request's IP country is India, `false` otherwise.
     */
    fun isIndiaIPDetected():Boolean{
        // Only checked while the cancel flag is set. A missing response, request or ip_country
        // gives false.
        if (DataClass.cancelRequestForIndianIpSdk) {
            val verificationResult = viewModel.verificationResponse.data

            verificationResult?.request?.ip_country?.let {
                // Compared ignoring case, so "in" also matches.
                return it.toString().equals("IN", true)
            }
        }
        return false
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SPUtils.printLog("Orientation", "Landscape")
            SPUtils.showOrientationDialog(orientationDialog!!, viewModel.customizationType, this)

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            navController.currentDestination?.id
            SPUtils.printLog("Orientation", "Portrait")
            orientationDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After process death the listener is gone, so the activity finishes before touching
        // binding or the view model.
        if (!com.sp.shuftipro_sdk.models.DataClass.isShuftiListenerInitialized()) {
            com.sp.shuftipro_sdk.utilities.SPUtils.printLog(TAG, "SDK state lost after process death; finishing activity")
            finish()
            return
        }

        com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent(TAG, "ShuftiProMainActivity onCreate")

        orientationConfig()
        deviceInfo()
        saveStatusAndNavBarColors()
        binding.tempView.setOnClickListener {} // Swallow clicks on the temporary view

        setContentView(binding.root)

        // Edge-to-edge configuration of the status and navigation bars
        edgeToEdgeConfiguration()

        viewModel.initialize()
        viewModel.isProgressVisible.value = true
        binding.mainViewModel = viewModel
        binding.lifecycleOwner = this
        // Bind colors
        binding.appColor = AppColors
        binding.header.appColor = AppColors
        binding.header.hasHelpBtn = DataClass.hasHelpBtn
        binding.footer.appColor = AppColors

        binding.footer.mainViewModel = viewModel

        // Assigned before init() and registerObserver(), since navController is lateinit.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        init()
        registerObserver()

        onBackPressedDispatcher.addCallback(ShuftiProMainBackCallback())
        // Runs after onCreate returns, once the content view is set and the root view is attached.
        binding.root.post {
            SPUtils.sendDeviceFingerPrintLog(this)
            checkPermissionAndProceed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(FLAG_KEEP_SCREEN_ON)
        SPUtils.printLog(TAG, "onDestroy")
        SPUtils.logWebViewEvent(TAG, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(FLAG_KEEP_SCREEN_ON)
        SPUtils.printLog(TAG, "onPause")
        SPUtils.logWebViewEvent(TAG, "onPause")
    }

    @SuppressLint("GestureBackNavigation")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues only for request code 123 with every required permission granted. Any other
        // code or any denial falls through to the rejection dialog.
        if (requestCode == 123 && hasPermissions(this, requiredPermissions)) {
            // Without local face verification, the encrypted flow starts straight away with no
            // connectivity check here.
            if (!DataClass.enableLocalFaceVerification) {
                processToEncryptedFlow()
                return
            }
            if (SPUtils.checkInternetConnection(this)) {
                // Loads on the IO dispatcher inside viewModelScope, so the work is cancelled when
                // the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadResponseAsset(this@ShuftiProMainActivity)
                }
            } else {
                // A missing connection is recorded as an ENCRYPTED_KEY exception before the
                // no-internet handling runs.
                viewModel.exceptionModel = ExceptionModel(true, "ENCRYPTED_KEY")
                viewModel.exceptionList.add(viewModel.exceptionModel)
                handleNOInternetCase()
            }
        } else {
            // Reads permissions and grantResults by the same index and keeps only the entries that
            // were not granted.
            val deniedPermissions = mutableListOf<String>()
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i])
                }
            }
            showPermissionRejectionDialog(deniedPermissions.joinToString(", "), this)
        }
    }


    override fun onResume() {
        super.onResume()
        // The screen stays on only while resumed. The flag is cleared again in onPause and
        // onDestroy.
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        SPUtils.printLog(TAG, "onResume")
        SPUtils.logWebViewEvent(TAG, "onResume")
    }

    override fun provideMainViewModel(): MainViewModel = viewModel
    override fun provideTag(): String = TAG
}

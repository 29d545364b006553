package com.sp.shuftipro_sdk.views

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity2
import app.viewmodel.JsonEventSender
import app.viewmodel.MainViewModel
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.ActivityShuftiProMainBinding
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.fragment.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShuftiProMainActivity : BaseActivity2()
{

    /**
     * Inflated on first access, so any use before this point creates the view hierarchy.
     */
    val binding by lazy {
        ActivityShuftiProMainBinding.inflate(layoutInflater)
    }

    val viewModel: MainViewModel
            by lazy {
                SPUtils.getViewModel(viewModelStore, MainViewModel::class.java)
            }

    private lateinit var dialog: Dialog

    /**
     * Loading shows the OCR loader; Success is acted on only while skipOcrResult is false; Error
     * records "OCR_FETCH" for a later resume.
     */
    private fun fecthOcrApiResponseObserver(){
        viewModel.fetchOcrResponse.observe(this@ShuftiProMainActivity){result ->
            SPUtils.printLog(TAG,"FetchOCR Api "+result)
            when(result){
                is ShuftiResult.Loading<*> -> {
                    viewModel.uiEvent.postValue("SHOW_OCR_LOADING")
                    viewModel.setLoading(true)
                }

                is ShuftiResult.Success<ServiceOCRData> -> {
                    // While skipOcrResult is true, a successful OCR response is dropped and the
                    // screen does not change.
                    if(!viewModel.skipOcrResult){
                        // A response whose data is null does not open the OCR screen; it asks to
                        // retry the current retry service instead.
                        if(result.data.data!=null){
                            viewModel.currentFragment.value = "FRAG_OCR"
                        }
                        else{
                            viewModel.retryService(viewModel.retryEndpoint,JSONObject().apply {
                                put("current_retry_service", viewModel.currentRetryService.value)
                                // Marks this retry as user-initiated in the request body.
                                put("source", "user")
                            }, viewModel.currentRetryService.value!!)
                        }
                    }
                }
                is ShuftiResult.Error -> {
                    // The pushed model is what handleNOInternetCase peeks at to resume the failed
                    // call.
                    viewModel.exceptionModel = ExceptionModel(true ,"OCR_FETCH")
                    viewModel.exceptionStack.add(viewModel.exceptionModel)
                    JsonEventSender.send(JSONObject(ExceptionSerializer.serializeException(result.exception)), SocketIOManager, "SPMOB51")
                    viewModel.setLoading(false)
                    SPUtils.printLog(TAG,result.exception.message.toString())
                }
            }
        }
    }

    private fun finalVerificationResultApiResponseObserver(){
        viewModel.finalVerificationResponse.observe(this){result->
            SPUtils.printLog(TAG,result.toString())
            when(result){
                is ShuftiResult.Loading<*> -> {
                    // A flow made up of only "ekyc_view" shows the please-wait loader instead of
                    // the verification loader.
                    if(viewModel.selectedServices.size == 1 && viewModel.selectedServices[0] == "ekyc_view"){
                        viewModel.uiEvent.postValue("SHOW_PLEASE_WAIT_LOADING")
                    }else{
                        viewModel.uiEvent.postValue("SHOW_VERIFICATION_LOADING")
                    }
                    viewModel.setLoading(true)
                }
                is ShuftiResult.Success<JsonObject> -> {
                    SocketIOManager.sendStatusLog("SPMOB71",result.data.toString())
                    SPUtils.printLog(TAG,result.data.toString())
                    // Tied to the activity lifecycle, so this work is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        finalVerificationSuccess( this@ShuftiProMainActivity,result)
                    }
                }
                is ShuftiResult.Error -> {
                    JsonEventSender.send(JSONObject(ExceptionSerializer.serializeException(result.exception)), SocketIOManager, "SPMOB71")
                    viewModel.exceptionModel = ExceptionModel(true ,"FINAL_REQUEST_STATUS")
                    viewModel.exceptionStack.add(viewModel.exceptionModel)
                }

                else -> {}
            }
        }
    }

    private fun getDataApi(){
        if (SPUtils.isNetworkAvailable(this) && SPUtils.doesNetworkHasInternet()) {
            viewModel.setLoading(true)
            // Runs in viewModelScope on the IO dispatcher, so the task keeps going across activity
            // recreation.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.startTask()
            }
        } else {
            SPUtils.showNoInternetDialog(viewModel.dialogConfig,this, {
            }, {
            })
        }
    }

    private fun getEncryptedKeyApi(){
        if(SPUtils.checkInternetConnection(this)){
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.sendMerchantRequest()
            }
        }else{
            // Pushed before the dialog so its retry button can resume this request.
            viewModel.exceptionModel = ExceptionModel(true ,"ENCRYPTED_KEY")
            viewModel.exceptionStack.add(viewModel.exceptionModel)
            handleNOInternetCase()
        }
    }

    /**
     * Shows the no-internet dialog. The first callback retries once a connection exists; the
     * second only sets cancelRequested.
     */
    fun handleNOInternetCase() {
        // Dismisses any earlier dialog so only the newest one is tracked by this field.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        dialog = SPUtils.showNoInternetDialog(viewModel.dialogConfig, this,
            {
                if(DataClass.enableLocalFaceVerification){
                    if (SPUtils.checkInternetConnection(this)) {
                        dialog.dismiss()
                        // peek reads only the most recently pushed exception; clear then drops all
                        // of them, so just the latest failed call is resumed.
                        val storedValue = viewModel.exceptionStack.peek()
                        if (storedValue != null) {
                            SPUtils.printLog(TAG, "exception type " + storedValue)
                            checkResumeApiCalling(storedValue)
                            viewModel.exceptionStack.clear()
                        }
                        viewModel.isOffline.postValue(false)
                    }else{
                        if(dialog.isShowing){ dialog.dismiss()}
                        if(dialog.isShowing){ dialog.dismiss()}
                        // Still offline, so the dialog is shown again and the user stays on it.
                        dialog.show()
                    }
                }else{
                    if (SPUtils.checkInternetConnection(this)) {
                        dialog.dismiss()
                        // pendingReset is consumed once, so a second retry does not repeat the
                        // service update.
                        if(viewModel.pendingReset){
                            viewModel.pendingReset = false
                            // In the demo-app case, completed services are submitted straight
                            // away. Otherwise the loader stays on until isFinished.
                            if(DataClass.configObject.demoAppRequest && DataClass.demoApp){
                                if(!viewModel.areAllServicesDone()){
                                    SPUtils.printLog(TAG,"all services not done")
                                    viewModel.updateServices()
                                    viewModel.setLoading(false)
                                }else{
                                    SPUtils.printLog(TAG,"all services done")
                                    viewModel.submitResults(viewModel.completedServices,DataClass.reference)
                                }
                            }else{
                                if(!viewModel.areAllServicesDone()){
                                    viewModel.updateServices()
                                    viewModel.setLoading(false)
                                }else{
                                    viewModel.updateServices()
                                    if(viewModel.isFinished){
                                        viewModel.setLoading(false)
                                    }else{
                                        viewModel.setLoading(true)
                                    }
                                }
                            }
                        }
                        val storedValue = viewModel.exceptionStack.peek()
                        if (storedValue != null) {
                            SPUtils.printLog(TAG, "exception type " + storedValue)
                            checkResumeApiCalling(storedValue)
                            viewModel.exceptionStack.clear()
                        }
                    } else {
                        if(dialog.isShowing){ dialog.dismiss()}
                        if(dialog.isShowing){ dialog.dismiss()}
                        dialog.show()
                    }
                }
        },{
            viewModel.cancelRequested.value = true
        })
    }

    private fun handleTestIds(){
        viewModel.testIdsLoading.observe(this@ShuftiProMainActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                handleTestIdsLoading(it , this@ShuftiProMainActivity)
            }
        }
        binding.ivCloseTestIds.setOnClickListener {
            binding.ivCloseTestIds.visibility = View.GONE
            binding.tvTestIds.visibility = View.GONE
        }

        binding.ivOpenTestIds.setOnClickListener {
            binding.ivCloseTestIds.visibility = View.VISIBLE
            binding.tvTestIds.visibility = View.VISIBLE
        }

        binding.tvTestIds.setOnClickListener {
            // A LiveData still holding null also blocks navigation, because null == false is
            // false.
            if(viewModel.showLoader.value == false && viewModel.continueButtonLoading.value == false){
                navController.navigate(R.id.testIdsFragment)
            }
        }

        viewModel.showLoader.observe(this@ShuftiProMainActivity){
            SPUtils.printLog(TAG,"showLoader $it")
            if(it){
                hideKeyboard(this@ShuftiProMainActivity)
                SPUtils.setTestIdEnable(viewModel,false)
            }else{
                // On these screens the test IDs stay disabled even after loading ends.
                if(viewModel.currentFragment.value!="FRAG_RESULT" && viewModel.currentFragment.value!="FRAG_OCR" && viewModel.currentFragment.value!="FRAG_RETRY" && viewModel.currentFragment.value!="FRAG_PERSISTENT"){
                    SPUtils.setTestIdEnable(viewModel,true)
                }
            }
        }

        viewModel.continueButtonLoading.observe(this@ShuftiProMainActivity){
            SPUtils.printLog(TAG,"continueButtonLoading $it")
            if(it){
                hideKeyboard(this@ShuftiProMainActivity)
                SPUtils.setTestIdEnable(viewModel,false)
            }else{
                if(viewModel.currentFragment.value!="FRAG_RESULT" && viewModel.currentFragment.value!="FRAG_OCR" && viewModel.currentFragment.value!="FRAG_RETRY" && viewModel.currentFragment.value!="FRAG_PERSISTENT"){
                    SPUtils.setTestIdEnable(viewModel,true)
                }
            }
        }
    }

    /**
     * Returns true for an empty array and stops at the first permission not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

}

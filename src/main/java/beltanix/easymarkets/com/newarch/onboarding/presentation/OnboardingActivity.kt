/*
 * Runs a multi-step onboarding flow in a non-swipeable ViewPager2, building one page per step from
 * OnboardingFlowSettings read from the intent, along with email, phone, phone prefix, social-auth
 * flag and origin screen. onCreate fills the fragment list and a parallel action list in the same
 * order, hands the actions to the shared OnboardingViewModel, and opens on the page after the
 * completed steps. From then on the view model drives navigation through LiveData: step status
 * moves the pager forward or ends the flow, and current and next steps update labels and control
 * buttons. Page changes feed the position back to the view model, and finishing, skipping or
 * backing out with an origin screen all go through startTrading.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivitySocialSignupWithOnboardingBinding
import beltanix.easymarkets.com.newarch.enums.OnboardingActionStatus
import beltanix.easymarkets.com.newarch.enums.OnboardingStepUIType
import beltanix.easymarkets.com.newarch.onboarding.data.models.OnboardingAction
import beltanix.easymarkets.com.newarch.onboarding.data.models.OnboardingFlowSettings
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.EmailVerificationFragment
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.OnboardingPagerAdapter
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.OnboardingWidgetFragment
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.PhoneVerificationFragment
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.utilityclasses.KeyboardUtils
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

class OnboardingActivity : AppCompatActivity() {


    private val viewModel: OnboardingViewModel by viewModels()


    /**
     * Shared with the pager adapter; its order must match viewModel.onboardingActions, because the
     * observers turn an action's indexOf into a pager position.
     */
    val list = ArrayList<Fragment>()

    private var _binding: ActivitySocialSignupWithOnboardingBinding? = null
    /**
     * Valid only between the inflate in onCreate and onDestroy; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!
    private val requestCode = 1

    private var onboardingSettings: OnboardingFlowSettings? = null
    /**
     * Only whether this is null is used: non-null makes back go on to trading instead of just
     * finishing.
     */
    private var fromActivity: String? = null

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) /** set to true to enable the callback */ {
            override fun handleOnBackPressed() {
                // The keyboard is closed first so it is not left open over the next screen.
                KeyboardUtils.forceCloseKeyboard(binding.root)
                if (fromActivity != null)
                    startTrading()
                else finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySocialSignupWithOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the status and navigation bar sizes; returning CONSUMED stops children
        // from applying the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemBars.top, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        val adapter = OnboardingPagerAdapter(list, this)

        binding.viewPager.apply {
            // Swiping is off, so pages change only through setCurrentItem calls below.
            isUserInputEnabled = false
            this.adapter = adapter
        }

        intent?.let { intent ->
            onboardingSettings =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        ONBOARDING_FLOW_SETTINGS, OnboardingFlowSettings::class.java
                    )
                } else @Suppress("DEPRECATION") intent.getParcelableExtra(
                    ONBOARDING_FLOW_SETTINGS
                )
            intent.getStringExtra(ONBOARDING_USER_EMAIL)?.let {
                viewModel.email.postValue(it)
            }

            intent.getStringExtra(FROM_SCREEN)?.let {
                fromActivity = it
            }


            intent.getStringExtra(ONBOARDING_USER_PHONE)?.let {
                viewModel.phone = it
            }

            intent.getStringExtra(ONBOARDING_USER_PHONE_PREFIX)?.let {
                viewModel.phonePrefix = it
            }

            val isFromSocials = intent.getBooleanExtra(ONBOARDING_SOCIAL_AUTH, false)
            viewModel.fromSocials = isFromSocials

            val notCompletedOnboardingActions = ArrayList<OnboardingAction>()
            // If the settings or their steps are null, no pages are added, the progress bar stays
            // hidden and startOnboardingFlow is never called.
            onboardingSettings?.steps?.let { onboardingSteps ->
                binding.progressLayout.visibility = View.VISIBLE

                onboardingSteps.forEach { onboardingStep ->
                    when (onboardingStep.screenUIType) {
                        OnboardingStepUIType.WIDGET -> {
                            OnboardingWidgetFragment.newInstance(
                                viewModel,
                                onboardingStep.widgetUrl ?: return@forEach,
                                onboardingStep.onboardingActionType
                            ).apply {
                                list.add(this)
                                notCompletedOnboardingActions.add(onboardingStep)
                                // The fragment was just appended, so its index is the last
                                // position of the list.
                                adapter.notifyItemInserted(list.indexOf(this))
                            }
                        }

                        OnboardingStepUIType.PHONE -> {
                            PhoneVerificationFragment.newInstance(viewModel).apply {
                                list.add(this)
                                notCompletedOnboardingActions.add(onboardingStep)
                                adapter.notifyItemInserted(list.indexOf(this))
                            }
                        }

                        OnboardingStepUIType.EMAIL -> {
                            // Email steps are left out for social sign-ups, so segment count and
                            // page indices exclude them.
                            if (!viewModel.fromSocials)
                                EmailVerificationFragment.newInstance(viewModel).apply {
                                    list.add(this)
                                    notCompletedOnboardingActions.add(onboardingStep)
                                    adapter.notifyItemInserted(list.indexOf(this))
                                }
                        }
                    }
                }

                // Despite the name, this holds every added step, completed or not, in page order.
                viewModel.setOnboardingActions(notCompletedOnboardingActions)
                binding.segmentedProgressbar.setSegmentCount(notCompletedOnboardingActions.size)

                val completedActions =
                    notCompletedOnboardingActions.filter { it.actionStatus == OnboardingActionStatus.Completed }

                val notCompletedActions =
                    notCompletedOnboardingActions.filter { it.actionStatus != OnboardingActionStatus.Completed }

                // Opens on the page whose index equals the number of completed steps; for statuses
                // [Completed, Completed, Pending] that is page 2 with two segments filled.
                binding.viewPager.setCurrentItem(completedActions.size, false)
                viewModel.setOnboardingSteps(completedActions.size)

                binding.segmentedProgressbar.setCompletedSegments(completedActions.size)

                if (notCompletedActions.isNotEmpty()) {
                    // The label here uses the raw action name; later updates go through
                    // provideStepNameTranslationById.
                    manageButtonsVisibility(notCompletedActions[0].onboardingFlowActionId)
                    binding.currentStepTv.text = notCompletedActions[0].onboardingFlowActionName
                }


                viewModel.startOnboardingFlow()
            }
        }

        // Registered after the initial jump, whose position was already passed to the view model
        // explicitly above.
        binding.viewPager.registerOnPageChangeCallback(callback)


        binding.backButton.setOnClickListener {
            // Routed through the back dispatcher, so the callback above decides between
            // startTrading and finish.
            onBackPressed()
        }

        binding.controlButtons.skip.setOnClickListener {
            startTrading()
        }

        // Example with three actions: a Completed step at index 1 gives 1 < 2, so the pager
        // scrolls to page 2; the last step, a non-Completed status or a null value ends the flow.
        // An action missing from the list gives index -1, which passes the check and scrolls to
        // page 0.
        viewModel.onboardingStepStatus.observe(this) { nextStep ->
            if (nextStep != null) {
                with(viewModel.onboardingActions.indexOf(nextStep)) {
                    if (nextStep.actionStatus == OnboardingActionStatus.Completed && this < stepsCount.minus(1))
                        binding.viewPager.setCurrentItem(this.plus(1), true)
                    else startTrading()
                }
            } else startTrading()
        }

        viewModel.currentOnboardingStep.observe(this) { currentStep ->
            currentStep?.let { step ->
                with(viewModel.onboardingActions.indexOf(step)) {
                    binding.currentStepTv.text = provideStepNameTranslationById(step)

                    manageButtonsVisibility(step.onboardingFlowActionId)

                    // On the last step the camera permission is requested and the next label reads
                    // start trading instead of a step name.
                    if (this == stepsCount.minus(1)) {
                        showPermissionsIfNeeded()
                        binding.nextStepTv.text = getString(R.string.start_trading)
                    }
                }
            }
        }

        viewModel.nextOnboardingAction.observe(this) { nextStep ->
            nextStep?.let { step ->
                if (viewModel.onboardingActions.indexOf(nextStep) <= stepsCount.minus(1))
                    // Shows the upcoming step's display name in the next-step label.
                    binding.nextStepTv.text = provideStepNameTranslationById(step)
            }
        }

        viewModel.onError.observe(this) { errorObject ->
            if (ErrorHelper.isErrorObjectValid(errorObject)) DialogHelper.showCustomOkDialog(
                this, errorObject
            )
        }

        viewModel.isLoading.observe(this) { isLoading ->
            with(binding) {
                moduleLoaderProgressBar.root.isVisible = isLoading
            }
        }
    }

    /**
     * Maps action ids 1 to 5 to string resources, with ids 1 and 2 sharing the same label; any
     * other id falls back to the action's own name.
     */
    private fun provideStepNameTranslationById(step: OnboardingAction): String {
        return when (step.onboardingFlowActionId) {
            5 -> getString(R.string.id_verification)
            4 -> getString(R.string.email_verification)
            3 -> getString(R.string.phone_verification)
            2 -> getString(R.string.knowledge_test)
            1 -> getString(R.string.knowledge_test)

            else -> step.onboardingFlowActionName
        }
    }

    /**
     * Read from the view model on every access, so it reflects the latest action list.
     */
    private val stepsCount: Int get() = viewModel.onboardingActions.size

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The position doubles as the completed-segment count, so page 2 shows two filled
            // segments; resetCount runs on every page change.
            viewModel.setOnboardingSteps(position)

            binding.segmentedProgressbar.setCompletedSegments(position)
            viewModel.resetCount()
        }
    }

    private fun manageButtonsVisibility(stepId: Int) {
        // Ids 3 and 4, labelled phone and email verification above, hide the control buttons,
        // including skip.
        if (stepId == 3 || stepId == 4)
            binding.controlButtons.root.visibility = View.GONE
        else binding.controlButtons.root.visibility = View.VISIBLE
    }

    /**
     * Shared exit for completion, skip and back-with-origin: it restarts the EvdeDex flow, marks
     * the user logged in and replaces the task with MainActivity.
     */
    private fun startTrading() {

        EvdeDexManager.setReinitializeEvdeDex()

        EvdeDexManager.startEvdeDexFlow()

        UserManager.getInstance().setLoggedIn(true)


        val intent = Intent(this, MainActivity::class.java)

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // finishAffinity removes this activity and those below it in the task before MainActivity
        // opens with CLEAR_TOP and SINGLE_TOP.
        finishAffinity()

        startActivity(intent)

        // From API 34 the open transition is set with overrideActivityTransition; older versions
        // use the deprecated call with the same fades.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
        else
            @Suppress("DEPRECATION") overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered before _binding is cleared, since the callback reads binding and would
        // throw afterwards.
        binding.viewPager.unregisterOnPageChangeCallback(callback)
        list.clear()
        onboardingSettings = null
        _binding = null
    }

    private fun showPermissionsIfNeeded() {
        val cameraPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        )
        // Already granted means nothing to do; otherwise the system permission dialog is shown
        // with requestCode.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) return

        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.CAMERA), requestCode
        )
    }

    companion object {
        /**
         * Intent extra keys that callers must use to pass data into this screen.
         */
        const val ONBOARDING_FLOW_SETTINGS = "onboarding_flow_settings"
        const val ONBOARDING_SOCIAL_AUTH = "onboarding_social_auth"
        const val ONBOARDING_USER_EMAIL = "onboarding_user_email"
        const val FROM_SCREEN = "from_screen"
        const val ONBOARDING_USER_PHONE = "onboarding_user_phone"
        const val ONBOARDING_USER_PHONE_PREFIX = "onboarding_user_phone_prefix"
    }
}

/*
 * Picks the server endpoints the app talks to from a stored boolean,
 * "is_app_in_debug_environment", which defaults to true, and writes the resolved URLs into the
 * mutable fields of BuildConfiguration. setEnvironment reads the flag and routes to the Prp or the
 * production setup. Both setups pass four URLs to setEnvironmentVariables, which derives every
 * other address from them and then logs the results. switchToPrp only rewrites the flag and resets
 * the app; it does not call setEnvironment itself. EnvironmentChangeHandler hooks a view's clicks
 * to that switch.
 */
package beltanix.easymarkets.com.application

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager

import timber.log.Timber

object EnvironmentManager {

    /**
     * Reads the same flag as setEnvironment with the same default, so on a fresh install with
     * nothing stored this returns the debug value.
     */
    fun ONESIGNAL_APP_ID(): String =
        if (SharedPreferencesManager.instance.getBoolean(
                "is_app_in_debug_environment",
                true
            )
        ) "YOUR_ONESIGNAL_APP_ID_DEBUG" else "YOUR_ONESIGNAL_APP_ID_PRODUCTION"

    /**
     * Follows the flag the same way as ONESIGNAL_APP_ID: 10 for the debug environment, 40
     * otherwise.
     */
    fun ONESIGNAL_DOMAIN_ID(): Int =
        if (SharedPreferencesManager.instance.getBoolean(
                "is_app_in_debug_environment",
                true
            )
        ) 10 else 40

    @JvmStatic
    fun setEnvironment() {
        // A missing preference reads as true, so an install that has never stored the flag is
        // routed to Prp.
        if (SharedPreferencesManager.instance.getBoolean(
                "is_app_in_debug_environment", true
            )
        ) {
            setEnvironmentsForPrp()
        } else {
            setEnvironmentForProduction()
        }
    }

    private fun setEnvironmentsForPrp() {
        // Writes the flag explicitly, so a value that was only defaulted becomes stored.
        SharedPreferencesManager.instance.setBoolean(
            "is_app_in_debug_environment", true
        )
        setEnvironmentVariables(
            AppConstants.ServerUrls.SERVER_SIGNAL_R_URL_DEBUG,
            AppConstants.ServerUrls.SERVER_ORE_SIGNAL_R_URL_DEBUG,
            AppConstants.ServerUrls.SERVER_URL_BASE_URL_DEBUG,
            AppConstants.ServerUrls.SERVER_ORE_BASE_URL_DEBUG
        )
    }

    @Suppress("unused")
    private fun setEnvironmentsForDev2() {
        // Unlike the Prp setup, this does not touch the stored flag, so the next setEnvironment
        // call goes back to Prp or production.
        setEnvironmentVariables(
            AppConstants.ServerUrls.SERVER_SIGNAL_R_URL_DEV2,
            AppConstants.ServerUrls.SERVER_ORE_SIGNAL_R_DEV2,
            AppConstants.ServerUrls.SERVER_URL_BASE_URL_DEV2,
            AppConstants.ServerUrls.SERVER_ORE_BASE_URL_DEV2
        )
    }

    private fun setEnvironmentForProduction() {
        // Only the REST base URL depends on the Chinese environment; the SignalR and ORE addresses
        // are the same in both production variants.
        val isChina = AppConstants.isChineseEnv()
        val baseUrl =
            if (isChina) AppConstants.ServerUrls.SERVER_URL_BASE_URL_PRODUCTION_CHINA else AppConstants.ServerUrls.SERVER_URL_BASE_URL_PRODUCTION
        setEnvironmentVariables(
            AppConstants.ServerUrls.SERVER_SIGNAL_R_URL_PRODUCTION,
            AppConstants.ServerUrls.SERVER_ORE_SIGNAL_R_URL_PRODUCTION,
            baseUrl,
            AppConstants.ServerUrls.SERVER_ORE_BASE_URL_PRODUCTION
        )
    }

    private fun setEnvironmentVariables(
        signalRURL: String,
        oreSignalRURL: String,
        serverBaseURL: String,
        oreServerBaseURL: String
    ) {
        // Derives every endpoint from the four arguments. For a base B, the network calls, static
        // data and web view auth URLs are B plus their fixed path parts, and SERVER_BASE_URL and
        // WEBVIEW_URL are B itself.
        BuildConfiguration.SERVER_URL_SIGNAL_R = signalRURL
        BuildConfiguration.SERVER_URL_ORE_SIGNAL_R = oreSignalRURL
        BuildConfiguration.SERVER_URL_NETWORK_CALLS =
            serverBaseURL + AppConstants.ServerUrls.SERVER_NETWORK_CALLS_URL_PART
        // This value ignores the arguments and is always built from the international production
        // base, so in the Chinese production setup it differs from SERVER_URL_NETWORK_CALLS.
        BuildConfiguration.SERVER_URL_NETWORK_CALLS_PRIMARY =
            AppConstants.ServerUrls.SERVER_URL_BASE_URL_PRODUCTION + AppConstants.ServerUrls.SERVER_NETWORK_CALLS_URL_PART
        BuildConfiguration.SERVER_URL_STATIC_DATA_NETWORK_CALLS =
            serverBaseURL + AppConstants.ServerUrls.SERVER_STATIC_DATA_URL_PART
        BuildConfiguration.SERVER_WEB_VIEW_AUTH_URL =
            serverBaseURL + AppConstants.ServerUrls.SERVER_WEB_VIEW_URL_TOKEN_AUTH_PART
        BuildConfiguration.SERVER_BASE_URL = serverBaseURL
        // Reads the field assigned on the line above, so these two assignments must stay in this
        // order.
        BuildConfiguration.WEBVIEW_URL = BuildConfiguration.SERVER_BASE_URL
        BuildConfiguration.SERVER_URL_ORE = oreServerBaseURL
        BuildConfiguration.ERRORS_URL = AppConstants.ServerUrls.ERRORS_BASE_URL
        getEnvironmentLogs()
    }

    /**
     * Logs at Timber error level; the primary, static data, base and errors URLs are not included.
     */
    private fun getEnvironmentLogs() {
        Timber.e("BuildConfiguration.SERVER_URL_SIGNAL_R : %s", BuildConfiguration.SERVER_URL_SIGNAL_R)
        Timber.e("BuildConfiguration.SERVER_URL_ORE_SIGNAL_R : %s", BuildConfiguration.SERVER_URL_ORE_SIGNAL_R)
        Timber.e("BuildConfiguration.SERVER_URL_NETWORK_CALLS : %s", BuildConfiguration.SERVER_URL_NETWORK_CALLS)
        Timber.e(
            "BuildConfiguration.SERVER_WEB_VIEW_AUTH_URL : %s",
            BuildConfiguration.SERVER_WEB_VIEW_AUTH_URL
        )
        Timber.e("BuildConfiguration.WEBVIEW_URL : %s", BuildConfiguration.WEBVIEW_URL)
        Timber.e("BuildConfiguration.SERVER_URL_ORE : %s", BuildConfiguration.SERVER_URL_ORE)
    }

    @JvmStatic
    val isAppBuildTypeDebug: Boolean
        get() = false

    /**
     * Judges the mode by the URLs currently applied, not by the stored flag. In the Chinese
     * production setup the network calls URL is built on the China base, so this returns false.
     */
    @JvmStatic
    val isInProductionMode: Boolean
        get() {
            Timber.e(
                "BuildConfiguration.SERVER_URL_SIGNAL_R : %s",
                BuildConfiguration.SERVER_URL_SIGNAL_R
            )
            Timber.e(
                "BuildConfiguration.SERVER_URL_NETWORK_CALLS : %s",
                BuildConfiguration.SERVER_URL_NETWORK_CALLS
            )
            return BuildConfiguration.SERVER_URL_SIGNAL_R == AppConstants.ServerUrls.SERVER_SIGNAL_R_URL_PRODUCTION &&
                    BuildConfiguration.SERVER_URL_NETWORK_CALLS ==
                    AppConstants.ServerUrls.SERVER_URL_BASE_URL_PRODUCTION + AppConstants.ServerUrls.SERVER_NETWORK_CALLS_URL_PART
        }

    /**
     * isPrp true selects the debug environment and false selects production. With a null activity
     * no SocialLoginManager is built and null is passed to the reset. Otherwise onCreateSetup runs
     * before the reset receives the manager.
     */
    fun switchToPrp(activity: Activity?, isPrp: Boolean) {
        SharedPreferencesManager.instance.setBoolean(
            "is_app_in_debug_environment",
            isPrp
        )
        val socialLoginManager = activity?.let { SocialLoginManager(it, null) }
        socialLoginManager?.onCreateSetup()
        AppStateManager.resetAppAndLogoutUser(socialLoginManager, null)
    }

    private fun switchEnvironment() {
    }

    /**
     * Built only through handle. Its click listener captures the instance, so the handler lives as
     * long as the view keeps that listener.
     */
    class EnvironmentChangeHandler private constructor(clickableView: View) {
        /**
         * Starts at 1, so the first tap makes it 2 and the second tap reaches 3 and triggers the
         * switch. Later taps push it past 3, and the equality check stops matching; only the
         * dialog's Cancel button sets it back to 1.
         */
        private var counter = 1
        private fun countClicks() {
            counter++
            if (counter == NUMBER_OF_CLICKS_TO_SWITCH_ENVIRONMENTS) {
                // Toggles relative to the stored flag, so each triggered switch flips between Prp
                // and production.
                val isDebug = SharedPreferencesManager.instance.getBoolean(
                    "is_app_in_debug_environment", true
                )
                switchToPrp(
                    EasyMarketsApplication.instance.currentActivity, !isDebug
                )
            }
        }

        @Suppress("unused")
        private fun showEnvironmentPickDialog() {
            // The message and toast name the target environment from isInProductionMode:
            // "Production" when the current URLs are not production, and Prp otherwise.
            if (EasyMarketsApplication.instance.currentActivity != null) {
                val alertDialogBuilder = AlertDialog.Builder(
                    EasyMarketsApplication.instance.currentActivity
                )
                alertDialogBuilder.setMessage(
                    "Are you sure you want to switch environment to" + (if (!isInProductionMode) " Production" else " Prp") + '?'
                )
                    .setCancelable(false)
                    .setPositiveButton(
                        "Switch Environment"
                    ) { _, _ ->
                        switchEnvironment()
                        Toast.makeText(
                            EasyMarketsApplication.instance, "Environment has changed to" +
                                    (if (!isInProductionMode) " Production" else " PRP") +
                                    ". Please restart for changes to take effect.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    .setNegativeButton(
                        "Cancel"
                    ) { dialogInterface, _ ->
                        counter = 1
                        dialogInterface.cancel()
                    }
                val alertDialog = alertDialogBuilder.create()
                // Buttons are styled in the show listener because AlertDialog.getButton returns
                // the buttons only once the dialog has been created and shown.
                alertDialog.setOnShowListener { dialog ->
                    val alertD = dialog as AlertDialog
                    alertD.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        setTextColor(
                            ContextCompat.getColor(
                                EasyMarketsApplication.instance, R.color.darker_green
                            )
                        )
                    }
                    alertD.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(
                            ContextCompat.getColor(
                                EasyMarketsApplication.instance,
                                R.color.gray_green
                            )
                        )
                }
                alertDialog.show()
            }
        }

        companion object {
            private const val NUMBER_OF_CLICKS_TO_SWITCH_ENVIRONMENTS = 3

            @JvmStatic
            fun handle(clickableView: View) {
                // Creating the instance is enough, because its init block registers the click
                // listener.
                EnvironmentChangeHandler(clickableView)
            }
        }

        init {
            // This runs after counter has been initialised, since Kotlin runs property
            // initialisers and init blocks in the order they are declared.
            clickableView.setOnClickListener { countClicks() }
        }
    }
}

// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): the messaging entry points.
// The chat service itself is not here: initialization, logout and push registration are kept as
// local state and answered at once; showConversation opens no screen.
package com.evdedex.messaging.sdk.api

import android.app.Activity
import android.content.Context
import android.util.Log
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback
import com.evdedex.messaging.sdk.api.model.ConsumerProfile
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring

object EvdeDex {

    private const val TAG = "EvdeDex"

    /** The brand the SDK was initialized for; null before initialize and after logOut. */
    private var brandId: String? = null
    private var profile: ConsumerProfile? = null
    private var pushToken: String? = null

    /**
     * Succeeds for a non-blank brand and app id; sets up the SDK's infrastructure and, when
     * monitoring settings are given, monitoring for that app installation.
     */
    @JvmStatic
    fun initialize(context: Context, properties: InitEvdeDexProperties) {
        if (properties.brandId.isBlank() || properties.appId.isBlank()) {
            properties.initCallBack.onInitFailed(IllegalArgumentException("Brand id and app id are required"))
            return
        }
        Infra.instance.init(context)
        brandId = properties.brandId
        EvdedexMonitoring.start(properties.monitoringInitParams?.appInstallId)
        properties.initCallBack.onInitSucceed()
    }

    @JvmStatic
    fun setUserProfile(consumerProfile: ConsumerProfile) {
        profile = consumerProfile
    }

    /**
     * Forgets the brand, the profile and the push registration; succeeds also when nothing was
     * initialized.
     */
    @JvmStatic
    fun logOut(context: Context, brandId: String, appId: String, callback: LogoutEvdeDexCallback) {
        this.brandId = null
        profile = null
        pushToken = null
        EvdedexMonitoring.start(null)
        callback.onLogoutSucceed()
    }

    /**
     * Registers the device's push token for the brand; fails before initialize, for another
     * brand, or for a blank token.
     */
    @JvmStatic
    fun registerLPPusher(
        brandId: String,
        appId: String,
        deviceToken: String,
        authenticationParams: LPAuthenticationParams,
        callback: ICallback<Void?, Exception?>
    ) {
        when {
            this.brandId != brandId -> callback.onError(IllegalStateException("SDK not initialized for brand $brandId"))
            deviceToken.isBlank() -> callback.onError(IllegalArgumentException("Empty push token"))
            else -> {
                pushToken = deviceToken
                callback.onSuccess(null)
            }
        }
    }

    /**
     * Opens no screen (the conversation service is not here); returns whether a conversation
     * could be shown, which needs an initialized SDK.
     */
    @JvmStatic
    fun showConversation(
        activity: Activity,
        authenticationParams: LPAuthenticationParams,
        params: ConversationViewParams
    ): Boolean {
        val shown = brandId != null
        Log.i(TAG, "showConversation shown=$shown campaign=${params.getCampaignInfo()} profile=${profile?.firstName}")
        return shown
    }
}

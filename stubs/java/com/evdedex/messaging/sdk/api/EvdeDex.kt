// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): the messaging entry points.
// The chat service itself is not here: initialization, logout and push registration are kept as
// local state and answered at once; showConversation opens the conversation screen stand-in
// (ConversationActivity) on the conversation kept here, which agentMessage feeds in place of the
// service's agents and bots.
package com.evdedex.messaging.sdk.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback
import com.evdedex.messaging.sdk.api.model.ConsumerProfile
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring
import java.util.concurrent.CopyOnWriteArrayList

object EvdeDex {

    private const val TAG = "EvdeDex"

    /** The brand the SDK was initialized for; null before initialize and after logOut. */
    private var brandId: String? = null
    private var profile: ConsumerProfile? = null
    private var pushToken: String? = null

    enum class Sender { CONSUMER, AGENT, BOT }

    class Message(val sender: Sender, val nickName: String, val text: String)

    /** The open conversation, oldest first; emptied by logOut. */
    val messages: List<Message> get() = conversation
    private val conversation = CopyOnWriteArrayList<Message>()
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    internal fun addConversationListener(listener: () -> Unit) { listeners.add(listener) }
    internal fun removeConversationListener(listener: () -> Unit) { listeners.remove(listener) }

    /** The consumer's message from the conversation screen; blank text or no initialized brand sends nothing. */
    internal fun sendMessage(text: String): Boolean {
        if (brandId == null || text.isBlank()) return false
        add(Message(Sender.CONSUMER, profile?.firstName.orEmpty(), text.trim()))
        return true
    }

    /**
     * What the chat service delivers from an agent's (or bot's) console into the open conversation;
     * nothing arrives for an SDK that is not initialized.
     */
    @JvmStatic
    fun agentMessage(nickName: String, text: String, bot: Boolean = false): Boolean {
        if (brandId == null) return false
        add(Message(if (bot) Sender.BOT else Sender.AGENT, nickName, text))
        return true
    }

    private fun add(message: Message) {
        conversation.add(message)
        listeners.forEach { it() }
    }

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
        conversation.clear()
        listeners.forEach { it() }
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
     * Opens the conversation screen over the activity; returns whether a conversation could be
     * shown, which needs an initialized SDK.
     */
    @JvmStatic
    fun showConversation(
        activity: Activity,
        authenticationParams: LPAuthenticationParams,
        params: ConversationViewParams
    ): Boolean {
        val shown = brandId != null
        Log.i(TAG, "showConversation shown=$shown campaign=${params.getCampaignInfo()} profile=${profile?.firstName}")
        if (shown) activity.startActivity(Intent(activity, ConversationActivity::class.java))
        return shown
    }
}

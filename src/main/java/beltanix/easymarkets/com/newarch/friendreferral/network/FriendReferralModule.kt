/*
 * Fetches the refer-a-friend settings and turns them into a shareable link. provideApiInterface
 * must run before fetchReferralLink, or the fetch does nothing and the listener never hears back.
 * FriendReferralInfoCallback takes the reply and calls back into handleReferralLinkResponse, which
 * gives the link, its enabled flag and the first credit to the Listener.
 */
package beltanix.easymarkets.com.newarch.friendreferral.network

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

class FriendReferralModule {

    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    private val friendReferralInfoActionString = "EasyMarkets.GetReferAFriendSettings"

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = api
    }

    fun fetchReferralLink(contract: Listener?) {
        easyMarketsBaseApiInterface?.fetchFriendReferralInfo(rq = buildUrlAndArgs())
            ?.enqueue(FriendReferralInfoCallback(contract, this))
    }

    internal fun handleReferralLinkResponse(contract: Listener?, friendReferralInfo: FriendReferralInfo?) {
        contract?.let { contract ->
            if (friendReferralInfo?.url.isNullOrEmpty() || friendReferralInfo?.referrerCode.isNullOrEmpty()) {
                contract.onReferralLinkAcquisitionError("empty link")
                return
            }
            // Keeps the first two characters of the locale, so en_US gives en, and zh becomes
            // zh-hans.
            val locale = UserManager.getInstance().locale.toString().substring(0, 2).replace("zh", "zh-hans")
            val userCulture = UserManager.getInstance().userCulture?.name ?: "int"
            // The url is a template split on dollar signs, where parts 1 and 3 are replaced by
            // culture and locale. For example, /a/$x$/b/$y$/c with culture INT, locale en and code
            // R gives /a/int/b/en/c?ref_id=R.
            val linkArray = (friendReferralInfo.url ?: "").split("\$")
            try {
                if (linkArray.size == 5) {
                    val refLink = "${linkArray[0]}${userCulture.lowercase()}${linkArray[2]}$locale${linkArray[4]}?ref_id=${friendReferralInfo.referrerCode}"
                    contract.onReferralLinkAcquired(refLink, !friendReferralInfo.isReferrerDisabled)
                    // The reward is the credit in the first row of creditsTable; a null or empty
                    // table, or a null credit, reports nothing.
                    val firstCredit = friendReferralInfo.creditsTable?.takeIf { it.isNotEmpty() }?.get(0)?.credit
                    firstCredit?.also {
                        contract.onMaxRewardAcquired(it)
                    }
                } else {
                    contract.onReferralLinkAcquisitionError("link format error")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun buildUrlAndArgs(): String {
        return EasyMarketsRequestParameter.Builder().setAction(friendReferralInfoActionString).build()

    }

    interface Listener {
        fun onMaxRewardAcquired(maxReward: Double)
        fun onReferralLinkAcquired(linkUrl: String, isEnabled: Boolean)
        fun onReferralLinkAcquisitionError(errorMessage: String)
    }
}

// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): how a conversation is shown.
package com.evdedex.infra

/**
 * Options of a conversation screen; by default it is opened without campaign.
 */
class ConversationViewParams {

    private var campaign: CampaignInfo? = null

    fun setCampaignInfo(campaignInfo: CampaignInfo?): ConversationViewParams {
        campaign = campaignInfo
        return this
    }

    fun getCampaignInfo(): CampaignInfo? = campaign
}

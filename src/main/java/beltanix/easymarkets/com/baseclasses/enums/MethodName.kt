/*
 * Pairs each constant with the exact method name string it stands for, covering subscribe and
 * unsubscribe calls as well as on-update names. Code that matches or sends a name uses methodName,
 * not the constant's own name. Casing differs from entry to entry, for example "Subscribe" next to
 * "subscribeToPL", so each string has to stay exactly as written.
 */
package beltanix.easymarkets.com.baseclasses.enums

enum class MethodName private constructor(@JvmField val methodName: String) {

    SUBSCRIBE_WITH_SNAPSHOT("SubscribeWithSnapshot"),

    SUBSCRIBE("Subscribe"),

    UNSUBSCRIBE("UnSubscribe"),

    GET_SPREADS("GetSpreads"),

    GET_GSL_SPREADS("GetGslSpreads"),

    ON_SPREADS_CHANGE("OnSpreadChange"),

    GET_SNAPSHOT("GetSnapshot"),

    ON_MID_RATE_UPDATE("OnMidRateUpdate"),

    ON_DAILY_VARIABLE_UPDATE("OnDailyVariableUpdate"),

    ON_TRADABLE_QUOTES_UPDATE("OnTradableQuotesUpdate"),

    /**
     * Starts with a lowercase letter, unlike SUBSCRIBE and SUBSCRIBE_WITH_SNAPSHOT above.
     */
    SUBSCRIBE_TO_PL("subscribeToPL"),

    SUBSCRIBE_TO_POSITION_TQ("SubscribePositionTQ"),

    /**
     * The string says "Deals" while the constant says positions; only the string is used as the
     * method name.
     */
    UNSUBSCRIBE_POSITIONS("UnSubscribeDeals"),

    ON_POSITION_PL_CHANGE("onPositionPlChange"),

    ON_POSITION_CHANGE("onPositionChange"),

    ON_POSITION_TQ_CHANGE("OnPositionTQChange"),

    /**
     * The string is spelled "Cancelation" with one l, which differs from the constant name.
     */
    ON_CANCELLATION_PRICE_UPDATE("onCancelationPriceUpdate"),

    ON_BALANCE_CHANGE("onBalanceChange"),

    ON_USER_INFO_CHANGED("OnUserSettingsChanged"),

    INVOKE_SUBSCRIBE_TO_USV_CHANGES("SubscribeToUsvOpenPositionChanges"),

    ON_UPDATE_USV_OPEN_POSITIONS("PushUsvOpenPositionChange"),

    INVOKE_SUBSCRIBE_TO_OPEN_TRADE_PROPOSAL("subscribeToOpenTradeProposal"),

    INVOKE_SUBSCRIBE_TO_USV_OPEN_TRADE_PROPOSAL("SubscribeToUsvOpenTradeProposal"),

    ON_UPDATE_OPEN_TRADE_PROPOSAL("UpdateOpenTradeProposals"),

    ON_UPDATE_USV_OPEN_TRADE_PROPOSAL("UpdateUsvOpenTradeProposal"),

	INVOKE_UNSUBSCRIBE_TO_USV_OPEN_TRADE_PROPOSAL("unSubscribeToUsvOpenTradeProposal"),

    INVOKE_UNSUBSCRIBE_TO_OPEN_TRADE_PROPOSAL("unSubscribeToOpenTradeProposal"),

    //#Region: Vanilla Options Methods

    SUBSCRIBE_VANILLA_OPTIONS_OPEN_POSITIONS("SubscribeToOpenPositions"),

    /**
     * The four entries from here on form the vanilla options group marked by the region comments.
     */
    SUBSCRIBE_VANILLA_OPTIONS_CLOSE_PROPOSAL("SubscribeToCloseProposal"),

    UNSUBSCRIBE_VANILLA_OPTIONS_CLOSE_PROPOSAL("UnsubscribeToCloseProposal"),

    ON_VANILLA_POSITION_PL_UPDATE("PositionPlUpdate"),

    ON_UPDATE_OPEN_POSITIONS("UpdateOpenPositions"),

    ON_UPDATE_CLOSE_TRADE_PROPOSALS("UpdateCloseTradeProposals"),

    //#EndRegion Vanilla Options Methods

}

/*
 * Bridges a SignalR hub proxy for vanilla options. Outgoing calls start or stop three server
 * streams: open-trade proposals, close proposals for one deal, and open positions. Three handlers
 * turn incoming pushes into Gson JSON and pass them on. Proposal pushes become a
 * VanillaOptionTradeProposal sent to VanillaOptionProposalObservable. Close-proposal pushes go
 * straight to userTradesManager, and position pushes go to userTradesManager and, when non-empty,
 * to VanillaOptionOpenTradeChangeObservable. initStartMethods registers the handlers, reSubscribe
 * removes and registers them again, and unSubscribe cancels only the open-trade proposal stream.
 */
package beltanix.easymarkets.com.data.signalr.hubs.vanilla

import com.github.signalr4j.client.hubs.HubProxy
import com.github.signalr4j.client.hubs.SubscriptionHandler1
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.newarch.observables.VanillaOptionOpenTradeChangeObservable
import beltanix.easymarkets.com.newarch.observables.VanillaOptionProposalObservable
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeProposal
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeUpdateEntity

import java.util.UUID

class VanillaOptionsTradingHubManager(private val hubProxy: HubProxy, private val userTradesManager: UserTradesManager, private val currencyPairManager: CurrencyPairManager): IHub{
    /**
     * Replaced by invokeSubscribe and invokeSubscribeCloseTradeProposals; being lateinit, any read
     * before one of them has run throws.
     */
    private lateinit var lastRequestedId: UUID

    fun invokeSubscribe(
        currencyPair: String,
        tradeAmount: Double,
        expiration: String,
        strike: Double?
    ) {
        // Each call gets a new UUID, and it is also sent as requestId in the payload.
        lastRequestedId = UUID.randomUUID()

        val contentMap = HashMap<String, Any>().apply {
            this["optionTradeType"] = 3
            this["optionInstrumentSymbol"] = currencyPair
            this["baseAmount"] = tradeAmount
            this["requestId"] = lastRequestedId
            this["expiryDate"] = expiration
            // With a null strike the key is left out rather than sent as null, so the map has five
            // entries instead of six.
            if (strike != null) {
                this["strike"] = strike
            }
        }

        // The reply is typed as LinkedTreeMap, but the done callback ignores its value.
        hubProxy.invoke(
            LinkedTreeMap::class.java,
            MethodName.INVOKE_SUBSCRIBE_TO_OPEN_TRADE_PROPOSAL.methodName,
            contentMap
        ).done {
            //Success
        }
    }

    fun invokeSubscribeCloseTradeProposals(tradeId: String) {
        lastRequestedId = UUID.randomUUID()

        val contentMap = HashMap<String, Any>().apply {
            this["optionDealId"] = tradeId
        }

        hubProxy.invoke(
            LinkedTreeMap::class.java,
            MethodName.SUBSCRIBE_VANILLA_OPTIONS_CLOSE_PROPOSAL.methodName,
            contentMap
        ).done {
            //Success
        }
    }

    /**
     * Unlike the subscribe call, the deal id is sent as a bare string argument, not wrapped in a
     * map.
     */
    fun invokeUnsubscribeCloseTradeProposals(tradeId: String) {
        hubProxy.invoke(
            LinkedTreeMap::class.java,
            MethodName.UNSUBSCRIBE_VANILLA_OPTIONS_CLOSE_PROPOSAL.methodName,
            tradeId
        ).done {
            //Success
        }
    }

    fun invokeSubscribeOpenPosition() {
        hubProxy.invoke(
            LinkedTreeMap::class.java,
            MethodName.SUBSCRIBE_VANILLA_OPTIONS_OPEN_POSITIONS.methodName
        ).done {
            //Success
        }
    }

    /**
     * Registers the open-trade proposal handler; each push arrives as a LinkedTreeMap and is
     * turned into a JsonObject through Gson's tree model.
     */
    private fun onSubscribe() {
        hubProxy.on(
            MethodName.ON_UPDATE_OPEN_TRADE_PROPOSAL.methodName, SubscriptionHandler1 { result: LinkedTreeMap<Any, Any> ->
                val gson = Gson()
                // The JsonObject is used twice: once to reparse into the model and once to keep
                // the raw leg objects.
                val json = gson.toJsonTree(result).asJsonObject

                // Net effect: call keeps the raw "call" object and put keeps the raw "put" object.
                // A missing or non-object key gives an empty object.
                var jsonCall: JsonObject = json.get("put") as? JsonObject ?: JsonObject()
                var jsonPut: JsonObject = json.get("call") as? JsonObject ?: JsonObject()

                try {
                    // Any exception from parsing, attaching or sending is caught and printed, and
                    // then nothing is sent for that push.
                    val vanillaOptionTradeProposal = gson.fromJson(json.toString(), VanillaOptionTradeProposal::class.java)

                    // Safe calls: if the parsed model has no call or put leg, no raw object is
                    // attached to it.
                    vanillaOptionTradeProposal.call?.initialJsonObject = jsonPut
                    vanillaOptionTradeProposal.put?.initialJsonObject = jsonCall

                    VanillaOptionProposalObservable.send(vanillaOptionTradeProposal)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, LinkedTreeMap<Any, Any>().javaClass
        )
    }

    /**
     * Registers the close-proposal handler, which does no parsing of its own.
     */
    private fun onCloseProposalUpdates(){
        hubProxy.on(
            MethodName.ON_UPDATE_CLOSE_TRADE_PROPOSALS.methodName, SubscriptionHandler1 { result : LinkedTreeMap<Any, Any> ->
                val gson = Gson()
                val json = gson.toJsonTree(result).asJsonObject

                try {
                    // Exceptions thrown by the manager while handling the update are caught and
                    // printed here.
                    userTradesManager.onVanillaOptionTradeUpdate(json)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }, LinkedTreeMap<Any, Any>().javaClass
        )
    }

    private fun onPositionsChangeDetected() {
        hubProxy.on(
            MethodName.ON_UPDATE_OPEN_POSITIONS.methodName, SubscriptionHandler1 { result: LinkedTreeMap<Any, Any> ->
                val gson = Gson()
                val json = gson.toJsonTree(result).asJsonObject

                // This call sits before the try, so userTradesManager gets every push, even one
                // whose typed parse below fails or is empty.
                userTradesManager.onNewVanillaOptionTrade(json)

                try {
                    // The TypeToken keeps the generic types, so Gson builds
                    // VanillaOptionTradeUpdateEntity values instead of plain maps.
                    val hashMap: HashMap<String, VanillaOptionTradeUpdateEntity> = gson.fromJson(json.toString(), object : TypeToken<HashMap<String, VanillaOptionTradeUpdateEntity>>() {}.type)

                    // An empty push such as {} still reaches userTradesManager but is not
                    // delivered to the observable.
                    if(hashMap.isEmpty()){
                        return@SubscriptionHandler1
                    }

                    VanillaOptionOpenTradeChangeObservable.deliver(hashMap)
                } catch (e: Exception){
                    e.printStackTrace()
                }

            }, LinkedTreeMap<Any, Any>().javaClass
        )
    }

    fun invokeUnsubscribeToOpenTradeProposal() {
        hubProxy.invoke(
            LinkedTreeMap::class.java,
            MethodName.INVOKE_UNSUBSCRIBE_TO_OPEN_TRADE_PROPOSAL.methodName
        ).done {
            //Success
        }
    }

    /**
     * Only registers the local handlers; the server streams start only when the matching invoke
     * methods are called.
     */
    override fun initStartMethods() {
        onSubscribe()
        onCloseProposalUpdates()
        onPositionsChangeDetected()
    }

    /**
     * Removing the three event subscriptions before registering again leaves one handler per event
     * instead of two.
     */
    override fun reSubscribe() {
        hubProxy.removeSubscription(MethodName.ON_UPDATE_OPEN_TRADE_PROPOSAL.methodName)
        hubProxy.removeSubscription(MethodName.ON_UPDATE_CLOSE_TRADE_PROPOSALS.methodName)
        hubProxy.removeSubscription(MethodName.ON_UPDATE_OPEN_POSITIONS.methodName)
        onSubscribe()
        onCloseProposalUpdates()
        onPositionsChangeDetected()
    }

    /**
     * Close-proposal and position subscriptions, and all local handlers, are left in place.
     */
    override fun unSubscribe() {
        invokeUnsubscribeToOpenTradeProposal()
    }
}

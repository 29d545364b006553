/*
 * Abstract base for trading-ticket pages. Each subclass exposes its top view, bottom view, middle
 * container and visible height. refreshFragment rebuilds the page's view in place.
 * addTreeListenersWhileAttached ties layout and scroll listeners to the view's attach state. When
 * the page becomes visible, setUserVisibleHint reports which ticket kind is current to the
 * CurrentTradingTicketObservable singleton. The companion builds the argument bundles that the
 * ticket fragments are given.
 */
package beltanix.easymarkets.com.screens.tradingticket

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable
import beltanix.easymarkets.com.newarch.tradingticket.options.VanillaOptionsFragment
import beltanix.easymarkets.com.newmargin.fragments.NewDayTradeFragment
import beltanix.easymarkets.com.newmargin.fragments.NewEasyTradeFragment

abstract class BaseTicketFragment : Fragment() {

    /**
     * A hook with no default behaviour, for subclasses to override.
     */
    open fun onPageSelected() {}

    //////////////////
    // inheritance  //
    //////////////////
    abstract fun getTopView(): View?
    abstract fun getBottomView(): View?
    abstract fun getContainerBetweenTopAndBottomView(): View?
    abstract fun getVisibleViewHeight(): Int

    ///////////
    // helper
    ///////////

    fun refreshFragment() {
        // Detaching and then attaching in separate transactions destroys and rebuilds this fragment's
        // view, keeping the same instance and arguments.
        parentFragmentManager.beginTransaction()
                .detach(this)
                .commit()
        // commit() only schedules the transaction. Both transactions are queued and run in this
        // order, detach before attach.
        parentFragmentManager.beginTransaction()
                .attach(this)
                .commit()
    }

    /**
     * Adds the two listeners to [view]'s tree only while it is attached, so a view rebuilt by
     * [refreshFragment] does not pile them up.
     */
    protected fun addTreeListenersWhileAttached(
        view: View,
        scrollChangedListener: ViewTreeObserver.OnScrollChangedListener,
        globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        // Only attach events that happen after this call add the listeners. If the view is already
        // attached, nothing is added until it detaches and attaches again. Each detach removes the
        // same pair, so adds and removes stay balanced.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
                v.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                v.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        })
    }

    /**
     * Only a true hint does anything; false reports nothing. The three type checks are
     * independent, so a subclass that is none of these types reports nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Handle visibility changes here
        if (isVisibleToUser) {
            // The Fragment is visible to the user
            if (this is NewEasyTradeFragment) {
                CurrentTradingTicketObservable.getInstance().note(
                    CurrentTradingTicketObservable.type.ticketEasyTrade
                )
            }

            if (this is NewDayTradeFragment) {
                CurrentTradingTicketObservable.getInstance().note(
                    CurrentTradingTicketObservable.type.ticketDayTrade
                )
            }

            if (this is VanillaOptionsFragment) {
                CurrentTradingTicketObservable.getInstance().note(
                    CurrentTradingTicketObservable.type.ticketVo
                )
            }
        }
    }

    companion object {
        /**
         * Replaces any arguments the fragment already had with a fresh bundle holding the pair
         * name and the cached deal. Either value may be null.
         */
        fun injectGeneralTradeFragmentArguments(
            fragment: Fragment,
            currencyPairName: String?,
            currencyPairUserData: UserDeal?
        ) {
            val bundle = Bundle()
            bundle.putString("screen_currency_pair_theme", currencyPairName)
            bundle.putParcelable("currency_pair_user_cached data", currencyPairUserData)
            fragment.arguments = bundle
        }

        /**
         * Same as the overload above, plus the tradable balance under "tradable" and the required
         * margin under "deal_margin".
         */
        fun injectGeneralTradeFragmentArguments(
            fragment: Fragment,
            currencyPairName: String?,
            currencyPairUserData: UserDeal?,
            tradableBalance: Double,
            dealRequiredMargin: Double
        ) {
            val bundle = Bundle()
            bundle.putDouble("tradable", tradableBalance)
            bundle.putDouble("deal_margin", dealRequiredMargin)
            bundle.putString("screen_currency_pair_theme", currencyPairName)
            bundle.putParcelable("currency_pair_user_cached data", currencyPairUserData)
            fragment.arguments = bundle
        }
    }
}

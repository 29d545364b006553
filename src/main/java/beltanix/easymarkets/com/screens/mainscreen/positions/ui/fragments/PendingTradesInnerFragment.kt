/*
 * Shows the user's pending orders in a swipeable RecyclerView, driven by flows from this
 * fragment's own PendingTradesViewModel. onViewCreated builds the swiper and adapter, then
 * collects the view model's flows. New and deleted deals go into the adapter, and a modify request
 * opens ModifyTradeActivity. A closed deal is paired with its stored pending deal and opens
 * ClosedPendingOrderActivity, and a valid error name shows a dialog. onResume asks the view model
 * for the pending deals again, so the list reloads each time the fragment returns to the
 * foreground.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.swiper.Swiper
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentPendingOrdersBinding
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.accountsettings.LanguagesAdapter
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedPendingOrderActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters.PendingTradesAdapter
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils
import kotlinx.coroutines.launch

class PendingTradesInnerFragment : Fragment(), LanguagesAdapter.OnLocaleChangedListener {
    private val viewModel: PendingTradesViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * hosted as a child fragment when the property is first read.
     */
    private val positionsViewModel: PositionsViewModel by viewModels({ requireParentFragment() })
    private var _binding: FragmentPendingOrdersBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated, so callers use ?. to do nothing when it does not exist yet.
     */
    internal var pendingTradesAdapter: PendingTradesAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPendingOrdersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the application's current activity rather than this fragment's own activity.
        val swiper = Swiper(EasyMarketsApplication.getInstance().currentActivity)
        swiper.injectLayoutManager(binding.openTradesRv).enableWiggle()

        // With no item animator, rows appear and disappear without change animations.
        binding.openTradesRv.itemAnimator = null
        pendingTradesAdapter = PendingTradesAdapter(swiper, viewModel)
            .apply { setHasStableIds(true) }
        binding.openTradesRv.adapter = pendingTradesAdapter

        // Each collector gets its own child coroutine because collect suspends until cancelled, so
        // collecting these flows one after another would stall every flow after the first. All of
        // them end with the view's lifecycleScope, when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.pendingNewTrades.collect {
                    pendingTradesAdapter?.newItemAdded(it.first, it.second)
                }
            }

            launch {
                viewModel.deletedPODeal.collect {
                    pendingTradesAdapter?.onItemDeleted(it)
                }
            }

            launch {
                viewModel.dealToModify.collect {
                    onModifyClicked(it)
                }
            }

            launch {
                viewModel.closedDeal.collect {
                    // Look up the full pending deal for the summary screen
                    val deal = UserManager.getInstance().tradesManager.pendingTrades.value[it?.id]
                    AnalyticsManager.getInstance().sendEvent(
                        AnalyticsKeys.RemovePending.REMOVE_PENDING,
                        AnalyticsKeys.RemovePending.REMOVE_PENDING
                    )
                    // When the fragment is detached, activity is null and no screen opens, but the
                    // analytics event above has already been sent.
                    activity?.let { activity ->
                        val intentClosed = Intent(activity, ClosedPendingOrderActivity::class.java)
                        intentClosed.putExtra("closePTDeal", it as Parcelable)
                        intentClosed.putExtra(
                            "summary_closed_pending_trade_data_object",
                            deal
                        )
                        activity.startActivity(intentClosed)
                    }
                }
            }

            launch {
                viewModel.error.collect {
                    // Only strings passing Utils.isStringValid are looked up by name and shown, so
                    // empty emissions show nothing.
                    if (Utils.isStringValid(it))
                        DialogHelper.showCustomOkDialog(
                            activity,
                            ErrorHelper.getErrorObjectByName(it)
                        )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from the modify or closed-order
        // screen, so the list reflects changes made there.
        viewModel.requestOpenPODeals()
    }

    /**
     * Passes both the deal id and the whole deal, and starts the screen from the application's
     * current activity.
     */
    private fun onModifyClicked(deal: OpenDeal) {
        val intent =
            Intent(EasyMarketsApplication.getInstance().currentActivity, ModifyTradeActivity::class.java).apply {
                putExtra("modify_trade_intent_key", deal.id)
                putExtra("open_deal", deal)
            }
        EasyMarketsApplication.getInstance().currentActivity.startActivity(intent)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any row left swiped open is closed whenever visibility changes, whether the fragment is
        // shown or hidden.
        pendingTradesAdapter?.closeAllItems()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references after its view is gone;
        // the adapter field is kept.
        _binding = null
        super.onDestroyView()
    }

    override fun onLocaleChanged() {
        // Rebinds every row so its text is redrawn in the new language.
        pendingTradesAdapter?.notifyDataSetChanged()
    }

}

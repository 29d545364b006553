/*
 * Feeds a list of pending trades from the trades manager of the UserManager singleton and cancels
 * one trade on request. setPendingTradesListener registers a listener with that trades manager,
 * and onDestroy unregisters the same one, so the two calls go together. Closing a trade logs an
 * analytics event and posts the close request. On reply it shows an error dialog or opens
 * ClosedPendingOrderActivity with the result.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers;

import android.content.Intent;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager;
import beltanix.easymarkets.com.newarch.networkmodules.EMClosePendingTradeModule;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedPendingOrderActivity;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class PendingTradesController extends ControllerMyTradesBase<OpenTradesDataObject> {

    private UserTradesManager.PendingTradesListener mPendingTradesListener;

    /**
     * Keeps the listener so that onDestroy can unregister the same instance.
     */
    public void setPendingTradesListener(UserTradesManager.PendingTradesListener pendingTradesListener)
    {
        this.mPendingTradesListener = pendingTradesListener;
        UserManager.getInstance().getTradesManager().addPendingTradesListener(pendingTradesListener);
    }

    @Override
    public OpenTradesDataObject getDataInPosition(int pos) {
        return UserManager.getInstance().getTradesManager().getPendingTradeInIndex(pos);
    }

    @Override
    public int getCollectionSize() {
        return UserManager.getInstance().getTradesManager().getPendingTradesDataCollectionSize();
    }

    public void closeDealInPosition(int position)
    {
        // When the lookup gives null, no analytics event or close request is sent.
        final OpenTradesDataObject openTradeDataObject = UserManager.getInstance().getTradesManager().getPendingTradeInIndex(position);

        if(openTradeDataObject != null)
        {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.RemovePending.REMOVE_PENDING, AnalyticsKeys.RemovePending.REMOVE_PENDING);

            EMClosePendingTradeModule.Companion.post(openTradeDataObject, ((closePTDeal, closePTDealDataObjectExtra) -> {
                // A network failure comes with no deal, only the error, which is shown as a dialog.
                if(closePTDeal == null)
                {
                    // Dialogs and the summary screen use whichever activity is current when the
                    // reply arrives, not when the close was requested.
                    DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(),closePTDealDataObjectExtra);
                }
                else if(Utils.isStringValid(closePTDeal.getError()))
                {
                    ErrorObject errorObject = ErrorHelper.INSTANCE.getErrorObjectByName(closePTDeal.getError());
                    DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(),errorObject);
                }
                else
                {
                    // On success the server reply and the closed trade are both passed as extras,
                    // under the keys closePTDeal and summary_closed_pending_trade_data_object.
                    EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ClosedPendingOrderActivity.class)
                            .putExtra("closePTDeal", closePTDeal)
                            .putExtra("summary_closed_pending_trade_data_object", openTradeDataObject));
                }
            }));
        }
    }

    public void onDestroy() {
        // Unregistering and clearing the field stops the trades manager from holding and calling
        // this listener after teardown.
        UserManager.getInstance().getTradesManager().removePendingTradesListener(mPendingTradesListener);
        mPendingTradesListener = null;
    }

}

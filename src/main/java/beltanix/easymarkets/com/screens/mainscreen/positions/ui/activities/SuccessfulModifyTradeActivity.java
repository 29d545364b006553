/*
 * Shows the confirmation screen after a trade modification succeeds, inside the summary layout of
 * MyTradesBaseSummaryActivity. The ModifyCloseObject in the intent under
 * "modifyIsSuccessfulDataObject" is passed to the fragment under the same key. The same object
 * also supplies the trade id.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.SuccessfulModifyTradeFragment;

@Deprecated
public class SuccessfulModifyTradeActivity extends MyTradesBaseSummaryActivity {

    @Override
    protected Fragment getFragmentInstanceToInflateInView() {
        SuccessfulModifyTradeFragment successfulModifyTradeFragment = new SuccessfulModifyTradeFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("modifyIsSuccessfulDataObject", getIntent().getParcelableExtra("modifyIsSuccessfulDataObject"));
        successfulModifyTradeFragment.setArguments(arguments);
        return successfulModifyTradeFragment;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.activity_Successful_modify_trade_title);
    }

    @Override
    protected String getTradeIdNumberString() {
        // The intent must carry this extra, because getDealId is called on the result without a
        // null check.
        ModifyCloseObject modifyCloseObject = getIntent().getParcelableExtra("modifyIsSuccessfulDataObject");
        return modifyCloseObject.getDealId();
    }

    @Override
    public boolean shouldShowRatingDialog() {
        // No rating dialog is offered on this screen.
        return false;
    }
}

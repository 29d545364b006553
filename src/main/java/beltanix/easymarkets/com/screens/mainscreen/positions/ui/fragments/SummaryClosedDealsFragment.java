/*
 * Shows a summary list of closed deals. onCreateView reports the closed-receipt screen to
 * analytics and inflates the layout. onViewCreated then reads the deal list from the arguments.
 * setRecyclerViews builds a SummaryClosedDealsAdapter from that list plus a deal count and a total
 * profit/loss taken from the same arguments bundle.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters.SummaryClosedDealsAdapter;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

import java.util.ArrayList;

public class SummaryClosedDealsFragment extends Fragment {

    public SummaryClosedDealsFragment() {
        // Required empty public constructor
    }

    /**
     * The screen name is sent every time the view is created, before inflation, whether or not
     * arguments are present.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_RECEIPT);
        return inflater.inflate(R.layout.fragment_summary_closed_deals, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            ArrayList<ISummaryObject> summaryObjects = getArguments().getParcelableArrayList("my_trades_closed_open_deals_bundle_key");
            if (summaryObjects != null) {
                setRecyclerViews(summaryObjects, view);
            }
        }
    }

    /**
     * Reads the total and the count from getArguments() without checking again; the only caller
     * has already confirmed the arguments are non-null. A missing count key gives Bundle's default
     * of 0, and a missing total gives null.
     */
    private void setRecyclerViews(ArrayList<ISummaryObject> summaryObjects, View view) {
        if (summaryObjects != null) {
            SummaryClosedDealsAdapter adapter;
            String totalPl = getArguments().getString("closed_deals_summary_total_profit_loss");
            int numberOfClosedDeals = getArguments().getInt("closed_open_deals_number_of_closed_deals");
            adapter = new SummaryClosedDealsAdapter(summaryObjects, numberOfClosedDeals, totalPl);
            RecyclerView recyclerView = view.findViewById(R.id.fragment_closed_deals_recycler_view);
            // If the layout lacks the recycler view, the adapter is built but never attached.
            if (recyclerView != null) {
                // Overriding supportsPredictiveItemAnimations to return false turns off predictive
                // item animations for this list.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}

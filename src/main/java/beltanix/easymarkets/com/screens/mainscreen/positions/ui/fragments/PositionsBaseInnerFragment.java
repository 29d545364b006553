/*
 * Base for the positions tabs. onCreateView inflates the layout the subclass names, stores the
 * RecyclerView with the subclass's id in recyclerView, and calls the initializeOtherViews hook
 * before returning the view. As a result, subclasses can use recyclerView in the hook and from
 * onViewCreated onward.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PositionsBaseInnerFragment extends Fragment {

    protected RecyclerView recyclerView;

    protected abstract int getLayoutResourceForLayoutWhenUserIsRegistered();

    protected abstract int getRecyclerViewResourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final android.view.View view = inflater.inflate(getLayoutResourceForLayoutWhenUserIsRegistered(), container, false);

        // Becomes null if the inflated layout has no view with this id.
        recyclerView = view.findViewById(getRecyclerViewResourceId());

        initializeOtherViews(view);
        return view;
    }

    protected void initializeOtherViews(android.view.View view) {
        // Used in override methods
    }
}

/*
 * Base for a RecyclerView list of choices: subclasses supply the data and label for each position,
 * and binding hands both to a view holder that stores the data and shows the label.
 */
package beltanix.easymarkets.com.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beltanix.easymarkets.com.R;

public abstract class ChooserAdapter<T extends ChooserAdapter.ChooserViewHolder<E>, E>
        extends RecyclerView.Adapter<T> {

    @Override
    public void onBindViewHolder(T viewHolder, int i) {
        viewHolder.saveData(getDataInPosition(i));
        viewHolder.setLabel(getLabelStringInPosition(i));
    }

    protected abstract E getDataInPosition(int position);

    protected abstract String getLabelStringInPosition(int position);

    public static abstract class ChooserViewHolder<E> extends RecyclerView.ViewHolder implements View.OnClickListener{

        protected TextView label;

        public void setLabel(String labelText) {
            this.label.setText(labelText);
        }

        public ChooserViewHolder(View view) {
            super(view);
            // Each item layout needs a view with this id, or the label stays null and setLabel
            // throws.
            label = view.findViewById(R.id.tvcountryName);

            // The whole row is the click target; the holder subclass supplies onClick.
            view.setOnClickListener(this);
        }

        protected abstract void saveData(E object);
    }
}

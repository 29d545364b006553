/*
 * Base RecyclerView view holder whose subclasses fill their item views from one Data value through
 * setDataInViews.
 */
package beltanix.easymarkets.com.baseclasses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<Data> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setDataInViews(Data data);
}

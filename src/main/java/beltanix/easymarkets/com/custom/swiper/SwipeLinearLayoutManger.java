package beltanix.easymarkets.com.custom.swiper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose vertical scrolling can be switched off, so the list stays still
 * while a row is swiped sideways.
 */
public class SwipeLinearLayoutManger extends LinearLayoutManager {

    private boolean canScrollVertically = true;

    public SwipeLinearLayoutManger(Context context) {
        super(context);
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertically && super.canScrollVertically();
    }
}

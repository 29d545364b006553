/*
 * Abstract base for swipeable trade rows, where subclasses supply the swiped and revealed layouts.
 * The swipe and wiggle callbacks show the revealed layout (alpha 1) when movement starts and hide
 * it (alpha 0) when the row closes or a wiggle ends. actionNumber is left to subclasses, which set
 * it on button clicks and read it in onClose.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import beltanix.easymarkets.com.custom.swiper.SwiperItemListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject;

public abstract class MyTradesSwipeViewHolder<Data extends BaseTradesDataObject> extends MyTradesBaseViewHolder<Data> implements SwiperItemListener {

    /**
     * 0 means no pending action; subclasses define their own non-zero codes.
     */
    protected int actionNumber;

    public MyTradesSwipeViewHolder(View itemView) {
        super(itemView);
    }

    @CallSuper
    @Override
    public void setDataInViews(@NonNull Data data) {
        super.setDataInViews(data);
    }

    public abstract View getRevealedLayout();

    @Override
    public void onClose() {
        View revealedLayout = getRevealedLayout();
        // Subclass overrides call this first, so the revealed layout is hidden before any action
        // is dispatched.
        revealedLayout.setAlpha(0);
    }

    public abstract View getSwipedLayout();

    @Override
    public void onSwipeStarted() {
        View revealedLayout = getRevealedLayout();
        revealedLayout.setAlpha(1);
        Toast.makeText(itemView.getContext(), "S S", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSwipeEnded() {
        Toast.makeText(itemView.getContext(), "S E", Toast.LENGTH_SHORT);
    }

    @Override
    public void onWiggleStarted() {
        View revealedLayout = getRevealedLayout();
        revealedLayout.setAlpha(1);
        Toast.makeText(itemView.getContext(), "W S", Toast.LENGTH_SHORT);
    }

    @Override
    public void onWiggleEnded() {
        getRevealedLayout().setAlpha(0);
        Toast.makeText(itemView.getContext(), "W E", Toast.LENGTH_SHORT);
    }

    /**
     * Does nothing by default; subclasses override it to fill their views.
     */
    @Override
    protected void onSetDataInViews(Data data) {
    }

}

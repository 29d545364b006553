/*
 * Groups the small callback interfaces used by the base classes. Each one has a single method,
 * except UpdateListListener, and callers implement them inline or in classes. Some carry model
 * types such as TradingData, DealLimits and ErrorObject.
 */
package beltanix.easymarkets.com.baseclasses;

import beltanix.easymarkets.com.baseclasses.models.DealLimits;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;

import java.util.ArrayList;

/**
 * Contains all the interfaces that are used in global base classes.
 */
public class Interfaces {

    public interface OnTaskFinished {
        void onTaskFinished(boolean result, int id);
    }

    public interface OnDialogClicked {
        void onDialogClicked(boolean confirm);
    }

    public interface IOnDone {
        void onDone();
    }

    /**
     * The overloads let a caller refresh the whole list, one position, or one position with an
     * extra id.
     */
    public interface UpdateListListener {

        void updateList();

        void updateList(int position);

        void updateList(int position, int id);

        void onSpreadsReceived(ArrayList<TradingData> tradingData);
    }

    /**
     * The result and the ErrorObject are passed together, so implementations must check which one
     * is set.
     */
    public interface OnReceived<T> {
        public void onReceived(T result, ErrorObject errorObject);
    }

    public interface TradingDataListener {
        public void dataReady(boolean result);
    }

    public interface TradingTicketListener {
        public void onMidRateUpdate(double midRate, String pairName);
    }

    public interface OrderLimitsListener {
        public void onLimitsUpdate(DealLimits limits);
    }

    public interface PairFavoriteStatusListener {
        public void onFavoriteClicked(boolean isFavorite);
    }

    public interface OnServerCallListener {
        public void onServerCallFinished();
    }

    public interface onAllLoginActivityDataReadyListener {
        void goToNextScreen();
    }
}

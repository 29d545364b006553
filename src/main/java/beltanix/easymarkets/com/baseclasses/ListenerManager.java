package beltanix.easymarkets.com.baseclasses;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerManager<Listener> {


    /**
     * Collection that uses WeakReference so Listeners can be garbage collected when there are no strong references to them, even if they are still in this collection.
     */
    protected final Set<Listener> mListeners = Collections.newSetFromMap(new WeakHashMap<Listener, Boolean>());

    protected Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds a Listener to the List of Listeners so we can later notify it about tasks that are happening.
     *
     * @param listener -
     */
    public boolean addListener(Listener listener) {
        // Returns false for null or for a listener already registered, so each listener is
        // notified once per run.
        if (!mListeners.contains(listener) && listener != null) {
            mListeners.add(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove the supplied Listener from the List of Listeners.
     * Notifications are posted through the {@link #mainThreadHandler}, so a Listener removed while a notification is pending may still receive it.
     *
     * @param listener -
     */
    public void removeListener(Listener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Informs about how many Listeners this Object has registered, and can be used to check if any are registered.
     *
     * @return int value
     */
    public int getNumberOfListeners() {
        return mListeners.size();
    }

    /**
     * Used to notify the registered Listeners about any task in an asynchronous fashion.
     * Could be used either by creating an extension of it and implementing the abstract methods, or by creating an instance of it and implementing the methods inline.
     */
    public abstract class ListenerNotifierManager {

        protected ListenerNotifierManager() {
        }

        /**
         * Used to perform the desired action on all Listeners that are provided.
         */
        public void runOnListenerCollection() {
            // Iterates on the calling thread and only posts the work, so notifyListener always
            // runs later on the main thread.
            for (Listener listener : mListeners) {
                notifyListenerOnUIThread(listener);
            }
        }


        /**
         * Meant to be implemented to perform the needed task for every Listener provided.
         *
         * @param listener - Implementing class
         */
        protected abstract void notifyListener(Listener listener);

        /**
         * @param listener - The implementation of a Listener that must be notified
         */
        private void notifyListenerOnUIThread(final Listener listener) {
            // The posted lambda holds a strong reference to the listener, so the listener cannot
            // be collected while this notification is pending.
            mainThreadHandler.post(() -> {
                if (listener != null) {
                    notifyListener(listener);
                }

            });
        }
    }
}

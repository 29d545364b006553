/*
 * Abstract local-broadcast receiver for the "registration_receiver_key" action. Any matching
 * broadcast calls onFinishRegistrationActivity, whatever the intent holds. Subclasses must call
 * register and unregister in pairs on the application-wide LocalBroadcastManager.
 */
package beltanix.easymarkets.com.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import beltanix.easymarkets.com.application.EasyMarketsApplication;

/**
 * A simple BroadcastReceiver for those
 * which want to be notified whenever a registration has been finished
 */
@Deprecated
public abstract class RegistrationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onFinishRegistrationActivity();
    }

    /**
     * Registering twice without unregistering adds this receiver again to the same manager.
     */
    public void registerForRegistrationReceiver() {
        LocalBroadcastManager.getInstance(EasyMarketsApplication.getInstance()).registerReceiver(this, new IntentFilter("registration_receiver_key"));
    }

    /**
     * Must be called on the same instance that was registered, for example when the owning screen
     * is torn down.
     */
    public void unregisterFromRegistrationReceiver() {
        LocalBroadcastManager.getInstance(EasyMarketsApplication.getInstance()).unregisterReceiver(this);
    }

    protected abstract void onFinishRegistrationActivity();
}

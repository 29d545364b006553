/*
 * Logs events and screens to Firebase Analytics through an instance bound to the application. Each
 * event's action becomes the Firebase event name, and category and label become string parameters
 * in its Bundle.
 */
package beltanix.easymarkets.com.sdkintegrations.analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import beltanix.easymarkets.com.application.EasyMarketsApplication

class FirebaseAnalyticsHelper {

      /**
       * This is fetched when the object is constructed, so the application instance must already
       * exist by then.
       */
      private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(EasyMarketsApplication.getInstance())
      private val category = "Category"
      private val mAction = "Action"
      private val label = "Label"

      fun sendCustomEvent(category: String?, action: String, label: String?){
            val bundle = Bundle()
            bundle.putString(this.category, category)
            // A null label is still put into the Bundle under the "Label" key.
            bundle.putString(this.label, label)
            firebaseAnalytics.logEvent(action, bundle)
      }

      fun sendCustomEvent(category: String?, action: String){
            val bundle = Bundle()
            bundle.putString(this.category, category)
            firebaseAnalytics.logEvent(action, bundle)
      }

      fun sendScreen(activity: Activity, screen: String?){
            // Passing a null class override makes Firebase record the activity's own class name
            // with the screen.
            firebaseAnalytics.setCurrentScreen(activity, screen, null)
      }
}

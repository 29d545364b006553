/*
 * Hands the widget host a FavoritesDataProvider built from the application context and the binding
 * intent.
 */
package beltanix.easymarkets.com.widgets

import android.content.Intent
import android.widget.RemoteViewsService

class FavoritesWidgetService: RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return FavoritesDataProvider(applicationContext, intent)
    }
}

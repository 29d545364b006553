/*
 * Drives the favorites home-screen widget. onUpdate builds each widget's layout with a remote list
 * backed by FavoritesWidgetService, a row-click template, and refresh and settings buttons, then
 * fetches a fresh snapshot. The fetch refreshes the session token and then requests the daily
 * snapshot for the saved favorite pairs. On success, the shared FavoritesDataProvider.myList is
 * replaced and the list is told its data changed. Row and settings taps come back as broadcasts,
 * which onReceive turns into launches of SplashActivity with extras naming where the launch came
 * from.
 */
package beltanix.easymarkets.com.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.LoginResult
import beltanix.easymarkets.com.extensions.toastDebug
import beltanix.easymarkets.com.network.calls_em.GetDailySnapshot
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import beltanix.easymarkets.com.widgets.models.FavoriteTradingData

import java.util.Date

import timber.log.Timber

class FavoritesWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context?, receivedIntent: Intent?) {

        // The !! throws if the broadcast arrives without an intent.
        when(receivedIntent!!.action){
            FAVORITES_CLICK_ACTION -> {
                val i = Intent(context, SplashActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK)


                // Replaces the ACTION_MAIN set just above, so the activity receives ACTION_VIEW
                // with the is_favorites flag.
                i.action = Intent.ACTION_VIEW
                i.putExtra("is_favorites", true)
                context?.startActivity(i)
            }
            TOAST_ACTION -> {

                // Holds the pair string the tapped row put into its fill-in intent, which was
                // merged into the template set in onUpdate.
                val viewIndex = receivedIntent.getStringExtra(EXTRA_ITEM)
                context?.let { viewIndex.toString().toastDebug(it) }

                val i = Intent(context, SplashActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK)


                i.action = Intent.ACTION_VIEW
                i.putExtra("is_widget", true)
                i.putExtra("instrument", viewIndex)
                context?.startActivity(i)
            }
        }
        // Passing on to the base class lets standard widget broadcasts such as
        // ACTION_APPWIDGET_UPDATE reach onUpdate.
        super.onReceive(context, receivedIntent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {


            appWidgetIds?.forEach {
                val serviceIntent = Intent(context, FavoritesWidgetService::class.java)
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it)
                // Encoding the intent, extras included, into its data URI makes the intents for
                // different widget ids unequal, since intent equality ignores extras; without this
                // the host could reuse one factory for every widget.
                serviceIntent.data = Uri.parse(serviceIntent.toUri (Intent.URI_INTENT_SCHEME))

                // Construct the RemoteViews object
                val views = RemoteViews(context.packageName, R.layout.widget_favorites)
                views.setRemoteAdapter(R.id.rvMain, serviceIntent)

                views.setEmptyView(R.id.rvMain, R.id.viewNoData)


                val favoriteToastIntent = Intent(context, FavoritesWidgetProvider::class.java)
                favoriteToastIntent.action = TOAST_ACTION
                favoriteToastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it)
                serviceIntent.data = Uri.parse(serviceIntent.toUri (Intent.URI_INTENT_SCHEME))
                // FLAG_MUTABLE lets the host merge each row's fill-in intent into this template.
                // The row, refresh and settings broadcasts share request code 0 but differ by
                // action, so they stay separate PendingIntents.
                val toastPendingIntent = PendingIntent.getBroadcast(context, 0, favoriteToastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

                views.setPendingIntentTemplate(R.id.rvMain, toastPendingIntent)

                appWidgetManager.updateAppWidget(it, views)

                val views2 = RemoteViews(context.packageName, R.layout.widget_favorites)
                views2.setRemoteAdapter(R.id.rvMain, serviceIntent)
                views2.setEmptyView(R.id.rvMain, R.id.viewNoData)
                views2.setPendingIntentTemplate(R.id.rvMain, toastPendingIntent)

                val intent = Intent(context, FavoritesWidgetProvider::class.java)

                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                // Tapping refresh re-broadcasts the update action for all the ids received, which
                // re-enters onUpdate and fetches again.
                val pendingUpdate = PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                views2.setOnClickPendingIntent(R.id.ibRefresh, pendingUpdate)
                appWidgetManager.updateAppWidget(it, views)

                val intentFavorites = Intent(context, FavoritesWidgetProvider::class.java)

                intentFavorites.action = FAVORITES_CLICK_ACTION
                views2.setOnClickPendingIntent(R.id.ibSettings, PendingIntent.getBroadcast(context, 0, intentFavorites, PendingIntent.FLAG_IMMUTABLE))


                views2.setTextViewText(R.id.tvLastUpdate, "updating ...")
                // Redraws the rows from whatever myList holds before the fetch completes.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.rvMain)

               // The callbacks ignore both error arguments; when the snapshot is null, nothing
               // inside runs and the list keeps its previous rows.
               GetDailySnapshot.refreshSessionToken(context) { response: LoginResult.Login?, error: ErrorObject? ->
                    GetDailySnapshot.getDailySnapshotRetrofit(context!!, SharedPreferencesHelper.getFavoriteCurrencyPairs(context)) { snapshot: ArrayList<FavoriteTradingData>?, error: ErrorObject? ->
                        if(snapshot != null){

                            try {

                                views2.setTextViewText(R.id.tvLastUpdate, "last update: " + Date().toLocaleString())



                                appWidgetManager.updateAppWidget(appWidgetIds, views2)

                                // The factory's getCount and getViewAt read this list, and its
                                // onDataSetChanged does nothing, so new rows appear only because
                                // of this assignment.
                                FavoritesDataProvider.myList = snapshot


                                try {
                                    Thread.sleep(500)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }

                                // Tells the host to rebuild the rows from the replaced list.
                                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.rvMain)
                            }
                            catch (e: Throwable){
                                Timber.e(e)
                            }

                        }

                    }
                }

                views2.setTextViewText(R.id.tvTitleFavorites, context.resources.getString(R.string.shortcut_favorites))
                views2.setTextViewText(R.id.tvBuy, context.resources.getString(R.string.buy))
                views2.setTextViewText(R.id.tvSell, context.resources.getString(R.string.sell))
                updateAppWidget(context, appWidgetManager, it)
                appWidgetManager.updateAppWidget(it, views2)

            }



        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {

        var callCount = 1

        /**
         * Action for row taps; EXTRA_ITEM is the key that holds the tapped pair string.
         */
        const val TOAST_ACTION = "beltanix.easymarkets.com.widgets.TOAST_ACTION"
        const val FAVORITES_CLICK_ACTION = "FAVORITES_CLICK_ACTION"
        const val EXTRA_ITEM = "beltanix.easymarkets.com.widgets.EXTRA_ITEM"

        private fun setRemoteAdapter(context: Context, views: RemoteViews) {
            views.setRemoteAdapter(R.id.rvMain,
                Intent(context, FavoritesWidgetService::class.java))
        }

        internal fun updateAppWidget(
            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
        }


        var hasData = true
    }
}

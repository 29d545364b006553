/*
 * A non-cancelable rate-us dialog that keeps the latest score sent by the rating bar observable
 * and acts on it when the user submits. A score above 3 fires a rating cool-down request and opens
 * the store listing. A lower score cross-fades to an improve panel whose buttons open contact us
 * or live chat. The observer is registered only between onStart and onStop, so only that window
 * can change the stored score. Every path that leaves the dialog calls dismiss before launching
 * its target.
 */
package beltanix.easymarkets.com.newarch.features.rateus

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.databinding.DialogRateUsBinding
import beltanix.easymarkets.com.newarch.features.rateus.ratingbar.EasyMarketsRatingBarObservable
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMSetRatingCoolDownModule
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import java.util.Observable
import java.util.Observer

class EasyMarketsRateUsDialog(context: Context, private val parentActivity: Activity) : Dialog(context),
    Observer {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * fade runnables posted by presentHowCanWeImprove run there.
     */
    private val mainThreadHandler = Handler()
    private val fadeOutAnimationDuration = 500L
    private val fadeInAnimationDuration = 500L
    /**
     * The fade-out and fade-in delays are both 120 ms, so both fades start together and the panels
     * cross-fade instead of running one after the other.
     */
    private val fadeOutAnimationDelay = 120L
    private val fadeInAnimationDelay = 120L
    /**
     * Stays 0 until an Int score arrives, so submitting without a rating takes the improve path.
     */
    private var currentScore = 0
    private var _binding: DialogRateUsBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        EasyMarketsRatingBarObservable.get().addObserver(this)
    }

    override fun onStop() {
        EasyMarketsRatingBarObservable.get().deleteObserver(this)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding =
            DialogRateUsBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps do nothing, so only the close button and the action
        // buttons can leave the dialog.
        setCancelable(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        this.binding.dialogRateUsClose.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        this.binding.layoutRateUs.layoutRateUsActionSubmit.setOnClickListener(View.OnClickListener {
            // For example, 4 or 5 goes to the store, while 3 or lower falls through to the improve
            // panel.
            if (currentScore > 3) {
                // make request to set the rating cool down, then proceed to the play store.
                val requestModel = EMSetRatingCoolDownModule()
                requestModel.provideApiInterface(EasyMarketsApiFactory.api)
                // The store is opened straight after execute without waiting for the request's
                // result.
                requestModel.execute()
                proceedToPlayStore()
                return@OnClickListener
            }
            // otherwise present how can we improve.
            presentHowCanWeImprove()
        })

        // present contact us
        this.binding.layoutImprove.layoutImproveActionSubmit.setOnClickListener(View.OnClickListener {
            presentContactUs()
        })

        // present live chat
        this.binding.layoutImprove.layoutImproveActionLiveChat.setOnClickListener(View.OnClickListener {
            presentLiveChat()
        })
    }

    private fun proceedToPlayStore() {
        dismiss()
        val easyMarketsApp = context.packageName
        try {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$easyMarketsApp")
                ),
                null
            )
        } catch (anfe: ActivityNotFoundException) {
            // Runs only when no app handles the market scheme, and opens the same listing by its
            // web URL instead.
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$easyMarketsApp")
                ),
                null
            )
        }
    }

    private fun presentLiveChat() {
        dismiss()
        EvdeDexManager.openEvdeDexActivity(parentActivity)
    }

    private fun presentContactUs() {
        dismiss()
        // An explicit intent for the contact-us screen, started from the parent activity rather
        // than from the dialog's context.
        val intent = Intent(parentActivity, ActivityContactUs().javaClass)
        ContextCompat.startActivity(parentActivity, intent, null)
    }

    private fun presentHowCanWeImprove() {
        mainThreadHandler.postDelayed({
            animateDismiss(this@EasyMarketsRateUsDialog.binding.layoutRateUs.root)
        }, fadeOutAnimationDelay)
        mainThreadHandler.postDelayed({
            animatePresent(this@EasyMarketsRateUsDialog.binding.layoutImprove.root)
        }, fadeInAnimationDelay)
    }

    private fun animatePresent(v: View) {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = fadeInAnimationDuration
        // The view is made visible before the animation starts so that the fade-in is drawn.
        v.visibility = View.VISIBLE
        v.startAnimation(fadeIn)
    }

    private fun animateDismiss(v: View) {
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = fadeOutAnimationDuration
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // An AlphaAnimation without fillAfter returns the view to full alpha when it ends,
                // so setting GONE is what keeps the rate-us panel hidden and removes it from the
                // layout.
                v.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        v.startAnimation(fadeOut)
    }

    override fun update(observable: Observable?, arg: Any?) {
        // Updates from other observables and any argument that is not an Int are ignored.
        if (observable is EasyMarketsRatingBarObservable && arg != null && arg is Int) {
            currentScore = arg.toInt()
        }
    }


}

package com.sp.shuftipro_sdk.views.fragment

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows auto-capture feedback: a growing timer text and messages for face or document capture
 * errors.
 */
class AutoCaptureFragment : BaseFragment() {
    private lateinit var errorTextView: TextView
    private lateinit var errorLayout: View

    internal lateinit var tvAutoCaptureTimer: TextView
    private var textIncreased = false



    internal fun animateTextSizeIncrease(endTextSize: Float = 30f) {
        textIncreased = true
        tvAutoCaptureTimer.visibility = View.VISIBLE

        val startSize = tvAutoCaptureTimer.textSize
        val endSize = endTextSize

        val animator = ValueAnimator.ofFloat(startSize, endSize)
        // The text grows for one second, so it stays at full size for about another second before
        // the 2000 ms hide.
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { valueAnimator ->
            SPUtils.printLog(TAG, "move closer $valueAnimator")
            val animatedValue = valueAnimator.animatedValue as Float
            tvAutoCaptureTimer.textSize = animatedValue
        }
        animator.start()
        // Hide the timer again two seconds after the animation starts
        lifecycleScope.launch {
            // This coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed before the delay ends.
            delay(2000)
            tvAutoCaptureTimer.visibility = View.GONE
        }
    }


    /**
     * Matching error codes is exact and case-sensitive. Face codes are lower case, while the
     * document side codes are upper case.
     */
    private fun animation(error: String) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 250
        animation.startOffset = 20
        animation.repeatMode = Animation.REVERSE
        errorLayout.startAnimation(animation)

        // Any verification type other than "face", including a null value, is handled as a
        // document error.
        if ((mainViewModel.verificationType.value == "face")) {
            // With local verification on, the error string is shown as is. The only exception is
            // "face_too_far", which gets fixed English text. No phrase lookup happens on this
            // path.
            if (checkLocalVerificationEnable()) {
                if (error == "face_too_far") {
                    errorTextView.text = "Move closer and position face in oval"
                } else {
                    errorTextView.text = error
                }


            } else {
                when (error) {
                    "face_not_clear", "blurred_face" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2372"
                        )

                    }
                    "hold_still" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3683"
                        )

                    }
                    "face_not_in_oval", "face_not_real" -> {
                        // "face_hidden" shares phrase 2371 with these two codes.
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2371"
                        )

                    }
                    "keep_your_face_still_for_a_second" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "1799"
                        )

                    }
                    "closed_eye" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3138"
                        )

                    }
                    "face_hidden" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2371"
                        )

                    }
                    "face_too_far" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2373"
                        )

                    }
                    "angle_issue" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2374"
                        )
                    }
                    "face_forward" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2796"
                        )
                    }
                    else -> {
                        // For an unknown face error the layout is hidden, and the previous text is
                        // left unchanged.
                        errorLayout.visibility = View.GONE
                    }
                }

            }
        } else {
            when (error) {
                "FRONT_SIDE", "BACK_SIDE" -> {
                    val name = mainViewModel.documentName
                    // FRONT_SIDE uses phrase 1312 and BACK_SIDE uses 1313. Every "{0}" in the
                    // phrase becomes the document name, so "{0}" with name "X" reads "X".
                    errorTextView.text =
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            if (error == "FRONT_SIDE") "1312" else "1313"
                        ).replace("{0}", name)


                }
                "side_touching" -> {
                    errorTextView.text =
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2365"
                        )

                }
                "missing_corners", "corners_missing" -> {
                    // This setting shows a fixed Arabic text instead of the phrase
                    errorTextView.text = if (SPUtils.is90744SettingWithArabicLanguage(mainViewModel))
                        "\u064a\u0631\u062c\u0649 \u0645\u062d\u0627\u0630\u0627\u0629 \u0627\u0644\u0647\u0648\u064a\u0629 \u062f\u0627\u062e\u0644 \u0627\u0644\u0627\u0637\u0627\u0631"
                    else SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "3376"
                    )

                }
                "document_too_far" -> {
                    errorTextView.text = SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "2367"
                    )

                }
                "blurred_document" -> {
                    errorTextView.text = SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "2368"
                    )
                    // Of all the errors, only this one does more than set text: it also calls
                    // focusOnCenterOfRectangle.
                    focusOnCenterOfRectangle()

                }
                "document_is_hidden" -> {
                    errorTextView.text =
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3376"
                        )


                }
                else -> {
                    // For an unknown error the layout is hidden even though its fade was already
                    // started, and the previous text stays in the view.
                    errorLayout.visibility = View.GONE

                }
            }
        }
    }
}

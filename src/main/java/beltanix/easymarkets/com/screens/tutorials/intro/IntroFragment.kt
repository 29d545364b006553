/*
 * Inflates one intro page and tailors it from its arguments bundle. The page id picks which
 * background or animation view becomes visible, and the title and body string resource ids fill
 * the two text views. Each key is checked separately, so a missing key leaves that part of the
 * layout as inflated. With no arguments at all, the layout is returned unchanged.
 */
package beltanix.easymarkets.com.screens.tutorials.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R

class IntroFragment : Fragment() {

    /**
     * The EXTRA_ names are the argument keys that IntroActivity's adapter fills in. The PAGE_
     * values choose the background view in onCreateView.
     */
    companion object {
        const val EXTRA_PAGE_ID = "intro_page_resource_id"
        const val EXTRA_TITLE_TEXT_ID = "intro_title_text_resource_id"
        const val EXTRA_BODY_TEXT_ID = "intro_body_text_resource_id"
        const val EXTRA_TERMS_AND_CONDITIONS_ID = "intro_t&c_text_resource_id"

        const val PAGE_TRADE = 0x1
        const val PAGE_UNDO  = 0x2
        const val PAGE_REACT = 0x3
    }


    // =======================================
    // MARK: - Fragment Life Cycle Callbacks
    // =======================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_intro, container, false)

        if (arguments != null) {

            // Show the background view matching the page id
            if (arguments!!.containsKey(EXTRA_PAGE_ID)) {
                // A page id with no matching branch makes none of the three views visible.
                when (arguments!!.getInt(EXTRA_PAGE_ID)) {
                    PAGE_TRADE -> {
                        view.findViewById<View>(R.id.scrolling_background).visibility = View.VISIBLE
                    }

                    PAGE_UNDO -> {
                        view.findViewById<View>(R.id.animationView2).visibility = View.VISIBLE
                    }

                    PAGE_REACT -> {
                        view.findViewById<View>(R.id.animationView1).visibility = View.VISIBLE
                    }
                }
            }

            // Set the title
            if (arguments!!.containsKey(EXTRA_TITLE_TEXT_ID)) {
                // setText with an Int looks the value up as a string resource, so it must be a
                // valid string id or the lookup throws.
                view.findViewById<TextView>(R.id.intro_title).setText(arguments!!.getInt(EXTRA_TITLE_TEXT_ID))
            }

            // Set the body text
            if (arguments!!.containsKey(EXTRA_BODY_TEXT_ID)) {
                view.findViewById<TextView>(R.id.intro_text).setText(arguments!!.getInt(EXTRA_BODY_TEXT_ID))
            }

        }

        return view
    }
}

/*
 * Inflates one tutorial page from the layout resource id stored in its arguments under LAYOUT_KEY,
 * and returns no view when arguments are absent.
 */
package beltanix.easymarkets.com.baseclasses.tutorial.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A tutorial fragment for trading ticket tutorials.
 */
open class TutorialFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let{
            // getInt gives 0 when the key is missing, so callers must store a real layout id.
            val layoutId = requireArguments().getInt(LAYOUT_KEY)
            return  inflater.inflate(layoutId, container, false)
        }
        return null
    }
    companion object{
        const val LAYOUT_KEY = "TutorialTradingTicketFragment_layout_key"
    }
}

/*
 * Shows a titled list of selectable items passed in through the launching Intent and returns the
 * tapped item as the activity result. The list arrives as a JSON string that Gson turns into
 * DisplayableSelectionItem objects. ItemSelectionAdapter displays those objects and reports taps
 * back through its Listener. Values named in the restricted-values extra are refused with an error
 * dialog instead of being returned. Both finishing and the dialog run 400 ms after the tap, and
 * only if the activity is still resumed then.
 */
package beltanix.easymarkets.com.newarch.features.genericitemselection

import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.databinding.ActivityItemSelectionBinding
import beltanix.easymarkets.com.newarch.models.DisplayableSelectionItem
import beltanix.easymarkets.com.screens.dialogs.DialogHelper

class ItemSelectionActivity : BaseActivity(), ItemSelectionAdapter.Listener {

    private var _binding: ActivityItemSelectionBinding? = null
    /**
     * Valid only between the inflate in onCreate and the reset in onDestroy; reading it outside
     * that window throws a NullPointerException from the !! operator.
     */
    private val binding: ActivityItemSelectionBinding
        get() {
            return _binding!!
        }

    private val mainThreadHandler = Handler()
    /**
     * Set in onResume and cleared in onPause; the delayed callbacks check it so they do nothing
     * once the screen has paused.
     */
    private var itemSelectionActivityResumed = false

    private var displayables: ArrayList<DisplayableSelectionItem> = arrayListOf()
    private val displayablesAdapter: ItemSelectionAdapter = ItemSelectionAdapter()
    private var restrictedValues: ArrayList<String> = arrayListOf()

    companion object {
        const val keyMainData: String = "list_of_displayables_key"
        const val keyTitle: String = "title_key"
        const val keyRestrictedValues: String = "key_restricted_values"

        const val keySelection: String = "selection_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        _binding = ActivityItemSelectionBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        //绑定根视图，处理 WindowInsets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 应用系统栏的内边距
            view.setPadding(0, systemBars.top, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        super.onCreate(savedInstanceState)

        val tvTitle = findViewById<TextView>(R.id.activity_item_selection_title)

        // All three extras are optional. A missing list leaves the list empty, a missing title
        // keeps the layout's own title text, and missing restricted values restrict nothing.
        val listOfPickables = intent.getStringExtra(keyMainData)
        val title = intent.getStringExtra(keyTitle)
        val restrictedValuesTemp = intent.getStringArrayExtra(keyRestrictedValues)

        listOfPickables?.let {
            // The TypeToken preserves the generic element type, so Gson builds
            // DisplayableSelectionItem objects rather than untyped maps.
            val typeToken = object : TypeToken<ArrayList<DisplayableSelectionItem>>() {}.type
            displayables = Gson().fromJson(it, typeToken)
        }
        title?.let {
            tvTitle.text = it
        }

        restrictedValuesTemp?.let {
            restrictedValues.addAll(it)
        }

        displayablesAdapter.setListener(this)
        binding.recyclerViewItemSelection.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewItemSelection.adapter = displayablesAdapter
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        itemSelectionActivityResumed = true
        // The list is pushed to the adapter on every resume, not once in onCreate, so its contents
        // are replaced each time the screen comes back.
        displayablesAdapter.update(displayables)
    }

    override fun onPause() {
        itemSelectionActivityResumed = false
        super.onPause()
    }

    override fun onItemSelected(displayableSelectionItem: DisplayableSelectionItem) {
        // Compares displayValue exactly with the restricted strings. For example, with restricted
        // ["X"], tapping a row showing "X" shows the error and leaves the screen open with no
        // result set.
        if (restrictedValues.contains(displayableSelectionItem.displayValue)) {
            displayRestrictedValueError()
        } else {
            // putExtra returns the launching Intent itself, so the caller gets its original extras
            // back along with the selection under keySelection.
            val intent = intent.putExtra(keySelection, displayableSelectionItem)
            setResult(RESULT_OK, intent)

            // The result is set at once, but finish waits 400 ms and is skipped if the activity
            // paused in between; another tap during the wait sets the result again.
            mainThreadHandler.postDelayed({
                if (itemSelectionActivityResumed) {
                    finish()
                }
            }, 400)
        }
    }

    private fun displayRestrictedValueError(){
        // Uses the same 400 ms delay and resumed check as finishing, so a pause before it fires
        // drops the message.
        mainThreadHandler.postDelayed({
            if(itemSelectionActivityResumed){
                val error = ErrorObject(getString(R.string.error_restricted_state))
                DialogHelper.showCustomOkDialogNotCancelable(this, error)
            }
        }, 400)
    }

}

/*
 * Checks the enhanced due diligence questionnaire that the stub back end serves under an id. Each
 * test builds pages of question JSON with question(), registers them with
 * servers.verifications().questionnaire(), starts a pre_kyc request naming that id and gives
 * consent. It then waits for EddFragment to fill ll_questions with one child per question on the
 * page. The tests cover required-answer checks and paging to the submitted answers, the options
 * dialog of a multi-select, and how the file box's border is drawn.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.gson.JsonParser
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The questionnaire the back end defines is shown page by page; a required answer is asked for, the answers reach the back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class EddFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    /**
     * Every question made here is required. Hash ids come from the key and the option names, so
     * funds gets h-funds and the option Salary gets o-Salary; with no options the array is empty.
     */
    private fun question(key: String, name: String, type: String, vararg options: String) = JSONObject()
        .put("unique_key", key).put("question_hash_id", "h-$key").put("question_name", name).put("question_type", type)
        .put("is_required", true)
        .put("options", JSONArray(options.map { JSONObject().put("name", it).put("option_hash_id", "o-$it") }))

    @Test
    fun answersReachTheBackEnd() {
        // There are two pages: p1 (index 0) holds a text and a radio question, and p2 (index 1) a
        // number question, so the child counts awaited are 2, then 1.
        val pages = JSONArray()
            .put(JSONObject().put("page_title", "About you").put("page_unique_key", "p1").put("page_index", 0)
                .put("questions", JSONArray().put(question("occupation", "Occupation", "text"))
                    .put(question("funds", "Source of funds", "radio", "Salary", "Savings"))))
            .put(JSONObject().put("page_title", "Income").put("page_unique_key", "p2").put("page_index", 1)
                .put("questions", JSONArray().put(question("income", "Annual income", "number"))))
        // The page JSON is reparsed into a Gson array because that is the type the stub
        // questionnaire registry takes.
        servers.verifications().questionnaire("q-edd-1", JsonParser.parseString(pages.toString()).asJsonArray)
        sdk.verify(JSONObject().put("reference", "ref-edd-1").put("country", "GB").put("language", "EN")
            .put("questionnaire", JSONObject().put("questionnaire_type", "pre_kyc").put("questionnaires", JSONArray().put("q-edd-1"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val edd = sdk.waitForScreen<EddFragment>()
        val view = edd.requireView()
        val questions = view.findViewById<ViewGroup>(R.id.ll_questions)
        sdk.waitFor("first page") { questions.childCount == 2 }
        assertEquals("About you", view.findViewById<TextView>(R.id.edd_page_title).text.toString())

        // Next without the required answers: the page stays and asks for them
        view.findViewById<View>(R.id.btn_try_again).performClick()
        // The error on the first question is awaited, and the second question's error text is then
        // read right away, so both required questions must be flagged after one tap on Next.
        sdk.waitFor("answer asked for") { questions.getChildAt(0).findViewById<View>(R.id.error_text).visibility == View.VISIBLE }
        assertEquals("This field is required", questions.getChildAt(1).findViewById<TextView>(R.id.error_text).text.toString())
        assertEquals("About you", view.findViewById<TextView>(R.id.edd_page_title).text.toString())

        questions.getChildAt(0).findViewById<EditText>(R.id.edd_question_filed).setText("Engineer")
        val funds = questions.getChildAt(1).findViewById<RadioGroup>(R.id.edd_question_type)
        (0 until funds.childCount).map { funds.getChildAt(it) as RadioButton }.first { it.text == "Savings" }.performClick()
        // The test waits just over a second after answering before it taps Next.
        sdk.pause(1100)
        view.findViewById<View>(R.id.btn_try_again).performClick()
        // Both the title and the child count are checked, so the old page's views must be gone,
        // not only the title changed.
        sdk.waitFor("second page") { view.findViewById<TextView>(R.id.edd_page_title).text.toString() == "Income" && questions.childCount == 1 }

        questions.getChildAt(0).findViewById<EditText>(R.id.edd_question_filed).setText("52000")
        sdk.pause(1100)
        view.findViewById<View>(R.id.btn_try_again).performClick()
        val verification = servers.verifications().byReference("ref-edd-1")
        sdk.waitFor("answers sent") { verification.done.contains("questionnaire") }
        // Submitted answers are grouped under the questionnaire id and keyed by each question's
        // unique_key, holding the option name or the typed text.
        val answers = verification.submitted["questionnaire"]!!.getAsJsonObject("q-edd-1")
        assertEquals("Engineer", answers.get("occupation").asString)
        assertEquals("Savings", answers.get("funds").asString)
        assertEquals("52000", answers.get("income").asString)
        // The step must count as done and not as declined.
        assertFalse(verification.declined.contains("questionnaire"))
        // Past the questionnaire the view model's fragment name may be the loader or the result,
        // since what comes next depends on the back end's answer.
        sdk.waitFor("flow past the questionnaire") { sdk.sdk.viewModel.fragmentLive.value in listOf("FRAG_LOADER", "FRAG_RESULT") }
    }

    @Test
    fun optionsOfAnUnansweredMultiSelectOpen() {
        // The explicit null answer makes the question start unanswered.
        val pages = JSONArray().put(JSONObject().put("page_title", "Funds").put("page_unique_key", "p1").put("page_index", 0)
            .put("questions", JSONArray().put(question("funds", "Sources of funds", "multi_select", "Salary", "Savings").put("answer", JSONObject.NULL))))
        servers.verifications().questionnaire("q-edd-2", JsonParser.parseString(pages.toString()).asJsonArray)
        sdk.verify(JSONObject().put("reference", "ref-edd-2").put("country", "GB").put("language", "EN")
            .put("questionnaire", JSONObject().put("questionnaire_type", "pre_kyc").put("questionnaires", JSONArray().put("q-edd-2"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val questions = sdk.waitForScreen<EddFragment>().requireView().findViewById<ViewGroup>(R.id.ll_questions)
        sdk.waitFor("first page") { questions.childCount == 1 }

        // The user opens the options of a question not answered yet
        questions.getChildAt(0).findViewById<View>(R.id.edd_question_filed).performClick()
        // The options dialog lists its choices in a RecyclerView with the id rv_country_list, and
        // the waiter returns that list once the latest dialog is showing.
        val options = sdk.waitFor("options shown") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.rv_country_list) }
        // There is one adapter item per option sent, here Salary and Savings.
        assertEquals(2, options.adapter!!.itemCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fileBoxIsOutlinedInTheStrokeColour() {
        val pages = JSONArray().put(JSONObject().put("page_title", "Proof").put("page_unique_key", "p1").put("page_index", 0)
            .put("questions", JSONArray().put(question("payslip", "Latest payslip", "file"))))
        servers.verifications().questionnaire("q-edd-3", JsonParser.parseString(pages.toString()).asJsonArray)
        sdk.verify(JSONObject().put("reference", "ref-edd-3").put("country", "GB").put("language", "EN")
            .put("questionnaire", JSONObject().put("questionnaire_type", "pre_kyc").put("questionnaires", JSONArray().put("q-edd-3"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val questions = sdk.waitForScreen<EddFragment>().requireView().findViewById<ViewGroup>(R.id.ll_questions)
        sdk.waitFor("first page") { questions.childCount == 1 }

        // the box the user taps to pick a file, drawn as it shows: its dashed border runs along the top edge
        val box = questions.getChildAt(0).findViewById<View>(R.id.dotted_rectangle_container).background.current as GradientDrawable
        // The drawable is drawn off-screen at 200 by 100, so its pixels can be read without laying
        // out the view.
        val drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        box.setBounds(0, 0, 200, 100)
        box.draw(Canvas(drawn))
        // Row 1 lies inside the stroke along the top edge. The border is dashed, so any one
        // matching pixel is enough, and x from 30 to 169 stays clear of the corners.
        assertTrue((30 until 170).any { drawn.getPixel(it, 1) == ContextCompat.getColor(sdk.sdk, R.color.strokeColor) })
    }
}

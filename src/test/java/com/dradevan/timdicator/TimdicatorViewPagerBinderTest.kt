/*
 * Opens IntroActivity, made visible and drawn with native graphics so that drawing produces real
 * pixels, and checks the Timdicator by reading colours off a rendered bitmap. circleColours scans
 * the middle row of the view and treats each run of non-transparent pixels as one circle. The
 * check therefore depends on the circles not touching and on a transparent background.
 */
package com.dradevan.timdicator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The intro's page indicator marks the page the pager moves to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimdicatorViewPagerBinderTest {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun nextPageMovesTheChosenCircle() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().visible().get()
        val indicator = intro.findViewById<Timdicator>(R.id.intro_indicator)
        val onFirstPage = circleColours(indicator)
        assertEquals(2, onFirstPage.size)
        assertNotEquals(onFirstPage[0], onFirstPage[1])

        intro.findViewById<android.view.View>(R.id.intro_next_page).performClick()
        // Draining the main looper lets anything the click posted run before the indicator is
        // drawn again.
        shadowOf(Looper.getMainLooper()).idle()

        // The chosen circle's colour has moved from the first circle to the second.
        assertEquals(onFirstPage.reversed(), circleColours(indicator))
    }

    /** Draws the indicator and returns the colour of each circle, left to right. */
    private fun circleColours(indicator: Timdicator): List<Int> {
        val bitmap = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)
        indicator.draw(Canvas(bitmap))
        val y = indicator.height / 2
        val colours = mutableListOf<Int>()
        var start = -1
        // The loop goes one past the last pixel, where inCircle is forced to false, so a circle
        // that touches the right edge is still closed and counted.
        for (x in 0..indicator.width) {
            val inCircle = x < indicator.width && Color.alpha(bitmap.getPixel(x, y)) != 0
            if (inCircle && start < 0) start = x
            if (!inCircle && start >= 0) {
                // Each circle's colour is sampled at the middle of its run: a run from x=10 to
                // x=29 closes at x=30 and samples pixel 20, away from the softer edge pixels.
                colours += bitmap.getPixel((start + x) / 2, y)
                start = -1
            }
        }
        return colours
    }
}

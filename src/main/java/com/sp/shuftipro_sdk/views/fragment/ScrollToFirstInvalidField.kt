package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.ScrollView

import java.util.Queue

import kotlinx.coroutines.delay

/**
 * Scroll the EDD page to the first invalid question input layer
 *
 * @param viewsQueue The queue of views of invalid question [Queue<View> ]
 */
private suspend fun scrollToFirstInvalidField(viewsQueue: Queue<View>) {
    // Gives pending layout changes time to apply before x and y are read.
    delay(200)      // Delay for 200 milliseconds
    val firstInvalidFieldViewGroup = viewsQueue.peek()  // Get the first invalid field from the queue
    firstInvalidFieldViewGroup?.let { scrollable ->
        val scrollView = scrollable.parent.parent as ScrollView
        scrollView.smoothScrollTo(scrollable.x.toInt(), scrollable.y.toInt())
    }
    // Always emptied, even when nothing was scrolled, so the next check starts fresh.
    viewsQueue.clear()      // Clear the viewQueue
}

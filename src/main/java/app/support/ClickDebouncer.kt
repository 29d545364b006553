package app.support

import android.view.View

/**
 * Sets click listeners that ignore a click coming within the given milliseconds of the last
 * accepted one.
 */
object ClickDebouncer {
    fun setDebouncedClickListener(view: View, delay: Int, onClick: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(delay, onClick))
    }
}

fun View.setDebouncedClickListener(delay: Int = 1000, onClick: (View) -> Unit) {
    ClickDebouncer.setDebouncedClickListener(this, delay, onClick)
}

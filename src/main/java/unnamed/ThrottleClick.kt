package unnamed

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores further taps for interval ms after one it has handled.
 */
fun View.throttleClick(interval: Long, action: (View) -> Unit) {
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}

fun View.clicks(interval: Long, action: (View) -> Unit) = throttleClick(interval, action)

fun View.clickWithTrigger(interval: Long, action: (View) -> Unit) = throttleClick(interval, action)

fun View.clickDebounce(interval: Long, action: (View) -> Unit) = throttleClick(interval, action)

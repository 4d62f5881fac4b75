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

package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.quavimex.library.extension.context

/**
 * A short toast on the application context; callable from any thread.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { show(msg) }
        }
    }
}

package com.quavimex.feiyinka

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.quavimex.stubs.BackendStandIn
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Base of the screen tests: the backend stand-in answers from the files a test writes with [answer]. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {

    @get:Rule
    val data = TemporaryFolder()

    lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        // FileProvider keeps its roots in a static cache, which outlives each test's own files folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendStandIn(data.root)
        backend.start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The stand-in answers [method] [path] with [json] as the envelope's data. */
    fun answer(method: String, path: String, json: String) {
        File(data.root, "$method$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    /** Runs the main looper (and waits for the network) for three seconds, or until [done] (at most twenty). */
    fun idle(done: (() -> Boolean)? = null) {
        repeat(if (done == null) 30 else 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done?.invoke() == true) {
                // answers already on their way (a request is recorded before it is answered)
                repeat(10) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                return
            }
            Thread.sleep(20)
        }
    }

    /** The requests sent to [path]. */
    fun sent(path: String) = backend.requests.filter { it.path == path }

    /** An activity to start screens from. */
    val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Opens the screen that [start] starts. */
    fun <T : Activity> open(cls: Class<T>, start: () -> Unit): T {
        start()
        return Robolectric.buildActivity(cls, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** The visible view under this one that shows [text]. */
    fun View.find(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    fun View.click(text: String) {
        find(text)!!.performClick()
        idle()
    }

    /** The texts the user sees under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

package com.quavimex.feiyinka

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavimex.stubs.BackendStandIn
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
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
        backend = BackendStandIn(data.root)
        backend.start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The stand-in answers [method] [path] with [json] as the envelope's data. */
    fun answer(method: String, path: String, json: String) {
        File(data.root, "$method$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    /** Runs the main looper (and waits for the network) until [done] or about three seconds have passed. */
    fun idle(done: () -> Boolean = { false }) {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The requests sent to [path]. */
    fun sent(path: String) = backend.requests.filter { it.path == path }

    /** The texts the user sees under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

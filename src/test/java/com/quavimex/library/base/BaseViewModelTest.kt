/*
 * Tests BaseViewModel's fetchData and fetchEmptyData against a MockWebServer reached through
 * HttpClient. A code 200 reply gives the data, or a non-null result, and posts no message. A
 * failing code gives null and posts the reply's msg to messageLiveData. An unreachable server
 * gives null and posts some message.
 */
package com.quavimex.library.base

import android.os.Looper
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.Result
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = BaseApplication::class)
class BaseViewModelTest {

    /**
     * One endpoint returns Result<String> with data, and the other returns a bare BaseResult for
     * replies without data.
     */
    interface Api {
        @GET("data")
        suspend fun data(): Result<String>

        @GET("empty")
        suspend fun empty(): BaseResult
    }

    private val server = MockWebServer()
    private val model = object : BaseViewModel() {}
    /**
     * A getter, so HttpClient.create runs on each access, after setUp has set backend.url.
     */
    private val api get() = HttpClient.create(Api::class.java)

    @Before
    fun setUp() {
        server.start()
        System.setProperty("backend.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.url")
        server.shutdown()
    }

    private fun message(): String? {
        // The message is read only after the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle()
        return model.messageLiveData.value
    }

    @Test
    fun successGivesData() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"成功","data":"商品"}"""))
        assertEquals("商品", model.fetchData { api.data() })
        // The reply is queued inside the block, so it is in place just before this second request.
        assertNotNull(model.fetchEmptyData { server.enqueue(MockResponse().setBody("""{"code":200}""")); api.empty() })
        assertNull(message())
    }

    @Test
    fun failedCodeGivesNullAndPostsMsg() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"库存不足"}"""))
        assertNull(model.fetchEmptyData { api.empty() })
        assertEquals("库存不足", message())
    }

    @Test
    fun networkErrorGivesNullAndPostsMessage() = runBlocking {
        // Stopping the server before the call makes the request fail to connect.
        server.shutdown()
        assertNull(model.fetchData { api.data() })
        assertNotNull(message())
    }
}

package com.quavimex.feiyinka.vm

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewModelPagingTest {

    private val server = MockWebServer()
    private val model = HomeViewModel()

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

    private fun page(body: String, first: Boolean): String? {
        server.enqueue(MockResponse().setBody(body))
        val before = server.requestCount
        model.favGoods(first)
        val request = server.takeRequest()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.requestCount > before && model.page >= 1) Thread.sleep(20)
        }
        return request.requestUrl?.queryParameter("current")
    }

    @Test
    fun pageCounterAdvancesOnlyOnSuccess() {
        val ok = """{"code":200,"data":{"records":[{"id":"1"}],"current":1,"pages":9}}"""
        assertEquals("1", page(ok, first = true))
        assertEquals(1, model.favGoodsLiveData.value?.pages)
        assertEquals("2", page(ok, first = false))
        assertEquals(2, model.favGoodsLiveData.value?.pages)
        assertEquals("3", page("""{"code":500,"msg":"失败"}""", first = false))
        assertEquals("3", page(ok, first = false))
        assertEquals("1", page(ok, first = true))
    }
}

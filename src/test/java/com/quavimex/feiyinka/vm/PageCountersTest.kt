/*
 * Checks the current page number each view model sends when lists share a model, a load fails, or
 * answers arrive out of order. Each test points the backend.url system property at a
 * MockWebServer, queues a reply, triggers a load and reads the current query parameter off the
 * received request. It then idles the main looper so the reply is applied before the next load.
 */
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
import java.util.concurrent.TimeUnit

/** The page each list asks for next, when lists share a view model, a load fails or answers cross. */
@RunWith(RobolectricTestRunner::class)
class PageCountersTest {

    private val server = MockWebServer()
    /**
     * The default reply has one record, current 1 and pages 9, so there is always a later page to
     * ask for.
     */
    private val page = """{"code":200,"data":{"records":[{"id":"1"}],"current":1,"pages":9}}"""

    @Before
    fun setUp() {
        server.start()
        // The property has to be set before a view model sends any request.
        System.setProperty("backend.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // The property is cleared so later tests do not point at a stopped server.
        System.clearProperty("backend.url")
        server.shutdown()
    }

    /** Sends one request with [load] and returns the page it asked for, once its answer is handled. */
    private fun current(body: String = page, load: () -> Unit): String? {
        server.enqueue(MockResponse().setBody(body))
        load()
        // Waits up to five seconds, and the !! fails the test if no request arrived.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Twenty rounds of looper idle plus 25 ms sleep, about half a second, let the reply from
        // the network thread reach the main thread.
        settle(20)
        return request.requestUrl?.queryParameter("current")
    }

    private fun settle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    @Test
    fun theHomeGoodsCounterAdvancesOnlyOnSuccess() {
        val model = HomeViewModel()
        assertEquals("1", current { model.favGoods(true) })
        // The reply says pages 9, yet the value is 1 and then 2, so this field holds the page just
        // loaded.
        assertEquals(1, model.favGoodsLiveData.value?.pages)
        assertEquals("2", current { model.favGoods(false) })
        assertEquals(2, model.favGoodsLiveData.value?.pages)
        // The failed load asked for page 3, and the next load asks for 3 again, so the counter did
        // not move.
        assertEquals("3", current("""{"code":500,"msg":"失败"}""") { model.favGoods(false) })
        assertEquals("3", current { model.favGoods(false) })
        // A refresh starts again at page 1.
        assertEquals("1", current { model.favGoods(true) })
    }

    @Test
    fun theMemberCardListsPageApart() {
        val model = MemberViewModel()
        assertEquals("1", current { model.membershipCard(true) })
        assertEquals("2", current { model.membershipCard(false) })
        // The user-card refresh uses its own counter, so the next membership-card load still goes
        // on to page 3.
        assertEquals("1", current { model.userCardPage(true) })
        assertEquals("3", current { model.membershipCard(false) })
    }

    @Test
    fun aFailedShopGoodsLoadAsksForTheSamePageAgain() {
        val model = OfflineViewModel()
        assertEquals("1", current("""{"code":500,"msg":"失败"}""") { model.shopCategoryShopGoods("", true) })
        // A failed load leaves the pages value unset.
        assertEquals(null, model.categoryGoodsPages.value)
        assertEquals("1", current { model.shopCategoryShopGoods("", false) })
    }

    @Test
    fun aWithdrawLogPageAnsweredAfterARefreshDoesNotMoveTheRefreshedCounter() {
        val model = ReplenishViewModel()
        assertEquals("1", current { model.fetchWithdrawLog(true) })
        // the next page is still on its way when the list is refreshed, and its answer comes first
        server.enqueue(MockResponse().setBody(page).setHeadersDelay(500, TimeUnit.MILLISECONDS))
        // This 1.5 s reply goes to the refresh, the second request, so it arrives after the page-2
        // answer.
        server.enqueue(MockResponse().setBody(page).setHeadersDelay(1500, TimeUnit.MILLISECONDS))
        model.fetchWithdrawLog(false)
        assertEquals("2", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl?.queryParameter("current"))
        model.fetchWithdrawLog(true)
        assertEquals("1", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl?.queryParameter("current"))
        // A hundred rounds, at least 2.5 s, outlast both delays, so both answers are handled
        // before the next load.
        settle(100)
        // After both answers, the next load continues from the refresh and asks for page 2.
        assertEquals("2", current { model.fetchWithdrawLog(false) })
    }
}

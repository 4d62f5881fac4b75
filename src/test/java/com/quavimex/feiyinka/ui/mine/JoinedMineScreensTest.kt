/*
 * Tests screens in the user's own area, run with a saved token: notices, bank cards, the
 * red-packet draw, and the address, team and after-sale lists. Each test registers responses,
 * opens the screen with open through its start method, waits for rows, then clicks and checks the
 * requests recorded by sent. popup returns the view added last to the activity's window manager,
 * which is how dialogs and popups are read here. clickRow waits for a row's view holder before
 * clicking and idles afterwards.
 */
package com.quavimex.feiyinka.ui.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.feiyinka.ui.packet.BuyRedPacketActivity
import com.quavimex.feiyinka.ui.sale.ReturnAfterSaleActivity
import com.quavimex.feiyinka.ui.team.MyTeamActivity
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

class JoinedMineScreensTest : ScreenTest() {

    @Before
    fun logIn() = Constant.saveUserToken("t")

    /**
     * views.last() is the newest window, so it must be read right after the dialog opens and
     * before another one appears.
     */
    private fun Activity.popup() = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.last()

    private fun RecyclerView.clickRow(position: Int) {
        // Rows bind only after the list data arrives, so the wait must come before the !!.
        idle { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun noticesAreReadOneByOneOrAllAtOnce() {
        // One notice with id n1; marking it read uses that id in the path.
        answer("GET", "/mall-user/api/userNotice/page", """{"records":[{"id":"n1","subTitle":"订单发货","content":"您的订单已发货","createTime":"08:00"}],"current":1,"pages":1}""")
        answer("GET", "/mall-user/api/userNotice/read/n1", "null")
        answer("GET", "/mall-user/api/userNotice/allRead", "null")
        val activity = open(MessageNotificationActivity::class.java) { MessageNotificationActivity.start(host) }
        val list = activity.findViewById<RecyclerView>(R.id.rvMessage)
        idle { "订单发货" in texts(list) }
        assertTrue(texts(list).containsAll(listOf("您的订单已发货", "08:00")))

        list.clickRow(0)
        // Clicking the row must mark that notice read through /read/n1.
        idle { sent("/mall-user/api/userNotice/read/n1").isNotEmpty() }
        activity.window.decorView.click("全部已读")
        // The list is requested a second time after allRead, and the wait ends once that request
        // is sent.
        idle { sent("/mall-user/api/userNotice/page").size == 2 }
        assertEquals(1, sent("/mall-user/api/userNotice/allRead").size)
        // the list is loaded again after all are read
        assertEquals(2, sent("/mall-user/api/userNotice/page").size)
    }

    @Test
    fun aBankCardIsUnboundByItsProtocolAfterConfirming() {
        // The card's protocolNo P9 is the value removeCard must send.
        answer("GET", "/mall-user/api/bank/easyBankList", """{"records":[{"bankName":"工商银行","bankCardNo":"6222000011112222","protocolNo":"P9"}],"current":1,"pages":1}""")
        answer("POST", "/mall-user/api/bank/removeCard", "null")
        val activity = open(BankCardManagementActivity::class.java) { BankCardManagementActivity.start(host) }
        val cards = activity.findViewById<RecyclerView>(R.id.rvBankCard)
        cards.clickRow(0)
        // Clicking the row asks for confirmation, and "确定" is clicked in that popup.
        activity.popup().click("确定")
        // After removal the list loads again, giving two list requests.
        idle { sent("/mall-user/api/bank/easyBankList").size == 2 }
        assertTrue(sent("/mall-user/api/bank/removeCard").single().body.contains("\"protocolNo\":\"P9\""))
        assertEquals(2, sent("/mall-user/api/bank/easyBankList").size)
    }

    @Test
    fun aWonRedPacketShowsItsAmountAndTheChancesLeft() {
        answer("GET", "/mall-goods/api/redPacket/activityGoods", """{"id":"g1"}""")
        // With "true" the screen shows "可以抢红包" and the draw goes ahead.
        answer("GET", "/mall-user/api/redPacket/restCount", "true")
        answer("POST", "/mall-user/api/redPacket/draw", """{"amount":"8.80"}""")
        val activity = open(BuyRedPacketActivity::class.java) { BuyRedPacketActivity.start(host) }
        // Both the chance text and the activity goods must be loaded, since the draw request
        // carries that goods id as spuId.
        idle { "可以抢红包" in texts(activity.window.decorView) && activity.viewModel.goodsDetailLiveData.value != null }
        activity.findViewById<View>(R.id.tvDraw).performClick()
        // A second restCount request follows the draw.
        idle { sent("/mall-user/api/redPacket/restCount").size == 2 }
        idle()
        assertTrue(sent("/mall-user/api/redPacket/draw").single().body.contains("\"spuId\":\"g1\""))
        val popup = activity.popup()
        // The amount 8.80 is shown with a leading "￥".
        assertTrue(texts(popup).any { it == "￥8.80" })
        assertTrue(texts(popup).any { it.contains("您还有1次抢红包机会") })
    }

    @Test
    fun withNoChanceLeftTheDrawOffersTheVideoChanceInstead() {
        answer("GET", "/mall-goods/api/redPacket/activityGoods", """{"id":"g1"}""")
        // With "false" the screen shows that no chance remains.
        answer("GET", "/mall-user/api/redPacket/restCount", "false")
        val activity = open(BuyRedPacketActivity::class.java) { BuyRedPacketActivity.start(host) }
        idle { "暂无抢红包机会" in texts(activity.window.decorView) }
        activity.findViewById<View>(R.id.tvDraw).performClick()
        idle()
        assertTrue("看视频广告\n领红包机会" in texts(activity.popup()))
        // With no chance left, no draw request is sent and only the video-ad popup appears.
        assertTrue(sent("/mall-user/api/redPacket/draw").isEmpty())
    }

    @Test
    fun addressTeamAndAfterSaleListsShowTheBackendsRows() {
        answer("GET", "/mall-user/api/address/list", """[{"consigneeName":"王五","phone":"13900000000","detailedAddress":"文一路1号"}]""")
        val address = open(AddressActivity::class.java) { AddressActivity.start(host) }
        // The address row shows the consignee's name among its texts.
        idle { texts(address.window.decorView).any { it.contains("王五") } }

        answer("GET", "/mall-user/api/team/page", """{"records":[{"userInfoRoleVo":{"nickName":"小明","userCode":"U7","typeName":"会员","recommendCount":"3"}},
            {"userInfoRoleVo":{"nickName":"小红"}}],"current":1,"pages":1}""")
        val team = open(MyTeamActivity::class.java) { MyTeamActivity.start(host) }
        idle { "小红" in texts(team.window.decorView) } // a member with no role is listed too
        // userCode U7 shows as "（ID:U7）" and recommendCount 3 as "直推：3人".
        assertTrue(texts(team.window.decorView).containsAll(listOf("（ID:U7）", "会员", "直推：3人")))

        answer("GET", "/mall-order/api/orderRefunds/page", """{"records":[{"orderNo":"NO5","statusDesc":"退款中","refundAmount":"9.90"}],"current":1,"pages":1}""")
        val sale = open(ReturnAfterSaleActivity::class.java) { ReturnAfterSaleActivity.start(host) }
        idle { "退款中" in texts(sale.window.decorView) }
        // orderNo NO5 shows as "订单编号：NO5".
        assertTrue("订单编号：NO5" in texts(sale.window.decorView))
    }
}

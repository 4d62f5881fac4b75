/*
 * Tests the shop-owner screens: the goods list with its shelf switch, putting goods on the shelf,
 * the stock popup and deletion; shop categories added, renamed and deleted; coupons listed and
 * switched off; and adding a goods item with generated SKUs, a freight template and a guarantee.
 * Each test stubs its endpoints, builds the activity directly and taps row buttons through click
 * in the R.id.rv list. It checks the request bodies and queries from sent. Most actions reload the
 * list afterwards, so the tests wait for the count of list requests to grow.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.ScreenTest
import com.quavimex.library.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class MerchantGoodsTest : ScreenTest() {

    private val goods = "/mall-goods/api/shopCategory/shopGoods"

    /**
     * The row must already be laid out: findViewHolderForAdapterPosition returns null otherwise
     * and the !! throws, so callers first wait for the row text.
     */
    private fun click(activity: Activity, position: Int, id: Int) {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    @Test
    fun goodsGoOnShelfAreDeletedAndShowTheStockPopup() {
        answer("GET", goods, """{"records":[{"id":"7","name":"有机大米","priceDown":"59.90","saleNum":"3"}],"current":1,"pages":1}""")
        answer("PUT", "/mall-goods/api/shopCategory/putGoods", "null")
        answer("PUT", "/mall-goods/api/shopCategory/delete/7", "true")
        val activity = Robolectric.buildActivity(CommodityManagementActivity::class.java).setup().get()
        idle { "有机大米" in texts(activity.window.decorView) }
        // Price and sold count share one text, with two spaces between them.
        assertTrue("¥59.90  已售3" in texts(activity.window.decorView))

        // Putting on the shelf sends putGoods with id 7 and shelf 1, then reloads the list, which
        // is the second GET, still with an empty categoryId.
        click(activity, 0, R.id.tvAction1) // 上架
        idle { sent(goods).size == 2 }
        assertTrue(sent("/mall-goods/api/shopCategory/putGoods").single().body.let { "\"id\":\"7\"" in it && "\"shelf\":\"1\"" in it })
        assertTrue(sent(goods).last().query!!.startsWith("categoryId=&"))

        // The stock button only opens a popup and sends no request.
        click(activity, 0, R.id.tvAction2)
        assertTrue("修改库存" in texts(popup()))

        // The delete reply true leads to the success toast and a third list GET.
        click(activity, 0, R.id.tvAction3)
        idle { sent(goods).size == 3 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(sent(goods).last().query!!.startsWith("categoryId=&"))
    }

    @Test
    fun theShelfSwitchListsTheOtherStatus() {
        answer("GET", goods, """{"records":[],"current":1,"pages":1}""")
        val activity = Robolectric.buildActivity(CommodityManagementActivity::class.java).setup().get()
        idle { sent(goods).isNotEmpty() }
        activity.findViewById<View>(R.id.tvAction).performClick()
        idle { sent(goods).size == 2 }
        // The first load asks for shelf=0 and the switch asks for shelf=1; the label check runs
        // after the switch.
        assertTrue("shelf=0" in sent(goods)[0].query!! && "shelf=1" in sent(goods)[1].query!!)
        assertTrue("查看已下架" in texts(activity.window.decorView))
    }

    @Test
    fun categoriesAreAddedRenamedAndDeleted() {
        val tree = "/mall-goods/api/shopCategory/tree"
        answer("GET", tree, """[{"id":"3","name":"粮油","parentId":"0"}]""")
        answer("POST", "/mall-goods/api/shopCategory/shopCategory", "null")
        answer("PUT", "/mall-goods/api/shopCategory/editCategory", "null")
        answer("DELETE", "/mall-goods/api/shopCategory/delCategory", "null")
        val activity = Robolectric.buildActivity(StoreClassificationActivity::class.java).setup().get()
        idle { "粮油" in texts(activity.window.decorView) }

        // Adding posts the typed name and then reloads the tree.
        activity.findViewById<View>(R.id.tvAction).performClick() // 添加分类
        popup().apply {
            findViewById<EditText>(R.id.etName).setText("零食")
            findViewById<View>(R.id.tvConfirm).performClick()
        }
        idle { sent(tree).size == 2 }
        assertTrue("\"name\":\"零食\"" in sent("/mall-goods/api/shopCategory/shopCategory").single().body)

        // The edit popup opens filled with the current name. The PUT body is the whole category
        // with the new name, in that exact field order.
        click(activity, 0, R.id.tvAction1) // 编辑
        popup().apply {
            assertEquals("粮油", findViewById<EditText>(R.id.etName).text.toString())
            findViewById<EditText>(R.id.etName).setText("米面")
            findViewById<View>(R.id.tvConfirm).performClick()
        }
        idle { sent(tree).size == 3 }
        assertEquals("""{"id":"3","name":"米面","parentId":"0"}""", sent("/mall-goods/api/shopCategory/editCategory").single().body)

        // Deleting sends the category id as the ids query and reloads the tree, with no
        // confirmation step in between.
        click(activity, 0, R.id.tvAction2) // 删除
        idle { sent(tree).size == 4 }
        assertEquals("ids=3", sent("/mall-goods/api/shopCategory/delCategory").single().query)
    }

    @Test
    fun couponsAreListedAndSwitchedOff() {
        val page = "/mall-goods/couponinfo/page"
        answer("GET", page, """{"records":[{"id":"5","name":"满100减10"}],"current":1,"pages":1}""")
        answer("PUT", "/mall-goods/couponinfo/editEnable", "null")
        val activity = Robolectric.buildActivity(
            CouponManagementActivity::class.java,
            Intent().putExtra(Constant.Key.EXTRA_ID, "9")
        ).setup().get()
        idle { "满100减10" in texts(activity.window.decorView) }
        // The coupon list asks with the shopId from EXTRA_ID, status 1 and page 1, and switching
        // off sends enableType 0 for coupon 5.
        assertTrue(sent(page).single().query!!.startsWith("shopId=9&status=1&current=1"))

        click(activity, 0, R.id.tvAction1) // 停用
        idle { sent(page).size == 2 }
        val body = sent("/mall-goods/couponinfo/editEnable").single().body
        assertTrue("\"id\":\"5\"" in body && "\"enableType\":\"0\"" in body)
    }

    @Test
    fun addGoodsGeneratesSkusPicksFreightAndGuaranteesAndSavesTheSpu() {
        answer("GET", "/mall-order/freightTemplate/findByAll", """[{"id":"f1","name":"包邮"}]""")
        answer("GET", "/mall-goods/ensure/list", """[{"id":"e1","name":"七天无理由"}]""")
        answer("POST", "/mall-goods/api/shopCategory/generateSku", """{"skuList":[{"name":"红色"},{"name":"蓝色"}]}""")
        answer("POST", "/mall-goods/api/shopCategory/addSpu", "null")
        val activity = Robolectric.buildActivity(
            AddGoodsActivity::class.java, Intent().putExtra(Constant.Key.EXTRA_ID, "9")
        ).setup().get()
        // The freight and guarantee lists load on start, and both LiveData values must be set
        // before the picker dialogs can offer items.
        idle { activity.viewModel.freightLiveData.value != null && activity.viewModel.ensureLiveData.value != null }
        activity.findViewById<EditText>(R.id.etName).setText("围巾")
        activity.findViewById<EditText>(R.id.etPrice).setText("20")
        activity.findViewById<EditText>(R.id.etSpec).setText("红色,蓝色")
        // The spec text is split at the comma into specValues under the fixed spec name, and the
        // returned skus are shown joined with 、.
        activity.findViewById<View>(R.id.tvGenerate).performClick()
        idle { "红色、蓝色" in texts(activity.window.decorView) }
        assertEquals("""{"specName":"规格","specValues":["红色","蓝色"]}""", sent("/mall-goods/api/shopCategory/generateSku").single().body)

        activity.findViewById<View>(R.id.tvFreight).performClick()
        // clickOnItem(0) picks the first entry of each dialog: the single freight template and the
        // single guarantee.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        activity.findViewById<View>(R.id.tvEnsure).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertTrue("运费模板：包邮" in texts(activity.window.decorView) && "服务保障：七天无理由" in texts(activity.window.decorView))

        // The saved body takes storeId from EXTRA_ID, price as the typed string, ensureIds as a
        // list, and skuList straight from the generateSku reply; a successful save finishes the
        // screen.
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        idle { activity.isFinishing }
        assertEquals(
            """{"storeId":"9","name":"围巾","price":"20","freightTemplateId":"f1","ensureIds":["e1"],"skuList":[{"name":"红色"},{"name":"蓝色"}]}""",
            sent("/mall-goods/api/shopCategory/addSpu").single().body
        )
    }
}

/*
 * A view model behind the shop owner's goods, category, coupon, stock and agreement screens. Most
 * methods launch a coroutine in viewModelScope, call one ShopApi endpoint through fetchData or
 * fetchEmptyData, and post the result to a matching LiveData that the screen observes. Write calls
 * turn an entity, list or map into a JSON request body with the shared Gson, using a media type
 * read from a string resource. Several methods read mutable fields (goodsId, shelfStatus, storeId,
 * addGoods, pageIndex) instead of taking parameters, so callers set those fields first. The goods
 * list and the coupon list share pageIndex.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.login.AgreementEntity
import com.quavimex.feiyinka.entity.shopkeeper.AddCouponEntity
import com.quavimex.feiyinka.entity.shopkeeper.AddGoodsEntity
import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.feiyinka.entity.shopkeeper.EnsureEntity
import com.quavimex.feiyinka.entity.shopkeeper.FreightTemplateEntity
import com.quavimex.feiyinka.entity.shopkeeper.GenerateSku
import com.quavimex.feiyinka.entity.shopkeeper.GenerateSkuS
import com.quavimex.feiyinka.entity.shopkeeper.GoodsComboEntity
import com.quavimex.feiyinka.entity.shopkeeper.GoodsShelfEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.feiyinka.entity.shopkeeper.SpecInventoryEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.context
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ShopApi
import unnamed.ToastUtils

class ShopGoodsViewModel
constructor() : BaseViewModel() {

    /**
     * shopApi
     */
    internal val apiService: ShopApi by lazy { HttpApiServiceFactory() }

    /** gson实例 */
    private val gson by lazy { Gson() }
    // Read once, when the view model is built. If Constant.storeID is null at that moment, "1" is
    // used. Later changes to Constant.storeID are not seen here.
    var storeId = Constant.storeID ?: "1"

    // goodsSpuShelf is not involved; saveGoodsSpu serializes this whole object, so screens fill it
    // in place before saving.
    var addGoods = AddGoodsEntity()//商品编辑

    // Used as the id for the shelf toggle and deleteGoods, and as the first argument of the goods
    // page query.
    var goodsId = ""//spuId
    // Also the shelf filter for loadShopGoods. goodsSpuShelf never changes this field. On success
    // it posts the value the field holds at that moment.
    var shelfStatus = "0"//上架状态
    var couponId = ""

    val addCoupon = AddCouponEntity()//优惠券

    var shopCategory = ShopCategoryEntity()//分类二级
    // addGoodsCombo appends here and posts this same mutable list instance.
    var goodsCombos = mutableListOf<GoodsComboEntity>()//商品组合
    val goodsComboLiveData by lazy { MutableLiveData<List<GoodsComboEntity>>() }//商品组合

    //列表
    internal var pageIndex = 1
    val shopCategoryLiveData by lazy { MutableLiveData<List<ShopCategoryEntity>>() }
    val generateSkuLiveData by lazy { MutableLiveData<GenerateSkuS>() }
    val ensureLiveData by lazy { MutableLiveData<List<EnsureEntity>>() }
    val freightLiveData by lazy { MutableLiveData<List<FreightTemplateEntity>>() }
    val shopCategoryChildLiveData by lazy { MutableLiveData<List<ShopCategoryChild>>() }
    val goodsShelfLiveData by lazy { MutableLiveData<List<GoodsShelfEntity>>() }
    val shopGoodsLiveData by lazy { MutableLiveData<PageData<ShopGoodsEntity>>() }
    // Typed Any because goodsSpuShelf posts the shelfStatus string, not a response.
    val shelfStatusLiveData by lazy { MutableLiveData<Any>() }

    val deleteGoodsLiveData by lazy { MutableLiveData<Any>() }//删除
    val addCouponResultLiveData by lazy { MutableLiveData<Any>() }//添加/编辑优惠券
    val couponEditEnableLiveData by lazy { MutableLiveData<Any>() }//编辑优惠券状态
    val updateStockLiveData by lazy { MutableLiveData<Any>() }//编辑库存信息
    val couponListLiveData by lazy { MutableLiveData<PageData<CouponManagementEntity>>() }//优惠券列表
    val couponInfoLiveData by lazy { MutableLiveData<CouponManagementEntity>() }//优惠券详情
    val addGoodsLiveData by lazy { MutableLiveData<Any>() }//添加商品
    val specInventoryLiveData by lazy { MutableLiveData<List<SpecInventoryEntity>>() }//库存列表
    val agreementLiveData by lazy { MutableLiveData<AgreementEntity>() }//规则
    val shopCategoryResultLiveData by lazy { MutableLiveData<Any>() }//添加/编辑 二级分类
    val delCategoryLiveData by lazy { MutableLiveData<Any>() }//删除二级分类


    //商品上下架
    fun goodsSpuShelf(){
        // The request carries goodsId as "id", so goodsId must be set before calling. The shelf
        // value is the opposite of shelfStatus: "1" sends "0", and any other value, including "0",
        // sends "1".
        val map = hashMapOf(
            "id" to goodsId,
            "shelf" to if (shelfStatus == "1") "0" else "1"
        )
        // Example: goodsId "42" and shelfStatus "1" give a JSON object holding id "42" and shelf
        // "0". Field order follows HashMap iteration.
        val jsonStr = gson.toJson(map)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            // The LiveData is posted only when fetchEmptyData returns a non-null value.
            fetchEmptyData({ apiService.putGoods(body) })?.let {
                shelfStatusLiveData.postValue(shelfStatus)
            }
        }
    }

    //一级分类
    fun loadShopCategory(){
        viewModelScope.launch {
            // This method posts even a null result, so observers must handle null. It reads
            // Constant.storeID at call time with an empty-string fallback, not the storeId field.
            val list = fetchData({ apiService.listShopCategoryTree(Constant.storeID ?: "") })
            shopCategoryLiveData.postValue(list)
        }
    }

    //编辑sku 查询规格列表
    fun loadSpecInventory(id: String){
        viewModelScope.launch {
            // The id passed in selects whose spec inventory rows are fetched for the stock editor.
            // updateStock sends the edited rows back.
            fetchData({ apiService.getShopCategory(id) })?.let {
                specInventoryLiveData.postValue(it)
            }
        }
    }

    //添加编辑 二级分类
    fun addShopCategory(addCate: ShopCategoryEntity){
        val jsonStr = gson.toJson(addCate)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            fetchEmptyData({ apiService.addShopCategory(body) })?.let {
                shopCategoryResultLiveData.postValue(it)
            }
        }
    }

    //删除二级分类
    fun deleteCategory(id:String){
        viewModelScope.launch {
            fetchEmptyData({ apiService.deleteShopCategories(id) })?.let {
                delCategoryLiveData.postValue(it)
            }
        }
    }

    //商品上架状态
    fun loadGoodsShelf(){
        viewModelScope.launch {
            fetchData({ apiService.listGoodsShelves(storeId) })?.let {
                goodsShelfLiveData.postValue(it)
            }
        }
    }

    // No network call is made. The new combo starts with an empty mutable list. Because the posted
    // value is the live goodsCombos list, observers that keep it will see later additions.
    fun addGoodsCombo(name: String){
        goodsCombos.add(GoodsComboEntity(name, mutableListOf()))
        goodsComboLiveData.postValue(goodsCombos)
    }

    //店铺商品列表
    fun loadShopGoods(reset: Boolean){
        // Without reset, the next page after the last one loaded is requested.
        if (reset){
            pageIndex = 1
        }
        viewModelScope.launch {
            // The returned PageData has pages overwritten with the page just requested, then
            // pageIndex advances. Example: after a reset, page 1 is requested, pages becomes 1 and
            // pageIndex becomes 2. The increment happens only after a non-null response arrives,
            // so two calls made before the first returns request the same page.
            fetchData({ apiService.pageShopCategoryGoods(goodsId, shelfStatus, storeId, pageIndex, Constant.Config.SIZE) })?.let {
                it.pages = pageIndex
                shopGoodsLiveData.postValue(it)
                pageIndex++
            }
        }
    }

    //编辑/添加优惠券
    fun saveCoupon(addCoupon: AddCouponEntity){
        val jsonStr = gson.toJson(addCoupon)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            fetchEmptyData({ apiService.addCoupon(body) })?.let {
                addCouponResultLiveData.postValue(it)
            }
        }
    }

    //添加二级分类
    fun addShopCategoryTwo(addCate:ShopCategoryEntity){
        // Only addCateList is serialized, as the body, not the whole entity. The result goes to
        // the same LiveData as addShopCategory and editCategory, so the observer cannot tell which
        // call finished.
        val jsonStr = gson.toJson(addCate.addCateList)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            fetchEmptyData({ apiService.addShopTwoCategory(body) })?.let {
                shopCategoryResultLiveData.postValue(it)
            }
        }
    }

    //添加商品
    fun saveGoodsSpu(){
        // Sends addGoods as it stands, so every field the screen edited must already be written
        // into it.
        val jsonStr = gson.toJson(addGoods)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            fetchEmptyData({ apiService.addSpu(body) })?.let {
                addGoodsLiveData.postValue(it)
            }
        }
    }

    //商品分类
    fun loadShopGoodsCategory(){
        viewModelScope.launch {
            fetchData({ apiService.listShopCategoryChildren(storeId) })?.let {
                shopCategoryChildLiveData.postValue(it)
            }
        }
    }

    //编辑优惠券状态
    fun updateCouponEnable(id:String,type:String){
        // The type argument is sent under the key enableType.
        val map = hashMapOf(
            "id" to id,
            "enableType" to type
        )
        val jsonStr = gson.toJson(map)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            // Posted whether or not it is null, so observers also receive the null case.
            val result = fetchEmptyData({ apiService.editCouponEnable(body) })
            couponEditEnableLiveData.postValue(result)
        }
    }

    //编辑库存信息
    fun updateStock(specList: List<SpecInventoryEntity>){
        // The list is sent as a JSON array of spec rows.
        val jsonStr = gson.toJson(specList)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            fetchEmptyData({ apiService.updateSku(body) })?.let {
                updateStockLiveData.postValue(it)
            }
        }
    }

    //优惠券详情
    fun loadCouponInfo(id: String){
        viewModelScope.launch {
            fetchData({ apiService.getCoupon(id) })?.let {
                couponInfoLiveData.postValue(it)
            }
        }
    }

    //优惠券列表
    fun loadCouponList(status: Int, reset: Boolean = true){
        // reset defaults to true, so pageIndex restarts at 1 unless the caller passes false to
        // load more. Paging goods after coupons without a reset continues from the other list's
        // page.
        if (reset){
            pageIndex = 1
        }
        viewModelScope.launch {
            // The status argument filters the coupons; the page requested and stamped into
            // pages is the shared pageIndex, which then advances.
            fetchData({ apiService.pageCoupons(storeId, status, pageIndex, Constant.Config.SIZE) })?.let {
                it.pages = pageIndex
                couponListLiveData.postValue(it)
                pageIndex++
            }
        }
    }

    //删除商品
    fun deleteGoods(){
        viewModelScope.launch {
            // Uses fetchData, not fetchEmptyData. The success toast is shown only when a non-null
            // result comes back.
            fetchData({ apiService.deleteShopCategoryById(goodsId) })?.let {
                deleteGoodsLiveData.postValue(it)
                ToastUtils.show("删除成功")
            }
        }
    }

    //修改二级分类
    fun editCategory(shopCategory: ShopCategoryChild){
        // Posts to shopCategoryResultLiveData, the same target as the two add methods.
        val jsonStr = gson.toJson(shopCategory)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            fetchEmptyData({ apiService.editShopCategory(body) })?.let {
                shopCategoryResultLiveData.postValue(it)
            }
        }
    }

    //保证列表
    fun loadEnsureList(){
        viewModelScope.launch {
            fetchData({ apiService.listEnsures() })?.let {
                ensureLiveData.postValue(it)
            }
        }
    }

    //运费模板列表
    fun loadFreightList(){
        viewModelScope.launch {
            fetchData({ apiService.listFreightTemplates() })?.let {
                freightLiveData.postValue(it)
            }
        }
    }

    //生成sku
    fun generateSku(generateSku: GenerateSku){
        val jsonStr = gson.toJson(generateSku)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val body = jsonStr.toRequestBody(mediaType)
        viewModelScope.launch {
            // Unlike most write calls, this one uses fetchData, because the response body, the
            // generated SKUs, is needed.
            fetchData({ apiService.generateSku(body) })?.let {
                generateSkuLiveData.postValue(it)
            }
        }
    }

    //商城协议
    fun loadAgreement(type: String){
        viewModelScope.launch {
            // type is passed through unchanged to choose which agreement text is loaded.
            fetchData({ apiService.getAgreementByType(type) })?.let {
                agreementLiveData.postValue(it)
            }
        }
    }

}

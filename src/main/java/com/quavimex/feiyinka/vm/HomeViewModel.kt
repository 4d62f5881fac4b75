/*
 * Loads the data for the home screen and hands it to the UI through LiveData fields. Each loader
 * method starts a coroutine in viewModelScope and runs one api call through the inherited
 * fetchData. It then posts the result with postValue, which works from any thread. Every loader
 * except killPag skips posting when fetchData yields null. killGoods and favGoods share the single
 * page counter, so a first=true call to either resets paging for both.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.feiyinka.entity.goods.RankMsgEntity
import com.quavimex.feiyinka.entity.home.AgencyAreaEntity
import com.quavimex.feiyinka.entity.home.BannerBean
import com.quavimex.feiyinka.entity.home.BrandMerchantEntity
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.feiyinka.entity.home.GroupEntity
import com.quavimex.feiyinka.entity.home.HomeBean
import com.quavimex.feiyinka.entity.home.KillGoodsEntity
import com.quavimex.feiyinka.entity.home.SecCatEntity
import com.quavimex.feiyinka.entity.home.SecKillTimeEntity
import com.quavimex.feiyinka.entity.home.SeckillData
import com.quavimex.feiyinka.entity.home.VersionInfo
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ApiService

// 主页
class HomeViewModel : BaseViewModel() {
  /**
   * Created lazily, so no ApiService exists until the first loader runs.
   */
  internal val api: ApiService by lazy { ApiService() }
  val booleanLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
  val versionLiveData: MutableLiveData<VersionInfo> by lazy { MutableLiveData() }
  val homeLiveData: MutableLiveData<HomeBean> by lazy { MutableLiveData() }
  val objectLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
  val favGoodsLiveData: MutableLiveData<PageData<FavGoodsEntity>> by lazy { MutableLiveData() }
  val groupLiveData: MutableLiveData<GroupEntity> by lazy { MutableLiveData() }
  val shopFavLiveData: MutableLiveData<PageData<FavGoodsEntity>> by lazy { MutableLiveData() }
  val killGoodsLiveData: MutableLiveData<PageData<KillGoodsEntity>> by lazy { MutableLiveData() }
  val secKillTimeLiveData: MutableLiveData<PageData<SecKillTimeEntity>> by lazy { MutableLiveData() }
  val emptyLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
  val qualifyGoodsLiveData: MutableLiveData<PageData<QualifyGoodsEntity>> by lazy { MutableLiveData() }
  val agencyAreaLiveData: MutableLiveData<PageData<AgencyAreaEntity>> by lazy { MutableLiveData() }
  val rankMsgLiveData: MutableLiveData<RankMsgEntity> by lazy { MutableLiveData() }
  val bannerLiveData: MutableLiveData<List<BannerBean>> by lazy { MutableLiveData() }
  val brandMerchantLiveData: MutableLiveData<PageData<BrandMerchantEntity>> by lazy { MutableLiveData() }
  val secCatLiveData: MutableLiveData<List<SecCatEntity>> by lazy { MutableLiveData() }
  val seckillDataLiveData: MutableLiveData<SeckillData> by lazy { MutableLiveData() }
  val marketPackagesLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData() }

  // 分页加载的当前页码
  internal var page: Int = 1

  /**
   * Builds a new list of four fixed package names on each call and posts it, with no network
   * request.
   */
  fun loadMarketPackages() {
    val list = mutableListOf<String>()
    list.add("com.xiaomi.market")
    list.add("com.oppo.market")
    list.add("com.huawei.appmarket")
    list.add("com.tencent.android.qqdownloader")
    marketPackagesLiveData.postValue(list)

  }

  /**
   * Posts true as a signal to observers; the value itself carries no data.
   */
  fun notifyEmpty() {
    emptyLiveData.postValue(true)
  }

  fun postBoolean(bool: Boolean) {
    booleanLiveData.postValue(bool)
  }

  /**
   * Paged load. first=true restarts at page 1. When a result comes back, it is tagged with the
   * page it came from and the counter moves forward. Example: first=true fetches page 1 and posts
   * pages=1, then page becomes 2, so the next first=false call fetches page 2. If fetchData yields
   * null, the counter stays put, so the next call asks for the same page again.
   */
  fun killGoods(secKillId: String, first: Boolean) {
    if (first) page = 1
    viewModelScope.launch {
      // page is read inside the lambda, so the value used is the one current when fetchData
      // invokes it.
      fetchData({ api.killGoods(secKillId, page) })?.let {
        killGoodsLiveData.postValue(it.apply {
          // Overwrites the response's pages field with the requested page number before observers
          // see it.
          pages = page
        })
        page++
      }
    }
  }

  /**
   * Same paging scheme as killGoods, using the same page counter.
   */
  fun favGoods(first: Boolean) {
    if (first) page = 1
    viewModelScope.launch {
      fetchData({ api.favGoods(page) })?.let {
        favGoodsLiveData.postValue(it.apply {
          pages = page
        })
        page++
      }
    }
  }

  // 获取最新的版本信息
  fun getVersion() {
    // Runs on Dispatchers.IO, so results must be delivered with postValue rather than setValue.
    viewModelScope.launch(Dispatchers.IO) {
      fetchData({ api.getVersion() })?.let { versionLiveData.postValue(it) }
    }
  }

  // 重新加载首页前的复位: the goods list pages from 1 again; the caller loads the pages itself
  fun refresh(needShowError: Boolean = false) {
    // Only the counter is reset; no data is reloaded and needShowError is not read.
    page = 1
  }

  // 获取首页的数据
  fun goodsPage() {
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.goodsPage() })?.let { homeLiveData.postValue(it) } }
  }

  // 获取首页分类的数据
  fun homeSecCat(id: String) {
    viewModelScope.launch(Dispatchers.IO) {
      fetchData({ api.homeSecCat(id) })?.let {
        secCatLiveData.postValue(it)
      }
    }
  }

  // 获取代理区域信息
  fun getAgentName() {
    // The result is stored through Constant.setAgentName instead of being posted to a LiveData.
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.getAgentName() })?.let { Constant.setAgentName(it) } }
  }


  // 获取品牌商家
  fun shopFav() {
    // Results are posted to brandMerchantLiveData; shopFavLiveData is not written here.
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.shopFav() })?.let { brandMerchantLiveData.postValue(it) } }

  }

  // 获得拼团列表数据
  fun findCollageDetail() {
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.findCollageDetail() })?.let { groupLiveData.postValue(it) } }
  }

  // 最新限时购
  fun qualifyGoodsList() {
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.qualifyGoodsList() })?.let { qualifyGoodsLiveData.postValue(it) } }
  }

  //秒杀时间列表
  fun killPag() {
    // Posts the fetchData result directly, so observers can receive null here, unlike the other
    // loaders.
    viewModelScope.launch(Dispatchers.IO) { secKillTimeLiveData.postValue(fetchData({ api.killPag() })) }
  }


  fun getRankMsg() {
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.getRankMsg() })?.let {  rankMsgLiveData.postValue(it) } }
  }

  //首页广告多图
  fun getAgentBannerPic() {
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.getAgentBannerPic() })?.let { bannerLiveData.postValue(it) } }
  }


  // 获取开启秒杀的所有数据
  fun seckillHall() {
    // Uses viewModelScope's default Main dispatcher instead of Dispatchers.IO.
    viewModelScope.launch { fetchData({ api.seckillHall() })?.let { seckillDataLiveData.postValue(it) } }
  }

  fun getAgentGoods() {
    viewModelScope.launch(Dispatchers.IO) { fetchData({ api.getAgentGoods() })?.let { agencyAreaLiveData.postValue(it) } }
  }

}

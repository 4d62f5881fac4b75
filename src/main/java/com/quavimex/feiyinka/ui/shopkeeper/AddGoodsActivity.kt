/*
 * Builds a new goods SPU for a store. The store id from the intent is put on ShopGoodsViewModel.
 * The comma-separated spec text is turned into generated SKUs. A freight template comes from a
 * single-choice dialog and guarantees from a multi-choice dialog, both filled from lists loaded in
 * initData. Submit assembles an AddGoodsEntity from the current fields, the chosen template and
 * guarantees, and the last generated SKU list, then saves it. Any addGoodsLiveData emission closes
 * the screen.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityAddGoodsBinding
import com.quavimex.feiyinka.entity.shopkeeper.AddGoodsEntity
import com.quavimex.feiyinka.entity.shopkeeper.EnsureEntity
import com.quavimex.feiyinka.entity.shopkeeper.FreightTemplateEntity
import com.quavimex.feiyinka.entity.shopkeeper.GenerateSku
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 商品添加: name, price, specs → generated SKUs, freight template, guarantees → SPU.
 */
class AddGoodsActivity : ViewModelActivity<ShopGoodsViewModel, ActivityAddGoodsBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, AddGoodsActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    /**
     * null until a template is picked, so its id is sent as null.
     */
    private var freight: FreightTemplateEntity? = null
    /**
     * A set, so ticking the same guarantee twice keeps one copy.
     */
    private val ensures = mutableSetOf<EnsureEntity>()

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityAddGoodsBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // Stored on the view model before any request, so both the save and the entity built on
        // submit use it. A missing extra becomes "".
        viewModel.storeId = intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty()
        binding.tvGenerate.setOnClickListener {
            // Splits on both the ASCII and the full-width comma and drops blanks. For example, "红,
            // 蓝，,绿" becomes ["红", "蓝", "绿"]. The spec name is always "规格".
            viewModel.generateSku(GenerateSku("规格", binding.etSpec.text.split(",", "，").map { it.trim() }.filter { it.isNotEmpty() }))
        }
        binding.tvFreight.setOnClickListener {
            // If the templates have not loaded, the dialog opens with no items.
            val list = viewModel.freightLiveData.value.orEmpty()
            AlertDialog.Builder(this).setItems(list.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                freight = list[which]
                binding.tvFreight.text = "运费模板：${list[which].name.orEmpty()}"
            }.show()
        }
        binding.tvEnsure.setOnClickListener {
            val list = viewModel.ensureLiveData.value.orEmpty()
            // Ticks are rebuilt each time from ensures with `in`, so earlier choices show again
            // when the dialog is reopened.
            AlertDialog.Builder(this).setMultiChoiceItems(
                list.map { it.name.orEmpty() }.toTypedArray(), list.map { it in ensures }.toBooleanArray()
            ) { _, which, checked ->
                if (checked) ensures += list[which] else ensures -= list[which]
                // The label is rewritten after every toggle, joining names with "、".
                binding.tvEnsure.text = "服务保障：${ensures.joinToString("、") { it.name.orEmpty() }}"
            }.show()
        }
        binding.tvSubmit.setOnClickListener {
            // Built at submit time. SKUs come from the latest generation, or an empty list if none
            // was generated, and guarantees without ids are dropped.
            viewModel.addGoods = AddGoodsEntity(
                viewModel.storeId, binding.etName.text.toString().trim(), binding.etPrice.text.toString().trim(),
                freight?.id, ensures.mapNotNull { it.id }, viewModel.generateSkuLiveData.value?.skuList.orEmpty()
            )
            // Must run after addGoods is assigned, since the save uses that field.
            viewModel.saveGoodsSpu()
        }
    }

    override fun initObserver() {
        viewModel.generateSkuLiveData.observe(this) { sku ->
            binding.tvSku.text = sku.skuList.orEmpty().joinToString("、") { it.name.orEmpty() }
        }
        viewModel.addGoodsLiveData.observe(this) {
            showMessage("添加成功")
            finish()
        }
    }

    override fun initData() {
        // Both lists feed the two dialogs, so they are requested before any dialog opens.
        viewModel.loadFreightList()
        viewModel.loadEnsureList()
    }
}

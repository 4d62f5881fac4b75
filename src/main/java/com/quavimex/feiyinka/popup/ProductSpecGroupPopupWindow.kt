/*
 * Lets the user pick one value per spec group, find the SKU whose id string matches that choice,
 * and set a quantity within that SKU's stock before confirming. bindData needs the view binding
 * set up in onViewCreated, then stores the lists, preselects the first value of the first group,
 * fills the views from the first SKU and resolves the current SKU. Each adapter click changes the
 * selection flags in goodsList and resolves again. Confirm passes currentSku, quantity and
 * goodsPosition to onSend.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.goods.ProductSpecAdapter
import com.quavimex.feiyinka.databinding.PopupProductSpecBinding
import com.quavimex.feiyinka.entity.goods.SkuEntity
import com.quavimex.feiyinka.entity.goods.SkuItem
import com.quavimex.feiyinka.entity.goods.SpecItem
import com.quavimex.library.extension.loadRoundCornerImage
import razerdp.basepopup.BasePopupWindow
import unnamed.OnSpecClickListener
import unnamed.ToastUtils

/**
 * 商品规格
 *
 */
open class ProductSpecGroupPopupWindow(context: Context, private val defaultSku: SkuEntity, private val onSend: (SkuEntity, Int, Int) -> Unit) : BasePopupWindow(context) {
	private lateinit var binding: PopupProductSpecBinding
	var goodsPosition: Int = 0
		private set
	var adapter: ProductSpecAdapter? = null
	private val idBuilder = StringBuilder()
	private val labelBuilder = StringBuilder()

	/**
	 * Stays equal to defaultSku while no SKU matches the selection, and the confirm button reads
	 * that as an incomplete choice.
	 */
	var currentSku: SkuEntity = defaultSku
	var goodsList: List<SkuItem> = ArrayList()
		private set
	var specItems: List<SpecItem> = ArrayList()
	private var skuList: List<SkuEntity> = ArrayList()
	
	/**
	 * Set to 1 when the resolved SKU has stock and to 0 when it has none; the minus button never
	 * lowers it below 1.
	 */
	private var quantity: Int = 1

	init {
		contentView = createPopupById(R.layout.popup_product_spec)
	}


	fun bindData(goodsList: List<SkuItem>, skuList: List<SkuEntity>, goodsPosition: Int, imgUrl: String, quantity: Int): ProductSpecGroupPopupWindow {
		this.goodsPosition = goodsPosition
		this.goodsList = goodsList
		this.skuList = skuList

		// Only the first value of the first group is preselected, and the other groups keep their
		// current flags.
		if (goodsList.size > 0) {
			specItems = goodsList[0].leaf
			if (specItems.isNotEmpty()) {
				specItems[0].isSelected = true
			}
		}
		if (skuList.size > 0) {
			binding.ivGoods.loadRoundCornerImage(skuList[0].imageUrl, placeholder = R.mipmap.default_diagram)
			binding.txtStock.text = "库存：${skuList[0].stock}"

			// Stock is held as text and parsed with toInt here and in the click handlers.
			this.quantity = if (skuList[0].stock.toInt() > 0) 1 else 0
			binding.tvNumber.text = this.quantity.toString()

			binding.txtPrice.text = skuList[0].price
		}

		adapter?.setList(goodsList)
		adapter?.notifyDataSetChanged()

		currentSku = resolveSelectedSku()

		return this
	}

	private fun resolveSelectedSku(): SkuEntity {
		// Builds one id per group from its first selected value, in goodsList order, and stops at
		// the first SKU with an equal id string.
		if (goodsList.isNotEmpty()) {
			idBuilder.let {
				it.setLength(0)
			}
			labelBuilder.let {
				it.setLength(0)
				it.append("已选：")
			}
			goodsList.forEach {
				for (specValue in it.leaf) {
					if (specValue.isSelected) {
						idBuilder.append(specValue.specValueId).append(",")
						labelBuilder.append("“").append(specValue.value).append("”").append(" ")
						break
					}
				}
			}
			// Empty when no group has a selected value.
			if (idBuilder.isEmpty()) {
				return defaultSku
			}

			// For example, selected ids 12 and 30 build "12,30,"; removing the last comma gives
			// "12,30", which must equal specValueIds exactly.
			val specValues = idBuilder.deleteCharAt(idBuilder.length - 1).toString()
			for (sku in skuList) {
				if (TextUtils.equals(sku.specValueIds, specValues)) {
					binding.txtPrice.text = sku.price
					binding.txtStock.text = "库存：${sku.stock}"

					quantity = if (sku.stock.toInt() > 0) 1 else 0
					binding.tvNumber.text = quantity.toString()

					binding.ivGoods.loadRoundCornerImage(sku.imageUrl, placeholder = R.mipmap.default_diagram)
					return sku
				}
			}
		} else if (specItems.size > 0) {
			return skuList[0]
		}
		// When nothing matches, the views keep what they showed before.
		return defaultSku
	}

	override fun onViewCreated(contentView: View) {
		binding = PopupProductSpecBinding.bind(contentView)
		binding.rvSpec.layoutManager = LinearLayoutManager(binding.rvSpec.context)
		adapter = ProductSpecAdapter(object : OnSpecClickListener {
			override fun onSpecClick(goodsIndex: Int, specIndex: Int) {
				// Only the group that was clicked changes: specIndex becomes the sole selected
				// value, and an out-of-range index clears the whole group.
				val leaf = goodsList[goodsIndex].leaf
				var i = 0
				val lastIndex = leaf.size - 1
				if (lastIndex >= 0) {
					while (true) {
						val next = i + 1
						//用户选择后，选中指定规格，其他规格取消选择
						leaf[i].isSelected = specIndex == i
						if (next > lastIndex) {
							break
						} else {
							i = next
						}
					}
				}

				currentSku = resolveSelectedSku()
			}
		})
		binding.rvSpec.adapter = adapter


		binding.btnMinus.setOnClickListener {
			if (quantity > 1) {
				quantity -= 1
				binding.tvNumber.text = quantity.toString()
			}
		}
		binding.btnConfirm.setOnClickListener {
			// Equal to defaultSku means resolveSelectedSku found no full match.
			if (currentSku == defaultSku) {
				ToastUtils.show("请选择完整规格")
			} else {
				if (quantity > 0) {
					onSend(currentSku, quantity, goodsPosition)
					dismiss()
				} else {
					ToastUtils.show("不好意思,库存不足！")
				}
			}
		}
		binding.btnClose.setOnClickListener {
			dismiss()
		}
		binding.btnPlus.setOnClickListener {
			// The upper limit is the stock of the SKU that is selected right now.
			if (quantity < currentSku.stock.toInt()) {
				quantity += 1
				binding.tvNumber.text = quantity.toString()
			} else {
				ToastUtils.show("已经没有那么多库存了")
			}
		}

		binding.tvNumber.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				//数量超过库存时恢复为当前数量
				// the text check stops the loop when quantity itself is above the stock
				if (s.toString().toInt() > currentSku.stock.toInt() && s.toString() != quantity.toString()) {
					binding.tvNumber.setText(quantity.toString())
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		})
	}
}

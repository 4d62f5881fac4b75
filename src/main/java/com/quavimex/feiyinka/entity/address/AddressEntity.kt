/*
 * Holds a shipping address. contact and fullAddress are computed on each read and treat nulls as
 * empty, so a null phone with consigneeName "A" gives "A  ", and provinceName "P", cityName "C"
 * and detailedAddress "D" give "PCD".
 */
package com.quavimex.feiyinka.entity.address

data class AddressEntity(
    val id: String? = null,
    val consigneeName: String? = null,
    val phone: String? = null,
    var province: String? = null,
    var provinceName: String? = null,
    var city: String? = null,
    var cityName: String? = null,
    var towns: String? = null,
    var townsName: String? = null,
    val detailedAddress: String? = null
) {
    /** 收件人与电话 */
    val contact get() = "${consigneeName.orEmpty()}  ${phone.orEmpty()}"

    /** 省市区与详细地址 */
    val fullAddress get() = "${provinceName.orEmpty()}${cityName.orEmpty()}${townsName.orEmpty()}${detailedAddress.orEmpty()}"
}

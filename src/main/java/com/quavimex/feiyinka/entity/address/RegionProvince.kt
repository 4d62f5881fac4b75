/*
 * Models a three-level region tree in which a province holds cities and each city holds areas;
 * every list defaults to empty.
 */
package com.quavimex.feiyinka.entity.address

/**
 * 省市区数据（assets/region.json）
 */
data class RegionProvince(
    val provinceCode: String? = null,
    val provinceName: String? = null,
    val cities: List<City> = listOf()
) {
    data class City(
        val cityCode: String? = null,
        val cityName: String? = null,
        val areas: List<Area> = listOf()
    )

    data class Area(
        val areasCode: String? = null,
        val areasName: String? = null
    )
}

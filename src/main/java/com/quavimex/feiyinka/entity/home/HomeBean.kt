/*
 * Home payload holding the carousel list, which is empty by default.
 */
package com.quavimex.feiyinka.entity.home

data class HomeBean(
    val carouselList: List<BannerBean> = listOf()
)

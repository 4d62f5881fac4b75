package com.quavimex.feiyinka.adapter.home

// the same banner of BannerBean images as ImageAdapter
typealias BannerAdapter = ImageAdapter

package com.quavimex.feiyinka.entity.shopkeeper

typealias ByShopEntity = ByShopsEntity

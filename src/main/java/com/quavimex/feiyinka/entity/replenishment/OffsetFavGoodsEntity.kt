package com.quavimex.feiyinka.entity.replenishment

class OffsetFavGoodsEntity

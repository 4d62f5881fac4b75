package com.quavimex.feiyinka.entity.goods

class GroupGoodsDetailEntity

package com.quavimex.feiyinka.entity.cart

class CartGoods

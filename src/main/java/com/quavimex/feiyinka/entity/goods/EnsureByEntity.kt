package com.quavimex.feiyinka.entity.goods

class EnsureByEntity

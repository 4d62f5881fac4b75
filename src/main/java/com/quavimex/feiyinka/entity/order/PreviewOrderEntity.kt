package com.quavimex.feiyinka.entity.order

class PreviewOrderEntity

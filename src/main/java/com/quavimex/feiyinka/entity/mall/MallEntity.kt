package com.quavimex.feiyinka.entity.mall

class MallEntity

package com.quavimex.feiyinka.entity.packet

class GoldBeansEntity

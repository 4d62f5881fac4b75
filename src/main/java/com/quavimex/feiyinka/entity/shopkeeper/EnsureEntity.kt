package com.quavimex.feiyinka.entity.shopkeeper

class EnsureEntity

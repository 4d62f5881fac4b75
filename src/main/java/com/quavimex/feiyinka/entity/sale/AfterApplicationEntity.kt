package com.quavimex.feiyinka.entity.sale

class AfterApplicationEntity

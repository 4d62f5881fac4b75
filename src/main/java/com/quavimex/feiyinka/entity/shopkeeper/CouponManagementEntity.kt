package com.quavimex.feiyinka.entity.shopkeeper

class CouponManagementEntity

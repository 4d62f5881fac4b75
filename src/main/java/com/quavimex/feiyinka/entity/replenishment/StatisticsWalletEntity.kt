package com.quavimex.feiyinka.entity.replenishment

class StatisticsWalletEntity

/*
 * Marker event classes for LiveDataBus, one channel per class; only PaySuccessEvent carries data,
 * namely whether payment succeeded.
 */
package com.quavimex.library.event

class AllReadEvent
class BalanceChangeEvent
class BalancePayEvent
class BankEvent
class CartEvent
class CategoryEvent
class CityEvent
class ExchangePayEvent
class OrderStatusEvent
class PayPasswordEvent
class PaySuccessEvent(val success: Boolean)
class RedPacketEvent
class ReplenishEvent
class ShopInfoEvent
class UserInfoEvent

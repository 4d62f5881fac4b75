/*
 * Declares ShopItemEntity as a class that has no members.
 */
package com.quavimex.feiyinka.entity.classify

class ShopItemEntity

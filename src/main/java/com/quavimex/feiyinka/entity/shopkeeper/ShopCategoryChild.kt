/*
 * A category child with an id, a name and a parentId, all nullable strings.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class ShopCategoryChild(val id: String? = null, val name: String? = null, val parentId: String? = null)

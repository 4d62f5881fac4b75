/*
 * An ensure option that pairs a nullable id with a name.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class EnsureEntity(val id: String? = null, val name: String? = null)

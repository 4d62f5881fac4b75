/*
 * A freight template option: a nullable id and its display name.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class FreightTemplateEntity(val id: String? = null, val name: String? = null)

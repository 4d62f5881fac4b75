/*
 * A spec name with its list of values, which is empty by default.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class GenerateSku(val specName: String? = null, val specValues: List<String> = listOf())

/*
 * An agency area, held as a nullable id and name pair.
 */
package com.quavimex.feiyinka.entity.home

data class AgencyAreaEntity(
    val id: String? = null,
    val name: String? = null
)

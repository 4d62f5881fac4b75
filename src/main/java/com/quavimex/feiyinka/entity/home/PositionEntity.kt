/*
 * A city together with its latitude and longitude, kept as strings.
 */
package com.quavimex.feiyinka.entity.home

data class PositionEntity(
    val city: String? = null,
    val lat: String? = null,
    val lng: String? = null
)

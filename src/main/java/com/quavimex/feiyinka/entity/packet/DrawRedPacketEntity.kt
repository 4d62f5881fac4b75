/*
 * Holds the drawn red packet amount as a nullable string.
 */
package com.quavimex.feiyinka.entity.packet

data class DrawRedPacketEntity(
    val amount: String? = null
)

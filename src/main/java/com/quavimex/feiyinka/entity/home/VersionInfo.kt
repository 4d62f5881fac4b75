/*
 * An app version record; flag is nullable, while versionCode defaults to 0.
 */
package com.quavimex.feiyinka.entity.home

data class VersionInfo(
    val flag: Int? = null, // 大于 1 时提示更新，3 为强制更新
    val content: String? = null,
    val versionName: String? = null,
    val versionCode: Int = 0,
    val downloadLink: String? = null,
    val remark: String? = null
)

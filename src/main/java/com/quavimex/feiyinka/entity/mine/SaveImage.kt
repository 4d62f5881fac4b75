/*
 * A four-field image record with a path-and-share shortcut constructor.
 */
package com.quavimex.feiyinka.entity.mine

/**
 * 已保存的图片：媒体库地址或文件路径
 */
data class SaveImage(
    val uri: String? = null,
    val path: String? = null,
    val share: Int = 0,
    val realPath: String? = null
) {
    /**
     * Shortcut form: uri and realPath stay null.
     */
    constructor(path: String?, share: Int) : this(null, path, share, null)
}

/*
 * Puts the text on the clipboard as plain text labelled "text" and confirms with a short toast.
 */
package com.quavimex.library.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** Copies text to the clipboard. */
fun clipData(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
}

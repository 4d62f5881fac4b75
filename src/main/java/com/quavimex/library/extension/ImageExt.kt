package com.quavimex.library.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads a URL, resource id or bitmap; radius in dp; isDefault shows when there is nothing to load or loading fails. */
fun ImageView.loadRoundCornerImage(
    url: Any?,
    radius: Int = 0,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes isDefault: Int = placeholder,
) {
    val request = Glide.with(this).load(url).placeholder(placeholder).error(isDefault).fallback(isDefault)
    if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius.dp)).into(this) else request.into(this)
}

fun ImageView.loadCircleImage(url: Any?, @DrawableRes placeholder: Int = 0) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).circleCrop().into(this)
}

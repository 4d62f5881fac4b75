package unnamed

import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * PictureSelector's result listener with the result typed as a MutableList.
 */
abstract class OnResultCallback<T> : OnResultCallbackListener<T> {
    abstract fun onResult(result: MutableList<T>?)

    override fun onResult(result: ArrayList<T>?) = onResult(result as MutableList<T>?)
}

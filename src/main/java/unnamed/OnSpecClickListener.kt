/*
 * Reports a tap on a spec, identified by goods index and spec index.
 */
package unnamed

interface OnSpecClickListener {
    fun onSpecClick(goodsIndex: Int, specIndex: Int)
}

/*
 * Holds any nullable value and prints it as Empty[value] in toString.
 */
package unnamed

class Empty(val value: Any?) {
    override fun toString(): String {
        return "Empty[$value]"
    }
}

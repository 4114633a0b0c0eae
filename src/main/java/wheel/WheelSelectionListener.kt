/*
 * A single-method listener given the chosen wheel position; as a fun interface, it can be passed
 * as a lambda.
 */
package wheel

fun interface WheelSelectionListener {
    fun onPositionSelected(position: Int)
}

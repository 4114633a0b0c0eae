package res

import io.xyb.R

/** Styleable attributes of the design-system map view. */
object StyleableAttrs {
    val mapView: IntArray get() = R.styleable.MapView
    val mapViewLiteMode get() = R.styleable.MapView_liteMode
}

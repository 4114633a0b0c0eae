package res

import io.xyb.R

/** View ids of the design-system map view. */
object ConfirmationSliderIds {
    val mapContainer get() = R.id.map_container
}

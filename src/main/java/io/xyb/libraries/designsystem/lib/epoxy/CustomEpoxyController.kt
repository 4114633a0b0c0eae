/*
 * Renders a caller-supplied list of Epoxy models unchanged. Assigning items schedules a rebuild,
 * buildModels adds the models in list order, and a null list adds nothing.
 */
package io.xyb.libraries.designsystem.lib.epoxy

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class CustomEpoxyController : EpoxyController() {

    /**
     * The list of models to build
     */
    var items: List<EpoxyModel<*>>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        items?.forEach {
            it.addTo(this)
        }
    }

}

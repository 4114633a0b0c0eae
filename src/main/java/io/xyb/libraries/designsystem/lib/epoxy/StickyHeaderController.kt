/*
 * Builds its Epoxy models straight from items and serves the same list as sticky-header data, so
 * headers are resolved against that list. Setting items requests a rebuild.
 */
package io.xyb.libraries.designsystem.lib.epoxy

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import headers.StickyHeaderDataSource

class StickyHeaderController : EpoxyController(), StickyHeaderDataSource {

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

    override fun getAdapterData(): List<EpoxyModel<*>>? {
        return items
    }

}

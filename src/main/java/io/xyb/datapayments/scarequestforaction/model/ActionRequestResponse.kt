/*
 * Wraps the list of action requests from the response JSON and converts every item into an
 * EntityList of domain ActionRequests.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.JsonClass
import k30.EntityList
import k70.ActionRequest

@JsonClass(generateAdapter = true)
data class ActionRequestResponse(
    val data: List<ActionRequestObject> = emptyList()
) {
    fun toEntity(): EntityList<ActionRequest> =
        EntityList(data.map { it.toEntity() })
}

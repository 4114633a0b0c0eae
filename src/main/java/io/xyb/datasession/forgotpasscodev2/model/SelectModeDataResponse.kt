/*
 * Envelope whose "data" holds any SelectModeAbstractData subtype; conversion dispatches to that
 * subtype's toEntity.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import base.BaseResponse
import sessionmodel.SelectModeEntity

@JsonClass(generateAdapter = true)
data class SelectModeDataResponse(
    val data: SelectModeAbstractData
) : BaseResponse<SelectModeEntity>() {

    /**
     * The envelope's own message and status play no part.
     */
    override fun toEntity(): SelectModeEntity {
        return data.toEntity()
    }
}

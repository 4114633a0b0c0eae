/*
 * Describes a header dialog by its colour, title, icon, parameterised description, and an action
 * identifier with its title, all optional, and maps it to a HeaderDialogEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.model.ParameterisedMessage

import domain.HeaderDialogEntity

@JsonClass(generateAdapter = true)
data class HeaderDialog(

    @Json(name = "dialog_color")
    val dialogColor: String?,

    @Json(name = "dialog_title")
    val dialogTitle: String?,

    @Json(name = "dialog_icon")
    val dialogIcon: String?,

    @Json(name = "dialog_description")
    val dialogDescription: ParameterisedMessage?,

    @Json(name = "dialog_action_identifier")
    val dialogActionIdentifier: String?,

    @Json(name = "dialog_action_title")
    val dialogActionTitle: String?

) : EntityConvertible<HeaderDialogEntity> {
    /**
     * Only the description needs converting, through its own toEntity and only when it is
     * non-null; the five strings are passed across unchanged.
     */
    override fun toEntity(): HeaderDialogEntity {
        return HeaderDialogEntity(
            dialogColor = dialogColor,
            dialogTitle = dialogTitle,
            dialogIcon = dialogIcon,
            dialogDescription = dialogDescription?.toEntity(),
            dialogActionIdentifier = dialogActionIdentifier,
            dialogActionTitle = dialogActionTitle
        )
    }
}

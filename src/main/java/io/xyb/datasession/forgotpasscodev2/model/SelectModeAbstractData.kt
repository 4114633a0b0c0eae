/*
 * Sealed parent of select-mode payloads: a status string convertible to SelectModeEntity.
 */
package io.xyb.datasession.forgotpasscodev2.model

import base.EntityConvertible
import sessionmodel.SelectModeEntity

internal sealed class SelectModeAbstractData(
    open val status: String
) : EntityConvertible<SelectModeEntity>

/*
 * Sealed parent of select-mode payloads: a status string convertible to SelectModeEntity.
 */
package io.xyb.datasession.forgotpasscodev2.model

import es.EntityConvertible
import sessionmodel.SelectModeEntity

sealed class SelectModeAbstractData(
    open val status: String
) : EntityConvertible<SelectModeEntity>

package es

import io.xyb.datacommon.model.Request

/** Sets the customer reference that every request carries and hands the same request back. */
fun Request.withRef(ref: String?): Request = apply { quaritecReference = ref }

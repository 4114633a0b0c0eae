package io.xyb.datacommon.util.annotation

import com.squareup.moshi.JsonQualifier

/** Marks a JSON value that is kept as its raw JSON text. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DataString

package io.xyb.features.transactioninfo.categories.model

import androidx.annotation.StringRes

/** A spending category as shown: its own text resource when it has one, else its name, and an optional icon address. */
data class SpendingCategoryModel(
    val name: String,
    @StringRes val nameRes: Int? = null,
    val iconUrl: String? = null,
)

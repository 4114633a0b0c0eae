package ra0

import faqentity.FaqCategory

/** A page of help centre categories. */
data class FaqCategoryList(val page: Int, val pageCount: Int, val categories: List<FaqCategory>)

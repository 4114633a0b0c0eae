package faqentity

/** A page of help centre search results. */
data class FaqSearchResultsPage(val page: Int, val pageCount: Int, val results: List<FaqSearchResultEntity>)

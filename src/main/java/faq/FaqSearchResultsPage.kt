package faq

/** A page of help search results. */
data class FaqSearchResultsPage(val page: Int, val pageCount: Int, val results: List<FaqSearchResultEntity>)

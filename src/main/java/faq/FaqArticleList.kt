package faq

/** A page of help articles. */
data class FaqArticleList(val page: Int, val pageCount: Int, val articles: List<Article>)

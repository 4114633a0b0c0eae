package faq

/** One help article, null when not found. */
data class ArticleResponseWrapper(val article: Article?)

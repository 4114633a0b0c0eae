/*
 * One help article by its id, in the given language, from the help centre's GraphQL API.
 */
package articles

import articlemodel.Article
import io.xyb.datauser.support.faqs.elevio.ElevioApi
import javax.inject.Inject
import locale.AppLocale
import network.GraphQlRequest
import outcome.Result
import outcome.resultOf

class GetArticleUseCase @Inject constructor(private val api: ElevioApi) {
    data class ArticleRequest(val locale: AppLocale, val id: String)

    data class ArticleResponse(val article: Article?)

    suspend fun execute(request: ArticleRequest): Result<ArticleResponse> = resultOf {
        /**
         * Inserts the id and the locale's language code, e.g. "en" for an English locale, into the
         * query's argument list.
         */
        val query = "{ article(id: \"${request.id}\", language: \"${request.locale.locale.language}\") " +
            "{ id title slug tags summary body bodyText category { id } } }"
        val article = api.getArticle(GraphQlRequest(query)).data.article
        /**
         * The summary becomes the subtitle; body fills url when present, else bodyText, else an
         * empty string; the article is never null here and never external.
         */
        ArticleResponse(Article(article.title, article.summary, article.body ?: article.bodyText.orEmpty(), isExternal = false))
    }
}

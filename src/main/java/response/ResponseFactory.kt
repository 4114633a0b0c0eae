/*
 * Wraps a list of entities in an EntityResponse as a success.
 */
package response

object ResponseFactory {
    fun <T> success(entities: List<T>) = EntityResponse(entities)
}

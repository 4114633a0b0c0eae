package es

import k30.EntityList

object EntityListFactory {
    /** Maps each model to its entity, keeping the order. */
    fun <T> toEntityList(models: List<EntityConvertible<T>>): EntityList<T> =
        EntityList(models.map { it.toEntity() })
}

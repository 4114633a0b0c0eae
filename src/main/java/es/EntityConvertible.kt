package es

/** A data model that maps itself to its domain entity. */
interface EntityConvertible<T> {
    fun toEntity(): T
}

/** Maps each model of the list to its entity, keeping the order. */
fun <T> List<EntityConvertible<T>>.toEntities(): List<T> = map { it.toEntity() }

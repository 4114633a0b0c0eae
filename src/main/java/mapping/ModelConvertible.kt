package mapping

import gu.ActionPayload

/** An action request payload that maps to no entity of its own. */
abstract class ModelConvertible<T> : ActionPayload() {
    abstract fun toEntity(): T
}

package common

/** An error the messenger service answers with, told apart by its [type]. */
open class ApiException(open val type: String) : Exception(type)

/** One field's failed check in a form submission. */
abstract class FailedValidation

typealias FormValidationFailure = FailedValidation

/** How a customer-satisfaction request asks to be rated. */
enum class RatingType(val stringName: String) {
    THUMBS("thumbs"),
    STARS("stars"),
    NUMBERS("numbers"),
}

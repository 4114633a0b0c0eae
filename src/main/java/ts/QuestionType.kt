package ts

/** The question types the backend sends. */
enum class QuestionType {
    OPTION_SELECT,
    OPTION_MULTISELECT,
    OPTION_TEXT,
    OPTION_ADDRESS_ENTRY
}

package style

/** How a plan footer is drawn; parse matches the style text by name, ignoring case, else null. */
enum class FooterStyles {
    DEFAULT;

    companion object {
        fun parse(style: String): FooterStyles? = entries.firstOrNull { it.name.equals(style, true) }
    }
}

package styles

/** How the home toolbar shows the selected account. */
object ToolbarStyles {
    /** The account's icon, its title (a literal title wins over the resource), whether balances are hidden, and the account views' description. */
    data class Style(
        val iconRes: Int,
        val titleRes: Int? = null,
        val title: String? = null,
        val isPrivate: Boolean = false,
        val contentDescriptionRes: Int? = null,
    )
}

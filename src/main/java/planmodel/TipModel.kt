package planmodel

/** A tip above the plan; the icon is an image address, the colour a hex colour. */
data class TipModel(
    val title: String? = null,
    val message: String? = null,
    val cta: String? = null,
    val onCtaClick: (() -> Unit)? = null,
    val icon: String? = null,
    val color: String? = null
)

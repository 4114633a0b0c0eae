package support

/** Builds the adapters' toString; the last argument names the generated call and is not used. */
object ToStringBuilder {
    fun build(builder: StringBuilder, prefix: String, name: String, suffix: Char, @Suppress("UNUSED_PARAMETER") call: String): String =
        builder.append(prefix).append(name).append(suffix).toString()
}

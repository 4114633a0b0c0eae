/*
 * A help article the app opens: its title, subtitle, and body or address.
 */
package articlemodel

data class Article(val title: String, val subtitle: String?, val url: String, val isExternal: Boolean)

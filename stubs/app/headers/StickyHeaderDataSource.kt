// Stand-in for the sticky-headers library's handler interface (not served on Maven Central).
package headers

/** Gives the sticky-header layout manager the items it lays out. */
interface StickyHeaderDataSource {
    fun getAdapterData(): List<*>?
}

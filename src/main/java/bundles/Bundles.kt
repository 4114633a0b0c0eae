/*
 * A bundle from key-value pairs.
 */
package bundles

import androidx.core.os.bundleOf

fun createBundle(vararg pairs: Pair<String, Any?>) = bundleOf(*pairs)

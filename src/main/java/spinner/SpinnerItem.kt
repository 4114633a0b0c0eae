/*
 * The rows of a drop-down picker: an icon, a title and a subtitle; typing filters them by title.
 */
package spinner

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * ArrayAdapter fills text1 from toString and its built-in filter matches typed text against it, so
 * the title drives both the shown row and the filtering.
 */
data class SpinnerItem(val icon: Drawable?, val title: String, val subtitle: String?) {
    override fun toString() = title
}

/**
 * The base adapter inflates the two-line platform row and sets text1; getView then adds the icon
 * and subtitle on top of that row.
 */
class SpinnerItemAdapter(context: Context, items: ArrayList<SpinnerItem>) :
    ArrayAdapter<SpinnerItem>(context, android.R.layout.simple_list_item_2, android.R.id.text1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { row ->
            val item = getItem(position) ?: return@also
            // The icon goes at the start side with its own intrinsic size; a null icon clears any
            // drawable left by a recycled row.
            row.findViewById<TextView>(android.R.id.text1)?.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
            // A null subtitle leaves text2 empty rather than keeping the recycled row's old text.
            row.findViewById<TextView>(android.R.id.text2)?.text = item.subtitle
        }
}

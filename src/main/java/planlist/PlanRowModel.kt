package planlist

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import io.xyb.R
import p21.setVisible
import ui.resolveColor

/**
 * One row of a plan's lists: a name and an optional value, each in an optional colour (a colour
 * resource or theme attribute), taps on either, and a divider below.
 */
open class PlanRowModel(
    private val title: CharSequence?,
    private val value: CharSequence? = null,
    private val titleColor: Int? = null,
    private val valueColor: Int? = null,
    private val hasDivider: Boolean = false,
    private val onTitleClick: (() -> Unit)? = null,
    private val onValueClick: (() -> Unit)? = null
) : EpoxyModel<View>() {

    override fun getDefaultLayout() = R.layout.plan_list_row

    override fun bind(view: View) {
        val titleView = view.findViewById<TextView>(R.id.tv_plan_row_title)!!
        val valueView = view.findViewById<TextView>(R.id.tv_plan_row_value)!!
        titleView.text = title(view.context)
        valueView.text = value(view.context)
        valueView.setVisible(!valueView.text.isNullOrEmpty())
        titleColor?.let { titleView.setTextColor(view.context.resolveColor(it)) }
        valueColor(view)?.let { valueView.setTextColor(it) }
        titleView.setOnClickListener(onTitleClick?.let { { _: View -> it() } })
        valueView.setOnClickListener(onValueClick?.let { { _: View -> it() } })
        view.findViewById<View>(R.id.plan_row_divider)!!.setVisible(hasDivider)
    }

    protected open fun title(context: Context): CharSequence? = title

    protected open fun value(context: Context): CharSequence? = value

    /** The value's colour as a colour int, or null to keep the layout's. */
    protected open fun valueColor(view: View): Int? = valueColor?.let { view.context.resolveColor(it) }

    fun atPosition(position: Int) = apply { id(position.toLong()) }

    override fun equals(other: Any?) = other is PlanRowModel && super.equals(other) && content() == other.content()

    override fun hashCode() = 31 * super.hashCode() + content().hashCode()

    /** What the row shows; rows that show the same are not bound again. */
    protected open fun content(): List<Any?> = listOf(javaClass, title?.toString(), value?.toString(), titleColor, valueColor, hasDivider)
}

package p21

import android.view.View
import java.lang.reflect.ParameterizedType

/**
 * A list item drawn into the view binding B of the layout that its view type names. The binding is
 * made by B's generated bind(View), found from the type argument that the item's class gives.
 */
abstract class BaseBindingItem<B>(private val viewType: Int) {

    abstract fun bind(binding: B)

    open fun getViewType(): Int = viewType

    @Suppress("UNCHECKED_CAST")
    fun bindView(view: View) {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        bind(type.getMethod("bind", View::class.java).invoke(null, view) as B)
    }
}

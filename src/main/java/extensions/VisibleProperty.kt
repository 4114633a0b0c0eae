package extensions

import android.view.View

/** Whether the view shows; false makes it gone. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

package u01

import android.content.Context
import android.widget.Toast

/** Shows toasts. */
object ToastHelper {
    /** [duration] is a Toast length; [count] how many times in a row it is shown. */
    fun show(context: Context, text: String, duration: Int, count: Int) {
        repeat(count) { Toast.makeText(context, text, duration).show() }
    }
}

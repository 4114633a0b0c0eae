package v41

import com.google.gson.Gson

/** The app's one Gson instance. */
object GsonHolder {
    private val gson = Gson()
    fun gson(): Gson = gson
}

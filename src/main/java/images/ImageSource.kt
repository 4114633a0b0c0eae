package images

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

/** An image to show: a drawable resource or a picture at an address. */
sealed interface ImageSource {
    fun loadInto(view: ImageView)

    data class Resource(@DrawableRes val id: Int) : ImageSource {
        override fun loadInto(view: ImageView) = view.setImageResource(id)
    }

    data class Url(val url: String) : ImageSource {
        override fun loadInto(view: ImageView) {
            view.load(url)
        }
    }
}

package bitmaps

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** The drawable [id] drawn into a bitmap of its own size, or null when it has none. */
fun Context.bitmapFromDrawable(id: Int): Bitmap? = ContextCompat.getDrawable(this, id)?.toBitmap()

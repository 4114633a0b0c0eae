package extensions

import android.content.Context
import viewutils.ColorResolver

/** The colour resource a colour resource or theme attribute stands for. */
fun resolveColorRes(context: Context, color: Int): Int = ColorResolver.resolve(context, color)

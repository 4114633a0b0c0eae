package bf

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.xyb.R

/** The views of layout/agent_photo.xml. */
class AgentPhotoBinding private constructor(
    val root: View,
    val imageViewAgentPhoto: ImageView,
    val textViewAgentInitial: TextView,
    val imageViewAgentGradientBackground: ImageView,
    val imageViewAgentStatusBackground: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AgentPhotoBinding {
            val root = inflater.inflate(R.layout.agent_photo, parent, false)
            if (attachToParent) parent?.addView(root)
            return AgentPhotoBinding(
                root,
                root.findViewById<ImageView>(R.id.imageViewAgentPhoto)!!,
                root.findViewById<TextView>(R.id.textViewAgentInitial)!!,
                root.findViewById<ImageView>(R.id.imageViewAgentGradientBackground)!!,
                root.findViewById<ImageView>(R.id.imageViewAgentStatusBackground)!!,
            )
        }
    }
}

fun AgentPhotoBinding.drawable(resId: Int) = ContextCompat.getDrawable(root.context, resId)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

object Dimens {
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}

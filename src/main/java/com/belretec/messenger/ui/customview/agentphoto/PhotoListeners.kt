package com.belretec.messenger.ui.customview.agentphoto

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.xyb.R

/** Hides the agent's initial once the placeholder picture shows. */
internal open class PhotoLoadListener(private val view: AgentPhotoView) : RequestListener<Drawable> {

    protected fun showInitial(show: Boolean) {
        view.findViewById<TextView>(R.id.textViewAgentInitial)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        showInitial(false)
        return false
    }
}

/** Hides the initial once the agent's photo shows, and keeps it over the coloured placeholder when the photo fails. */
internal class PhotoFallbackListener(view: AgentPhotoView) : PhotoLoadListener(view) {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        showInitial(true)
        return false
    }
}

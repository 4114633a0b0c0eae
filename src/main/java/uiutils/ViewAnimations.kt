/*
 * View animations: a view fades in when it is shown and fades out before it is hidden.
 */
package uiutils

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import io.xyb.R
import p21.fadeIn as fadeInView

fun View.animateIn() {
    show()
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_anim))
}

fun View.animateOut() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_anim).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) = hide()
        })
    })
}

fun View.fadeIn() = fadeInView()

/*
 * Animations the screens name through this holder.
 */
package animations

object AnimationRes {
    val loading = R.anim.loading
}

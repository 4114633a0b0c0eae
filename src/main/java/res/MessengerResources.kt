/*
 * Groups the messenger's resource ids into small objects, so its home activity, its container and
 * its shimmer view can read them under short names. Each value is an initialised val, so it is
 * read once, when its object is first used, and never re-read.
 */
package res

import io.xyb.R

/** The messenger's layout, view and attribute ids, as its home activity and views read them. */
object LayoutIds {
    val homeActivity = R.layout.dixa_messenger_home_activity
}

object ContainerIds {
    val homeContainer = R.id.dixa_home_container
}

object ColorIds {
    val shimmerBackground = R.color.dixa_shimmer_background
    val shimmerDefaultBackground = R.color.dixa_shimmer_default_background
}

/**
 * ShimmerContainerView is the attribute array to pass when obtaining styled attributes. The other
 * values are indices into that array, so they are only meaningful against it.
 */
object ShimmerAttrIds {
    val ShimmerContainerView: IntArray = R.styleable.ShimmerContainerView
    val shimmerColorStart = R.styleable.ShimmerContainerView_shimmerColorStart
    val shimmerColorMid = R.styleable.ShimmerContainerView_shimmerColorMid
    val backgroundColor = R.styleable.ShimmerContainerView_backgroundColor
    val backgroundGradientStart = R.styleable.ShimmerContainerView_backgroundGradientStart
    val backgroundGradientEnd = R.styleable.ShimmerContainerView_backgroundGradientEnd
    val backgroundDrawableResId = R.styleable.ShimmerContainerView_backgroundDrawableResId
}

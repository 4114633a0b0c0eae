package core

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment

/** Puts the messenger's screens into their container, tagged with their class name. */
object HomeNavigator {
    fun openFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) {
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment::class.java.name)
            .commit()
    }
}

/** A screen that handles back itself; true when it did. */
interface OnBackHandler {
    fun handleBack(): Boolean
}

enum class ShimmerBackgroundType {
    COLOR,
    GRADIENT,
    DRAWABLE,
}

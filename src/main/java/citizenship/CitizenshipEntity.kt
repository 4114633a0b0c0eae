/*
 * A country as the citizenship picker lists it: its flag, name and code.
 */
package citizenship

import androidx.annotation.DrawableRes

data class CitizenshipEntity(@DrawableRes val iconRes: Int, val title: String, val subtitle: String)

/*
 * The support chat's settings, injected into its screen.
 */
package settings

import javax.inject.Inject

class DixaSettings @Inject constructor()

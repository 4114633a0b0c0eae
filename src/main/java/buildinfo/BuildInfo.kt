/*
 * Build type of the running app, read from the manifest's debuggable flag when the Application starts.
 */
package buildinfo

object BuildInfo {
    @JvmStatic
    var debuggable: Boolean = false

    @JvmStatic
    fun isDebugBuild(): Boolean = debuggable

    @JvmStatic
    fun isProductionBuild(): Boolean = !debuggable
}

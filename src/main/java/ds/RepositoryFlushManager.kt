package ds

/** Collects the repositories' cache flushes and runs them all, e.g. on logout. */
class RepositoryFlushManager {
    private val flushes = mutableListOf<() -> Unit>()

    @Synchronized
    fun register(flush: () -> Unit) {
        flushes += flush
    }

    @Synchronized
    fun flushAll() = flushes.forEach { it() }
}

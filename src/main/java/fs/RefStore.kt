package fs

/** Holds the signed-in customer's reference that requests carry. */
class RefStore {
    @Volatile
    private var ref: String? = null

    fun setRef(ref: String?) {
        this.ref = ref
    }

    fun getRef(): String? = ref
}

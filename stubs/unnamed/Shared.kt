// Stand-ins for library internals under machine names that several parts of the app share.
package unnamed

object g0 {
    /** Reports an unknown property index; the caller then yields null. */
    @JvmStatic fun w(index: String) {}

    @JvmStatic fun c() {}
}

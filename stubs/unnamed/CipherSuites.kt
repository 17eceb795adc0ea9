// Stand-in for a TLS library's cipher suite under a machine name: its name and the shared name table.
package unnamed

class dc0(@JvmField val a: String) {
    override fun toString() = a

    companion object {
        @JvmField val c = LinkedHashMap<String, dc0>()
    }
}

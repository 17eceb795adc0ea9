// Stand-ins for the emoji library's span and input connection under machine names.
package unnamed

open class a95

interface h71 {
    fun beginBatchEdit(): Boolean
    fun endBatchEdit(): Boolean
}

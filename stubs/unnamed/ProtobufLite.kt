// Stand-ins for protobuf-lite internals under machine names: the message and builder bases and
// the message-info pieces ProtoMessage hands out.
package unnamed

abstract class j96 {
    abstract fun m(method: Int, arg: j96?): Any?
    companion object {
        @JvmField val defaults = HashMap<Class<*>, j96>()
        @JvmStatic fun h(type: Class<*>, instance: j96) { defaults[type] = instance }
    }
}

open class n86(@JvmField val a: j96)

interface zd6

interface xa4

class mf6(val defaultInstance: j96, val info: String, val objects: Array<Any?>)

class hx6(val kind: Int, val defaultInstance: j96)

enum class at5 { x }

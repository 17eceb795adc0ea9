// Stand-ins for the record property-definition classes under machine names that
// CreateOptionsDefinition builds: the definition, its properties and their type descriptors.
package unnamed

interface xe3 {
    fun `__pika$PropertyGet`(obj: Any?, index: Int): Any?
    fun `__pika$PropertySet`(obj: Any?, index: Int, value: Any?)
}

class ue3(val type: Class<*>, classifiers: Array<by1>, val props: Array<we3>, functions: Array<j93>)

class we3(val name: String, classifiers: Array<by1>, modifiers: af3, val index: Int, val owner: xe3)

class by1(kind: Int, type: Class<*>, variance: a81)

enum class a81 { x }

open class af3

object gf3 { @JvmField val k = af3() }

class kd3

class j93(kind: Int)

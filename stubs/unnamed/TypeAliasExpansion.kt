// Stand-ins for the Kotlin type system the type-alias expander (NetworkInterfaceLister) works on, under
// machine names: the types, projections and descriptors its caller hands in, and the helpers it calls.
package unnamed

import java.util.concurrent.ConcurrentHashMap

enum class af5 { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

interface pd0
interface sr0 {
    fun getName(): Name
    class Name(@JvmField val x: String) { override fun toString() = x }
}
interface y75 : pd0 {
    fun a(): y75
    fun C(): af5?
}
interface a75 {
    fun a(): pd0?
    fun getParameters(): List<y75>
}
interface g1 : a75
abstract class hy0(@JvmField val g0: g1) : pd0, sr0 { abstract fun f1(): um4 }
interface fo3
interface p55 { fun m(source: fo3, key: String, first: um4, second: um4): uo2 }

interface d9 { fun f(): Any? }
interface o9 : Iterable<d9> { fun isEmpty(): Boolean }
class q9(private val parts: Array<out o9>) : o9 {
    override fun iterator() = parts.flatMap { it }.iterator()
    override fun isEmpty() = parts.all { it.isEmpty() }
}

/** An annotations attribute; the registry numbers attribute kinds. */
class r9(@JvmField val a: o9)
class m25 {
    @JvmField val x = ConcurrentHashMap<String, Int>()

    companion object {
        @JvmStatic fun a(list: List<r9>): v65 =
            v65(list.associateBy { v65.y.x.getOrPut(it.javaClass.name) { v65.y.x.size } })
    }
}
class v65(@JvmField val x: Map<Int, r9>) {
    fun isEmpty() = x.isEmpty()

    companion object { @JvmField val y = m25() }
}
object s9 {
    @JvmStatic fun a(attributes: v65): o9 = attributes.x.values.firstOrNull()?.a ?: q9(emptyArray())
}

interface c85 {
    fun c(): Boolean
    fun b(): uo2
    fun a(): af5
}
class ss4(private val type: uo2, private val variance: af5) : c85 {
    override fun c() = false
    override fun b() = type
    override fun a() = variance
}
interface uo2 {
    fun E(): a75
    fun x(): List<c85>
    fun z(): v65
    fun G(): Boolean
    fun getAnnotations(): o9
    fun P(): uo2
}

/** A simple type; abbreviation is the alias use it was expanded from. */
open class um4(private val constructor: a75, private val arguments: List<c85>, private val attributes: v65,
        private val nullable: Boolean, @JvmField val abbreviation: um4? = null) : uo2 {
    override fun E() = constructor
    override fun x() = arguments
    override fun z() = attributes
    override fun G() = nullable
    override fun getAnnotations() = s9.a(attributes)
    override fun P(): uo2 = this
    open fun copy(arguments: List<c85>, attributes: v65, nullable: Boolean) =
        um4(constructor, arguments, attributes, nullable, abbreviation)
}

enum class wa1 { RECURSIVE_TYPE_ALIAS }
class ua1(@JvmField val kind: wa1, @JvmField val args: List<String>) : um4(object : a75 {
    override fun a() = null
    override fun getParameters() = emptyList<y75>()
}, emptyList(), v65(emptyMap()), false) {
    override fun copy(arguments: List<c85>, attributes: v65, nullable: Boolean) = this
}
object xa1 {
    @JvmStatic fun c(kind: wa1, vararg args: String) = ua1(kind, args.toList())
}
object o37 {
    @JvmStatic fun a(type: uo2) = type is ua1
}

object sh7 {
    @JvmStatic fun a(type: uo2) = type.P() as um4

    /** Replaces the arguments (mask 1 keeps them) or the attributes (mask 2 keeps them). */
    @JvmStatic fun d(type: um4, arguments: List<c85>?, attributes: v65?, mask: Int) =
        type.copy(arguments ?: type.x(), attributes ?: type.z(), type.G())
}

object k85 {
    /** Whether the type or any argument type, at any depth, matches the predicate. */
    @JvmStatic fun c(type: uo2, predicate: (uo2) -> Boolean, visited: MutableSet<uo2>?): Boolean =
        predicate(type) || type.x().any { !it.c() && c(it.b(), predicate, visited) }

    @JvmStatic fun i(type: uo2, nullable: Boolean): uo2 = if (nullable) j(sh7.a(type), true) else type

    @JvmStatic fun j(type: um4, nullable: Boolean) =
        if (!nullable || type.G()) type else type.copy(type.x(), type.z(), true)

    /** The star projection for a type parameter. */
    @JvmStatic fun k(parameter: y75): c85 = object : c85 {
        override fun c() = true
        override fun b() = throw UnsupportedOperationException("star projection of $parameter")
        override fun a() = af5.OUT_VARIANCE
    }
}

/** Predicates on a type's classifier: h0 needs alias expansion, g0_2 is a type parameter. */
class p75 private constructor(private val aliasToo: Boolean) : (uo2) -> Boolean {
    override fun invoke(type: uo2) = type.E().a().let { it is y75 || aliasToo && it is hy0 }

    companion object {
        @JvmField val h0 = p75(true)
        @JvmField val g0_2 = p75(false)
    }
}

object h85 {
    /** The substitution a type's arguments make for its constructor's parameters. */
    @JvmStatic fun d(type: uo2): Map<y75, c85> = type.E().getParameters().zip(type.x()).toMap()
}

class xz2 private constructor() {
    companion object { @JvmField val b = xz2() }
}
object m37 {
    @JvmStatic fun d(scope: xz2, attributes: v65, constructor: a75, arguments: List<c85>, nullable: Boolean) =
        um4(constructor, arguments, attributes, nullable)
}
object mf7 {
    @JvmStatic fun c(type: um4, abbreviation: um4) =
        if (o37.a(type)) type else um4(type.E(), type.x(), type.z(), type.G(), abbreviation)
}

/** An expansion: the alias, its arguments and its parameters' substitution, inside its parent. */
class km4(private val parent: km4?, @JvmField val y: hy0, @JvmField val X: List<c85>, @JvmField val Y: Map<y75, c85>) {
    fun f(descriptor: hy0): Boolean = y == descriptor || parent?.f(descriptor) == true
}

object y63 {
    @JvmStatic fun n(message: String, value: Any?): Nothing = throw AssertionError(message + value)
}

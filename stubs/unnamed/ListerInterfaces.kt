// Stand-ins for the library interfaces NetworkInterfaceLister implements (model loaders, converters,
// component factories, task continuations, callback lists) and the types they take, under machine names.
package unnamed

interface i33
class wu4(@JvmField val a: i33, @JvmField val b: Int) : i33
interface hj4 { fun c(model: Class<*>, data: Class<*>): i33 }
interface yl0 { fun E(multiFactory: hj4): i33 }
interface sn1 {
    fun a(): Class<*>
    fun k(input: ByteArray): Any
}

interface o03
interface zd2 {
    fun F(annotation: o03): Boolean
    fun b(annotation: o03, hasArgs: Boolean)
    fun c(parameterIndex: Int): Boolean
}
interface lk0 { fun L(input: Any?): Any? }
interface d13 { fun apply(input: Any?): Any? }

interface ys0
interface nw {
    fun clear()
    fun d(index: Int, cb: ys0)
    fun e(index: Int, cb: ys0)
    fun f(): ys0?
    fun j(): ys0?
    fun l(index: Int): ys0?
}

interface sd0
class qe0
interface iv0 { fun a(type: Class<*>): Any? }
interface ir { fun g(supplier: iv0): Any? }

enum class na4 { MAP }
interface j33 { fun getReturnType(): na4 }

interface g05 {
    fun h(): Boolean
    fun f(): Any?
    fun e(): Exception?
}
interface xh0 { fun i(task: g05): Any? }

// Stand-ins for the object-encoder library's internals under machine names: the encoder and its
// context, and the field-descriptor builder MessageEncoder calls.
package unnamed

interface kb3 { fun encode(obj: Any?, context: Any?) }

interface lb3 : EncoderContext

class nv5

class vu5(val tag: Int)

object ut5 {
    @JvmStatic fun g(type: Class<*>, tag: vu5): Map<Class<*>, vu5> = mapOf(type to tag)
    @JvmStatic fun k(descriptor: Map<Class<*>, vu5>, next: Int) = vu5(next)
    @JvmStatic fun n(descriptor: Map<Class<*>, vu5>) = descriptor
}

// Stand-ins for Kotlin standard-library helpers under machine names (collections, strings, Result).
package unnamed

object wf0 {
    /** joinToString; a null prefix or postfix is the default "" (the mask marks them). */
    @JvmStatic fun D(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
            transform: ((Any?) -> CharSequence)?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    @JvmStatic fun J(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second

    @JvmStatic fun b0(first: Iterable<*>, second: Iterable<*>): List<Pair<Any?, Any?>> = first.zip(second)
}

object xf0 {
    @JvmStatic fun <T> d(items: Array<out T>): List<T> = items.asList()

    @JvmStatic fun h(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object yf0 {
    @JvmStatic fun i(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object vx2 {
    @JvmStatic fun <K, V> j(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()
}

object av4 {
    @JvmStatic fun K(text: String, delimiter: Char): String = text.substringBefore(delimiter)
}

object iv4 {
    @JvmStatic fun m(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

/** A failed Result's value. */
class ba4(@JvmField val x: Throwable)

object ea4 {
    @JvmStatic fun a(value: Any?): Throwable? = (value as? ba4)?.x
}

/** A lambda group; case 26 (the only one called) shows an interface flag as 1 or 0. */
class fg(private val id: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = if (value == true) "1" else "0"
}

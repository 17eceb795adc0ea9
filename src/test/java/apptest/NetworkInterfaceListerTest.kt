/*
 * Tests the helpers that NetworkInterfaceLister gathers: cipher suite lookup by name, type alias
 * expansion, finding a Toolbar's title view, deleting whole spans around the cursor, and
 * unwrapping a task's result. For the type alias tests, param, ctor, type and alias build minimal
 * fakes of type parameters, constructors, types and aliases. expandTypeAlias then sees only what
 * each case needs.
 */
package apptest

import android.os.Bundle
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class NetworkInterfaceListerTest {
    // Every test shares this one instance.
    private val lister = NetworkInterfaceLister.DEFAULT_A
    // A v65 over an empty map is passed wherever the type code asks for attributes.
    private val noAttributes = v65(emptyMap())

    @Test fun cipherSuiteLookup() {
        val suite = NetworkInterfaceLister.createSuite(lister, "TLS_NIL_AES")
        assertSame(suite, lister.getSuiteByName("TLS_NIL_AES"))
        // A TLS_ name can also be looked up under the SSL_ prefix, and both names give the same
        // object. dc0.c holds it under the SSL_ name.
        assertSame(suite, lister.getSuiteByName("SSL_NIL_AES"))
        assertSame(suite, dc0.c["SSL_NIL_AES"])
        // A name that was never created makes a new suite, and the second lookup returns that same
        // object.
        val made = lister.getSuiteByName("TLS_NIL_NONE")
        assertEquals("TLS_NIL_NONE", made.a)
        assertSame(made, lister.getSuiteByName("TLS_NIL_NONE"))
    }

    // A fake type parameter: invariant, with toString giving its name for readable failures.
    private fun param(name: String) = object : y75 {
        override fun a() = this
        override fun C() = af5.INVARIANT
        override fun toString() = name
    }

    // A fake type constructor with the given classifier and parameters.
    private fun ctor(classifier: pd0?, vararg params: y75) = object : g1 {
        override fun a() = classifier
        override fun getParameters() = params.toList()
    }

    private fun type(ctor: a75, vararg args: c85) = um4(ctor, args.toList(), noAttributes, false)

    // The alias and its constructor refer to each other, so self is lateinit and set after the
    // constructor is made. f1 builds the body from that constructor, so a body can refer to the
    // alias itself.
    private fun alias(name: String, vararg params: y75, body: (g1) -> um4): hy0 {
        lateinit var self: hy0
        val ctor = object : g1 {
            override fun a() = self
            override fun getParameters() = params.toList()
        }
        self = object : hy0(ctor) {
            override fun getName() = sr0.Name(name)
            override fun f1() = body(ctor)
        }
        return self
    }

    @Test fun typeAliasExpansion() {
        val t = param("T")
        val list = ctor(object : pd0 {}, param("E"))
        val string = type(ctor(object : pd0 {}))
        // typealias A<T> = List<out T>, used as A<String>?
        val a = alias("A", t) { type(list, ss4(type(ctor(t)), af5.OUT_VARIANCE)) }
        val args = listOf<c85>(ss4(string, af5.INVARIANT))
        // Expanding A<String>? gives List<out String>. The constructor is list, the argument is
        // String with OUT variance from the alias body, the result stays nullable as the use was,
        // and the alias is kept as the abbreviation.
        val expanded = lister.expandTypeAlias(km4(null, a, args, mapOf(t to args[0])), noAttributes, true, 0, true)
        assertSame(list, expanded.E())
        assertSame(string.E(), expanded.x()[0].b().E())
        assertEquals(af5.OUT_VARIANCE, expanded.x()[0].a())
        assertTrue(expanded.G())
        assertSame(a.g0, expanded.abbreviation!!.E())
        // With 101 as the fourth argument and both flags false, expansion fails with an
        // AssertionError.
        assertThrows(AssertionError::class.java) {
            lister.expandTypeAlias(km4(null, a, args, mapOf(t to args[0])), noAttributes, false, 101, false)
        }
        // typealias B = B
        val b = alias("B") { type(it) }
        // An alias whose body is itself does not loop. It expands to an error type of kind
        // RECURSIVE_TYPE_ALIAS whose arguments name B.
        val error = lister.expandTypeAlias(km4(null, b, emptyList(), emptyMap()), noAttributes, false, 0, true) as ua1
        assertEquals(wa1.RECURSIVE_TYPE_ALIAS, error.kind)
        assertEquals(listOf("B"), error.args)
    }

    @Test fun findTitleView() {
        val context = RuntimeEnvironment.getApplication()
        val toolbar = Toolbar(context)
        toolbar.addView(TextView(context).apply { text = "Other" })
        // A TextView child that is not the title is not returned, so with no title set the result
        // is null.
        assertNull(NetworkInterfaceLister.findTitleView(toolbar))
        toolbar.title = "Inbox"
        // Setting a title makes the stub add its title TextView as the second child, and that
        // child is returned.
        assertSame(toolbar.getChildAt(1), NetworkInterfaceLister.findTitleView(toolbar))
    }

    private fun text(text: String, cursor: Int, vararg spans: IntRange) = SpannableStringBuilder(text).apply {
        // Each span covers first until last, exclusive, and the selection is collapsed to the
        // cursor.
        spans.forEach { setSpan(a95(), it.first, it.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        Selection.setSelection(this, cursor)
    }

    @Test fun deleteSpansAroundSelection() {
        val log = mutableListOf<String>()
        val connection = object : h71 {
            override fun beginBatchEdit() = log.add("begin")
            override fun endBatchEdit() = log.add("end")
        }
        // Chars 4..6 around the cursor widen to the span over 2..8.
        val chars = text("abcdefghij", 5, 2..8)
        // Removing 2 to 8 leaves "ab" + "ij". The deletion runs between one begin and one end
        // batch edit, and the call returns true.
        assertTrue(NetworkInterfaceLister.deleteSpansAroundSelection(connection, chars, 1, 1, false))
        assertEquals("abij", chars.toString())
        assertEquals(listOf("begin", "end"), log)
        // Two code points back from the end of "a" + emoji reach the span on "a".
        val emoji = text("a\uD83D\uDE00", 3, 0..1)
        // The last argument, true, counts in code points, so the surrogate pair moves as one unit.
        // The widened range 0 to 3 removes the whole text.
        assertTrue(NetworkInterfaceLister.deleteSpansAroundSelection(connection, emoji, 2, 0, true))
        assertEquals("", emoji.toString())
        val plain = text("abc", 1)
        // No span lies near the cursor, so the call returns false and the text is left alone.
        assertFalse(NetworkInterfaceLister.deleteSpansAroundSelection(connection, plain, 1, 1, false))
        assertEquals("abc", plain.toString())
        val selected = text("abcdefghij", 5, 2..8).apply { Selection.setSelection(this, 4, 6) }
        // With a selection instead of a cursor, the span is not deleted even though it lies around
        // both ends.
        assertFalse(NetworkInterfaceLister.deleteSpansAroundSelection(connection, selected, 1, 1, false))
        assertEquals(10, selected.length)
        // Only the two calls that deleted logged a begin and an end. The calls that returned false
        // opened no batch.
        assertEquals(4, log.size)
    }

    // A fake task: h tells whether it is done, f gives its result and e its error.
    private fun task(done: Boolean, result: Any?, error: Exception?) = object : g05 {
        override fun h() = done
        override fun f() = result
        override fun e() = error
    }

    @Test fun rpcResult() {
        val bundle = Bundle()
        // A finished task gives back its result, the same Bundle.
        assertSame(bundle, lister.i(task(true, bundle, null)))
        val cause = IllegalStateException("unbound")
        // An unfinished task makes the call throw IOException with the message
        // SERVICE_NOT_AVAILABLE and the task's error as the cause.
        val thrown = assertThrows(IOException::class.java) { lister.i(task(false, null, cause)) }
        assertEquals("SERVICE_NOT_AVAILABLE", thrown.message)
        assertSame(cause, thrown.cause)
    }
}

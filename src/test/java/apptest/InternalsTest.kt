/*
 * Tests small internal helpers one behaviour at a time under Robolectric, each time with fakes or
 * plain values as inputs. The set base must follow the Set contract for equality and hash. The
 * flow collector must drop repeats and keep a downstream failure. The event sender must count,
 * forward and queue. The touch listener must post and remove a callback, and the lifecycle remover
 * must drop a map entry. The remaining tests check encoder registration and a property definition
 * that CreateOptions reads and writes by index.
 */
package apptest

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.google.android.gms.internal.mlkit_genai_speech.zzka
import com.google.android.gms.internal.mlkit_genai_speech.zzvn
import expo.modules.filesystem.CreateOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class InternalsTest {
    // Items supplies only size and iterator, so equals and hashCode in setEqualityAndHash come
    // from AbstractSetBase.
    class Items(vararg e: Any?) : AbstractSetBase(0) {
        private val items = e.toMutableList()
        override val size get() = items.size
        override fun iterator() = items.iterator()
    }

    @Test fun setEqualityAndHash() {
        val s = Items(1, "a", null)
        // Order does not matter and null counts as an element. The hash matches a standard set's,
        // which sums the element hashes and counts null as 0.
        assertEquals(s, setOf(null, "a", 1)); assertEquals(setOf(1, "a", null).hashCode(), s.hashCode())
        // Missing or extra elements break equality, and so does a List with the same elements, as
        // the Set contract requires.
        assertNotEquals(s, setOf(1, "a")); assertNotEquals(s, setOf(1, "a", 2)); assertNotEquals(s, listOf(1, "a", null))
    }

    @Test fun distinctUntilChangedAndFailureKeepingModes() = runBlocking {
        val got = mutableListOf<Any?>()
        // kept starts at zu5.a, and the first null is still emitted, so that start value does not
        // count as equal to null.
        val kept = Ref.ObjectRef<Any?>().apply { element = zu5.a }
        flowOf(null, null, 1, 1, 2, 1).collect(DistinctUntilChangedCollector(flowOf(), kept, FlowCollector { got += it }))
        // Only adjacent repeats drop: null,null gives one null and 1,1 gives one 1, but the 1
        // after 2 passes again. kept ends holding the last value, 1.
        assertEquals(listOf(null, 1, 2, 1), got); assertEquals(1, kept.element)
        val boom = IllegalStateException("downstream")
        val state = Ref.ObjectRef<Any?>()
        val thrown = runCatching {
            // This form takes the downstream first and a state ref second.
            flowOf(1, 1, 2, 3).collect(DistinctUntilChangedCollector(FlowCollector { if (it == 2) throw boom; got += it }, state))
        }.exceptionOrNull()
        // The downstream exception reaches the caller unchanged and is also stored in state. Both
        // 1s reached downstream, so this form passes repeats through, and 3 never arrives.
        assertSame(boom, thrown); assertSame(boom, state.element); assertEquals(listOf(null, 1, 2, 1, 1, 1), got)
    }

    @Test fun sendEventCountsAndQueuesLegacyEvents() = runBlocking {
        val module = dr0(); val counter = Ref.IntRef(); val bodies = mutableListOf<Any?>()
        val sink = il1 { bodies += it }
        // Each SendEventCoroutine is invoked directly with the sink, and each one raises the
        // counter by one.
        SendEventCoroutine(counter, module, "a", true)(sink)
        assertEquals(1, counter.element)
        SendEventCoroutine(counter, module, null, true)(sink)
        SendEventCoroutine(counter, module, "b", false)(sink)
        assertEquals(3, counter.element); assertEquals(listOf("a", null, "b"), bodies)
        // Only the two sends flagged true are queued on module.g0. Each entry holds the body, its
        // hash (0 for null) and the counter value at that send. The false send of "b" reaches the
        // sink but is not queued.
        assertEquals(listOf(qp0("a", "a".hashCode(), 1), qp0(null, 0, 2)), module.g0.sent)
    }

    @Suppress("UNCHECKED_CAST")
    @Test fun suspendUnitActionRunsToUnit() = runBlocking {
        var steps = 0
        // yield suspends the block once, between the two increments, so the action must resume it
        // to finish.
        val owner = ea0 { steps++; yield(); steps++ }
        val action = SuspendUnitAction(owner, null, 0) as suspend CoroutineScope.() -> Any?
        assertEquals(Unit, async(block = action).await()); assertEquals(2, steps)
        assertEquals(Unit, async(block = action).await()); assertEquals(4, steps)
    }

    @Test fun popupTouchPostsResizeOnDownInsideAndRemovesOnUp() {
        val ctx = RuntimeEnvironment.getApplication()
        // isShowing is forced to true so the listener treats the popup as shown, and the popup
        // spans 100 by 50.
        val popup = object : PopupWindow(ctx) { override fun isShowing() = true }.apply { width = 100; height = 50 }
        val handler = Handler(Looper.getMainLooper())
        val owner = dt2(handler, popup)
        val listener = PopupTouchListener(owner)
        fun touch(action: Int, x: Float) = assertFalse(listener.onTouch(View(ctx), MotionEvent.obtain(0, 0, action, x, 10f, 0)))
        // x = 150 lies outside the 100-wide popup, so a down there posts nothing. onTouch returns
        // false here and in the other two calls, so no event is consumed.
        touch(MotionEvent.ACTION_DOWN, 150f); assertFalse(handler.hasCallbacks(owner.q0))
        // A down at (10, 10) falls inside the popup and posts owner.q0 to the handler.
        touch(MotionEvent.ACTION_DOWN, 10f); assertTrue(handler.hasCallbacks(owner.q0))
        // Up removes the q0 that the down posted.
        touch(MotionEvent.ACTION_UP, 10f); assertFalse(handler.hasCallbacks(owner.q0))
    }

    @Test fun mapEntryRemovedOnDestroyOnly() {
        val registry = EntryRegistry(); val key = RegistryKey(); val other = RegistryKey()
        registry.entries[key] = "a"; registry.entries[other] = "b"
        val remover = MapEntryRemover(registry, key)
        // onStart and onStop leave both entries in place.
        remover.onStart(); remover.onStop(); assertEquals(2, registry.entries.size)
        // onDestroy removes the entry for its own key only.
        remover.onDestroy(); assertEquals(mapOf(other to "b"), registry.entries)
    }

    @Test fun charValueEquality() {
        assertEquals(CharValue('a'), CharValue('a')); assertEquals('a'.hashCode(), CharValue('a').hashCode())
        // A CharValue never equals a bare Char, even one with the same value.
        assertNotEquals(CharValue('a'), CharValue('b')); assertNotEquals(CharValue('a'), 'a')
    }

    @Test fun flagsPropertyReferenceReadsFlags() {
        // The reference is built from the owner class, the property name and the getter's JVM
        // signature, and get reads flags from a pn2.
        val ref = FlagsPropertyReference(pn2::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
        assertEquals(7, ref.get(pn2(7)))
        // get casts its receiver to pn2, so a String throws ClassCastException.
        assertThrows(ClassCastException::class.java) { ref.get("x") }
    }

    @Test fun zzvnRegistersEncodersAndLoadsFieldDescriptors() {
        val registry = EncoderRegistry()
        zzvn.zza.configure(registry)
        fun encoderOf(name: String) =
            registry.encoders[Class.forName("com.google.android.gms.internal.mlkit_genai_speech.$name")]!!.javaClass.simpleName
        // configure registers 236 encoders, each keyed by the value class it encodes.
        assertEquals(236, registry.encoders.size)
        assertEquals("zzqf", encoderOf("zzxl")); assertEquals("zzqi", encoderOf("zzxo")); assertEquals("zzqj", encoderOf("zzxt"))
        // FieldDescriptors.registered keeps each descriptor made during configure, in order. Their
        // zzka tags run 1 to 5, 1 to 4, 1 to 4, then 1 to 2, restarting at 1 each time.
        assertEquals(listOf(1, 2, 3, 4, 5, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2),
            FieldDescriptors.registered.map { (it[zzka::class.java] as zzka).tag })
    }

    @Test fun createOptionsDefinitionByIndex() {
        val def = CreateOptionsDefinition.definition
        assertEquals(CreateOptions::class.java, def.type)
        assertEquals(listOf("intermediates" to 0, "overwrite" to 1, "idempotent" to 2), def.props.map { it.name to it.index })
        val options = CreateOptions(); val owner = def.props[0].owner
        // Each property is set by its index: true for indices 0 and 2, false for index 1.
        def.props.forEach { owner.`__pika$PropertySet`(options, it.index, it.index != 1) }
        assertEquals(listOf(true, false, true), listOf(options.intermediates, options.overwrite, options.idempotent))
        assertEquals(listOf(true, false, true), def.props.map { owner.`__pika$PropertyGet`(options, it.index) })
        // Index 3 matches no property, so get gives null.
        assertNull(owner.`__pika$PropertyGet`(options, 3))
        // A set at index 3 changes nothing, so intermediates stays true.
        owner.`__pika$PropertySet`(options, 3, false); assertEquals(true, options.intermediates)
        // A String given to a Boolean property throws ClassCastException instead of being ignored.
        assertThrows(ClassCastException::class.java) { owner.`__pika$PropertySet`(options, 0, "yes") }
    }
}

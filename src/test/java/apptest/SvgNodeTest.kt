/*
 * Unit-tests RenderableSvgNode and the related node and parser classes. It covers path data
 * parsing, the cached render path, invalidation up the view tree, segment set-up and the cached
 * total length. Nodes come from node(), which adds children as views, so parent and ancestor links
 * come from the ordinary view hierarchy. Most tests draw on a shared 20x20 bitmap canvas with one
 * Paint.
 */
package apptest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import com.horcrux.svg.ContextInheritingNode
import com.horcrux.svg.RenderableSvgNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.ClipPathNode
import unnamed.PathDataParser
import unnamed.PathPoint

@RunWith(RobolectricTestRunner::class)
class SvgNodeTest {
    private val context = ReactContext(RuntimeEnvironment.getApplication())
    private val canvas = Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
    private val paint = Paint()
    /**
     * Children are added in argument order, so child indices follow the vararg order.
     */
    private fun node(vararg children: View) = RenderableSvgNode(context).apply { children.forEach { addView(it) } }
    /**
     * Wraps each double in a PathPoint inside an ArrayList, the list form the node's point fields
     * take.
     */
    private fun points(vararg v: Double) = ArrayList(v.map { PathPoint(it) })
    /**
     * Returns a path's bounding rectangle, so shapes written with different commands can be
     * compared as boxes.
     */
    private fun bounds(p: Path) = RectF().also { p.computeBounds(it, true) }
    private fun bounds(d: String) = bounds(PathDataParser.parse(d).path)

    @Test fun drawBuildsPathOnceAndReusesIt() {
        // The first draw builds mPath; a second draw at another opacity must reuse that same
        // object, and getRenderPath hands it back.
        val n = node().apply { setPathData("M0 0 L10 0 L10 10 Z"); startPoints = points(1.0) }
        n.draw(canvas, paint, 1f)
        val path = n.mPath
        n.draw(canvas, paint, 0.5f)
        assertSame(path, n.getRenderPath(canvas, paint))
        assertEquals(RectF(0f, 0f, 10f, 10f), bounds(path))
        // segments set up for the build and for each draw: 3 pushes, never more than one level
        assertEquals(3, n.pathSegments.starts.size)
        assertEquals(1, n.pathSegments.startValue)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun firstDrawKeepsClipUntilRendered() {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val clip = ClipPathNode(context).apply { setPathData("M0 0 H5 V5 H0 Z") }
        node(clip).apply { setPathData("M0 0 H20 V20 H0 Z") }.draw(Canvas(bitmap), paint, 1f)
        // A pixel inside the 5x5 clip is painted and one outside stays transparent, so the child
        // clip already applies on the very first draw.
        assertNotEquals(0, bitmap.getPixel(2, 2))
        assertEquals(0, bitmap.getPixel(10, 10))
    }

    @Test fun invalidateClearsFromTopmostRenderableAncestor() {
        val leaf = node(); val mid = node(leaf); val top = node(mid)
        // Placing top under a plain FrameLayout makes it the topmost renderable ancestor of leaf.
        FrameLayout(context).addView(top)
        listOf(top, mid, leaf).forEach { it.setPathData("M0 0 H5"); it.draw(canvas, paint, 1f) }
        // Filling the length cache here lets the test see it reset to NaN after invalidation.
        top.getTotalLength(paint)
        val fresh = node()
        mid.addView(fresh)
        fresh.invalidate() // no path yet: nothing is cleared
        assertNotNull(top.mPath)
        // Invalidating a leaf that has a path clears the cached paths of it and every renderable
        // ancestor, and resets the cached total length.
        leaf.invalidate()
        assertNull(top.mPath); assertNull(mid.mPath); assertNull(leaf.mPath)
        assertTrue(top.totalLength.isNaN())
    }

    @Test fun setupSegmentsPushesLevelsAndRestartsOnlyPlainNodes() {
        val inheriting = ContextInheritingNode(context).apply { startPoints = points(3.0); endPoints = ArrayList<Any>() }
        val clip = ClipPathNode(context).apply { startPoints = points(4.0); weights = points(0.5) }
        val plain = node().apply { controlPoints1 = points(5.0) }
        val top = node(inheriting, clip, plain).apply { startPoints = points(1.0, 2.0) }
        val s = top.pathSegments
        // Only top, the inheriting child and the clip child are set up here, so the newest level
        // and the current starts and weights reflect the clip node's points 4.0 and 0.5.
        top.setupSegments(); inheriting.setupSegments(); clip.setupSegments()
        assertEquals(listOf(3, 0, 0, 0, 1), s.levels.last().toList())
        // All three pushes so far record a start index of -1.
        assertEquals(listOf(-1, -1, -1), s.startIndices)
        assertEquals(4.0, s.currentStarts[0].value, 0.0)
        assertArrayEquals(doubleArrayOf(0.5), s.currentWeights, 0.0)
        // Setting up the plain child changes the newest level, resets startIndex to -1 and records
        // that node last.
        plain.setupSegments()
        assertEquals(listOf(0, 0, 1, 0, 0), s.levels.last().toList())
        assertEquals(-1, s.startIndex)
        assertSame(plain, s.nodes.last())
        // Weights must hold PathPoint objects, so a raw Double in the list fails with
        // ClassCastException.
        val bad = node().apply { weights = arrayListOf<Any>(0.5) }
        assertThrows(ClassCastException::class.java) { bad.setupSegments() }
    }

    @Test fun totalLengthSumsRenderableChildrenUntilClearCache() {
        val a = node().apply { totalLength = 3.0 }
        // Only renderable children are summed, and the plain View is skipped: 3 + 4 = 7.
        val top = node(a, node().apply { totalLength = 4.0 }, View(context))
        assertEquals(7.0, top.getTotalLength(paint), 0.0)
        // Changing a child's length leaves the cached 7 in place; only after clearCache is it
        // recomputed as 5 + 4 = 9.
        a.totalLength = 5.0
        assertEquals(7.0, top.getTotalLength(paint), 0.0)
        top.clearCache()
        assertEquals(9.0, top.getTotalLength(paint), 0.0)
        // A node with no children sums to 0.
        assertEquals(0.0, node().getTotalLength(paint), 0.0)
    }

    @Test fun setPathDataParsesAndInvalidates() {
        // The relative commands h4 v3 z from the origin give the box 0..4 by 0..3.
        val n = node().apply { setPathData("M0 0 h4 v3 z") }
        assertEquals(RectF(0f, 0f, 4f, 3f), bounds(n.getPath(canvas, paint)))
        // New path data drops the cached path, and the next getPath rebuilds from the new data: m1
        // 1 l2 2 spans 1..3 on both axes.
        n.setPathData("m1 1 l2 2")
        assertNull(n.mPath)
        assertEquals(RectF(1f, 1f, 3f, 3f), bounds(n.getPath(canvas, paint)))
    }

    @Test fun parserReadsRelativeSmoothAndArcCommands() {
        // After the relative move to 1 1, the extra pair 2 2 is a relative line to 3 3. Then h3
        // goes to 6 3, v-4 to 6 -1, z back to 1 1, and l1 1 to 2 2.
        assertEquals(bounds("M1 1 L3 3 L6 3 L6 -1 Z L2 2"), bounds("m1 1 2 2 h3 v-4 z l1 1"))
        // T reflects the previous Q control point 5 10 about the end point 10 0, giving 15 -10.
        assertEquals(bounds("M0 0 Q5 10 10 0 Q15 -10 20 0"), bounds("M0 0 Q5 10 10 0 T20 0"))
        // s reflects the previous C control point 5 5 about 5 0, giving 5 -5. Its relative 10 -5
        // and 5 0 from 5 0 become 15 -5 and 10 0.
        assertEquals(bounds("M0 0 C0 5 5 5 5 0 C5 -5 15 -5 10 0"), bounds("M0 0 C0 5 5 5 5 0 s10-5 5 0"))
        // A radius-5 arc with sweep flag 1 from 0 0 to 10 0 is the half circle on the negative y
        // side, spanning y from -5 to 0.
        assertEquals(RectF(0f, -5f, 10f, 0f), bounds("M0 0 A5 5 0 0 1 10 0"))
        assertEquals(RectF(0f, 0f, 10f, 5f), bounds("M0 0 A1 1 0 0 0 10 0")) // radius grows to reach
        // Rotated 90 degrees, the 10 by 5 ellipse has its long axis vertical. The 20-unit chord is
        // a full diameter, so the half ellipse bulges 5 units toward negative x.
        assertEquals(RectF(-5f, 0f, 0f, 20f), bounds("M0 0 A10 5 90 0 0 0 20"))
        // A zero radius makes the arc a straight line from 0 0 to 4 0.
        assertEquals(RectF(0f, 0f, 4f, 0f), bounds("M0 0 A0 3 0 1 1 4 0"))
        // In order, these are rejected for: no leading move, a missing coordinate, a number after
        // Z, an unknown command, and an arc flag of 2.
        for (bad in listOf("5 5", "M0", "M0 0 Z 1", "M0 0 X1 1", "M0 0 A1 1 0 2 0 1 1"))
            assertThrows(IllegalArgumentException::class.java) { PathDataParser.parse(bad) }
    }
}

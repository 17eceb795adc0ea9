/*
 * Builds and caches the Android Path for an SVG element, and records the element's per-node
 * position arrays into a segment state before the path geometry is made. A draw saves the canvas,
 * clips, builds or reuses the cached path, sets up segments, renders and then restores.
 * Invalidation walks up to the topmost RenderableSvgNode ancestor and clears its child caches,
 * while clearCache drops the cached total length. Total length is summed over child nodes and kept
 * until the cache is cleared.
 */
package com.horcrux.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewParent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

import unnamed.PathSegments;
import unnamed.PathPoint;
import unnamed.ClipPathNode;
import unnamed.PathDataParser;

public class RenderableSvgNode extends VirtualNode {

    public String pathName;
    public PathDataParser pathData = null;
    /**
     * Each of these lists that is non-null and non-empty opens a new level in the segment state
     * during setupSegments; a null or empty list leaves the current arrays of that kind as they
     * were.
     */
    public ArrayList startPoints;
    public ArrayList endPoints;
    public ArrayList weights;
    public ArrayList controlPoints1;
    public ArrayList controlPoints2;
    public PathPoint minValue = null;
    public PathPoint maxValue = null;

    /**
     * NaN means the length is not yet computed; getTotalLength fills it in and clearCache puts NaN
     * back.
     */
    public double totalLength = Double.NaN;
    public int mClipRule = 1;

    public RenderableSvgNode(ReactContext reactContext) { super(reactContext); this.pathName = null; }

    @Override
    public void clearCache() {
        totalLength = Double.NaN;
        super.clearCache();
    }

    @Override
    final public Path getRenderPath(Canvas canvas, Paint paint) {
        // Rendering goes through getPath, so it shares the cached mPath instead of building a
        // second path.
        return getPath(canvas, paint);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float opacity) {
        // Saving first lets restoreCanvas undo the clip and any canvas changes made while the path
        // is built and rendered.
        saveCanvas(canvas);
        clip(canvas, paint);
        buildPath(canvas, paint);
        setupSegments();

        renderElement(canvas,paint,opacity);

        restoreCanvas();
    }

    @Override
    public void setupSegments() {
        // Clip paths and inheriting nodes continue the parent's segment state instead of resetting it
        boolean restart = !(this instanceof ClipPathNode) && !(this instanceof ContextInheritingNode);
        PathSegments segments = getPathSegments();
        ReadableMap d = props;
        ArrayList start = startPoints;
        ArrayList end = endPoints;
        ArrayList bezier1 = controlPoints1;
        ArrayList bezier2 = controlPoints2;
        ArrayList weight = weights;

        // A restarting node zeroes the five counters, sets the five indexes to -1 and clears the
        // position and delta, but the stacks filled by the steps below are not emptied here.
        if (restart) {
            segments.weightCount = 0;
            segments.controlValue2 = 0;
            segments.controlValue1 = 0;
            segments.endValue = 0;
            segments.startValue = 0;
            segments.weightIndex = -1;
            segments.controlIndex2 = -1;
            segments.controlIndex1 = -1;
            segments.endIndex = -1;
            segments.startIndex = -1;
            segments.deltaY = 0.0;
            segments.deltaX = 0.0;
            segments.positionY = 0.0;
            segments.positionX = 0.0;
        }
        segments.apply(this, d);
        // Each non-empty list opens one level: its index goes back to -1, its counter rises by
        // one, -1 is pushed on its index stack, and its array becomes current and is pushed on its
        // stack. With an outer and an inner node that both carry start points, startValue ends at
        // 2 and currentStarts is the inner array.
        if (start != null && start.size() != 0) {
            segments.startIndex = -1;
            ++segments.startValue;
            segments.startIndices.add(-1);
            segments.currentStarts = PathSegments.toArray(start);
            segments.starts.add(segments.currentStarts);
        }
        if (end != null && end.size() != 0) {
            segments.endIndex = -1;
            ++segments.endValue;
            segments.endIndices.add(-1);
            segments.currentEnds = PathSegments.toArray(end);
            segments.ends.add(segments.currentEnds);
        }
        if (bezier1 != null && bezier1.size() != 0) {
            segments.controlIndex1 = -1;
            ++segments.controlValue1;
            segments.controlIndices1.add(-1);
            segments.currentControls1 = PathSegments.toArray(bezier1);
            segments.controls1.add(segments.currentControls1);
        }
        if (bezier2 != null && bezier2.size() != 0) {
            segments.controlIndex2 = -1;
            ++segments.controlValue2;
            segments.controlIndices2.add(-1);
            segments.currentControls2 = PathSegments.toArray(bezier2);
            segments.controls2.add(segments.currentControls2);
        }
        if (weight != null && weight.size() != 0) {
            segments.weightIndex = -1;
            ++segments.weightCount;
            segments.weightIndices.add(-1);
            // Weights are read from each PathPoint's value into a plain array, so points with
            // values 0.5 and 2 give {0.5, 2.0}.
            int size = weight.size();
            double[] weights = new double[size];
            for (int i = 0; i < size; ++i) {
                weights[i] = ((PathPoint) (weight.get(i))).value;
            }
            segments.currentWeights = weights;
            segments.weights.add(weights);
        }
        segments.apply();
    }

    @Override
    public void invalidate() {
        RenderableSvgNode root = this;
        // With no path built yet there is no cached geometry to discard, so neither the super call
        // nor the ancestor walk runs.
        if (mPath == null) {
            return;
        }
        super.invalidate();

        ViewParent node = getParent();

        // root ends as the highest ancestor in an unbroken chain of RenderableSvgNode parents, or
        // as this node when the parent is of another type.
        while (node instanceof RenderableSvgNode) {
            root = (RenderableSvgNode) node;
            node = root.getParent();
        }
        root.clearChildCache();
    }

    public final Path buildPath(Canvas canvas, Paint paint) {
        // Once built, the path is reused until mPath is cleared; segment setup runs before
        // super.getPath so the geometry is made with this node's arrays in place.
        if (mPath != null) {
            return mPath;
        }

        setupSegments();
        mPath = super.getPath(canvas, paint);
        return mPath;
    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        if (mPath != null) {
            return mPath;
        }

        // Unlike buildPath, a standalone request wraps the build in its own save and restore, so
        // canvas changes made while building are undone.
        saveCanvas(canvas);
        Path path = buildPath(canvas, paint);
        restoreCanvas();
        return path;
    }


    public double getTotalLength(Paint paint) {
        if (!Double.isNaN(totalLength)) {
            return totalLength;
        }
        // Only child RenderableSvgNode lengths are added, so a node with no such children caches
        // 0.
        double length = 0d;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RenderableSvgNode) {
                length += ((RenderableSvgNode) child).getTotalLength(paint);
            }
        }
        totalLength = length;

        return totalLength;
    }

    public void setPathData(String d) {
        pathData = PathDataParser.parse(d);
        // invalidate acts only when a path was already built; otherwise the new data is picked up
        // on the first build.
        invalidate();
    }

    
}

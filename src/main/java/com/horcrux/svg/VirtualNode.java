package com.horcrux.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

import unnamed.ClipPathNode;
import unnamed.PathDataParser;
import unnamed.PathSegments;

/** Base node of the svg tree: a view group that builds, clips and renders a path. */
public abstract class VirtualNode extends ViewGroup {
    public ReadableMap props;
    public Path mPath;
    private PathSegments segments;
    private Canvas savedCanvas;
    private int saveCount;

    public VirtualNode(ReactContext reactContext) {
        super(reactContext);
    }

    public void saveCanvas(Canvas canvas) {
        savedCanvas = canvas;
        saveCount = canvas.save();
    }

    /** Back to the last saveCanvas; a second call changes nothing. */
    public void restoreCanvas() {
        if (savedCanvas != null) {
            savedCanvas.restoreToCount(saveCount);
        }
    }

    /** Clips the canvas to the paths of the node's clip path children. */
    public void clip(Canvas canvas, Paint paint) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClipPathNode) {
                canvas.clipPath(((ClipPathNode) child).getPath(canvas, paint));
            }
        }
    }

    public void renderElement(Canvas canvas, Paint paint, float opacity) {
        int alpha = paint.getAlpha();
        paint.setAlpha(Math.round(alpha * opacity));
        canvas.drawPath(getRenderPath(canvas, paint), paint);
        paint.setAlpha(alpha);
    }

    /** The segment state of the whole tree, kept by its topmost node. */
    public PathSegments getPathSegments() {
        ViewParent parent = getParent();
        if (parent instanceof VirtualNode) {
            return ((VirtualNode) parent).getPathSegments();
        }
        if (segments == null) {
            segments = new PathSegments();
        }
        return segments;
    }

    public void clearCache() {
        mPath = null;
    }

    public void clearChildCache() {
        clearCache();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VirtualNode) {
                ((VirtualNode) child).clearChildCache();
            }
        }
    }

    /** A new path from the node's path data, empty without any. */
    public Path getPath(Canvas canvas, Paint paint) {
        PathDataParser data = this instanceof RenderableSvgNode ? ((RenderableSvgNode) this).pathData : null;
        return data == null ? new Path() : new Path(data.path);
    }

    public abstract Path getRenderPath(Canvas canvas, Paint paint);

    public abstract void draw(Canvas canvas, Paint paint, float opacity);

    public abstract void setupSegments();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

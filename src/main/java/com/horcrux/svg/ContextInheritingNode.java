package com.horcrux.svg;

import com.facebook.react.bridge.ReactContext;

/** A node that continues its parent's segment state instead of restarting it. */
public class ContextInheritingNode extends RenderableSvgNode {
    public ContextInheritingNode(ReactContext reactContext) {
        super(reactContext);
    }
}

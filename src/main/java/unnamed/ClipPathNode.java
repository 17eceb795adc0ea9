package unnamed;

import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.RenderableSvgNode;

/** A clip path: its path clips the parent node, and it continues the parent's segment state. */
public class ClipPathNode extends RenderableSvgNode {
    public ClipPathNode(ReactContext reactContext) {
        super(reactContext);
    }
}

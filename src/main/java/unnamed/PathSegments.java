package unnamed;

import com.facebook.react.bridge.ReadableMap;
import com.horcrux.svg.VirtualNode;

import java.util.ArrayList;

/**
 * Segment state a node tree shares while it draws. Each pushed position list is a level: the
 * counter (startValue, ...) counts the levels, the index (startIndex, ...) walks the current one.
 */
public class PathSegments {
    public int startValue, endValue, controlValue1, controlValue2, weightCount;
    public int startIndex = -1, endIndex = -1, controlIndex1 = -1, controlIndex2 = -1, weightIndex = -1;
    public double positionX, positionY, deltaX, deltaY;
    public final ArrayList<Integer> startIndices = new ArrayList<>(), endIndices = new ArrayList<>(),
            controlIndices1 = new ArrayList<>(), controlIndices2 = new ArrayList<>(), weightIndices = new ArrayList<>();
    public PathPoint[] currentStarts, currentEnds, currentControls1, currentControls2;
    public double[] currentWeights;
    public final ArrayList<PathPoint[]> starts = new ArrayList<>(), ends = new ArrayList<>(),
            controls1 = new ArrayList<>(), controls2 = new ArrayList<>();
    public final ArrayList<double[]> weights = new ArrayList<>();
    public final ArrayList<VirtualNode> nodes = new ArrayList<>();
    public final ArrayList<ReadableMap> props = new ArrayList<>();
    /** The level counters as each node finished setting up: start, end, control 1, control 2, weight. */
    public final ArrayList<int[]> levels = new ArrayList<>();

    /** Pushes the node and its props. */
    public void apply(VirtualNode node, ReadableMap props) {
        nodes.add(node);
        this.props.add(props);
    }

    /** Records the level counters the node set up. */
    public void apply() {
        levels.add(new int[] {startValue, endValue, controlValue1, controlValue2, weightCount});
    }

    public static PathPoint[] toArray(ArrayList list) {
        return (PathPoint[]) list.toArray(new PathPoint[0]);
    }
}

package unnamed;

/** A length in a node's position lists, with its value. */
public class PathPoint {
    public final double value;

    public PathPoint(double value) {
        this.value = value;
    }
}

// Stand-in for a collections library's raw collection base under a machine name (Java: the set
// base that extends it implements the raw Set).
package unnamed;

import java.util.AbstractCollection;

public abstract class h92 extends AbstractCollection {
    public h92(int kind) {
    }
}

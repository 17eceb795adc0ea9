/*
 * Holds a scale factor that starts at 1.0, together with a raw map of entries.
 */
package unnamed;

import java.util.HashMap;

public final class ScaledStore {
    public double scale = 1.0d;
    public final HashMap entries = new HashMap();
}

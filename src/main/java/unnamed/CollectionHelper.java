/*
 * Adds each item in turn; true if any add changed the target, false for an empty iterable or only
 * rejected adds.
 */
package unnamed;

import java.util.Collection;

public final class CollectionHelper {
    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) {
        boolean changed = false;
        for (T item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}

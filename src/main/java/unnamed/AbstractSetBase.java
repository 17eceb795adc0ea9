/*
 * Gives a set base class the java.util.Set rules for equality and hashing: two sets are equal when
 * their sizes match and one contains all of the other, and the hash is the sum of the element
 * hashes.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractSetBase extends h92 implements Set {
    public transient ms5 delegate;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // If containsAll throws because the other set rejects nulls or foreign element types,
            // the sets count as not equal.
            try {
                if (size() == set.size()) {
                    return containsAll(set);
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Null elements add zero, so {null, "a"} hashes the same as {"a"}.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public AbstractSetBase(int i) {
        super(i);
    }
}

/*
 * Holds one char as an immutable value. a() returns it boxed, and equals and hashCode compare only
 * that char, so two instances holding the same char are interchangeable as keys.
 */
package unnamed;

public final class CharValue extends cn2 {
    public final char value;

    public CharValue(char value) {
        this.value = value;
    }

    @Override
    public final Object a() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CharValue)) {
            return false;
        } else {
            return this.value == ((CharValue) o).value;
        }
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(this.value);
    }
}

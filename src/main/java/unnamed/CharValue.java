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

    /**
     * Two CharValue objects are equal exactly when their chars match. hashCode uses the same char,
     * which keeps the two consistent.
     */
    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (this == o) {
            equals = true;
        } else if (!(o instanceof CharValue)) {
            equals = false;
        } else {
            equals = this.value == ((CharValue) o).value;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(this.value);
    }
}

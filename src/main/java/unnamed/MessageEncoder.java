/*
 * Singleton encoder whose static block runs nested ut5 calls over nv5, with indices 1 through 6,
 * when the class first loads.
 */
package unnamed;

public final class MessageEncoder implements kb3 {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    static {
        ut5.n(ut5.g(nv5.class,
                ut5.k(ut5.g(nv5.class,
                ut5.k(ut5.g(nv5.class, ut5.k(ut5.g(nv5.class, ut5.k(ut5.g(nv5.class, ut5.k(ut5.g(nv5.class, new vu5(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        // A null object casts the encoder to lb3 and then throws a NullPointerException; any
        // non-null object throws ClassCastException.
        if (obj == null) {
            lb3 context = (lb3) encoder;
            throw null;
        }
        throw new ClassCastException();
    }
}

/*
 * Protobuf-lite style message with four int fields; the static block registers the shared default
 * instance with j96 when the class loads.
 */
package unnamed;

public final class ProtoMessage extends j96 implements zd6 {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private int flags;
    private int count;
    private int limit;
    /**
     * threshold starts at 100, while the other three fields start at zero.
     */
    private int threshold = 100;

    static {
        j96.h(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object m(int method, j96 unused) {
        // The method code is shifted down by one: code 1 returns the marker 1, code 3 the schema,
        // code 4 a new message and code 6 the default instance; any other code returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new mf6(DEFAULT_INSTANCE,
                        "",
                        new Object[]{ "", "", at5.x,
                                "", "" });
            case 3:
                return new ProtoMessage();
            case 4:
                return new hx6(28, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}

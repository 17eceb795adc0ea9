package unnamed;

public final class MessageEncoder implements kb3 {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    static {
        Class<nv5> firstType = nv5.class;
        Class<nv5> secondType = nv5.class;
        Class<nv5> thirdType = nv5.class;
        Class<nv5> fourthType = nv5.class;
        Class<nv5> fifthType = nv5.class;
        ut5.n(ut5.g(nv5.class,
                ut5.k(ut5.g(fifthType,
                ut5.k(ut5.g(fourthType, ut5.k(ut5.g(thirdType, ut5.k(ut5.g(secondType, ut5.k(ut5.g(firstType, new vu5(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        if (obj == null) {
            lb3 context = (lb3) encoder;
            throw null;
        }
        throw new ClassCastException();
    }
}

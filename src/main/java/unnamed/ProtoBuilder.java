/*
 * Builder type that hands a j96 message to its n86 superclass.
 */
package unnamed;

public final class ProtoBuilder extends n86 implements zd6 {
    public ProtoBuilder(j96 message) {
        super(message);
    }
}

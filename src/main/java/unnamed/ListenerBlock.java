package unnamed;

/** A configuration callback. */
public interface ListenerBlock {
    void invoke();
}

package unnamed;

/** The view owner a ClickDispatcher is made for. */
public interface ClickHost {
}

package unnamed;

import java.util.ArrayList;

/** The callbacks that run on a configuration change. */
public final class CallbackHolder {
    public static final ArrayList<ListenerBlock> configurationCallbacks = new ArrayList<>();
}

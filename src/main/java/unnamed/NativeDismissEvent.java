/*
 * React Native view event sent as topDismiss and registered as onDismiss, whose payload tells
 * whether the dismissal came from the native side.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class NativeDismissEvent extends NamedViewEvent {
    public final boolean nativeDismiss;

    public NativeDismissEvent(int i, int i2, boolean z) {
        super("topDismiss", i, i2, "onDismiss");
        this.nativeDismiss = z;
    }

    @Override
    public final WritableMap getEventData() {
        // Each call builds a fresh map that holds only the isNativeDismiss flag.
        WritableMap eventData = Arguments.createMap();
        eventData.putBoolean("isNativeDismiss", this.nativeDismiss);
        return eventData;
    }
}

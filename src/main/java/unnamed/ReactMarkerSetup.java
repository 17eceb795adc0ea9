package unnamed;

import com.facebook.react.bridge.ReactMarker;

/** Notes when React has drawn its first content. */
public final class ReactMarkerSetup {
    public static volatile boolean contentAppeared;

    public static final ReactMarker.MarkerListener markerListener = (name, tag, instanceKey) -> {
        if ("CONTENT_APPEARED".equals(name)) {
            contentAppeared = true;
        }
    };
}

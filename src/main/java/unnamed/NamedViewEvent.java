package unnamed;

import com.facebook.react.uimanager.events.Event;

/** A view event sent under its own name, registered with React as registrationName. */
public class NamedViewEvent extends Event {
    private final String eventName;
    public final String registrationName;

    public NamedViewEvent(String eventName, int surfaceId, int viewTag, String registrationName) {
        super(surfaceId, viewTag);
        this.eventName = eventName;
        this.registrationName = registrationName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}

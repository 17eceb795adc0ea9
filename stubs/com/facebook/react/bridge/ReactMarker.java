// Stand-in for React Native's ReactMarker: performance markers, handed to the registered listeners.
package com.facebook.react.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ReactMarker {
  public interface MarkerListener {
    void logMarker(String name, String tag, int instanceKey);
  }

  private static final CopyOnWriteArrayList<MarkerListener> listeners = new CopyOnWriteArrayList<>();

  public static void addListener(MarkerListener listener) {
    if (!listeners.contains(listener)) listeners.add(listener);
  }

  public static void logMarker(String name) {
    // Unlike React Native, listeners here get the marker name as a String rather than a
    // ReactMarkerConstants value.
    for (MarkerListener listener : listeners) listener.logMarker(name, null, 0);
  }
}

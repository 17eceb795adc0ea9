// Stand-in for SoLoader: the native libraries of React Native cannot load on this JVM, so init only
// records that it ran, with the mapping it was given.
package com.facebook.soloader;

import android.content.Context;
import java.io.IOException;

public class SoLoader {
  public static boolean a;
  public static Object o;
  public static Context context;

  public static void init(Context context, int flags) throws IOException {
    SoLoader.context = context;
  }
}

package expo.modules.orcagziputf8codec;

public final class R {
  private R() {
    // This class is non-instantiable.
  }
}

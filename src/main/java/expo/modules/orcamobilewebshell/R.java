package expo.modules.orcamobilewebshell;

public final class R {
  private R() {
    // This class is non-instantiable.
  }
}

package app.flutter.messaging;

/**
 * Value type naming a Dart entrypoint by bundle path and function name.
 */
public final class DartEntrypoint {

  public final String bundlePath;

  public final String functionName;

  public final String className;

  /**
   * Creates an entrypoint without a class name.
   */
  public DartEntrypoint(String bundlePath, String functionName) {
    this.bundlePath = bundlePath;
    // The two-argument form leaves className null.
    this.className = null;
    this.functionName = functionName;
  }

  /**
   * className is the middle argument, so the second argument means something different from the
   * two-argument form.
   */
  public DartEntrypoint(
      String bundlePath, String className, String functionName) {
    this.bundlePath = bundlePath;
    this.className = className;
    this.functionName = functionName;
  }

  // The class name takes no part in equality.
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DartEntrypoint that = (DartEntrypoint) o;

    // bundlePath and functionName must be non-null, because equals and hashCode dereference both.
    if (!bundlePath.equals(that.bundlePath)) return false;
    return functionName.equals(that.functionName);
  }

  @Override
  public int hashCode() {
    // Hashing uses the same two fields as equals, so entries that differ only in className are
    // equal and hash alike.
    int result = bundlePath.hashCode();
    result = 31 * result + functionName.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // className is also left out of the text form.
    return "DartEntrypoint( bundle path: " + bundlePath + ", function: " + functionName + " )";
  }
}

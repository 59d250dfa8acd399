/*
 * Reads the os.name system property on each call and checks it for a Windows prefix; the tests use
 * it to pick the expected width of C long.
 */
package ct.system;

/**
 * Facts about the operating system that the JVM runs on.
 */
public final class OS {

  private OS() {
  }

  /**
   * Tells whether the JVM runs on Windows.
   *
   * @return true when the os.name system property names Windows
   */
  public static boolean isWindows() {
    return System.getProperty("os.name").startsWith("Windows");
  }
}

/*
 * Holds the path of a temp directory made by the resource service; the package-private constructor
 * keeps creation inside this package.
 */
package ct.nativeaccess;

import java.io.File;

/**
 * A temporary directory that the resource service deletes when the JVM exits.
 */
public final class ManagedTempDirectory {

  private final File path;

  ManagedTempDirectory(final File path) {
    this.path = path;
  }

  /**
   * @return the directory
   */
  public File getPath() {
    return path;
  }
}

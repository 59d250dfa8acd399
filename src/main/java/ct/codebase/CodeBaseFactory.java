/*
 * Creates each code base over a fresh temp directory from the JVM-wide resource service, so its
 * files are removed when the JVM exits; the factory holds no state, so a new one per call is
 * harmless.
 */
package ct.codebase;

import ct.nativeaccess.ResourceServiceFactory;

/**
 * Creates code bases in managed temporary directories.
 */
public class CodeBaseFactory {

  /**
   * Returns a new code base factory.
   *
   * @return the code base factory
   */
  public static CodeBaseFactory getInstance() {
    return new CodeBaseFactory();
  }

  /**
   * Creates an empty code base over a new managed temporary directory.
   *
   * @return the code base
   */
  public CodeBase createCodeBase() {
    return new CodeBase(
        ResourceServiceFactory.getInstance().createManagedTempDirectory().getPath());
  }
}

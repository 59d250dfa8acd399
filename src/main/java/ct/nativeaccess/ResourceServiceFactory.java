/*
 * Holds a single ResourceService created when the class initializes, so the shutdown hook is
 * registered once per JVM and every caller shares one list of directories.
 */
package ct.nativeaccess;

/**
 * Gives access to the resource service.
 */
public final class ResourceServiceFactory {

  private static final ResourceService INSTANCE = new ResourceService();

  private ResourceServiceFactory() {
  }

  /**
   * Returns the resource service, one for the whole JVM.
   *
   * @return the resource service
   */
  public static ResourceService getInstance() {
    return INSTANCE;
  }
}

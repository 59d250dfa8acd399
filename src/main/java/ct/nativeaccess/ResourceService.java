/*
 * Records every temp directory it creates and, from its constructor, registers a shutdown hook
 * that deletes them all recursively at JVM exit. Both methods lock the same instance, so the list
 * is never changed while the hook iterates over it.
 */
package ct.nativeaccess;

import com.google.common.io.MoreFiles;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates temporary directories and deletes them, with their contents, when the JVM exits.
 */
public class ResourceService {

  private final List<File> managedDirectories = new ArrayList<>();

  ResourceService() {
    // Every constructed instance adds its own hook; the factory builds only one instance.
    Runtime.getRuntime().addShutdownHook(new Thread(this::deleteManagedDirectories));
  }

  /**
   * Creates a new, empty directory under the system temp directory, deleted at JVM exit.
   *
   * @return the managed directory
   */
  public synchronized ManagedTempDirectory createManagedTempDirectory() {
    try {
      // The "ct" prefix only starts the name; the system adds a unique suffix, so repeated calls
      // never share a directory.
      final File directory = Files.createTempDirectory("ct").toFile();
      managedDirectories.add(directory);
      return new ManagedTempDirectory(directory);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private synchronized void deleteManagedDirectories() {
    for (final File directory : managedDirectories) {
      try {
        // Removes the contents first and then the directory itself.
        MoreFiles.deleteRecursively(directory.toPath());
      } catch (IOException e) {
        // The JVM is exiting: a directory that cannot be deleted is left, and the others still go.
      }
    }
  }
}

/*
 * Wraps a root directory so that files can be placed into it by a relative path.
 * importCodeBaseFile resolves the path against the root, creates any missing parent folders and
 * then copies, turning IO failures into unchecked exceptions.
 */
package ct.codebase;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A directory of source files, addressed by paths relative to its root directory.
 */
public class CodeBase {

  private final File rootDirectory;

  /**
   * Creates a code base over a directory.
   *
   * @param rootDirectory the root directory
   */
  public CodeBase(final File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  /**
   * @return the root directory
   */
  public File getRootDirectory() {
    return rootDirectory;
  }

  /**
   * Copies a file into the code base, creating the folders on its path.
   *
   * @param file the file to copy
   * @param relativePath its path below the root directory
   * @param overwrite whether an existing file at that path is replaced; if false, it is an error
   * @throws UncheckedIOException when the copy fails
   */
  public void importCodeBaseFile(final File file, final String relativePath,
      final boolean overwrite) {
    final File target = new File(rootDirectory, relativePath);
    // With an empty option array, Files.copy throws FileAlreadyExistsException when the target
    // exists, and that is rethrown unchecked.
    final CopyOption[] options = overwrite
        ? new CopyOption[] {StandardCopyOption.REPLACE_EXISTING} : new CopyOption[0];
    try {
      // Files.copy does not create folders, so the parents must exist first; createDirectories
      // does nothing for folders that already exist.
      Files.createDirectories(target.getParentFile().toPath());
      Files.copy(file.toPath(), target.toPath(), options);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}

/*
 * Writes data of type T to a file under the given Options, returning a boolean.
 */
package image.options;

import java.io.File;

public interface FileEncoder<T> {
  boolean encode(T data, File file, Options options);
}

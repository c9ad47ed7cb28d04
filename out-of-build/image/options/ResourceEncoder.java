/*
 * Encodes a Resource<T> to a file and reports its EncodeStrategy for given Options.
 */
package image.options;

import resource.Resource;

public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {

  EncodeStrategy getEncodeStrategy(Options options);
}

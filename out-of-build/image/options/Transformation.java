/*
 * Transforms a Resource to a target width and height and contributes to cache keys.
 */
package image.options;

import resource.Resource;

public interface Transformation<T> extends CacheKey {


  Resource transform(
          com.bumptech.glide.g_2 context, Resource resource, int outWidth, int outHeight);
}

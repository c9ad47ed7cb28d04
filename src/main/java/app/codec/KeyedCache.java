/*
 * Declares a map view, a key set and a key-plus-Long-code entry test.
 */
package app.codec;

import java.util.Map;
import java.util.Set;

public interface KeyedCache {
    Map asMap();

    Set keySet();

    boolean containsEntry(Object key, Long code);
}

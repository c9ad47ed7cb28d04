/*
 * A Collection whose elements can also be returned as a Set.
 */
package app.codec;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection<E> extends Collection<E> {
    Set<E> toSet();
}

/*
 * Abstract registry of releasable callbacks, with a single shared static instance.
 */
package app.release;

public abstract class ReleaseRegistry {

    public static MainThreadReleaseRegistry instance;

    public interface Releasable {
        void release();
    }

    public abstract void unregister(Releasable releasable);
}

/*
 * A named option whose identity rests only on its key. It carries a default value and a
 * CacheKeyUpdater that folds the option's key bytes and its value into a MessageDigest. Options
 * returns defaultValue when no value is set, and fills keyBytes lazily before calling the updater.
 */
package image.options;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Adds nothing to the digest, so options made by of() leave the cache key unchanged.
     */
    public static final CacheKeyUpdater<Object> NO_OP_UPDATER =
            (keyBytes, value, messageDigest) -> {
            };

    public final T defaultValue;
    public final CacheKeyUpdater<T> cacheKeyUpdater;
    public final String key;
    /**
     * Volatile, so bytes that Options fills in on one thread are seen by other threads.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
        // The key is required because equality and hashing use only the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    public interface CacheKeyUpdater<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /**
     * The default comes first and the key second, the reverse of the constructor's order.
     */
    public static Option of(Object defaultValue, String key) {
        return new Option<>(key, defaultValue, NO_OP_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Two options with the same key but different defaults or updaters are equal.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return androidx.activity.e_2.f(new StringBuilder("Option{key='"), key, "'}");
    }
}

/*
 * Maps each Option to its value and acts as a CacheKey. updateDiskCacheKey walks the entries in
 * the order keyAt returns them and lets each option's updater add its key bytes and value to the
 * digest. get falls back to the option's default only when the option is absent. Equality and
 * hashing come from the value map alone.
 */
package image.options;

import java.security.MessageDigest;

import util.ValueMap;

public final class Options implements CacheKey {
    public final ValueMap<Option<?>, Object> values = new ValueMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Index order decides the order of bytes fed to the digest.
        for (int i = 0; i < values.size; i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater updater = option.cacheKeyUpdater;
            // The key bytes are computed lazily and cached on the option.
            if (option.keyBytes == null) {
                // Encoded with CHARSET once and stored on the shared Option for later calls.
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // An option set to null returns null; an option never set returns its defaultValue.
        return values.containsKey(option)
                ? (T) values.getOrDefault(option, null)
                : option.defaultValue;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}

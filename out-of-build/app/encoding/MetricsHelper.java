/*
 * Static helpers used across the encoding code: boxing a class handle's primitive type, growing
 * hash capacities, starting animators together, lenient %s formatting, null-aware equality and a
 * null check for provided values. provide lazily creates one CacheProviderFactory in
 * providerInstance and fetches CachedClient objects through it under the class lock. As an object
 * it also serves as a FlagSupplier and as a ResourceReleaser that recycles bitmaps. getInstance
 * keeps its own lazily made object in instance, separate from DEFAULT_INSTANCE, which the static
 * block creates.
 */
package app.encoding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import com.google.android.gms.internal.measurement.ha_2;

import flags.FlagDefaults;
import flags.FlagSupplier;
import pool.ResourceReleaser;
import runtime.Checks;
import runtime.ClassHandleImpl;
import types.ClassHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MetricsHelper implements FlagSupplier, ResourceReleaser {

    public static final com.google.android.gms.internal.play_billing.d2_2 firstHelper;
    public static final com.google.android.gms.internal.play_billing.e2_2 secondHelper;

    public static final MetricsHelper DEFAULT_INSTANCE;
    public static MetricsHelper instance;

    static {
        firstHelper = new com.google.android.gms.internal.play_billing.d2_2();
        secondHelper = new com.google.android.gms.internal.play_billing.e2_2();

        DEFAULT_INSTANCE = new MetricsHelper();
    }

    /**
     * Creates an object on the first call; later calls return whatever instance holds.
     */
    public static MetricsHelper getInstance() {
        if (instance == null)
            instance = new MetricsHelper();

        return instance;
    }

    /**
     * Non-primitive classes come back unchanged; a primitive such as int is swapped for its
     * wrapper, Integer, by matching the primitive's name.
     */
    public static final Class javaObjectType(ClassHandle kClass) {
        Checks.checkParameter(kClass, "<this>");
        Class type = ((ClassHandleImpl) kClass).getJavaClass();
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "void":
                    type = Void.class;
                    break;
                case "short":
                    type = Short.class;
                    break;
                case "long":
                    type = Long.class;
                    break;
                case "int":
                    type = Integer.class;
                    break;
                case "float":
                    type = Float.class;
                    break;
                case "double":
                    type = Double.class;
                    break;
                case "char":
                    type = Character.class;
                    break;
                case "byte":
                    type = Byte.class;
                    break;
                case "boolean":
                    type = Boolean.class;
                    break;
            }
        }
        return type;
    }

    /**
     * Turns a wanted element count into a capacity that keeps a 0.75 load factor: negatives pass
     * through, 0 to 2 grow by one, 12 gives 12 / 0.75 + 1 = 17, and from 2^30 up the result is
     * Integer.MAX_VALUE.
     */
    public static final int nextCapacity(int currentCapacity) {
        if (currentCapacity < 0) {
            return currentCapacity;
        }

        if (currentCapacity < 3) {
            return currentCapacity + 1;
        }

        if (currentCapacity < 1073741824) {
            return (int) ((((float) currentCapacity) / (float) 0.75) + 1.0f);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Finds the latest end time, start delay plus duration, among the animators and puts a
     * ValueAnimator running 0 to 0 for that length at index 0 before playing them all together;
     * the caller's list keeps that extra entry, and an empty list yields one of zero length.
     */
    public static void playAllTogether(AnimatorSet set, ArrayList<Animator> items) {
        long totalDuration = 0L;
        for (int i = 0, size = items.size(); i < size; i++) {
            Animator next = items.get(i);
            totalDuration = Math.max(totalDuration, next.getStartDelay() + next.getDuration());
        }

        ValueAnimator rotationCenterMarker = ValueAnimator.ofInt(0, 0);
        rotationCenterMarker.setDuration(totalDuration);
        items.add(0, rotationCenterMarker);

        set.playTogether(items);
    }

    /**
     * Copies only the first entry in insertion order into an immutable one-entry map; an empty map
     * makes iterator().next() throw NoSuchElementException.
     */
    public static final Map singletonFirstEntry(LinkedHashMap linkedHashMap) {
        Map.Entry first = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(first.getKey(), first.getValue());
        Checks.checkExpression(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Each %s takes the next argument in order; leftover arguments go in brackets at the end and
     * unused %s stay as written. Example: ("x%s", 1, 2) fills 1, finds no second %s and gives "x1
     * [2]". The args array is overwritten with the string forms.
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            args[i] = lenientToString(args[i]);
        }
        
        // Reserves room for the template plus about 16 characters per argument to cut down
        // regrowth.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) break;
            
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips both characters of %s so the next search starts after it.
            templateStart = placeholderStart + 2;
        }
        
        builder.append(template.substring(templateStart));

        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Keeps toString failures from escaping: null gives "null", and an exception is logged as a
     * warning and replaced by a <Class@hash threw ExceptionClass> marker.
     */
    private static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        } else {
            try {
                return o.toString();
            } catch (Exception e) {
                // Default toString() behavior - see Object.toString()
                String objectToString =
                        o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));

                Logger.getLogger("com.google.common.base.Strings")
                        .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for ".concat(objectToString), e);
                return "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }
    }

    public static CacheProviderFactory providerInstance;

    /**
     * Synchronized so racing callers don't create two factories; the result is what the factory's
     * get returns for the key, cast to CachedClient.
     */
    public static synchronized CachedClient provide(ClientKey dependency) {
        if (providerInstance == null)
            providerInstance = new CacheProviderFactory();

        CachedClient instance = (CachedClient) providerInstance.get(dependency);

        return instance;
    }

    /**
     * Check if the providing object is {@code null} <br>
     * @param value the value
     */
    public static void checkProvidesNotNull(Object value) {
        if (value == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Implementation of the equality method <br>
     * @param o other object
     * @param p another object
     * @return whether the values are considered to be equal
     */
    public static boolean equalsNullable(Object o, Object p) {
        // The same reference, including both null, counts as equal; otherwise a null first
        // argument is never equal and a non-null one decides through its own equals.
        if (o == p) {
            return true;
        }

        return o != null && o.equals(p);
    }

    @Override
    public Object supply() {
        List values = FlagDefaults.VALUES;
        return (int) ha_2.d.E().v();
    }

    @Override
    public void release(Object object) {
        ((Bitmap) object).recycle();
    }

}

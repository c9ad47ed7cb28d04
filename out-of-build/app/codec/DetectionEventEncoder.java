/*
 * Provides one shared encoder instance for DetectionEvent values. Its static block nests seven
 * FieldTag numbers against MetricEvent.class: tag 1 sits innermost, and each enclosing
 * androidx.fragment.app.d1_2.h call adds the next number, 2 through 7, all with
 * IntEncoding.DEFAULT, so adding a field means wrapping one more g and h pair outside the rest.
 */
package app.codec;

import java.io.IOException;

public final class DetectionEventEncoder implements mb.d_2 {
  public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

  static {
    IntEncoding encoding = IntEncoding.DEFAULT;
    // Builds the field tag annotations; the result is not kept.
    androidx.fragment.app.p_2.e(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class, new FieldTag(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)),
            5, encoding)), 6, encoding)), 7, encoding)));
  }

  @Override
  public final void a(Object value, Object target) throws IOException {
    // A value that is not a DetectionEvent fails this cast with ClassCastException before target
    // is cast.
    DetectionEvent detectionEvent = (DetectionEvent) value;
    mb.e_2 context = (mb.e_2) target;
    throw null;
  }
}

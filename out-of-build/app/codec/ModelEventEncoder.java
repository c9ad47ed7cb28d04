/*
 * Provides one shared encoder instance for ModelEvent values; its static block nests FieldTag
 * numbers 1 to 3 against MetricEvent.class, all with IntEncoding.DEFAULT.
 */
package app.codec;

import java.io.IOException;

public final class ModelEventEncoder implements mb.d_2 {
  public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();

  static {
    IntEncoding encoding = IntEncoding.DEFAULT;
    // Builds the field tag annotations; the result is not kept.
    androidx.fragment.app.p_2.e(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class,
            androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(MetricEvent.class, new FieldTag(1, encoding)), 2, encoding)), 3, encoding)));
  }

  @Override
  public final void a(Object value, Object target) throws IOException {
    // A value that is not a ModelEvent fails this cast with ClassCastException before target is
    // cast.
    ModelEvent modelEvent = (ModelEvent) value;
    mb.e_2 context = (mb.e_2) target;
    throw null;
  }
}

/*
 * Encodes OneFieldValue objects through the shared INSTANCE, an implementation of d_2, with a
 * single FieldTag descriptor set up at class load.
 */
package app.encoding;

import androidx.appcompat.widget.v1_2;
import androidx.fragment.app.p_2;
import java.io.IOException;
import mb.d_2;
import mb.e_2;

public final class OneFieldEncoder implements d_2 {
  public static final OneFieldEncoder INSTANCE = new OneFieldEncoder();

  // Builds the field descriptor for tag 1.
  static {
    Class<FieldTag> fieldType1 = FieldTag.class;
    TagEncoding encoding = TagEncoding.DEFAULT;
    p_2.e(v1_2.c(fieldType1, new FieldTagImpl(1, encoding)));
  }

  @Override
  public void a(Object input, Object writer) throws IOException {
    // Any input other than a OneFieldValue fails this cast with ClassCastException.
    OneFieldValue input2 = (OneFieldValue) input;
    e_2 context = (e_2) writer;
    throw null;
  }
}

/*
 * Encodes FourFieldValue objects through one shared INSTANCE that implements d_2. The static block
 * runs once when the class loads, after INSTANCE is built, and chains four FieldTag descriptors.
 */
package app.encoding;

import androidx.appcompat.widget.v1_2;
import androidx.fragment.app.p_2;
import fields.FieldTags;
import java.io.IOException;
import mb.d_2;
import mb.e_2;

public final class FourFieldEncoder implements d_2 {
  public static final FourFieldEncoder INSTANCE = new FourFieldEncoder();

  // Builds the field descriptors for tags 1 to 4.
  static {
    Class<FieldTag> fieldType1 = FieldTag.class;
    Class<FieldTag> fieldType2 = FieldTag.class;
    Class<FieldTag> fieldType3 = FieldTag.class;
    Class<FieldTag> fieldType4 = FieldTag.class;
    TagEncoding encoding = TagEncoding.DEFAULT;
    // Read inside out: tag 1 seeds the chain, then each nextTag adds 2, 3 and 4 with DEFAULT
    // encoding.
    p_2.e(v1_2.c(fieldType4,
        FieldTags.nextTag(v1_2.c(fieldType3,
        FieldTags.nextTag(v1_2.c(fieldType2,
        FieldTags.nextTag(v1_2.c(fieldType1, new FieldTagImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
  }

  @Override
  public void a(Object input, Object writer) throws IOException {
    FourFieldValue input2 = (FourFieldValue) input;
    e_2 context = (e_2) writer;
    throw null;
  }
}

/*
 * Encodes TwoFieldValue objects through one shared INSTANCE implementing d_2, and its static block
 * chains three FieldTag descriptors, tags 1 to 3, once at class load.
 */
package app.encoding;

import androidx.appcompat.widget.v1_2;
import androidx.fragment.app.p_2;
import fields.FieldTags;
import java.io.IOException;
import mb.d_2;
import mb.e_2;

public final class TwoFieldEncoder implements d_2 {
  public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

  // Builds the field descriptors for tags 1 to 3.
  static {
    Class<FieldTag> fieldType1 = FieldTag.class;
    Class<FieldTag> fieldType2 = FieldTag.class;
    Class<FieldTag> fieldType3 = FieldTag.class;
    TagEncoding encoding = TagEncoding.DEFAULT;
    // Tag 1 seeds the chain and nextTag adds 2 then 3, each with DEFAULT encoding, so three
    // descriptors result.
    p_2.e(v1_2.c(fieldType3,
        FieldTags.nextTag(v1_2.c(fieldType2,
        FieldTags.nextTag(v1_2.c(fieldType1, new FieldTagImpl(1, encoding)), 2, encoding)), 3, encoding)));
  }

  @Override
  public void a(Object input, Object writer) throws IOException {
    TwoFieldValue input2 = (TwoFieldValue) input;
    e_2 context = (e_2) writer;
    throw null;
  }
}

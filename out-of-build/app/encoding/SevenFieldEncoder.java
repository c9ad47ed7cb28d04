/*
 * Encodes SevenFieldValue objects through one shared INSTANCE implementing d_2. Its static block
 * runs once at class load, after INSTANCE exists, and chains seven FieldTag descriptors, tags 1 to
 * 7.
 */
package app.encoding;

import androidx.appcompat.widget.v1_2;
import androidx.fragment.app.p_2;
import fields.FieldTags;
import java.io.IOException;
import mb.d_2;
import mb.e_2;

public final class SevenFieldEncoder implements d_2 {
  public static final SevenFieldEncoder INSTANCE = new SevenFieldEncoder();

  // Builds the field descriptors for tags 1 to 7.
  static {
    Class<FieldTag> fieldType1 = FieldTag.class;
    Class<FieldTag> fieldType2 = FieldTag.class;
    Class<FieldTag> fieldType3 = FieldTag.class;
    Class<FieldTag> fieldType4 = FieldTag.class;
    Class<FieldTag> fieldType5 = FieldTag.class;
    Class<FieldTag> fieldType6 = FieldTag.class;
    Class<FieldTag> fieldType7 = FieldTag.class;
    TagEncoding encoding = TagEncoding.DEFAULT;
    // Read inside out: the innermost FieldTagImpl holds tag 1, and each enclosing nextTag adds the
    // next number, 2 through 7, all with DEFAULT encoding, before the outermost result goes to
    // p_2.e.
    p_2.e(v1_2.c(fieldType7,
        FieldTags.nextTag(v1_2.c(fieldType6,
        FieldTags.nextTag(v1_2.c(fieldType5,
        FieldTags.nextTag(v1_2.c(fieldType4,
        FieldTags.nextTag(v1_2.c(fieldType3,
        FieldTags.nextTag(v1_2.c(fieldType2,
        FieldTags.nextTag(v1_2.c(fieldType1, new FieldTagImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6, encoding)),
        7, encoding)));
  }

  @Override
  public void a(Object input, Object writer) throws IOException {
    SevenFieldValue input2 = (SevenFieldValue) input;
    e_2 context = (e_2) writer;
    throw null;
  }
}

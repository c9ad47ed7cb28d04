/*
 * Encoder singleton for ImageRecord values. Its static initializer builds FieldTag 3 with the
 * default encoding options and passes it, along with tag numbers 4 and then 5, through nested
 * calls keyed on ProtoTag.class. encode casts its arguments to ImageRecord and EncoderContext,
 * throwing ClassCastException for other types.
 */
package app.codec;

import app.encoders.EncoderContext;
import app.encoders.ValueEncoder;

import java.io.IOException;

public final class ImageRecordEncoder implements ValueEncoder {


	public static final ImageRecordEncoder INSTANCE = new ImageRecordEncoder();
	static {
		Class<ProtoTag> cls1 = ProtoTag.class;
		Class<ProtoTag> cls2 = ProtoTag.class;
		Class<ProtoTag> cls3 = ProtoTag.class;
		EncodingOptions options = EncodingOptions.DEFAULT;
		androidx.fragment.app.p_2.e(androidx.activity.e_2.g(cls3,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls2,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls1, new FieldTag(3, options)), 4, options)), 5, options)));
	}

	@Override
	public final void encode(Object obj, Object dataEncoder) throws IOException {
		ImageRecord record = (ImageRecord) obj;
		EncoderContext context = (EncoderContext) dataEncoder;
		throw null;
	}

}

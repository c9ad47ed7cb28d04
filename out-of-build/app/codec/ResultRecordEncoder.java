/*
 * Encoder singleton for ResultRecord values. Its static initializer starts from FieldTag 1 with
 * the default encoding options and wraps it eight levels deep, adding tag numbers 2 through 8 in
 * turn, each level keyed on ProtoTag.class.
 */
package app.codec;

import app.encoders.EncoderContext;
import app.encoders.ValueEncoder;

import java.io.IOException;

public final class ResultRecordEncoder implements ValueEncoder {


	public static final ResultRecordEncoder INSTANCE = new ResultRecordEncoder();
	static {
		Class<ProtoTag> cls1 = ProtoTag.class;
		Class<ProtoTag> cls2 = ProtoTag.class;
		Class<ProtoTag> cls3 = ProtoTag.class;
		Class<ProtoTag> cls4 = ProtoTag.class;
		Class<ProtoTag> cls5 = ProtoTag.class;
		Class<ProtoTag> cls6 = ProtoTag.class;
		Class<ProtoTag> cls7 = ProtoTag.class;
		Class<ProtoTag> cls8 = ProtoTag.class;
		// All eight levels share this one options value.
		EncodingOptions options = EncodingOptions.DEFAULT;
		androidx.fragment.app.p_2.e(androidx.activity.e_2.g(cls8,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls7,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls6,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls5,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls4,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls3,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls2,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls1, new FieldTag(1, options)), 2, options)), 3, options)), 4, options)),
				5, options)), 6, options)), 7, options)), 8, options)));
	}

	@Override
	public final void encode(Object obj, Object dataEncoder) throws IOException {
		// encode casts its arguments to ResultRecord and EncoderContext; arguments of any other
		// type fail with ClassCastException.
		ResultRecord record = (ResultRecord) obj;
		EncoderContext context = (EncoderContext) dataEncoder;
		throw null;
	}

}

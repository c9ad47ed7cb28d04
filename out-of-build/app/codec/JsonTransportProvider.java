/*
 * Each get call builds a new "json" l6.b_2 and passes it, together with a fixed name string and
 * sa.a_2.f_3, to the factory stored at construction.
 */
package app.codec;

import tb.b_2;

public final class JsonTransportProvider implements b_2 {
    public final l6.g_2 transportFactory;

    public JsonTransportProvider(o6.t_2 transportRuntime) {
        transportFactory = transportRuntime;
    }

    @Override
    public final Object get() {
        l6.b_2 encoding = new l6.b_2("json");
        sa.a_2 transformer = sa.a_2.f_3;
        return transportFactory.a("FIREBASE_ML_SDK", encoding, transformer);
    }
}

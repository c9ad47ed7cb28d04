/*
 * Each get call builds a new "proto" l6.b_2 and passes it, together with a fixed name string and
 * d8.a_2.g, to the factory stored at construction.
 */
package app.codec;

import tb.b_2;

public final class ProtoTransportProvider implements b_2 {
    public final l6.g_2 transportFactory;

    public ProtoTransportProvider(o6.t_2 transportRuntime) {
        transportFactory = transportRuntime;
    }

    @Override
    public final Object get() {
        l6.b_2 encoding = new l6.b_2("proto");
        d8.a_2 transformer = d8.a_2.g;
        return transportFactory.a("FIREBASE_ML_SDK", encoding, transformer);
    }
}

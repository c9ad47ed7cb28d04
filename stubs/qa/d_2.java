// Stand-in for UMP's ConsentRequestParameters and its builder.
package qa;

public final class d_2 {
    public final boolean a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        /** Tag for users under the age of consent. */
        public boolean a;
    }
}

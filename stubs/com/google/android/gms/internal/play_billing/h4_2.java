// Stand-in for Play Billing's immutable list (an ImmutableList copy).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class h4_2 extends AbstractList<Object> {
    private final List<Object> items;

    private h4_2(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Keeps null elements, unlike Guava's ImmutableList, which rejects them.
     */
    public static h4_2 l(List<?> items) {
        return new h4_2(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}

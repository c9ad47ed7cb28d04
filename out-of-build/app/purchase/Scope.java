/*
 * Serves three unrelated roles through four untyped fields, and what each field holds depends on
 * which constructor built the instance. As an evaluation scope, variables and constants are
 * name-to-value maps, parent is the enclosing scope and host is the evaluator that runs statements
 * against this scope. Name lookup, definition checks and assignment walk the parent chain outward.
 * As a provider, get() reads the four fields as value providers and packs their results into a
 * Dependencies. build() and a(Object) cast the same fields to ad component types, so each role
 * only works on an instance constructed for it.
 */
package app.purchase;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.c41;
import com.google.android.gms.internal.ads.k01;
import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.me1;
import com.google.android.gms.internal.ads.tg1;
import com.google.android.gms.internal.ads.ve1;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.measurement.f;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.p_2;

import helpers.BackDispatcherHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public final class Scope implements providers.InstanceFactory, tg1 {
    public final Object parent;
    public final Object host;
    public Object variables;
    public Object constants;

    /**
     * Leaves variables and constants null, and build() checks that both are present, so they must
     * be assigned before build() is called.
     */
    public Scope(l90 component, aa0 adComponent) {
        this.parent = component;
        this.host = adComponent;
    }

    /**
     * Ignores its argument and passes host, variables and constants, cast to their ad types, to
     * the parent's b.a; any throwable, checked or not, leaves unchanged.
     */
    @Override
    public final Object a(Object obj) {
        try {
            c41 value = (c41) this.parent;
            ve1 context = (ve1) this.host;
            me1 appContext = (me1) this.variables;
            k01 log = (k01) this.constants;
            return value.b.a(context, appContext, log);
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw here only tells the compiler that the
            // method ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Requires host to be an Evaluator; the child starts with empty maps of its own.
     */
    public final Scope createChild() {
        return new Scope(this, (eval.Evaluator) host);
    }

    public final com.google.android.gms.internal.measurement.p_2 invoke(p_2 value) {
        return ((eval.Evaluator) host).evaluate(this, value);
    }

    public final y90 build() {
        BackDispatcherHelper.checkPresent((Long) variables, Long.class);
        BackDispatcherHelper.checkPresent((String) constants, String.class);
        return new y90((l90) parent, (aa0) host, (Long) variables, (String) constants);
    }

    /**
     * Starts from p_2.i0, so an empty block returns that value; otherwise returns the last result,
     * stopping early at the first result that is an h_2.
     */
    public final p_2 evaluateAll(f block) {
        p_2 result = p_2.i0;
        Iterator<Integer> it = block.h();
        while (it.hasNext()) {
            result = ((eval.Evaluator) host).evaluate(this, block.f(it.next().intValue()));
            if (result instanceof h_2) {
                break;
            }
        }
        return result;
    }

    /**
     * Searches variables only, never constants. Example: the parent maps x and the child does not,
     * so child.resolve("x") misses locally and returns the parent's value; if no scope maps x, the
     * root throws.
     */
    public final com.google.android.gms.internal.measurement.p_2 resolve(String str) {
        if (((Map<String, com.google.android.gms.internal.measurement.p_2>) variables).containsKey(str)) {
            return (com.google.android.gms.internal.measurement.p_2) ((Map) this.variables).get(str);
        }
        Scope parent = (Scope) this.parent;
        if (parent != null) {
            return parent.resolve(str);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", str));
    }

    /**
     * A name already in constants is left as it is; otherwise null unbinds the name from this
     * scope's variables, parent scopes are not consulted.
     */
    public final void defineConstant(String str, p_2 value) {
        if (((Map<String, com.google.android.gms.internal.measurement.p_2>) constants).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) variables).remove(str);
            return;
        }
        ((Map<String, com.google.android.gms.internal.measurement.p_2>) variables).put(str, value);
    }

    /**
     * Queries each provider on every call, so each call returns a new Dependencies.
     */
    @Override
    public final Object get() {
        Dependencies dependencies = new Dependencies((Executor) ((di.ValueProvider) this.parent).get(), (events.EventStore) ((di.ValueProvider) this.host).get(), (Listener) ((di.ValueProvider) this.variables).get(), (sync.Guard) ((di.ValueProvider) this.constants).get());
        return dependencies;
    }

    /**
     * Example: outer maps x and inner does not, so inner.assign("x", v) updates the outer binding;
     * if no scope maps x, it is bound in this scope. The constants check applies only when no
     * outer binding is taken.
     */
    public final void assign(String str, p_2 value) {
        if (!((Map<String, com.google.android.gms.internal.measurement.p_2>) variables).containsKey(str) && ((Scope) this.parent) != null && ((Scope) this.parent).isDefined(str)) {
            ((Scope) this.parent).assign(str, value);
        } else if (((Map<String, com.google.android.gms.internal.measurement.p_2>) constants).containsKey(str)) {
        } else {
            if (value == null) {
                ((Map<String, com.google.android.gms.internal.measurement.p_2>) variables).remove(str);
            } else {
                ((Map<String, com.google.android.gms.internal.measurement.p_2>) variables).put(str, value);
            }
        }
    }

    public final boolean isDefined(String str) {
        if (((Map<String, com.google.android.gms.internal.measurement.p_2>) variables).containsKey(str)) {
            return true;
        }
        Scope parentScope = (Scope) parent;
        return parentScope != null && parentScope.isDefined(str);
    }

    public Scope(Object parent, Object host, Object variables, Object constants) {
        this.parent = parent;
        this.host = host;
        this.variables = variables;
        this.constants = constants;
    }

    public Scope(Scope scope, eval.Evaluator evaluator) {
        variables = new HashMap<String, p_2>();
        constants = new HashMap<String, p_2>();
        parent = scope;
        host = evaluator;
    }

    // throws the given throwable as is, even when it is a checked exception
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Builds a Service from nine providers and calls each provider again on every get() call. The
 * first constructor takes most of the providers from the caller and fills the two source slots
 * with the singleton primary and secondary sources. The second constructor instead wires providers
 * for an ad component. It wraps the context, parameters and string, then builds later providers
 * from earlier ones, so the order of its assignments matters. Both constructors write the same
 * untyped fields, and get() reads every field through di.ValueProvider.
 */
package app.purchase;

import android.content.Context;

import adparams.AdParams;

import com.google.android.gms.internal.ads.bs0;
import com.google.android.gms.internal.ads.cb2;
import com.google.android.gms.internal.ads.eb2;
import com.google.android.gms.internal.ads.l51;
import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.lb2;
import com.google.android.gms.internal.ads.nc0;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.qb0;
import com.google.android.gms.internal.ads.x32;

import java.util.concurrent.Executor;

public final class ServiceFactory implements providers.InstanceFactory {
    public final Object context;
    public final di.ValueProvider databaseProvider;
    public final Object settingsProvider;
    public final Object storeProvider;
    public final Object executorProvider;
    public final Object requestProvider;
    public final Object clientProvider;
    public final Object adapterProvider;
    public final Object policyProvider;

    /**
     * storeProvider is declared as a ListenerFactory, but get() reads it as a ValueProvider that
     * yields a Listener, so the object passed in must be both.
     */
    public ServiceFactory(di.ValueProvider context, di.ValueProvider databaseProvider,
                          di.ValueProvider settingsProvider, scheduling.ListenerFactory storeProvider, di.ValueProvider executorProvider,
                          di.ValueProvider requestProvider, di.ValueProvider policyProvider) {
        sources.PrimarySource clientFactory = sources.PrimarySource.InstanceHolder.INSTANCE;
        sources.SecondarySource adapterFactory = sources.SecondarySource.InstanceHolder.INSTANCE;
        this.context = context;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.requestProvider = requestProvider;
        this.clientProvider = clientFactory;
        this.adapterProvider = adapterFactory;
        this.policyProvider = policyProvider;
    }

    /**
     * Queries the providers in field order and returns a new Service each call; a provider whose
     * value does not match its cast ends in ClassCastException.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((di.ValueProvider) this.context).get();
        backend.Registry cryptographyManager = (backend.Registry) databaseProvider.get();
        events.EventStore operations = (events.EventStore) ((di.ValueProvider) this.settingsProvider).get();
        Listener storeProvider = (Listener) ((di.ValueProvider) this.storeProvider).get();
        Executor executor = (Executor) ((di.ValueProvider) this.executorProvider).get();
        sync.Guard requester = (sync.Guard) ((di.ValueProvider) this.requestProvider).get();
        sources.Source factory = (sources.Source) ((di.ValueProvider) this.clientProvider).get();
        sources.Source factory2 = (sources.Source) ((di.ValueProvider) this.adapterProvider).get();
        events.ReportStore serviceFactory = (events.ReportStore) ((di.ValueProvider) policyProvider).get();
        return new Service(context, cryptographyManager, operations, storeProvider, executor, requester, factory, factory2, serviceFactory);
    }

    public ServiceFactory(l90 component, Context context, String str, AdParams params) {
        // The factory stores itself as the database provider.
        this.databaseProvider = this;
        this.context = component;
        this.settingsProvider = eb2.a(context);
        this.storeProvider = eb2.a(params);
        this.executorProvider = eb2.a(str);
        this.requestProvider = cb2.b(new nc0(component.l, 4));
        this.clientProvider = cb2.b(new qb0(component.v0, 3));
        lb2 configurationProvider = component.m;
        eb2 networkFactoryProvider = component.N;
        bs0 sharedProvider = x32.k;
        // Built from settingsProvider, requestProvider and clientProvider, so those three must
        // already be assigned above.
        this.adapterProvider = cb2.b(new p21((lb2) settingsProvider, configurationProvider, networkFactoryProvider, (lb2) requestProvider, (lb2) clientProvider, sharedProvider, 1));
        // Assigned last because it also takes adapterProvider.
        this.policyProvider = cb2.b(new l51((lb2) settingsProvider, (lb2) storeProvider, (lb2) executorProvider, (lb2) adapterProvider, (lb2) requestProvider, (lb2) clientProvider, component.h, component.O, component.S));
    }
}

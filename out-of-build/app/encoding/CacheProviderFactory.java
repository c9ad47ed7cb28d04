/*
 * Cache hook that turns a ClientOptions key into a CachedClient, built from the AppHost context
 * and HostComponent plus a ClientContext made from the same options and their name.
 */
package app.encoding;

import cache.InstanceCache;
import platform.AppHost;
import platform.HostComponent;

public final class CacheProviderFactory extends InstanceCache {

    public CacheProviderFactory() {
        super(2);
    }

    @Override
    public final Object create(Object object) {
        // Any key other than a ClientOptions fails this cast with ClassCastException.
        ClientOptions l = (ClientOptions) object;
        AppHost f = AppHost.getInstance();
        ClientContext c = new ClientContext(AppHost.getInstance().getContext(), l);
        return new CachedClient(f.getContext(), f.getComponent(HostComponent.class), c, l.getName());
    }
}

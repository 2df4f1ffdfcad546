/*
 * Holds a Context and, depending on kind, acts as a loader factory, an instance provider or the
 * builder of a ServiceGraph. The single-Context constructor stores the application context and
 * sets kind 5. The no-argument constructor leaves context null with kind 0. buildComponent wires
 * providers wrapped by Lazies.memoize around one ContextInstance, passing the same rootProvider
 * and linkedProvider to several factories.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ContextProvider
implements LoaderFactory,
ContextBound,
InstanceProvider {
    public final byte kind;
    public Context context;

    public ContextProvider() {
        this.kind = 0;
    }

    public ContextProvider(Context context) {
        this.kind = 5;
        // A null context is rejected here, before getApplicationContext would be called on it.
        if (context == null) {
            throw new IllegalArgumentException(String.format("Context cannot be null", new Object[0]));
        }
        this.context = context.getApplicationContext();
    }

    public ContextProvider(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Loader createLoader(FileContent2 content) {
        // The content argument is ignored; each loader is built from the stored context.
        return new ContextLoader(this.context, (byte) 0);
    }

    @Override
    public final Object get() {
        // Kind 3 returns the connectivity service; every other kind resolves through
        // ContextResolver.
        switch (this.kind) {
            case 3: {
                return (ConnectivityManager) this.context.getSystemService("connectivity");
            }
            default: {
                Object lock = ResolverLock.LOCK;
                return ContextResolver.resolve(this.context);
            }
        }
    }

    public final ServiceGraph buildComponent() {
        Context context = this.context;
        // Fails fast when no context was set, for example after the no-argument constructor.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ServiceGraph graph = new ServiceGraph();
        graph.rootProvider = Lazies.memoize(ImmediateFactory.INSTANCE);
        graph.contextInstance = new ContextInstance(context);
        graph.pairedProvider = Lazies.memoize(new PairedFactory(graph.contextInstance, new ContextDerivedFactory(graph.contextInstance, (byte) 0), (byte) 25));
        graph.wrappedFactory = new WrappedContextFactory(graph.contextInstance);
        graph.linkedProvider = Lazies.memoize(new LinkedFactory(graph.wrappedFactory, Lazies.memoize(new ContextDerivedFactory(graph.contextInstance, (byte) 1)), (byte) 27, false));
        // This single RetryCallback is shared by the worker and match factories and by the
        // scheduled factory below.
        RetryCallback retryCallback = new RetryCallback(graph.contextInstance, graph.linkedProvider, new DatabaseHelper((byte) 24), (byte) 10);
        graph.graphProvider = Lazies.memoize(new RetryCallback(new ScheduledFactory(graph.rootProvider, graph.pairedProvider, retryCallback, graph.linkedProvider, graph.linkedProvider), new WorkerGraphFactory(graph.contextInstance, graph.pairedProvider, graph.linkedProvider, retryCallback, graph.rootProvider, graph.linkedProvider, graph.linkedProvider), new MatchState(graph.rootProvider, graph.linkedProvider, retryCallback, graph.linkedProvider, (byte) 29), (byte) 15));
        return graph;
    }
}

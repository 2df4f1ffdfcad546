/*
 * Handles TLS sockets on Android by delegating each socket to the first handler in a list that
 * claims it. Each instance builds that list from a platform handler, created only on Dalvik at API
 * 29 or later, and deferred handlers from the ConscryptSupport, OpenJsseSupport and
 * BouncyCastleSupport factories, keeping only those that report support. Chain cleaning prefers
 * X509TrustManagerExtensions and otherwise falls back to a trust-root index. Cleartext permission
 * comes from the platform NetworkSecurityPolicy.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class PlatformTlsProvider extends TlsPlatform {

    /**
     * Handlers that reported support when this instance was built; both socket lookups below try
     * them in list order.
     */
    public final ArrayList providers;

    static {
        boolean z;
        // The same condition the constructor uses to decide whether to create the platform
        // handler.
        if (!Variant.isDalvikVm() || Build.VERSION.SDK_INT < 29) {
            z = false;
        } else {
            z = true;
        }
        isPlatformSupported = z;
    }

    public PlatformTlsProvider() {

        PlatformSocketHandler platformProvider;
        if (!Variant.isDalvikVm() || Build.VERSION.SDK_INT < 29) {
            platformProvider = null;
        } else {
            platformProvider = new PlatformSocketHandler();
        }
        DeferredSocketHandler conscryptProvider = new DeferredSocketHandler(ConscryptSupport.FACTORY);
        DeferredSocketHandler openJdkJsseProvider = new DeferredSocketHandler(OpenJsseSupport.FACTORY);
        DeferredSocketHandler bouncyCastleProvider = new DeferredSocketHandler(BouncyCastleSupport.FACTORY);
        SocketHandler[] providers = new SocketHandler[]{platformProvider, conscryptProvider, openJdkJsseProvider, bouncyCastleProvider};
        // Off Dalvik or below API 29 the platform slot is null and is filtered out before the
        // support checks.
        ArrayList candidateProviders = ArrayUtils.filterNotNull(providers);
        ArrayList availableProviders = new ArrayList();
        Iterator iterator = candidateProviders.iterator();
        while (iterator.hasNext()) {
            SocketHandler provider = (SocketHandler) iterator.next();
            if (provider.isSupported()) {
                availableProviders.add(provider);
            }
        }
        this.providers = availableProviders;
    }

    public static final boolean isPlatformSupported;

    @Override
    public final ChainCleaner buildChainCleaner(X509TrustManager x509TrustManager) {
        ExtensionsChainCleaner candidate = null;
        X509TrustManagerExtensions extensions = null;
        try {
            // This constructor throws IllegalArgumentException for trust managers it cannot wrap,
            // which selects the basic cleaner.
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException e) {
            // this trust manager does not support the extensions; the basic cleaner is used instead
        }
        if (extensions != null) {
            candidate = new ExtensionsChainCleaner(x509TrustManager, extensions);
        }
        return candidate != null ? candidate : new BasicChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        SocketHandler delegate = null;
        Iterator iterator = this.providers.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            SocketHandler next = (SocketHandler) iterator.next();
            // Only the first matching handler is used; if none matches, the socket is left
            // unconfigured and no error is raised.
            if (next.matchesSocket(sslSocket)) {
                delegate = next;
                break;
            }
        }
        if (delegate == null) {
            return;
        }
        delegate.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketHandler delegate = null;
        Iterator iterator = this.providers.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            SocketHandler next = (SocketHandler) iterator.next();
            if (next.matchesSocket(sslSocket)) {
                delegate = next;
                break;
            }
        }
        // Null when no handler claims the socket.
        if (delegate == null) {
            return null;
        }
        return delegate.getSelectedProtocol(sslSocket);
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        // Throws NullPointerException for a null hostname before the policy is asked.
        hostname.getClass();
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}

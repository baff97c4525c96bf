/*
 * Builds the TLS pieces for HTTPS. One PlatformTrustManager is shared by getTrustManager and by
 * every socket factory. getSocketFactory makes a new TLS SSLContext on each call, and the host
 * name verifier is the platform's default. A GeneralSecurityException while building the context
 * surfaces as an unchecked IllegalStateException.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup of HttpClient: certificates and host names are checked as the platform checks them.
 */
public class SslUtils {
    /**
     * Created once, when SslUtils is first used, so the platform lookup in PlatformTrustManager
     * also runs only once.
     */
    private static final PlatformTrustManager trustManager = new PlatformTrustManager();

    public static X509TrustManager getTrustManager() {
        return trustManager;
    }

    public static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Handing in the shared manager keeps the socket factory's chain checks in step with
            // what getTrustManager returns.
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}

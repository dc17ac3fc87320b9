// Replacement for the news sites, the wallpaper site and the backend that the app reaches, for runs
// and tests. The JVM's proxy settings point at it, so the app's fixed addresses come here
// unchanged; the one https site is answered through CONNECT with a certificate made here and
// trusted by HttpsURLConnection.
package com.melvilio.stubs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class SiteServer {

    // Held here so that the level stays: MockWebServer logs every request it answers.
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private final MockWebServer httpProxy = new MockWebServer();
    private final MockWebServer httpsProxy = new MockWebServer();
    private final SitePages pages;
    private final Backend backend = new Backend();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final String[] savedProxy = new String[PROXY_KEYS.length];
    private SSLSocketFactory savedFactory;

    private SiteServer(File data) throws IOException {
        pages = new SitePages(data);
    }

    /** Starts with the content of stubs/server/sites.json (relative to the working directory). */
    public static SiteServer start() throws IOException {
        return start(new File("stubs/server/sites.json"));
    }

    public static SiteServer start(File data) throws IOException {
        SiteServer server = new SiteServer(data);
        server.open();
        return server;
    }

    private void open() throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(SitePages.ALPHA_CODERS_HOST)
                .build();
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        HandshakeCertificates clientCerts = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .build();

        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }

            // The tunnel server asks this to learn when a CONNECT is done and TLS starts.
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
        httpProxy.setDispatcher(dispatcher);
        httpsProxy.setDispatcher(dispatcher);
        httpsProxy.useHttps(serverCerts.sslSocketFactory(), true);
        httpProxy.start();
        httpsProxy.start();
        pages.downloadBase = httpProxy.url("/download/").toString();

        for (int i = 0; i < PROXY_KEYS.length; i++) {
            savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
        }
        System.setProperty("http.proxyHost", httpProxy.getHostName());
        System.setProperty("http.proxyPort", "" + httpProxy.getPort());
        System.setProperty("https.proxyHost", httpsProxy.getHostName());
        System.setProperty("https.proxyPort", "" + httpsProxy.getPort());

        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCerts.sslSocketFactory());
    }

    public void shutdown() throws IOException {
        for (int i = 0; i < PROXY_KEYS.length; i++) {
            if (savedProxy[i] == null) {
                System.clearProperty(PROXY_KEYS[i]);
            } else {
                System.setProperty(PROXY_KEYS[i], savedProxy[i]);
            }
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        httpProxy.shutdown();
        httpsProxy.shutdown();
    }

    /** The backend's users by Email, each as its stored fields. */
    public Map<String, Map<String, String>> users() {
        return backend.users();
    }

    /** Requests served so far, as "METHOD url". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }

        // A proxied plain-http request names the whole address in its request line; a request
        // inside the tunnel names only the path. The Host header names the site either way.
        String host = request.getHeader("Host");
        if (host == null) {
            return new MockResponse().setResponseCode(400);
        }
        host = host.replaceAll(":\\d+$", "");
        String target = request.getRequestLine().split(" ")[1];
        String scheme = request.getHandshake() != null ? "https" : "http";
        HttpUrl url = target.startsWith("/") ? HttpUrl.parse(scheme + "://" + host + target) : HttpUrl.parse(target);
        if (url == null) {
            return new MockResponse().setResponseCode(400);
        }
        requests.add(request.getMethod() + " " + url);

        if (host.equals(Backend.HOST)) {
            return backend.answer(request.getMethod(), url.encodedPath(), request.getBody().readUtf8());
        }
        return pages.answer(host, url);
    }
}

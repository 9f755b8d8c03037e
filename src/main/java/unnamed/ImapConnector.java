/*
 * Opens an IMAP session in three checked steps: a plain TCP connect with a timeout, a TLS
 * handshake over that socket, and a host name check on the server's own certificate. Only after
 * all three does it hand the socket to ImapConnection, which reads the greeting. Each step closes
 * what is already open before throwing, so a failed attempt leaves no socket behind.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens IMAP connections over implicit TLS (port 993). Every failure to reach a usable server is
 * an {@link ImapException}, so server detection can move on to its next candidate: "network" (name
 * lookup, connect, timeout), "tls" (handshake or untrusted certificate), "tls_name" (trusted
 * certificate issued for another name) or "greeting".
 */
public abstract class ImapConnector {
    public static final int PORT = 993;
    static final int CONNECT_TIMEOUT_MS = 15000;
    static final int READ_TIMEOUT_MS = 30000;

    public static ImapConnection connectImapSsl(String host) throws ImapException {
        Socket plain = new Socket();
        try {
            // The connect timeout limits the TCP handshake. The read timeout makes a stalled
            // server raise SocketTimeoutException, an IOException, instead of blocking forever.
            plain.connect(new InetSocketAddress(host, PORT), CONNECT_TIMEOUT_MS);
            plain.setSoTimeout(READ_TIMEOUT_MS);
        } catch (IOException | RuntimeException e) {
            closeQuietly(plain);
            // Runtime errors from connect are reported as "network" too.
            throw new ImapException("network", e);
        }
        SSLSocket tls;
        try {
            // The host name goes into SNI; the chain is checked against the trusted roots here and
            // the name right after.
            tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(plain, host, PORT, true);
            // The true argument to createSocket makes closing tls also close plain. The handshake
            // runs now, so a TLS failure is reported here as "tls" rather than on the first read.
            tls.startHandshake();
        } catch (IOException e) {
            // Only plain is closed, since tls may not exist yet.
            closeQuietly(plain);
            throw new ImapException("tls", e);
        }
        boolean nameOk;
        try {
            Certificate[] chain = tls.getSession().getPeerCertificates();
            // Only the first certificate, the server's own, is checked; a non-X509 first
            // certificate counts as a mismatch.
            nameOk = chain.length > 0 && chain[0] instanceof X509Certificate
                    && nameMatches(host, (X509Certificate) chain[0]);
        } catch (IOException | CertificateParsingException e) {
            // getPeerCertificates throws SSLPeerUnverifiedException, an IOException, when there
            // are no peer certificates, so that case also ends as "tls_name".
            nameOk = false;
        }
        if (!nameOk) {
            closeQuietly(tls);
            throw new ImapException("tls_name");
        }
        try {
            return new ImapConnection(tls);
        } catch (ImapException e) {
            closeQuietly(tls);
            throw e;
        } catch (IOException e) {
            closeQuietly(tls);
            // An ImapException from the greeting keeps its own code; any other read error becomes
            // "network".
            throw new ImapException("network", e);
        }
    }

    /**
     * True when one of the certificate's DNS names is host, or a wildcard "*.rest" where host is
     * one more label in front of rest. Case and a trailing dot are ignored.
     */
    static boolean nameMatches(String host, X509Certificate cert) throws CertificateParsingException {
        String normalizedHost = normalize(host);
        Collection<List<?>> names = cert.getSubjectAlternativeNames();
        // A certificate with no subject alternative names never matches; the subject common name
        // is not consulted.
        if (names == null) {
            return false;
        }
        for (List<?> entry : names) {
            // Type 2 is dNSName.
            if (entry.size() < 2 || !Integer.valueOf(2).equals(entry.get(0)) || !(entry.get(1) instanceof String)) {
                // IP address entries and malformed entries are skipped.
                continue;
            }
            String pattern = normalize((String) entry.get(1));
            if (pattern.startsWith("*.")) {
                // rest keeps the dot, so "*.example.com" gives ".example.com". For that pattern,
                // "mail.example.com" matches, but "example.com" and "a.b.example.com" do not.
                String rest = pattern.substring(1);
                int dot = normalizedHost.indexOf('.');
                // dot > 0 also rejects a host that starts with a dot.
                if (dot > 0 && normalizedHost.substring(dot).equals(rest)) {
                    return true;
                }
            } else if (pattern.equals(normalizedHost)) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        // Drops one trailing dot, so "mail.example.com." compares equal to "mail.example.com".
        return lower.endsWith(".") ? lower.substring(0, lower.length() - 1) : lower;
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // nothing left to release
        }
    }
}

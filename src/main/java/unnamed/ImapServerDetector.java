/*
 * Finds the IMAP server for a mail address, confirms that the user can sign in there, and stores
 * the account. It also turns fetched IMAP messages into JSON rows. detectAndSignIn tries candidate
 * hosts over SSL; if a certificate name does not match, it retries with a reverse-resolved name.
 * It then logs in, opens INBOX read-only, and replaces any stored account with the same address.
 * Each connection's byte count is logged through recordEgress. makeMessageId and buildMessageJson
 * are called by message-listing code to give each message a stable id and a flat JSON form.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

/**
 * IMAP account ownership: detect server from address, sign in, save.
 */
public abstract class ImapServerDetector {

    /**
     * Fixed table from lowercase mail domain to IMAP host; it is the first candidate tried when
     * detection finds the domain here, and several domains share one host.
     */
    public static final Map DOMAIN_SERVERS = MapUtils.mapOf(new ChannelSpec[] {
            new ChannelSpec("icloud.com", "imap.mail.me.com"),
            new ChannelSpec("me.com", "imap.mail.me.com"),
            new ChannelSpec("mac.com", "imap.mail.me.com"),
            new ChannelSpec("yahoo.com", "imap.mail.yahoo.com"),
            new ChannelSpec("ymail.com", "imap.mail.yahoo.com"),
            new ChannelSpec("gmx.net", "imap.gmx.net"),
            new ChannelSpec("gmx.de", "imap.gmx.net"),
            new ChannelSpec("gmx.com", "imap.gmx.com"),
            new ChannelSpec("web.de", "imap.web.de"),
            new ChannelSpec("ziggo.nl", "imap.ziggo.nl"),
            new ChannelSpec("kpnmail.nl", "imap.kpnmail.nl"),
            new ChannelSpec("planet.nl", "imap.kpnmail.nl"),
            new ChannelSpec("hetnet.nl", "imap.kpnmail.nl"),
            new ChannelSpec("home.nl", "imap.kpnmail.nl"),
            new ChannelSpec("xs4all.nl", "imap.xs4all.nl"),
            new ChannelSpec("telfort.nl", "imap.kpnmail.nl"),
            new ChannelSpec("online.nl", "imap.online.nl"),
            new ChannelSpec("zeelandnet.nl", "imap.zeelandnet.nl"),
            new ChannelSpec("seznam.cz", "imap.seznam.cz"),
            new ChannelSpec("email.cz", "imap.seznam.cz"),
    });

    /**
     * Matches local parts such as noreply, no-reply, notification or notifications, and
     * mailer-daemon just before '@'; the pattern is unanchored and used with find, so
     * "xnoreply@host" matches too.
     */
    public static final Regex NOREPLY_PATTERN =
            new Regex("(no-?reply|notifications?|mailer-daemon)@", 0);

    public static String detectAndSignIn(Context ctx, String email, String password,
            String hostOverride, String username) throws IOException, JSONException {
        // A null or blank override means the host is detected; otherwise the trimmed override is
        // used and detection is skipped entirely.
        String host = (hostOverride != null && !StringsKt.trim(hostOverride).toString().isEmpty()) ? StringsKt.trim(hostOverride).toString() : null;
        if (host == null) {
            String domain = StringsKt.trim(StringUtils.substringAfter('@', email, email).toLowerCase(Locale.ROOT)).toString();
            if (domain.length() == 0) {
                throw new ImapException("address");
            }
            boolean sawTlsName = false;
            int index = 0;
            // Candidates in order: table host, "imap." + domain, "mail." + domain, with nulls
            // dropped and duplicates removed keeping the first; for a domain absent from the table
            // only the two built names are tried.
            for (Object candidate : CollectionsKt.distinct(CollectionsKt.filterNotNull(CollectionsKt.listOf(
                    new String[] {(String) DOMAIN_SERVERS.get(domain), "imap.".concat(domain), "mail.".concat(domain)})))) {
                String candidateHost = (String) candidate;
                // Zero-based candidate position, used only in log lines.
                int current = index++;
                try {
                    // The first candidate that accepts an SSL connection wins; this probe
                    // connection is closed and a fresh one is opened later for sign-in.
                    ImapConnection imap = ImapConnector.connectImapSsl(candidateHost);
                    try {
                        recordEgress(ctx, candidateHost, "server check", imap.bytesRead);
                    } catch (Throwable t) {
                        // Closes the probe while keeping the failure from recordEgress as the
                        // error that propagates.
                        Closer.closeSafely(imap, t);
                        throw t;
                    }
                    imap.close();
                    host = candidateHost;
                    break;
                } catch (ImapException e) {
                    String reason = e.code;
                    Log.w("ExampleImap", "detect candidate " + current + ": " + reason);
                    // Only a certificate name mismatch gets a reverse-lookup retry. Other IMAP
                    // failures move to the next candidate; connectImapSsl reports an unknown or
                    // unreachable host as ImapException too, so the next candidate is still tried.
                    if (!Intrinsics.areEqual(reason, "tls_name")) {
                        continue;
                    }
                    // Makes the final error "tls_name" rather than "no_server" when no candidate
                    // succeeds but at least one had a name mismatch.
                    sawTlsName = true;
                    // Certificate name mismatch: retry with a reverse-resolved host name.
                    String canonical;
                    try {
                        // Resolves every address of the candidate and reverse-looks up each; when
                        // no name is found, getCanonicalHostName returns the address text.
                        InetAddress[] addrs = InetAddress.getAllByName(candidateHost);
                        ArrayList canonicalNames = new ArrayList(addrs.length);
                        for (InetAddress inetAddress : addrs) {
                            canonicalNames.add(inetAddress.getCanonicalHostName());
                        }
                        canonical = null;
                        for (Object next : canonicalNames) {
                            String cand = (String) next;
                            // Skips a name equal to the candidate, which adds nothing new, and any
                            // name containing ':', which is an IPv6 address text.
                            if (Intrinsics.areEqual(cand, candidateHost) || StringUtils.contains(cand, ':')) {
                                continue;
                            }
                            if (cand.length() == 0) {
                                // This throw is caught below, so an empty name ends the search for
                                // this candidate with no reverse name.
                                throw new NoSuchElementException("Char sequence is empty.");
                            }
                            // A name starting with a digit is taken to be an address returned in
                            // place of a host name, so it is skipped. So is a name outside the
                            // address's domain: its certificate proves nothing for that domain.
                            if (!Character.isDigit(cand.charAt(0))
                                    && ("." + cand.toLowerCase(Locale.ROOT)).endsWith("." + domain)) {
                                canonical = cand;
                                break;
                            }
                        }
                    } catch (Exception lookupError) {
                        // Any resolution or lookup failure is treated the same as finding no
                        // usable reverse name.
                        canonical = null;
                    }
                    if (canonical == null) {
                        Log.w("ExampleImap", "detect candidate " + current + ": no reverse name");
                        continue;
                    }
                    try {
                        ImapConnection reverseImap = ImapConnector.connectImapSsl(canonical);
                        try {
                            recordEgress(ctx, canonical, "server check", reverseImap.bytesRead);
                        } catch (Throwable t) {
                            Closer.closeSafely(reverseImap, t);
                            throw t;
                        }
                        reverseImap.close();
                        // The reverse name, not the original candidate, becomes the host that is
                        // signed in to and stored.
                        host = canonical;
                        break;
                    } catch (ImapException retryError) {
                        // A failed retry only logs; the loop moves on to the next candidate.
                        Log.w("ExampleImap", "detect candidate " + current + " reverse: " + retryError.code);
                    }
                }
            }
            if (host == null) throw new ImapException(sawTlsName ? "tls_name" : "no_server");
        }
        // Login name is the trimmed username when it is non-blank, otherwise the trimmed address.
        String loginName = (username != null && !StringsKt.trim(username).toString().isEmpty()) ? StringsKt.trim(username).toString() : StringsKt.trim(email).toString();
        // Unlike the probes, a failure here, including against an override host, propagates to the
        // caller.
        ImapConnection signInImap = ImapConnector.connectImapSsl(host);
        try {
            try {
                try {
                    signInImap.login(loginName, password);
                    // Opening INBOX read-only proves the login can reach a mailbox, not just
                    // authenticate.
                    signInImap.command("EXAMINE ".concat(ImapConnection.quote("INBOX")));
                } catch (ImapException e) {
                    Log.w("ExampleImap", "sign-in: " + e.code);
                    throw e;
                }
            } catch (Throwable t) {
                // Bytes are logged on both the failure path and the success path, so each sign-in
                // attempt leaves one egress record.
                recordEgress(ctx, host, "sign-in check", signInImap.bytesRead);
                throw t;
            }
            recordEgress(ctx, host, "sign-in check", signInImap.bytesRead);
        } catch (Throwable t) {
            Closer.closeSafely(signInImap, t);
            throw t;
        }
        signInImap.close();
        // The address is stored trimmed and lowercased, which is the key used below to find and
        // replace an earlier entry.
        Account account = new Account(StringsKt.trim(email).toString().toLowerCase(Locale.ROOT), host, loginName, password);
        // Replace any stored account with the same address.
        synchronized (AccountStore.LOCK) {
            // Holding AccountStore.LOCK across load, filter and save keeps the read-modify-write
            // together for callers that take the same lock; the new account is appended last.
            ArrayList kept = new ArrayList();
            for (Object stored : AccountStore.load(ctx)) {
                if (!((Account) stored).email.equals(account.email)) {
                    kept.add(stored);
                }
            }
            AccountStore.save(ctx, CollectionsKt.plus(kept, account));
        }
        return host;
    }


    // Appends an egress record for one IMAP connection.
    public static void recordEgress(Context ctx, String host, String kind, long bytes) throws JSONException {
        // Status is always 200 and "at" is epoch milliseconds, whatever the connection's outcome.
        String record = new JSONObject()
            .put("at", System.currentTimeMillis())
            .put("host", host)
            .put("method", "IMAP")
            .put("kind", kind)
            .put("status", 200)
            .put("bytes", bytes)
            .toString();
        AppPrefs.saveEgressLog(ctx, CollectionsKt.listOf(record));
    }

    // Stable row id: Message-ID, or a folder#UID fallback.
    public static String makeMessageId(String account, String mid, String folder, long uid)
            throws NoSuchAlgorithmException {
        String ident;
        // A blank Message-ID falls back to folder and UID, for example "INBOX#42".
        if (mid == null || StringsKt.trim(mid).toString().isEmpty()) {
            ident = folder + "#" + uid;
        } else {
            ident = StringsKt.trim(mid).toString();
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Prefixing the account means the same Message-ID seen in two accounts still gives two
        // different ids.
        byte[] bytes = (account + "|" + ident).getBytes(Charsets.UTF_8);
        byte[] dig = digest.digest(bytes);
        List bytesList;
        int size = dig.length;
        int maxSize = 12;
        // A SHA-256 digest is always 32 bytes, so the else branch runs and keeps the first 12
        // bytes.
        if (maxSize >= size) {
            bytesList = ArraysKt.toList(dig);
        } else {
            ArrayList list = new ArrayList(maxSize);
            int copied = 0;
            for (byte b : dig) {
                list.add(b);
                copied++;
                if (copied == maxSize) break;
            }
            bytesList = list;
        }
        // The 12 bytes are joined with no separator through ByteFormatter and prefixed with "i-".
        return "i-" + CollectionUtils.joinToString(bytesList, "", null, null, new ByteFormatter(25), 30);
    }

    // Builds the JSON object for one IMAP message.
    public static JSONObject buildMessageJson(String account, String folder, boolean outbound,
            RawMessage message, boolean includeBody) throws NoSuchAlgorithmException, JSONException {
        // Headers are looked up by lowercase name below.
        LinkedHashMap headers = MimeUtils.parseHeaders(message.headers);
        String from = (String) headers.get("from");
        ChannelSpec fromAddress = MimeUtils.parseAddress(MimeUtils.decodeEncodedWords(from != null ? from : ""));
        Object name = fromAddress.first;
        String fromEmail = (String) fromAddress.second;
        String subjText = (String) headers.get("subject");
        String subject = StringsKt.trim(MimeUtils.decodeEncodedWords(subjText != null ? subjText : "")).toString();
        // A message counts as outbound when the caller says so or when the sender exactly equals
        // the account string; the comparison is case-sensitive.
        boolean isOut = outbound || Intrinsics.areEqual(fromEmail, account);

        JSONObject json = new JSONObject();
        json.put("id", makeMessageId(account, (String) headers.get("message-id"), folder, message.uid));
        json.put("pkg", "imap");
        json.put("account", account);
        // Strips stacked reply and forward prefixes, so "Re: Fwd: Hello" becomes "hello" as the
        // threadId, capped at 120 characters.
        Pattern replyPat = Pattern.compile("^((re|fw|fwd|aw|wg|antw|doorst):\\s*)+",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        json.put("threadId", StringUtils.take(120, replyPat.matcher(subject).replaceAll("").toLowerCase(Locale.ROOT)));
        json.put("subject", subject);
        // A missing display name is written as JSON null, so the key is always present.
        json.put("fromName", name != null ? name : JSONObject.NULL);
        json.put("fromEmail", fromEmail);
        Iterable toAddresses = MimeUtils.splitAddressList((String) headers.get("to"));
        ArrayList toEmails = new ArrayList(CollectionsKt.collectionSizeOrDefault(toAddresses, 10));
        for (Object addr : toAddresses) {
            // Only the address part of each recipient is kept; display names are dropped.
            toEmails.add((String) MimeUtils.parseAddress((String) addr).second);
        }
        json.put("to", new JSONArray(toEmails));
        Iterable ccAddresses = MimeUtils.splitAddressList((String) headers.get("cc"));
        ArrayList ccEmails = new ArrayList(CollectionsKt.collectionSizeOrDefault(ccAddresses, 10));
        for (Object addr : ccAddresses) {
            ccEmails.add((String) MimeUtils.parseAddress((String) addr).second);
        }
        json.put("cc", new JSONArray(ccEmails));
        long dateMs;
        try {
            // Parses the IMAP INTERNALDATE form of day, month name, year, time and zone offset;
            // Locale.US is needed for English month names.
            SimpleDateFormat sdf = new SimpleDateFormat("d-MMM-yyyy HH:mm:ss Z", Locale.US);
            String dateStr = message.internalDate;
            // A null date throws here and, like any parse failure, falls back to the current time.
            dateStr.getClass();
            Date parsedDate = sdf.parse(StringsKt.trim(dateStr).toString());
            dateMs = parsedDate.getTime();
        } catch (Exception e) {
            dateMs = System.currentTimeMillis();
        }
        json.put("time", dateMs);
        json.put("outbound", isOut);
        // Unread means the flags lack "\Seen", matched case-insensitively.
        json.put("unread", !StringUtils.containsText(message.flags, "\\Seen", true));
        json.put("automated", NOREPLY_PATTERN.nativePattern.matcher(fromEmail).find());
        // Only the header's presence is recorded, not its value.
        json.put("listUnsubscribe", headers.containsKey("list-unsubscribe"));
        if (includeBody) {
            byte[] rawBody = message.body;
            String body = "";
            if (rawBody != null) {
                String contentType = (String) headers.get("content-type");
                String contentEncoding = (String) headers.get("content-transfer-encoding");
                body = MimeUtils.extractText(contentType, contentEncoding, rawBody, 0);
            }
            // Runs of spaces and tabs become one space. Three or more line breaks (LF or CRLF, as
            // mail has them) become one blank line, then the text is trimmed and capped at 4000
            // characters. A missing body yields "".
            Pattern spaceRuns = Pattern.compile("[ \\t]+");
            String spaced = spaceRuns.matcher(body).replaceAll(" ");
            Pattern lineBreakRuns = Pattern.compile("(\\r?\\n){3,}");
            String collapsed = lineBreakRuns.matcher(spaced).replaceAll("\n\n");
            json.put("text", StringUtils.take(4000, StringsKt.trim(collapsed).toString()));
        }
        return json;
    }
}

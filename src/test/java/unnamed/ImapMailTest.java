package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

// GreenMail's TLS server needs the JDK's TLS, not Conscrypt.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class ImapMailTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private GreenMail mail;

    @Before
    public void start() {
        AndroidKeyStoreProvider.install();
        // mail.mailtest.test in src/test/resources/hosts
        mail = new GreenMail(new ServerSetup(993, "127.0.0.5", ServerSetup.PROTOCOL_IMAPS));
        mail.start();
    }

    @After
    public void stop() {
        mail.stop();
    }

    /**
     * A null host lets detection choose the candidates, while a given host is tried alone.
     */
    private String detect(String email, String password, String host) throws Exception {
        return ImapServerDetector.detectAndSignIn(ctx, email, password, host, null);
    }

    @Test
    public void detectionTriesTheCandidatesInTurn() throws Exception {
        mail.setUser("anna@mailtest.test", "secret");
        mail.setUser("bob@test", "pw");
        // imap.mailtest.test does not resolve, so mail.mailtest.test is next
        assertEquals("mail.mailtest.test", detect(" Anna@MailTest.test ", "secret", null));
        // imap.test presents a certificate for another name: its reverse name, in the same domain, is tried;
        // for imap.wrongname.test that name lies outside the domain, so the name mismatch stands
        assertEquals("mail.mailtest.test", detect("bob@test", "pw", null));
        assertEquals("tls_name", assertThrows(ImapException.class, () -> detect("bob@wrongname.test", "pw", null)).code);
        List<Account> accounts = AccountStore.load(ctx);
        assertEquals(2, accounts.size());
        // The stored email is trimmed and lowercased, while user keeps the case as typed.
        assertEquals("anna@mailtest.test", accounts.get(0).email);
        assertEquals("mail.mailtest.test", accounts.get(0).host);
        assertEquals("Anna@MailTest.test", accounts.get(0).user);
        String log = AppPrefs.loadEgressLog(ctx).toString();
        // Both the server probe and the sign-in are logged as IMAP entries.
        assertTrue(log, log.contains("\"method\":\"IMAP\",\"kind\":\"server check\""));
        assertTrue(log, log.contains("\"kind\":\"sign-in check\""));

        assertEquals("no_server", assertThrows(ImapException.class, () -> detect("c@nowhere.test", "x", null)).code);
        assertEquals("tls_name", assertThrows(ImapException.class, () -> detect("c@x.test", "x", "imap.wrongname.test")).code);
        assertEquals("auth", assertThrows(ImapException.class, () -> detect("anna@mailtest.test", "wrong", null)).code);
        assertEquals("address", assertThrows(ImapException.class, () -> detect("anna@ ", "x", null)).code);
        // None of the failed detections stored an account, so the count is still 2.
        assertEquals(2, AccountStore.load(ctx).size());
    }

    @Test
    public void fetchedMailIsDecodedAndStoredOnce() throws Exception {
        GreenMailUser anna = mail.setUser("anna@mailtest.test", "secret");
        // Both headers use encoded words, the subject is folded over two lines, and the body is
        // ISO-8859-1 quoted-printable with a soft line break and a run of blank lines.
        anna.deliver(GreenMailUtil.newMimeMessage("From: =?UTF-8?Q?J=C3=B6rg_M=C3=BCller?= <Joerg@Example.test>\r\n"
                + "To: anna@mailtest.test, \"Doe, Jo\" <jo@x.test>\r\nMessage-ID: <m1@x.test>\r\n"
                + "Subject: Re: AW: =?UTF-8?B?Q2Fmw6k=?=\r\n =?UTF-8?Q?_men=C3=BC?=\r\n"
                + "Content-Type: text/plain; charset=ISO-8859-1\r\nContent-Transfer-Encoding: quoted-printable\r\n\r\n"
                + "Gr=FC=DFe,   bis=\r\n morgen\r\n\r\n\r\n\r\nJ=F6rg\r\n"));
        // The plain base64 part is used as text over the HTML part, and List-Unsubscribe is
        // present.
        anna.deliver(GreenMailUtil.newMimeMessage("From: no-reply@shop.test\r\nTo: anna@mailtest.test\r\n"
                + "Subject: Order\r\nList-Unsubscribe: <https://shop.test/u>\r\n"
                + "Content-Type: multipart/alternative; boundary=\"b1\"\r\n\r\n"
                + "--b1\r\nContent-Type: text/html\r\n\r\n<p>HTML</p>\r\n"
                + "--b1\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                + "U2hpcHBlZCDinJM=\r\n--b1--\r\n"));
        // For an HTML-only mail, the style block is dropped, &amp; is decoded and <br> becomes a
        // line break.
        anna.deliver(GreenMailUtil.newMimeMessage("From: a@b.test\r\nSubject: Only html\r\n"
                + "Content-Type: text/html; charset=UTF-8\r\n\r\n<style>p{}</style>A&amp;B<br>next</p>\r\n"));
        // The Sent copy has the same Message-ID as the first inbox message.
        mail.getManagers().getImapHostManager().createMailbox(anna, "Sent")
                .store(GreenMailUtil.newMimeMessage("From: anna@mailtest.test\r\nMessage-ID: <m1@x.test>\r\n\r\nx\r\n"));

        ImapConnection imap = ImapConnector.connectImapSsl("mail.mailtest.test");
        imap.login("anna@mailtest.test", "secret");
        assertEquals("Sent", imap.sentFolder());
        imap.command("EXAMINE " + ImapConnection.quote("INBOX"));
        List<Long> uids = imap.searchSince(new Date(System.currentTimeMillis() - 86_400_000L));
        assertEquals(3, uids.size());
        // An empty uid list gives an empty result.
        assertTrue(imap.fetchHeaders(0, "MESSAGE-ID", Collections.emptyList()).isEmpty());
        List<RawMessage> raw = imap.fetchHeaders(16000,
                "FROM TO CC SUBJECT MESSAGE-ID LIST-UNSUBSCRIBE CONTENT-TYPE CONTENT-TRANSFER-ENCODING", uids);
        JSONObject first = ImapServerDetector.buildMessageJson("anna@mailtest.test", "INBOX", false, raw.get(0), true);
        JSONObject second = ImapServerDetector.buildMessageJson("anna@mailtest.test", "INBOX", false, raw.get(1), true);
        JSONObject third = ImapServerDetector.buildMessageJson("anna@mailtest.test", "INBOX", false, raw.get(2), true);
        // The folded encoded words join into "Café menü", and threadId is the subject lowercased
        // with the Re: and AW: prefixes removed.
        assertEquals("Re: AW: Café menü", first.getString("subject"));
        assertEquals("café menü", first.getString("threadId"));
        assertEquals("Jörg Müller", first.getString("fromName"));
        assertEquals("joerg@example.test", first.getString("fromEmail"));
        assertEquals("[\"anna@mailtest.test\",\"jo@x.test\"]", first.getJSONArray("to").toString());
        // The soft break joins "bis" and "morgen", the space runs collapse to one, and the blank
        // lines shrink to a single empty line.
        assertEquals("Grüße, bis morgen\n\nJörg", first.getString("text"));
        assertTrue(first.getBoolean("unread") && !first.getBoolean("automated") && !first.getBoolean("outbound"));
        assertEquals("Shipped ✓", second.getString("text"));
        // The message counts as automated and has listUnsubscribe set.
        assertTrue(second.getBoolean("automated") && second.getBoolean("listUnsubscribe"));
        assertEquals("A&B\nnext", third.getString("text"));

        imap.command("EXAMINE " + ImapConnection.quote("Sent"));
        RawMessage copy = imap.fetchHeaders(0, "FROM MESSAGE-ID", imap.searchSince(new Date(0))).get(0);
        imap.close();
        JSONObject sent = ImapServerDetector.buildMessageJson("anna@mailtest.test", "Sent", true, copy, false);
        assertEquals(2, MessageStore.addAll(ctx, List.of(first, second)));
        // Of the four messages only the first third is new. first is already stored, the Sent copy
        // shares first's Message-ID, and the second third is a repeat, which leaves 3 stored.
        assertEquals(1, MessageStore.addAll(ctx, List.of(first, sent, third, third)));
        assertEquals(3, MessageStore.all(ctx).size());
    }
}

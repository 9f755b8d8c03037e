/*
 * Checks MimeUtils on raw ISO-8859-1 bytes: address lists, RFC 2047 names, folded headers,
 * quoted-printable and base64 bodies, and text extraction from nested multipart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeUtilsTest {
    private static byte[] b(String s) {
        // ISO-8859-1 maps each char to one byte, so the test bytes match the literals exactly.
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void headersDecode() {
        // The comma inside quotes stays, the empty entry is dropped, and the surrounding spaces
        // are trimmed.
        assertEquals("[\"Doe, Jo\" <jo@x.test>, b@y.test]",
                MimeUtils.splitAddressList(" \"Doe, Jo\" <jo@x.test>, ,b@y.test ").toString());
        ChannelSpec named = MimeUtils.parseAddress("\"=?UTF-8?Q?Ren=C3=A9?=\" <R@X.test>");
        assertEquals("René r@x.test", named.first + " " + named.second);
        // The folded line "a\r\n\tb" unfolds to "a b", and the first Subject wins over the later
        // lowercase one.
        assertEquals("a b", MimeUtils.parseHeaders(b("Subject: a\r\n\tb\r\nsubject: second\r\n\r\nbody")).get("subject"));
    }

    @Test
    public void bodiesDecode() {
        // "=3D" becomes "=", the soft break "=\r\n" disappears, and the trailing "=4", lacking two
        // hex digits, stays as it is.
        assertEquals("a=bc=4", new String(MimeUtils.decodeQuotedPrintable(b("a=3Db=\r\nc=4"))));
        // The CRLF and "*" are skipped, and nothing after the "==" padding is decoded.
        assertEquals("Shipped", MimeUtils.extractText("text/plain", "BASE64", b("U2hp\r\ncHBl*ZA==xy"), 0));
        String inner = "Content-Type: multipart/alternative; boundary=in\r\n\r\n--in\r\n"
                + "Content-Type: text/html\r\n\r\n<b>bold</b>\r\n--in--\r\n";
        String outer = "--out\r\n" + inner + "--out\r\nContent-Type: image/png\r\n\r\nxx\r\n--out--\r\n";
        // The nested html part gives " bold \r\n", with each tag turned into a space, and the
        // image part adds nothing.
        assertEquals(" bold \r\n", MimeUtils.extractText("multipart/mixed; boundary=\"out\"", null, b(outer), 0));
        // Passing 3 instead of 0 as the last argument gives an empty result for the same input.
        assertEquals("", MimeUtils.extractText("multipart/mixed; boundary=\"out\"", null, b(outer), 3));
        assertEquals("", MimeUtils.extractText("application/pdf", null, b("%PDF"), 0));
    }
}

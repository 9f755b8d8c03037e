/*
 * Drives an IMAP session as a strict request-then-response loop over one socket. Each public
 * method builds a command, and run tags and writes it, pausing for the server's "+" before each
 * literal. readResponse then gathers the server's lines, keeping literal bytes apart from the
 * text. Parser walks that text to pull out atoms, quoted strings, lists and literals for the LIST,
 * SEARCH and FETCH results. The constructor consumes the greeting, so it must succeed before any
 * command. The tag counter and the broken flag carry across calls, and close reads broken to
 * decide whether LOGOUT is sent.
 */
package unnamed;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * One signed-in (or about to sign in) IMAP session over an open TLS socket (RFC 3501): LOGIN, LIST
 * for the sent folder, EXAMINE, UID SEARCH SINCE and UID FETCH of header fields and a body prefix.
 * {@link #bytesRead} counts every byte read from the server, the greeting included.
 */
public final class ImapConnection implements Closeable {
    /** A literal announced at the end of a response line: {n}. */
    public static final Regex LITERAL_PATTERN = new Regex("\\{(\\d+)\\}$");

    /** Sent folders found by name when the server marks none with \Sent (RFC 6154). */
    private static final List<String> SENT_NAMES = Arrays.asList(
            "sent", "sent items", "sent messages", "sent mail", "inbox.sent", "verzonden", "verzonden items");

    /**
     * Counts every byte of each line, CR and LF included, plus each literal's payload. It is never
     * reset.
     */
    public long bytesRead;
    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    /**
     * Incremented before each command, so tags run a1, a2, and so on; the greeting has no tag.
     */
    private int tag;
    /**
     * Set when a read or write throws an IOException that is not a server answer, or when the
     * server closes the stream.
     */
    private boolean broken;

    /** Takes over an open TLS socket and reads the server greeting. */
    ImapConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new BufferedInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
        String greeting = readResponse().text;
        if (!startsWithIgnoreCase(greeting, "* OK") && !startsWithIgnoreCase(greeting, "* PREAUTH")) {
            // The socket stays open when the constructor throws; the code that opened it must
            // close it.
            throw new ImapException("greeting");
        }
    }

    /** LOGIN; a refused login is ImapException("auth"). */
    public void login(String user, String password) throws IOException {
        // Both values go through astring, so a non-ASCII password is sent as a literal, and run
        // waits for "+" before sending its bytes.
        run("auth", "LOGIN ", astring(user), " ", astring(password));
    }

    /** Runs one command (tag added here); a NO or BAD answer is ImapException("command"). */
    public void command(String command) throws IOException {
        run("command", command);
    }

    /**
     * The sent folder's name: the mailbox LIST marks \Sent, else one with a usual sent-folder
     * name, else null.
     */
    public String sentFolder() throws IOException {
        String byName = null;
        // The reference "" with the pattern * lists every mailbox. A \Sent match returns at once,
        // but a name match is only remembered, so a later \Sent mailbox still wins.
        for (Response response : run("command", "LIST \"\" \"*\"")) {
            if (!startsWithIgnoreCase(response.text, "* LIST ")) {
                continue;
            }
            // Offset 7 is just past "* LIST ", so the first value read is the parenthesized
            // attribute list.
            Parser parser = new Parser(response, 7);
            Object attributes = parser.value();
            parser.value(); // hierarchy delimiter
            Object rawName = parser.value();
            // A name sent as a literal arrives as bytes, while quoted names and atoms arrive as a
            // String. NIL gives null, and that entry is skipped.
            String name = rawName instanceof byte[] ? new String((byte[]) rawName, StandardCharsets.UTF_8) : (String) rawName;
            if (name == null) {
                continue;
            }
            name = decodeMailbox(name);
            // Padding with spaces matches \Sent only as a whole flag. The attribute text
            // "\HasNoChildren \Sent" matches after lowering, but "\SentItems" would not.
            if (attributes instanceof String && (" " + ((String) attributes).toLowerCase(Locale.ROOT) + " ").contains(" \\sent ")) {
                return name;
            }
            if (byName == null && SENT_NAMES.contains(name.toLowerCase(Locale.ROOT))) {
                byName = name;
            }
        }
        return byName;
    }

    /** UIDs of the messages in the selected folder whose internal date is on or after since's day, ascending. */
    public List<Long> searchSince(Date since) throws IOException {
        // IMAP SEARCH dates take day-month-year with an English month abbreviation, hence
        // Locale.US. The time of day is dropped, and the day is taken in the device's default time
        // zone.
        String day = new SimpleDateFormat("d-MMM-yyyy", Locale.US).format(since);
        ArrayList<Long> uids = new ArrayList<>();
        for (Response response : run("command", "UID SEARCH SINCE " + day)) {
            if (!startsWithIgnoreCase(response.text, "* SEARCH")) {
                continue;
            }
            // substring(8) drops "* SEARCH". An empty result leaves "", which splits into one
            // empty part that is skipped.
            for (String part : response.text.substring(8).trim().split(" +")) {
                if (!part.isEmpty()) {
                    uids.add(Long.parseLong(part));
                }
            }
        }
        // Sorted here because the server may return UIDs in any order.
        Collections.sort(uids);
        return uids;
    }

    /**
     * UID FETCH of the given header fields (space separated, as HEADER.FIELDS takes them) and,
     * when bodyBytes is above 0, the first bodyBytes bytes of the body text. Nothing is marked
     * \Seen. An empty UID list sends nothing and returns an empty list.
     */
    public List<RawMessage> fetchHeaders(int bodyBytes, String fields, List<Long> uids) throws IOException {
        ArrayList<RawMessage> messages = new ArrayList<>();
        if (uids.isEmpty()) {
            return messages;
        }
        // UIDs are joined one by one, so [3, 7, 9] gives "3,7,9"; no ranges are formed, and the
        // command grows with the list.
        StringBuilder set = new StringBuilder();
        for (Long uid : uids) {
            if (set.length() > 0) {
                set.append(',');
            }
            set.append(uid.longValue());
        }
        // BODY.PEEK leaves the \Seen flag unchanged, and <0.n> asks for bytes 0 through n-1 of the
        // body text. With fields "FROM SUBJECT" and bodyBytes 200, the items end in "HEADER.FIELDS
        // (FROM SUBJECT)] BODY.PEEK[TEXT]<0.200>".
        String items = "UID INTERNALDATE FLAGS BODY.PEEK[HEADER.FIELDS (" + fields + ")]"
                + (bodyBytes > 0 ? " BODY.PEEK[TEXT]<0." + bodyBytes + ">" : "");
        for (Response response : run("command", "UID FETCH " + set + " (" + items + ")")) {
            // Replies look like "* 12 FETCH (UID 40 ...)". Parsing starts just past " FETCH (",
            // which is 8 characters long.
            int at = response.text.toUpperCase(Locale.ROOT).indexOf(" FETCH (");
            if (!response.text.startsWith("* ") || at < 0) {
                continue;
            }
            Parser parser = new Parser(response, at + 8);
            long uid = -1;
            byte[] headers = null;
            byte[] body = null;
            String internalDate = null;
            String flags = "";
            while (true) {
                // Items alternate between a name and its value. The server echoes BODY.PEEK[...]
                // as BODY[...] and a partial as BODY[TEXT]<0>, so the names are matched by prefix.
                String item = parser.itemName();
                if (item == null) {
                    break;
                }
                Object value = parser.value();
                String upper = item.toUpperCase(Locale.ROOT);
                if (upper.equals("UID")) {
                    // A UID is an atom, so its value is a String here.
                    uid = Long.parseLong((String) value);
                } else if (upper.equals("INTERNALDATE")) {
                    internalDate = (String) value;
                } else if (upper.equals("FLAGS")) {
                    // The value is the inner text of the flag list, such as "\Seen \Flagged", or
                    // "" for ().
                    flags = value == null ? "" : (String) value;
                } else if (upper.startsWith("BODY[HEADER")) {
                    // bytesOf accepts both a literal's bytes and a quoted string, since a server
                    // may send either.
                    headers = bytesOf(value);
                } else if (upper.startsWith("BODY[TEXT]")) {
                    body = bytesOf(value);
                }
            }
            // Unsolicited FETCH responses (flag changes) carry no UID or no header section.
            if (uid < 0 || headers == null) {
                continue;
            }
            // internalDate and body stay null when the server omitted them.
            messages.add(new RawMessage(uid, headers, internalDate, flags, body));
        }
        return messages;
    }

    /** LOGOUT (skipped after a failed read or write), then the socket is closed. */
    @Override
    public void close() throws IOException {
        try {
            // LOGOUT is tried only while the stream is known to work. A failure during LOGOUT is
            // ignored, so close still releases the socket.
            if (!broken) {
                run("command", "LOGOUT");
            }
        } catch (IOException ignored) {
            // the socket is closed below either way
        } finally {
            socket.close();
        }
    }

    /**
     * A mailbox name as a quoted string, encoded in modified UTF-7 (RFC 3501 5.1.3), so
     * "Verzonden items" gives "\"Verzonden items\"" and "Entwürfe" gives "\"Entw&APw-rfe\"".
     */
    public static String quote(String mailbox) {
        StringBuilder encoded = new StringBuilder();
        int i = 0;
        while (i < mailbox.length()) {
            char c = mailbox.charAt(i);
            // Printable ASCII is copied as is, except '&', which starts a shift in modified UTF-7
            // and is written as "&-"; so "A&B" gives "A&-B".
            if (c >= 0x20 && c <= 0x7e) {
                encoded.append(c == '&' ? "&-" : String.valueOf(c));
                i++;
                continue;
            }
            int end = i;
            // A whole run of non-printable or non-ASCII characters is encoded together, so a
            // surrogate pair stays within one run.
            while (end < mailbox.length() && (mailbox.charAt(end) < 0x20 || mailbox.charAt(end) > 0x7e)) {
                end++;
            }
            byte[] utf16 = mailbox.substring(i, end).getBytes(StandardCharsets.UTF_16BE);
            // Modified Base64 uses ',' in place of '/' and has no padding; "ü" is the UTF-16BE
            // bytes 00 FC, which give "APw".
            String modifiedBase64 = Base64.encodeToString(utf16, Base64.NO_WRAP | Base64.NO_PADDING).replace('/', ',');
            encoded.append('&').append(modifiedBase64).append('-');
            i = end;
        }
        // The UTF-7 result is then wrapped as a quoted string, with its backslashes and quotes
        // escaped.
        return quoteString(encoded.toString());
    }

    /** The reverse of the modified UTF-7 step of {@link #quote}. */
    static String decodeMailbox(String name) {
        StringBuilder decoded = new StringBuilder();
        int i = 0;
        while (i < name.length()) {
            char c = name.charAt(i);
            // Only an '&' that has a later '-' starts a shift; an '&' with no '-' after it is
            // copied as is.
            int end = c == '&' ? name.indexOf('-', i) : -1;
            if (end < 0) {
                decoded.append(c);
                i++;
            } else if (end == i + 1) {
                // "&-" decodes to a single '&'.
                decoded.append('&');
                i = end + 1;
            } else {
                // Reverses the ',' for '/' swap, then decodes the text between '&' and '-' as
                // unpadded Base64 holding UTF-16BE.
                byte[] utf16 = Base64.decode(name.substring(i + 1, end).replace(',', '/'), Base64.NO_WRAP);
                decoded.append(new String(utf16, StandardCharsets.UTF_16BE));
                i = end + 1;
            }
        }
        return decoded.toString();
    }

    private static String quoteString(String s) {
        // Backslashes are escaped before quotes; in the other order, the backslash added for each
        // quote would itself be doubled.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A quoted string when s is printable ASCII, else its UTF-8 bytes, sent as a literal. */
    private static Object astring(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Control characters, DEL and non-ASCII characters cannot appear in a quoted string,
            // so such a value is sent as a literal. An empty string becomes "".
            if (c < 0x20 || c > 0x7e) {
                return s.getBytes(StandardCharsets.UTF_8);
            }
        }
        return quoteString(s);
    }

    private static byte[] bytesOf(Object value) {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        // readLine turned each byte into one ISO-8859-1 char, so encoding a quoted string back as
        // ISO-8859-1 restores its original bytes.
        return value == null ? null : ((String) value).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static boolean startsWithIgnoreCase(String s, String prefix) {
        // regionMatches returns false when s is shorter than prefix, so short lines never throw
        // here.
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * Sends one tagged command made of text parts and literals (byte[]), waiting for the server's
     * "+" before each literal, and returns the untagged responses up to the tagged OK. A tagged NO
     * or BAD throws ImapException(failCode).
     */
    private List<Response> run(String failCode, Object... parts) throws IOException {
        String commandTag = "a" + (++tag);
        ArrayList<Response> untagged = new ArrayList<>();
        try {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            // The tag and the line end are ASCII; text parts are written as UTF-8.
            line.write((commandTag + " ").getBytes(StandardCharsets.ISO_8859_1));
            for (Object part : parts) {
                if (part instanceof byte[]) {
                    byte[] literal = (byte[]) part;
                    // The "{n}" announcement and the line so far are flushed first. The literal's
                    // bytes go out only after the server's "+", and the command then continues on
                    // the same logical line.
                    line.write(("{" + literal.length + "}\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(line.toByteArray());
                    out.flush();
                    line.reset();
                    Response continuation = readResponse();
                    // Any reply other than "+" means the server refused the literal.
                    if (!continuation.text.startsWith("+")) {
                        throw new ImapException(failCode);
                    }
                    line.write(literal);
                } else {
                    line.write(((String) part).getBytes(StandardCharsets.UTF_8));
                }
            }
            line.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.write(line.toByteArray());
            out.flush();
            while (true) {
                Response response = readResponse();
                // Untagged replies arrive before the tagged one. Only the status after this
                // command's tag is checked: OK returns, and NO or BAD throws with failCode, such
                // as "auth" for LOGIN.
                if (response.text.startsWith(commandTag + " ")) {
                    if (startsWithIgnoreCase(response.text.substring(commandTag.length() + 1), "OK")) {
                        return untagged;
                    }
                    throw new ImapException(failCode);
                }
                // Continuation lines and other lines that do not start with "*" are not kept.
                if (response.text.startsWith("*")) {
                    untagged.add(response);
                }
            }
        } catch (ImapException e) {
            // ImapException is an IOException, so it is caught first and rethrown without setting
            // broken. A refused command therefore leaves the connection usable for LOGOUT.
            throw e;
        } catch (IOException e) {
            broken = true;
            throw e;
        }
    }

    /** One response: its lines joined, each literal left as "{n}" in the text and kept in literals. */
    private Response readResponse() throws IOException {
        StringBuilder text = new StringBuilder();
        ArrayList<byte[]> literals = new ArrayList<>();
        ArrayList<Integer> marks = new ArrayList<>();
        while (true) {
            String line = readLine();
            // Only a {n} at the very end of a line marks a literal. Its bytes follow right after
            // the CRLF, and the response continues on the next line.
            Matcher m = LITERAL_PATTERN.nativePattern.matcher(line);
            if (!m.find()) {
                text.append(line);
                return new Response(text.toString(), literals, marks);
            }
            // Records where the '{' sits in the joined text, so Parser can find the literal later.
            // For example, "* 1 FETCH (BODY[TEXT] {5}" marks that '{' and reads the next 5 bytes
            // as the literal.
            marks.add(text.length() + m.start());
            text.append(line);
            int size = Integer.parseInt(m.group(1));
            byte[] literal = new byte[size];
            int got = 0;
            while (got < size) {
                // read may return fewer bytes than asked, so the loop repeats until size bytes
                // have arrived.
                int n = in.read(literal, got, size - got);
                if (n < 0) {
                    broken = true;
                    throw new ImapException("closed");
                }
                got += n;
            }
            bytesRead += size;
            literals.add(literal);
        }
    }

    /** One line without its CRLF, bytes as ISO-8859-1 chars. */
    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            int b = in.read();
            if (b < 0) {
                broken = true;
                throw new ImapException("closed");
            }
            bytesRead++;
            if (b == '\n') {
                byte[] bytes = line.toByteArray();
                // Only a CR just before the LF is dropped; a bare LF also ends a line.
                int length = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                // ISO-8859-1 maps each byte to exactly one char, so the raw bytes can be recovered
                // later.
                return new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
            }
            line.write(b);
        }
    }

    private static final class Response {
        final String text;
        final List<byte[]> literals;
        /** Where each literal's "{n}" starts in text, in order. */
        final List<Integer> marks;

        Response(String text, List<byte[]> literals, List<Integer> marks) {
            this.text = text;
            this.literals = literals;
            this.marks = marks;
        }
    }

    /** Reads the values of one response: atoms, NIL, quoted strings, literals and (lists). */
    private static final class Parser {
        private final String text;
        private final Response response;
        /**
         * The offset in text where the next read starts; each read moves it past what it consumed.
         */
        private int pos;

        Parser(Response response, int start) {
            this.text = response.text;
            this.response = response;
            this.pos = start;
        }

        private void skipSpaces() {
            while (pos < text.length() && text.charAt(pos) == ' ') {
                pos++;
            }
        }

        /**
         * The next FETCH item name, brackets and <origin> included, or null at the list's end. A
         * literal may follow the name without the space, as in "BODY[TEXT]<0>{40}".
         */
        String itemName() {
            skipSpaces();
            // A ')' ends the FETCH item list.
            if (pos >= text.length() || text.charAt(pos) == ')') {
                return null;
            }
            int start = pos;
            int depth = 0;
            while (pos < text.length()) {
                char c = text.charAt(pos);
                // Spaces inside brackets, as in BODY[HEADER.FIELDS (FROM SUBJECT)], belong to the
                // name, so the name ends only at depth 0.
                if (c == '[') {
                    depth++;
                } else if (c == ']') {
                    depth--;
                } else if (depth == 0 && (c == ' ' || c == '(' || c == ')' || c == '{')) {
                    break;
                }
                pos++;
            }
            return text.substring(start, pos);
        }

        /**
         * The next value: null for NIL, a String for an atom or quoted string, byte[] for a
         * literal, and for a parenthesized list its inner text as a String.
         */
        Object value() {
            skipSpaces();
            if (pos >= text.length()) {
                return null;
            }
            char c = text.charAt(pos);
            if (c == '"') {
                StringBuilder quoted = new StringBuilder();
                pos++;
                while (pos < text.length() && text.charAt(pos) != '"') {
                    // A backslash escapes the next character, which is kept without the backslash.
                    if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
                        pos++;
                    }
                    quoted.append(text.charAt(pos++));
                }
                // Steps past the closing quote; for an unclosed string, pos ends beyond text, and
                // later reads see the end.
                pos++;
                return quoted.toString();
            }
            // A '{' counts as a literal only at a recorded mark, so a '{' inside an atom is never
            // taken for one.
            if (c == '{' && response.marks.contains(pos)) {
                byte[] literal = response.literals.get(response.marks.indexOf(pos));
                // Moves past the '}' of the size marker; the literal's bytes themselves are not in
                // text.
                pos = text.indexOf('}', pos) + 1;
                return literal;
            }
            if (c == '(') {
                int start = ++pos;
                int depth = 1;
                while (pos < text.length()) {
                    char d = text.charAt(pos);
                    if (d == '"') {
                        pos++;
                        while (pos < text.length() && text.charAt(pos) != '"') {
                            // Skips escaped characters inside quotes, so a quoted ')' never closes
                            // the list.
                            pos += text.charAt(pos) == '\\' ? 2 : 1;
                        }
                    } else if (d == '{' && response.marks.contains(pos)) {
                        // Jumps to the marker's '}', and the increment below moves past it, so a
                        // literal's digits are never read as list text.
                        pos = text.indexOf('}', pos);
                    } else if (d == '(') {
                        depth++;
                    } else if (d == ')' && --depth == 0) {
                        break;
                    }
                    pos++;
                }
                // Math.min keeps an unclosed list from reading past the end of text.
                String inner = text.substring(start, Math.min(pos, text.length()));
                pos++;
                return inner;
            }
            int start = pos;
            // An atom ends at a space or ')'; brackets have no special meaning here.
            while (pos < text.length() && text.charAt(pos) != ' ' && text.charAt(pos) != ')') {
                pos++;
            }
            String atom = text.substring(start, pos);
            // NIL is recognised in any letter case.
            return atom.equalsIgnoreCase("NIL") ? null : atom;
        }
    }
}

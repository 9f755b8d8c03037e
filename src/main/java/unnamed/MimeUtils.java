/*
 * Pulls readable text and addresses out of raw MIME message data. extractText is the main path:
 * for a multipart body it splits on the boundary, reads each part's headers with parseHeaders and
 * calls itself on the part body with depth one higher. For a text body it undoes base64 or
 * quoted-printable encoding, picks a charset through getParameter and parseCharset, and strips
 * tags from HTML. parseAddress and splitAddressList handle address headers, and decodeEncodedWords
 * decodes display names. The methods hold no mutable state; ADDRESS_PATTERN is shared and
 * read-only.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class MimeUtils {

    /**
     * Matches an optional display name, which may be quoted, followed by an address in angle
     * brackets with nothing after it but whitespace; group 1 is the name and group 2 the bracketed
     * text.
     */
    public static final Regex ADDRESS_PATTERN =
            new Regex("^\\s*(?:\"?([^\"<]*?)\"?\\s*)?<([^>]+)>\\s*$");
    /**
     * A null parameter selects UTF-8. Any exception from the lookup, such as an unknown charset
     * name, returns Charsets.UTF_8 instead, so callers always get a charset.
     */
    public static Charset parseCharset(String charsetParam) {
        try {
            String raw;
            String charsetName;
            // Whitespace is trimmed first and then surrounding double quotes, so a parameter such
            // as "utf-8" with trailing spaces becomes utf-8.
            if (charsetParam == null || (raw = StringsKt.trim(charsetParam).toString()) == null
                    || (charsetName = StringsKt.trim(raw, '"')) == null) {
                charsetName = "UTF-8";
            }
            return Charset.forName(charsetName);
        } catch (Exception ignored) {
            return Charsets.UTF_8;
        }
    }

    public static String decodeEncodedWords(String input) {
        input.getClass();
        // Groups are the charset, the B or Q encoding letter and the encoded text. The optional
        // whitespace group matches only when another encoded word follows, so the gap between two
        // adjacent encoded words is part of the first match.
        var pattern = new Regex("=\\?([^?]+)\\?([BbQq])\\?([^?]*)\\?=(\\s+(?==\\?))?");
        return pattern.replace(input, new EncodedWordDecoder(0));
    }

    /**
     * Keys are lowercased with Locale.ROOT, and values come from StringsKt.trim. For a repeated header
     * only the first occurrence is kept.
     */
    public static LinkedHashMap parseHeaders(byte[] raw) {

        // ISO-8859-1 maps each byte to exactly one char, so no input byte is lost or merged.
        String text = new String(raw, Charsets.ISO_8859_1);
        Pattern pattern = Pattern.compile("\r?\n[ \t]+");
        // Unfolds continuation lines: a line break followed by spaces or tabs becomes one space,
        // so a header split over several lines is read as one line.
        text = pattern.matcher(text).replaceAll(" ");

        LinkedHashMap map = new LinkedHashMap();
        List lines;
        Matcher matcher = Pattern.compile("\r?\n").matcher(text);
        if (!matcher.find()) {
            // Text with no line break is treated as a single header line.
            lines = CollectionsKt.listOf(text);
        } else {
            ArrayList pieces = new ArrayList(10);
            int i = 0;
            do {
                pieces.add(text.subSequence(i, matcher.start()).toString());
                i = matcher.end();
            } while (matcher.find());
            // The text after the last break is kept as the final line, even when it is empty.
            pieces.add(text.subSequence(i, text.length()).toString());
            lines = pieces;
        }

        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            int colon = StringUtils.indexOf(line, ':', 0, 6);
            // A result of zero or less skips the line, so a line that starts with a colon adds no
            // entry.
            if (colon <= 0) {
                continue;
            }
            String key = StringsKt.trim(line.substring(0, colon)).toString().toLowerCase(Locale.ROOT);
            if (!map.containsKey(key)) {
                String value = StringsKt.trim(line.substring(colon + 1)).toString();
                map.put(key, value);
            }
        }
        return map;
    }

    public static String getParameter(String header, String param) {
        if (header == null) {
            return null;
        }
        // The match is case-insensitive and must begin the header or follow a semicolon. The value
        // may be quoted and stops at a quote or a semicolon, so a header of text/plain;
        // charset="utf-8" gives utf-8 for charset.
        String regex = "(?i)(?:^|;)\\s*" + param + "=\"?([^\";]+)\"?";
        Matcher matcher = Pattern.compile(regex).matcher(header);
        MatchResult found = MatchResult.findNext(matcher, 0, header);
        if (found != null) {
            List match = found.getGroupValues();
            String value = (String) match.get(1);
            return value;
        }
        return null;
    }

    public static ChannelSpec parseAddress(String raw) {
        raw.getClass();
        // The whole string must match; otherwise it is handled as a bare address.
        MatchResult match = ADDRESS_PATTERN.matchEntire(raw);
        if (match != null) {
            List groups = match.getGroupValues();
            String displayName = decodeEncodedWords((String) groups.get(1));
            displayName = StringsKt.trim(displayName).toString();
            if (displayName.length() == 0) {
                // An empty or all-space name becomes null rather than an empty string.
                displayName = null;
            }
            String email = StringsKt.trim((String) groups.get(2)).toString();
            return new ChannelSpec(displayName, email.toLowerCase(Locale.ROOT));
        }
        // Without angle brackets the whole trimmed input, lowercased, is the address and there is
        // no display name.
        raw = StringsKt.trim(raw).toString();
        return new ChannelSpec(null, raw.toLowerCase(Locale.ROOT));
    }

    public static byte[] decodeQuotedPrintable(byte[] raw) {
        raw.getClass();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < raw.length) {
            int b = raw[i] & 0xFF;
            if (b == '=') {
                // An escape needs two more bytes after '='; with fewer, the '=' is copied as a
                // plain byte.
                if (i + 2 < raw.length) {
                    String sequence = new String(new byte[]{raw[i + 1], raw[i + 2]}, Charsets.US_ASCII);
                    // An '=' followed by CR LF is a soft line break, and falling through to the
                    // step of three drops all three bytes.
                    if (!sequence.equals("\r\n")) {
                        if (StringMatchers.startsWith(sequence, false, "\n")) {
                            // soft line break
                            i += 2;
                            continue;
                        } else if (Pattern.compile("[0-9A-Fa-f]{2}").matcher(sequence).matches()) {
                            CharsKt.checkRadix(16);
                            // For example, =3D writes the single byte 0x3D, and the index then
                            // moves past all three bytes.
                            int decodedByte = Integer.parseInt(sequence, 16);
                            out.write(decodedByte);
                        } else {
                            // not an escape: keep the '=' as it is
                            out.write(b);
                            i++;
                            continue;
                        }
                    }
                    i += 3;
                } else {
                    out.write(b);
                    i++;
                }
            } else {
                out.write(b);
                i++;
            }
        }
        return out.toByteArray();
    }

    /**
     * Null or blank input gives the shared empty list. Quote characters toggle the quoted state and stay in the
     * text. Pieces for which StringsKt.isBlank holds are dropped, and the rest are passed through StringsKt.trim.
     */
    public static List splitAddressList(String header) {
        if (header == null || StringsKt.isBlank(header)) {
            return CollectionsKt.emptyList();
        }
        ArrayList result = new ArrayList();
        StringBuilder current = new StringBuilder();
        boolean inQuote = false;
        int length = header.length();
        for (int i = 0; i < length; i++) {
            char c = header.charAt(i);
            // A quote switches the quoted state, so a, "b, c" d splits into a and "b, c" d. An
            // unbalanced quote keeps everything after it in one piece.
            if (c == '"') {
                inQuote = !inQuote;
            }
            // commas inside quotes do not separate addresses
            if (c == ',' && !inQuote) {
                if (!StringsKt.isBlank(current)) {
                    result.add(StringsKt.trim(current.toString()).toString());
                }
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (!StringsKt.isBlank(current)) {
            result.add(StringsKt.trim(current.toString()).toString());
        }
        return result;
    }

    public static String extractText(String contentType, String encoding, byte[] rawData, int depth) {
        rawData.getClass();
        // A missing content type is read as text/plain. Otherwise only the part before the first
        // semicolon is kept, trimmed.
        String mime = (contentType == null) ? "text/plain" :
                StringsKt.trim(StringUtils.substringBefore(contentType, ';')).toString();
        String mimeLower = mime.toLowerCase(Locale.ROOT);

        // Nesting stops at depth 4: a multipart body reached at that depth also misses the text
        // branch and gives an empty string.
        if (StringMatchers.startsWith(mimeLower, false, "multipart/") && depth < 4) {
            // The boundary is read from the full header, because mime has its parameters removed.
            String boundary = getParameter(contentType, "boundary");
            if (boundary != null) {
                // Decoding as ISO-8859-1 lets each section be turned back into the same bytes
                // later, before it is decoded with its own charset.
                String body = new String(rawData, Charsets.ISO_8859_1);
                String delimiter = "--" + boundary;
                String[] delimiters = new String[]{delimiter};
                Iterable split = StringUtils.split(delimiters, body);
                // The first piece is whatever comes before the first delimiter, which is not a
                // part.
                split = CollectionUtils.drop(1, split);
                ArrayList filtered = new ArrayList();
                for (Object part : split) {
                    // A piece starting with -- is what follows the closing delimiter, so it is
                    // left out.
                    if (!StringMatchers.startsWith((String) part, false, "--")) {
                        filtered.add(part);
                    }
                }
                // the first non-HTML part wins; the first HTML part is the fallback
                String htmlFallback = null;
                Iterator it = filtered.iterator();
                while (it.hasNext()) {
                    String section = (String) it.next();
                    Pattern sep = Pattern.compile("\r?\n\r?\n");
                    Matcher m = sep.matcher(section);
                    MatchResult match = MatchResult.findNext(m, 0, section);
                    // A section with no blank line has no header and body split, so it is skipped.
                    if (match == null) {
                        continue;
                    }
                    // The headers end where the blank-line separator starts, and the body starts
                    // after its last character.
                    int headerEnd = match.getRange().getFirst();
                    String headerPart = section.substring(0, headerEnd);
                    LinkedHashMap headers = parseHeaders(headerPart.getBytes(Charsets.ISO_8859_1));
                    byte[] bodyBytes = section.substring(match.getRange().getLast() + 1).getBytes(Charsets.ISO_8859_1);
                    String extracted = extractText(
                            (String) headers.get("content-type"),
                            (String) headers.get("content-transfer-encoding"),
                            bodyBytes,
                            depth + 1
                    );
                    String partMime = (String) headers.get("content-type");
                    // The full header value is used here, lowercased. A part with no content type
                    // counts as text/plain.
                    String partMimeLower = partMime != null ?
                            partMime.toLowerCase(Locale.ROOT) : "text/plain";
                    // Blank results are skipped, so an empty alternative never hides a later one.
                    if (StringsKt.isBlank(extracted)) continue;
                    if (StringMatchers.startsWith(partMimeLower, false, "text/html")) {
                        if (htmlFallback == null) htmlFallback = extracted;
                        continue;
                    }
                    return extracted;
                }
                // If no non-blank part was found, the code falls through to the empty string at
                // the end.
                if (htmlFallback != null) return htmlFallback;
            }
        } else if (StringMatchers.startsWith(mimeLower, false, "text/")) {

            String charsetName = getParameter(contentType, "charset");
            // Any other encoding, or none, passes the bytes through unchanged.
            String encodingLower = encoding != null ?
                    StringsKt.trim(encoding.toLowerCase(Locale.ROOT)).toString() : null;

            byte[] decoded;
            if (Intrinsics.areEqual(encodingLower, "base64")) {
                try {
                    String encoded = new String(rawData, Charsets.US_ASCII);
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9+/=]");
                    // Line breaks and any other characters outside the base64 alphabet are removed
                    // before decoding.
                    String cleaned = pattern.matcher(encoded).replaceAll("");
                    int excess = cleaned.length() % 4;
                    // Trailing characters that do not fill a group of four are dropped; for
                    // example, 10 clean characters leave 8 to decode.
                    String trimmed = cleaned.substring(0, cleaned.length() - excess);
                    decoded = Base64.decode(trimmed, Base64.DEFAULT);
                } catch (Exception e) {
                    // Any decoding failure gives empty text instead of an exception.
                    decoded = new byte[0];
                }
            } else if (Intrinsics.areEqual(encodingLower, "quoted-printable")) {
                decoded = decodeQuotedPrintable(rawData);
            } else {
                decoded = rawData;
            }

            byte[] bytes = Objects.requireNonNull(decoded);
            // A missing or unknown charset decodes as UTF-8, through parseCharset.
            String text = new String(bytes, parseCharset(charsetName));
            // Only an exact text/html type is stripped. Other text types, such as text/plain, are
            // returned as decoded.
            if (mimeLower.equals("text/html")) {
                // Script and style blocks are removed together with their contents. The match
                // ignores case and crosses line breaks.
                String withoutScripts = Pattern.compile("(?is)<(script|style)[^>]*>.*?</\\1>").matcher(text).replaceAll(" ");
                // Line and block ending tags become newlines, so paragraphs and rows stay apart
                // once the tags are removed.
                withoutScripts = Pattern.compile("(?i)<br\\s*/?>|</p>|</div>|</tr>").matcher(withoutScripts).replaceAll("\n");
                // Every remaining tag becomes a space, which keeps words on either side of a tag
                // apart.
                withoutScripts = Pattern.compile("<[^>]+>").matcher(withoutScripts).replaceAll(" ");
                withoutScripts = StringMatchers.replace(withoutScripts, "&nbsp;", " ");
                withoutScripts = StringMatchers.replace(withoutScripts, "&lt;", "<");
                withoutScripts = StringMatchers.replace(withoutScripts, "&gt;", ">");
                withoutScripts = StringMatchers.replace(withoutScripts, "&quot;", "\"");
                withoutScripts = StringMatchers.replace(withoutScripts, "&#39;", "'");
                // &amp; comes last, so the entity it leaves is not decoded again.
                withoutScripts = StringMatchers.replace(withoutScripts, "&amp;", "&");
                text = withoutScripts;
            }
            return text;
        }
        // Content types that are neither text nor multipart give no text.
        return "";
    }
}

package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public abstract class FolderNameValidator {
    public static final String capitalizeWords(String text) {
        I6.k_2.f(text, "<this>");
        // Lowercasing uses Locale.ROOT, while capitalize raises the first letter with the default
        // locale.
        String lowercase = text.toLowerCase(Locale.ROOT);
        I6.k_2.e(lowercase, "toLowerCase(...)");
        return v6.n_2.h0(b8.l_2.f0(lowercase, new String[]{" "}, false, 0, 6, null), " ", null, null, 0, null, CapitalizeWordLambda.INSTANCE, 30, null);
    }

    public static final String capitalize(String text) {
        I6.k_2.f(text, "<this>");
        // Empty text is returned unchanged; only a lowercase first character is replaced.
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            String head;
            if (Character.isLowerCase(first)) {
                Locale locale = Locale.getDefault();
                I6.k_2.e(locale, "getDefault(...)");
                head = b8.a_2.d(first, locale);
            } else {
                head = String.valueOf(first);
            }
            StringBuilder withHead = builder.append(head);
            String rest = text.substring(1);
            I6.k_2.e(rest, "substring(...)");
            text = withHead.append(rest).toString();
        }

        return text;
    }

    public static final boolean hasIllegalFileChars(String text) {
        I6.k_2.f(text, "<this>");
        // The leading and trailing .* let a match anywhere in the text count; flagged characters
        // are & < > : / \ | " ? *.
        return (new b8.j_2(".*[&<>:/\\\\|\"?*].*")).d(text);
    }

    public static final boolean hasNonAlphanumeric(String text) {
        I6.k_2.f(text, "<this>");
        // An empty string matches [a-zA-Z0-9]*, so it is not flagged; letters outside ASCII, such
        // as é, count as non-alphanumeric.
        return !(new b8.j_2("[a-zA-Z0-9]*")).d(text);
    }

    public static final boolean containsNonDigit(String text) {
        I6.k_2.f(text, "<this>");
        // Empty text yields false, since [0-9]* matches it.
        return !(new b8.j_2("[0-9]*")).d(text);
    }

    public static final boolean hasUpperCase(String text) {
        I6.k_2.f(text, "<this>");
        String lowercase = text.toLowerCase(Locale.ROOT);
        I6.k_2.e(lowercase, "toLowerCase(...)");
        // True when lowercasing with Locale.ROOT changes any character.
        return !I6.k_2.a(text, lowercase);
    }

    public static final String decodeKeyString(String text) {
        I6.k_2.f(text, "<this>");
        String decoded = BytesCodecKt.fromUrlSafe(text);
        I6.k_2.e(decoded, "decodedKeyString(...)");
        return decoded;
    }

    public static final String stripQuotedReply(String text) {
        I6.k_2.f(text, "<this>");
        // The markers are handled in this order: ">", "\n\n On", "\n\nOn", then "From: ";
        // afterwards CR and LF become spaces.
        String detailDragNote = b8.l_2.z0(text, ">", null, 2, null);
        String quoteSplitNewline = b8.l_2.z0(detailDragNote, "\n\n On", null, 2, null);
        String quoteSplitNewline2 = b8.l_2.z0(quoteSplitNewline, "\n\nOn", null, 2, null);
        String quoteSplitSender = b8.l_2.z0(quoteSplitNewline2, "From: ", null, 2, null);
        String cleanedFrom = b8.l_2.s(b8.l_2.s(quoteSplitSender, "\n", " ", false, 4, null), "\r", " ", false, 4, null);
        String normalized = (new b8.j_2("\\s+")).f(cleanedFrom, " ");
        return b8.l_2.B0(normalized).toString();
    }

    public static final String initials(String text) {
        I6.k_2.f(text, "<this>");
        Iterable words = b8.l_2.f0(text, new String[]{" "}, false, 0, 6, null);
        Collection<Character> firstChars = new ArrayList<>();
        Iterator iterator = words.iterator();

        while (iterator.hasNext()) {
            String word = (String) iterator.next();
            Character first = b8.l_2.D0(word);
            if (first != null) {
                firstChars.add(first);
            }
        }

        // The result is uppercased with Locale.ROOT, so it does not depend on the device locale.
        String joined = v6.n_2.h0(v6.n_2.D0(firstChars, 2), "", null, null, 0, null, null, 62, null);
        String upper = joined.toUpperCase(Locale.ROOT);
        I6.k_2.e(upper, "toUpperCase(...)");
        return upper;
    }

    public static final boolean isHiddenFileName(String text) {
        I6.k_2.f(text, "<this>");
        // Names starting with a dot, such as .nomedia, count as hidden.
        return (new b8.j_2("\\..*")).d(text);
    }

    public static final boolean isReservedWindowsName(String text) {
        I6.k_2.f(text, "<this>");
        // (?i) makes the check case-insensitive; com and lpt take one digit, as in COM1 or lpt9.
        return (new b8.j_2("(?i)con|nul|prn|aux|com\\d|lpt\\d")).d(text);
    }

    public static final String removeNonAlphanumeric(String text) {
        I6.k_2.f(text, "<this>");
        // Only ASCII letters and digits survive; digitsOnly below keeps just 0-9.
        return (new b8.j_2("[^a-zA-Z0-9]")).f(text, "");
    }

    public static final String digitsOnly(String text) {
        I6.k_2.f(text, "<this>");
        return (new b8.j_2("[^0-9]")).f(text, "");
    }

    public static final String linkifyUrls(String text) {
        I6.k_2.f(text, "<this>");
        // Lookbehinds skip URLs right after ", ', "> or '>, so URLs already in an attribute or
        // anchor text are left alone; a URL ends at whitespace, a quote, <, > or a comma.
        return (new b8.j_2("((?<!\">)(?<!\")(?<!')(?<!'>)https?://[^\\s\"<>,]+)")).e(text, HtmlLinkLambda.INSTANCE);
    }
}

/*
 * String helpers for file and folder names and for display text. Regex checks flag characters a
 * file name can't hold, hidden or reserved device names, and non-alphanumeric or non-digit input.
 * Other methods filter characters, capitalise words, derive initials, cut quoted reply text from a
 * message and wrap bare URLs in HTML links. Each method takes one string and works on its own,
 * except that capitalizeWords runs capitalize on each word through CapitalizeWordLambda and
 * linkifyUrls builds its anchors through HtmlLinkLambda.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public abstract class FolderNameValidator {
    public static final String capitalizeWords(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        String lowercase = text.toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
        // Splitting on single spaces keeps the empty pieces between repeated spaces, and
        // capitalize leaves them empty, so the original spacing survives the join. For example,
        // "hELLO  wORLD" gives "Hello  World".
        return kotlin.collections.CollectionsKt.joinToString(kotlin.text.StringsKt.split(lowercase, new String[]{" "}, false, 0), " ", "", "", -1, "...", CapitalizeWordLambda.INSTANCE);
    }

    public static final String capitalize(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // An empty string is returned unchanged. Otherwise only the first char is titlecased,
        // using the default locale, and only if it is lowercase, so "abc" becomes "Abc" while
        // "1abc" and "ABC" stay as they are.
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            String head;
            if (Character.isLowerCase(first)) {
                Locale locale = Locale.getDefault();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                head = kotlin.text.CharsKt.titlecase(first, locale);
            } else {
                head = String.valueOf(first);
            }
            StringBuilder withHead = builder.append(head);
            String rest = text.substring(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            text = withHead.append(rest).toString();
        }

        return text;
    }

    public static final boolean hasIllegalFileChars(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // matches tests the whole input, so the leading and trailing .* make any single &, <, >,
        // :, /, backslash, |, ", ? or * anywhere in the text give true.
        return (new kotlin.text.Regex(".*[&<>:/\\\\|\"?*].*")).matches(text);
    }

    public static final boolean hasNonAlphanumeric(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // Gives true when anything outside ASCII letters and digits appears. Because * also
        // matches an empty string, "" gives false, as it does in containsNonDigit.
        return !(new kotlin.text.Regex("[a-zA-Z0-9]*")).matches(text);
    }

    public static final boolean containsNonDigit(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        return !(new kotlin.text.Regex("[0-9]*")).matches(text);
    }

    public static final boolean hasUpperCase(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // Any char that Locale.ROOT lowercasing changes counts as uppercase, including non-ASCII
        // capitals; a string with no cased letters gives false.
        String lowercase = text.toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
        return !kotlin.jvm.internal.Intrinsics.areEqual(text, lowercase);
    }

    public static final String decodeKeyString(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        String decoded = BytesCodecKt.fromUrlSafe(text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decoded, "decodedKeyString(...)");
        return decoded;
    }

    public static final String stripQuotedReply(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // Each substringBefore returns its input unchanged when the delimiter is missing, so the
        // cuts apply in turn: ">", then "\n\n On", "\n\nOn" and "From: ". For "Thanks!\n\nOn
        // Monday someone wrote:\n> hi", the first cut leaves "Thanks!\n\nOn Monday someone
        // wrote:\n" and the "\n\nOn" cut leaves "Thanks!".
        String detailDragNote = kotlin.text.StringsKt.substringBefore(text, ">", text);
        String quoteSplitNewline = kotlin.text.StringsKt.substringBefore(detailDragNote, "\n\n On", detailDragNote);
        String quoteSplitNewline2 = kotlin.text.StringsKt.substringBefore(quoteSplitNewline, "\n\nOn", quoteSplitNewline);
        String quoteSplitSender = kotlin.text.StringsKt.substringBefore(quoteSplitNewline2, "From: ", quoteSplitNewline2);
        // Remaining line breaks become spaces, runs of whitespace collapse to one space, and the
        // ends are trimmed.
        String cleanedFrom = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(quoteSplitSender, "\n", " ", false), "\r", " ", false);
        String normalized = (new kotlin.text.Regex("\\s+")).replace(cleanedFrom, " ");
        return kotlin.text.StringsKt.trim(normalized).toString();
    }

    public static final String initials(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        Iterable words = kotlin.text.StringsKt.split(text, new String[]{" "}, false, 0);
        Collection<Character> firstChars = new ArrayList<>();
        Iterator iterator = words.iterator();

        while (iterator.hasNext()) {
            String word = (String) iterator.next();
            // Empty pieces from leading or repeated spaces give null and are skipped.
            Character first = kotlin.text.StringsKt.firstOrNull(word);
            if (first != null) {
                firstChars.add(first);
            }
        }

        // Only the first two initials are kept before uppercasing, so "blue sky harbor" gives "BS"
        // and input with no words gives "".
        String joined = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.take(firstChars, 2), "", "", "", -1, "...", null);
        String upper = joined.toUpperCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        return upper;
    }

    public static final boolean isHiddenFileName(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // Gives true for any name that starts with a dot, such as ".config".
        return (new kotlin.text.Regex("\\..*")).matches(text);
    }

    public static final boolean isReservedWindowsName(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // The (?i) flag makes the match case-insensitive. Because the whole input must match,
        // "CON" and "com1" give true while "con.txt" and "com10" give false, since \d takes a
        // single digit.
        return (new kotlin.text.Regex("(?i)con|nul|prn|aux|com\\d|lpt\\d")).matches(text);
    }

    public static final String removeNonAlphanumeric(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // Every char outside ASCII letters and digits is removed, so "a-b_1" gives "ab1".
        return (new kotlin.text.Regex("[^a-zA-Z0-9]")).replace(text, "");
    }

    public static final String digitsOnly(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // "a1b2" gives "12", and input with no digits gives "".
        return (new kotlin.text.Regex("[^0-9]")).replace(text, "");
    }

    public static final String linkifyUrls(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        // The lookbehinds skip a URL directly preceded by a quote or an apostrophe, alone or
        // followed by >, which leaves URLs already inside an href attribute or link text as they
        // are. A match ends at whitespace, a quote, <, > or a comma, and each match is replaced by
        // HtmlLinkLambda's anchor.
        return (new kotlin.text.Regex("((?<!\">)(?<!\")(?<!')(?<!'>)https?://[^\\s\"<>,]+)")).replace(text, HtmlLinkLambda.INSTANCE);
    }
}

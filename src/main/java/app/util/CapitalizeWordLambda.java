/*
 * Stateless Function1 singleton that capitalizeWords passes to joinToString, so each split word
 * goes through FolderNameValidator.capitalize; invoke casts its argument to String first.
 */
package app.util;

final class CapitalizeWordLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CapitalizeWordLambda INSTANCE = new CapitalizeWordLambda();

    CapitalizeWordLambda() {
        super(1);
    }

    public final CharSequence capitalizeWord(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return FolderNameValidator.capitalize(it);
    }

    @Override
    public Object invoke(Object value) {
        return capitalizeWord((String) value);
    }
}

package app.util;

final class CapitalizeWordLambda extends I6.m_2 implements H6.l_2 {
    public static final CapitalizeWordLambda INSTANCE = new CapitalizeWordLambda();

    CapitalizeWordLambda() {
        super(1);
    }

    /**
     * Applied by capitalizeWords to each word, so each word's first letter is raised and the rest
     * kept.
     */
    public final CharSequence capitalizeWord(String it) {
        I6.k_2.f(it, "it");
        return FolderNameValidator.capitalize(it);
    }

    @Override
    public Object invoke(Object value) {
        return capitalizeWord((String) value);
    }
}

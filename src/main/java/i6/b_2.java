/*
 * Singleton with a private constructor and one shared instance, and no behavior.
 */
package i6;

public final class b_2 {

    public static final b_2 a = new b_2();

    private b_2() {
    }
}

/*
 * Holds the number of avatars each account switcher builds, three.
 */
package app.accounts.ui;

public abstract class ProfileGridConfig {
   private static final int spanCount = 3;

   public static final int getSpanCount() {
      return spanCount;
   }
}

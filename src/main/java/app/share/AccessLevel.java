/*
 * Three sharing option levels, with an entry list built once from values().
 */
package app.share;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessLevel {
   VIEW_ONLY,
   SHARE_ONLY,
   EDIT_AND_SHARE

   ;
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(AccessLevel.values());
}

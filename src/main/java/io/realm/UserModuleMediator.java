/*
 * Routes each per-model operation for a set of twelve model classes by testing the requested class
 * or name against each model class in turn, then forwarding to static methods of the type paired
 * with it. The static set of model classes is the only shared state. Except k, s and p, every
 * method throws the value returned by a RealmProxyMediator static when the class or name matches
 * none of the twelve. The class tests in c, e and t read the superclass of a passed object, so
 * they expect a proxy instance whose superclass is the model class, while the other methods take
 * the Class itself. Adding a model means adding a set entry, a map entry and a branch in every
 * chain, and keeping the names in g and n identical.
 */
package io.realm;

import com.mitanex.mitanex.model.objects.BlockObject;
import com.mitanex.mitanex.model.objects.CursorObject;
import com.mitanex.mitanex.model.objects.EmailAttachmentObject;
import com.mitanex.mitanex.model.objects.EmailMessageObject;
import com.mitanex.mitanex.model.objects.EmailRecipientObject;
import com.mitanex.mitanex.model.objects.EmailThreadObject;
import com.mitanex.mitanex.model.objects.FlagObject;
import com.mitanex.mitanex.model.objects.MailboxObject;
import com.mitanex.mitanex.model.objects.MessageIDObject;
import com.mitanex.mitanex.model.objects.OutboxMessageObject;
import com.mitanex.mitanex.model.objects.UserKeyObject;
import com.mitanex.mitanex.model.objects.UserObject;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method repeats the same twelve-way pairing: UserObject with U0_2, UserKeyObject with S0_2,
 * OutboxMessageObject with M0_2, MessageIDObject with I0_2, MailboxObject with G0_2, FlagObject
 * with E0_2, EmailThreadObject with C0_2, EmailRecipientObject with A0_2, EmailMessageObject with
 * y0_2, EmailAttachmentObject with w0_2, CursorObject with s0_2 and BlockObject with q0_2. y0_2 is
 * the one pairing reached under shifted method names (e, f, g, i in place of d, e, f, h).
 */
@RealmModule
class UserModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Built once when the class loads and wrapped unmodifiable, so k can return the same instance
     * to every caller, and an add or remove through it throws UnsupportedOperationException.
     */
    private static final Set modelClasses;
    static {
        // Capacity 12 matches the twelve entries added below.
        Set set = new HashSet<Class<? extends RealmModel>>(12);
        set.add(UserObject.class);
        set.add(UserKeyObject.class);
        set.add(OutboxMessageObject.class);
        set.add(MessageIDObject.class);
        set.add(MailboxObject.class);
        set.add(FlagObject.class);
        set.add(EmailThreadObject.class);
        set.add(EmailRecipientObject.class);
        set.add(EmailMessageObject.class);
        set.add(EmailAttachmentObject.class);
        set.add(CursorObject.class);
        set.add(BlockObject.class);
        modelClasses = Collections.unmodifiableSet(set);
    }

    @Override
    public RealmModel c(Realm realm, RealmModel obj, boolean z, Map map, Set set) {
        Class<?> clazz;
        // For a proxy instance the model class is its superclass, so an object already bound to a
        // Realm and a plain new instance of the same model reach the same branch. A plain subclass
        // of a model class that is not a proxy keeps its own class, matches no branch and reaches
        // the throw.
        if (obj instanceof io.realm.internal.RealmObjectProxy) {
            clazz = obj.getClass().getSuperclass();
        } else {
            clazz = obj.getClass();
        }
        if (clazz.equals(UserObject.class)) {
            // The column info for the model class comes from realm.u().g(...) and is cast to the
            // nested a_2 type of the paired class. The realm, object, z, map and set arguments
            // pass through unchanged, and the result is cast back to the model class.
            return (RealmModel) clazz.cast(U0_2.d(realm, (U0_2.a_2) realm.u().g(UserObject.class), (UserObject) obj, z, map, set));
        } else if (clazz.equals(UserKeyObject.class)) {
            return (RealmModel) clazz.cast(S0_2.d(realm, (S0_2.a_2) realm.u().g(UserKeyObject.class), (UserKeyObject) obj, z, map, set));
        } else if (clazz.equals(OutboxMessageObject.class)) {
            return (RealmModel) clazz.cast(M0_2.d(realm, (M0_2.a_2) realm.u().g(OutboxMessageObject.class), (OutboxMessageObject) obj, z, map, set));
        } else if (clazz.equals(MessageIDObject.class)) {
            return (RealmModel) clazz.cast(I0_2.d(realm, (I0_2.a_2) realm.u().g(MessageIDObject.class), (MessageIDObject) obj, z, map, set));
        } else if (clazz.equals(MailboxObject.class)) {
            return (RealmModel) clazz.cast(G0_2.d(realm, (G0_2.a_2) realm.u().g(MailboxObject.class), (MailboxObject) obj, z, map, set));
        } else if (clazz.equals(FlagObject.class)) {
            return (RealmModel) clazz.cast(E0_2.d(realm, (E0_2.a_2) realm.u().g(FlagObject.class), (FlagObject) obj, z, map, set));
        } else if (clazz.equals(EmailThreadObject.class)) {
            return (RealmModel) clazz.cast(C0_2.d(realm, (C0_2.a_2) realm.u().g(EmailThreadObject.class), (EmailThreadObject) obj, z, map, set));
        } else if (clazz.equals(EmailRecipientObject.class)) {
            return (RealmModel) clazz.cast(A0_2.d(realm, (A0_2.a_2) realm.u().g(EmailRecipientObject.class), (EmailRecipientObject) obj, z, map, set));
        } else if (clazz.equals(EmailMessageObject.class)) {
            // EmailMessageObject's pairing calls e rather than d, with the same argument list.
            return (RealmModel) clazz.cast(y0_2.e(realm, (y0_2.a_2) realm.u().g(EmailMessageObject.class), (EmailMessageObject) obj, z, map, set));
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            return (RealmModel) clazz.cast(w0_2.d(realm, (w0_2.a_2) realm.u().g(EmailAttachmentObject.class), (EmailAttachmentObject) obj, z, map, set));
        } else if (clazz.equals(CursorObject.class)) {
            return (RealmModel) clazz.cast(s0_2.d(realm, (s0_2.a_2) realm.u().g(CursorObject.class), (CursorObject) obj, z, map, set));
        } else if (clazz.equals(BlockObject.class)) {
            return (RealmModel) clazz.cast(q0_2.d(realm, (q0_2.a_2) realm.u().g(BlockObject.class), (BlockObject) obj, z, map, set));
        } else {
            // Reached for any class outside the twelve; the thrown value comes from the static i.
            throw io.realm.internal.RealmProxyMediator.i(clazz);
        }
    }

    @Override
    public io.realm.internal.ColumnInfo d(Class clazz, OsSchemaInfo osSchemaInfo) {
        // The static a is called on clazz before any comparison, on every call, including those
        // that end in the throw below.
        io.realm.internal.RealmProxyMediator.a(clazz);
        if (clazz.equals(UserObject.class)) {
            return U0_2.e(osSchemaInfo);
        }
        if (clazz.equals(UserKeyObject.class)) {
            return S0_2.e(osSchemaInfo);
        }
        if (clazz.equals(OutboxMessageObject.class)) {
            return M0_2.e(osSchemaInfo);
        }
        if (clazz.equals(MessageIDObject.class)) {
            return I0_2.e(osSchemaInfo);
        }
        if (clazz.equals(MailboxObject.class)) {
            return G0_2.e(osSchemaInfo);
        }
        if (clazz.equals(FlagObject.class)) {
            return E0_2.e(osSchemaInfo);
        }
        if (clazz.equals(EmailThreadObject.class)) {
            return C0_2.e(osSchemaInfo);
        }
        if (clazz.equals(EmailRecipientObject.class)) {
            return A0_2.e(osSchemaInfo);
        }
        if (clazz.equals(EmailMessageObject.class)) {
            // EmailMessageObject's pairing uses f where the others use e; each branch passes only
            // the schema info.
            return y0_2.f(osSchemaInfo);
        }
        if (clazz.equals(EmailAttachmentObject.class)) {
            return w0_2.e(osSchemaInfo);
        }
        if (clazz.equals(CursorObject.class)) {
            return s0_2.e(osSchemaInfo);
        }
        if (clazz.equals(BlockObject.class)) {
            return q0_2.e(osSchemaInfo);
        }
        throw io.realm.internal.RealmProxyMediator.i(clazz);
    }

    @Override
    public RealmModel e(RealmModel realmObject, int i, Map map) {
        // Unlike c, this always takes the superclass, so it expects a proxy. A plain model
        // instance yields its model class's own superclass, which matches no branch unless that is
        // itself one of the twelve, and the call throws.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(UserObject.class)) {
            // Each branch passes a fixed 0 before i, with map passed through. EmailMessageObject's
            // branch calls g where the others call f.
            return (RealmModel) superclass.cast(U0_2.f((UserObject) realmObject, 0, i, map));
        }
        if (superclass.equals(UserKeyObject.class)) {
            return (RealmModel) superclass.cast(S0_2.f((UserKeyObject) realmObject, 0, i, map));
        }
        if (superclass.equals(OutboxMessageObject.class)) {
            return (RealmModel) superclass.cast(M0_2.f((OutboxMessageObject) realmObject, 0, i, map));
        }
        if (superclass.equals(MessageIDObject.class)) {
            return (RealmModel) superclass.cast(I0_2.f((MessageIDObject) realmObject, 0, i, map));
        }
        if (superclass.equals(MailboxObject.class)) {
            return (RealmModel) superclass.cast(G0_2.f((MailboxObject) realmObject, 0, i, map));
        }
        if (superclass.equals(FlagObject.class)) {
            return (RealmModel) superclass.cast(E0_2.f((FlagObject) realmObject, 0, i, map));
        }
        if (superclass.equals(EmailThreadObject.class)) {
            return (RealmModel) superclass.cast(C0_2.f((EmailThreadObject) realmObject, 0, i, map));
        }
        if (superclass.equals(EmailRecipientObject.class)) {
            return (RealmModel) superclass.cast(A0_2.f((EmailRecipientObject) realmObject, 0, i, map));
        }
        if (superclass.equals(EmailMessageObject.class)) {
            return (RealmModel) superclass.cast(y0_2.g((EmailMessageObject) realmObject, 0, i, map));
        }
        if (superclass.equals(EmailAttachmentObject.class)) {
            return (RealmModel) superclass.cast(w0_2.f((EmailAttachmentObject) realmObject, 0, i, map));
        }
        if (superclass.equals(CursorObject.class)) {
            return (RealmModel) superclass.cast(s0_2.f((CursorObject) realmObject, 0, i, map));
        }
        if (superclass.equals(BlockObject.class)) {
            return (RealmModel) superclass.cast(q0_2.f((BlockObject) realmObject, 0, i, map));
        }
        throw io.realm.internal.RealmProxyMediator.i(superclass);
    }

    @Override
    public Class g(String str) {
        // b is called on the name before matching. Matching is exact and case-sensitive:
        // "MailboxObject" returns MailboxObject.class, while "mailboxObject" or a
        // package-qualified name falls through to j(str).
        io.realm.internal.RealmProxyMediator.b(str);
        if (str.equals("UserObject")) {
            return UserObject.class;
        }
        if (str.equals("UserKeyObject")) {
            return UserKeyObject.class;
        }
        if (str.equals("OutboxMessageObject")) {
            return OutboxMessageObject.class;
        }
        if (str.equals("MessageIDObject")) {
            return MessageIDObject.class;
        }
        if (str.equals("MailboxObject")) {
            return MailboxObject.class;
        }
        if (str.equals("FlagObject")) {
            return FlagObject.class;
        }
        if (str.equals("EmailThreadObject")) {
            return EmailThreadObject.class;
        }
        if (str.equals("EmailRecipientObject")) {
            return EmailRecipientObject.class;
        }
        if (str.equals("EmailMessageObject")) {
            return EmailMessageObject.class;
        }
        if (str.equals("EmailAttachmentObject")) {
            return EmailAttachmentObject.class;
        }
        if (str.equals("CursorObject")) {
            return CursorObject.class;
        }
        if (str.equals("BlockObject")) {
            return BlockObject.class;
        }
        // Unknown names go through j, while unknown classes elsewhere go through i.
        throw io.realm.internal.RealmProxyMediator.j(str);
    }

    @Override
    public Map h() {
        // A new map is built on every call, so a caller may change it without affecting later
        // results. Keys are the model classes, and values are whatever each paired type's h
        // returns (y0_2's i).
        HashMap hashMap = new HashMap(12);
        hashMap.put(UserObject.class, U0_2.h());
        hashMap.put(UserKeyObject.class, S0_2.h());
        hashMap.put(OutboxMessageObject.class, M0_2.h());
        hashMap.put(MessageIDObject.class, I0_2.h());
        hashMap.put(MailboxObject.class, G0_2.h());
        hashMap.put(FlagObject.class, E0_2.h());
        hashMap.put(EmailThreadObject.class, C0_2.h());
        hashMap.put(EmailRecipientObject.class, A0_2.h());
        hashMap.put(EmailMessageObject.class, y0_2.i());
        hashMap.put(EmailAttachmentObject.class, w0_2.h());
        hashMap.put(CursorObject.class, s0_2.h());
        hashMap.put(BlockObject.class, q0_2.h());
        return hashMap;
    }

    @Override
    public Set k() {
        // Returns the shared unmodifiable set, not a copy.
        return modelClasses;
    }

    @Override
    public String n(Class cls) {
        // The names returned here must equal those g accepts, so n and g are inverses over the
        // twelve classes. For example, n(CursorObject.class) gives "CursorObject", and
        // g("CursorObject") gives CursorObject.class back.
        io.realm.internal.RealmProxyMediator.a(cls);
        if (cls.equals(UserObject.class)) {
            return "UserObject";
        }
        if (cls.equals(UserKeyObject.class)) {
            return "UserKeyObject";
        }
        if (cls.equals(OutboxMessageObject.class)) {
            return "OutboxMessageObject";
        }
        if (cls.equals(MessageIDObject.class)) {
            return "MessageIDObject";
        }
        if (cls.equals(MailboxObject.class)) {
            return "MailboxObject";
        }
        if (cls.equals(FlagObject.class)) {
            return "FlagObject";
        }
        if (cls.equals(EmailThreadObject.class)) {
            return "EmailThreadObject";
        }
        if (cls.equals(EmailRecipientObject.class)) {
            return "EmailRecipientObject";
        }
        if (cls.equals(EmailMessageObject.class)) {
            return "EmailMessageObject";
        }
        if (cls.equals(EmailAttachmentObject.class)) {
            return "EmailAttachmentObject";
        }
        if (cls.equals(CursorObject.class)) {
            return "CursorObject";
        }
        if (cls.equals(BlockObject.class)) {
            return "BlockObject";
        }
        throw io.realm.internal.RealmProxyMediator.i(cls);
    }

    @Override
    public boolean p(Class cls) {
        // Unlike the other class-taking methods, this never throws: an unknown class yields false.
        // Only eight of the twelve classes are listed, so UserKeyObject, MessageIDObject,
        // FlagObject and EmailRecipientObject give false, while MailboxObject gives true. Because
        // isAssignableFrom is used, any subclass of a listed class also gives true, including a
        // proxy whose superclass is listed.
        return UserObject.class.isAssignableFrom(cls) ||
                OutboxMessageObject.class.isAssignableFrom(cls) ||
                MailboxObject.class.isAssignableFrom(cls) ||
                EmailThreadObject.class.isAssignableFrom(cls) ||
                EmailMessageObject.class.isAssignableFrom(cls) ||
                EmailAttachmentObject.class.isAssignableFrom(cls) ||
                CursorObject.class.isAssignableFrom(cls) ||
                BlockObject.class.isAssignableFrom(cls);
    }

    @Override
    public boolean q(Class cls) {
        // Every registered class yields false, so the only other outcome is the throw for a class
        // outside the twelve.
        if (cls.equals(UserObject.class)) {
            return false;
        }
        if (cls.equals(UserKeyObject.class)) {
            return false;
        }
        if (cls.equals(OutboxMessageObject.class)) {
            return false;
        }
        if (cls.equals(MessageIDObject.class)) {
            return false;
        }
        if (cls.equals(MailboxObject.class)) {
            return false;
        }
        if (cls.equals(FlagObject.class)) {
            return false;
        }
        if (cls.equals(EmailThreadObject.class)) {
            return false;
        }
        if (cls.equals(EmailRecipientObject.class)) {
            return false;
        }
        if (cls.equals(EmailMessageObject.class)) {
            return false;
        }
        if (cls.equals(EmailAttachmentObject.class)) {
            return false;
        }
        if (cls.equals(CursorObject.class)) {
            return false;
        }
        if (cls.equals(BlockObject.class)) {
            return false;
        }
        throw io.realm.internal.RealmProxyMediator.i(cls);
    }

    @Override
    public RealmModel r(Class cls, Object obj, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean z, List list) {
        // The context is read from BaseRealm.x and filled by its g before the matching no-argument
        // constructor runs.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.x.get();
        try {
            objectContext.g((BaseRealm) obj, row, columnInfo, z, list);
            // a(cls) runs only after the context is filled, so even when it throws, the finally
            // block still calls a() on the context.
            io.realm.internal.RealmProxyMediator.a(cls);
            if (cls.equals(UserObject.class)) {
                // Only the class test picks the type to construct; realm, row, column info, z and
                // list reach the new object solely through the context filled above.
                return (RealmModel) cls.cast(new U0_2());
            }
            if (cls.equals(UserKeyObject.class)) {
                return (RealmModel) cls.cast(new S0_2());
            }
            if (cls.equals(OutboxMessageObject.class)) {
                return (RealmModel) cls.cast(new M0_2());
            }
            if (cls.equals(MessageIDObject.class)) {
                return (RealmModel) cls.cast(new I0_2());
            }
            if (cls.equals(MailboxObject.class)) {
                return (RealmModel) cls.cast(new G0_2());
            }
            if (cls.equals(FlagObject.class)) {
                return (RealmModel) cls.cast(new E0_2());
            }
            if (cls.equals(EmailThreadObject.class)) {
                return (RealmModel) cls.cast(new C0_2());
            }
            if (cls.equals(EmailRecipientObject.class)) {
                return (RealmModel) cls.cast(new A0_2());
            }
            if (cls.equals(EmailMessageObject.class)) {
                return (RealmModel) cls.cast(new y0_2());
            }
            if (cls.equals(EmailAttachmentObject.class)) {
                return (RealmModel) cls.cast(new w0_2());
            }
            if (cls.equals(CursorObject.class)) {
                return (RealmModel) cls.cast(new s0_2());
            }
            if (cls.equals(BlockObject.class)) {
                return (RealmModel) cls.cast(new q0_2());
            }
            throw io.realm.internal.RealmProxyMediator.i(cls);
        } finally {
            // This runs after a normal return, after the throw for an unknown class, and after a
            // ClassCastException from casting obj to BaseRealm, because that cast sits inside the
            // try.
            objectContext.a();
        }
    }

    @Override
    public boolean s() {
        // Constant true, independent of any state.
        return true;
    }

    @Override
    public void t(Realm realm, RealmModel newObject, RealmModel realmObject, Map cache, Set excludeFields) {
        // Every path throws. A registered class gets the value of l with its fully qualified class
        // name as a string, and anything else gets i. Only realmObject is read, through its
        // superclass, so it must be a proxy to reach a named branch; for example, a MailboxObject
        // proxy reaches the MailboxObject branch.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(UserObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.UserObject");
        }
        if (superclass.equals(UserKeyObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.UserKeyObject");
        }
        if (superclass.equals(OutboxMessageObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.OutboxMessageObject");
        }
        if (superclass.equals(MessageIDObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.MessageIDObject");
        }
        if (superclass.equals(MailboxObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.MailboxObject");
        }
        if (superclass.equals(FlagObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.FlagObject");
        }
        if (superclass.equals(EmailThreadObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.EmailThreadObject");
        }
        if (superclass.equals(EmailRecipientObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.EmailRecipientObject");
        }
        if (superclass.equals(EmailMessageObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.EmailMessageObject");
        }
        if (superclass.equals(EmailAttachmentObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.EmailAttachmentObject");
        }
        if (superclass.equals(CursorObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.CursorObject");
        }
        if (superclass.equals(BlockObject.class)) {
            throw io.realm.internal.RealmProxyMediator.l("com.mitanex.mitanex.model.objects.BlockObject");
        }
        // A non-proxy argument lands here, since its superclass is not one of the twelve unless a
        // model class extends another.
        throw io.realm.internal.RealmProxyMediator.i(superclass);
    }
}

/*
 * Routes Realm's per-class work for a fixed set of twelve model classes to the proxy class that
 * belongs to each one. Every if-chain method tests the incoming class, or simple name, against the
 * same twelve types in the same order and ends in getMissingProxyClassException when none match. A
 * model class added here must therefore appear in MODEL_CLASSES and in every chain. Managed
 * objects arrive as proxy subclasses, so copyOrUpdate, createDetachedCopy and updateEmbeddedObject
 * recover the model class through getSuperclass before dispatching. newInstance relies on a
 * per-thread object context that it fills before building a proxy and always clears afterwards,
 * and the only shared static state is the read-only MODEL_CLASSES set built at class load.
 */
package io.realm;

import com.mitanex.mitanex.model.objects.BlockObject;
import com.mitanex.mitanex.model.objects.EmailAttachmentObject;
import com.mitanex.mitanex.model.objects.EmailMessageObject;
import com.mitanex.mitanex.model.objects.EmailRecipientObject;
import com.mitanex.mitanex.model.objects.EmailThreadObject;
import com.mitanex.mitanex.model.objects.FlagObject;
import com.mitanex.mitanex.model.objects.MailboxObject;
import com.mitanex.mitanex.model.objects.MessageIDObject;
import com.mitanex.mitanex.model.objects.OutboxMessageObject;
import com.mitanex.mitanex.model.objects.RecoveryApproverObject;
import com.mitanex.mitanex.model.objects.RecoveryObject;
import com.mitanex.mitanex.model.objects.UserObject;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Realm module mediator: the base class supplies the guards checkClass and checkClassName and the
 * exception builders used throughout, while the overrides here give the per-class answers for the
 * twelve model types.
 */
@RealmModule
class PreAccountModuleMediator extends RealmProxyMediator {

    /**
     * Holds exactly the twelve model classes this mediator serves; it is the set getModelClasses
     * hands out, and only a read-only view is stored, so no caller can add or remove a class at
     * runtime.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 12 gives a 16-slot table with a resize threshold of 16 × 0.75 =
        // 12, so the twelve adds below fit without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(12);
        modelClasses.add(UserObject.class);
        modelClasses.add(RecoveryObject.class);
        modelClasses.add(RecoveryApproverObject.class);
        modelClasses.add(OutboxMessageObject.class);
        modelClasses.add(MessageIDObject.class);
        modelClasses.add(MailboxObject.class);
        modelClasses.add(FlagObject.class);
        modelClasses.add(EmailThreadObject.class);
        modelClasses.add(EmailRecipientObject.class);
        modelClasses.add(EmailMessageObject.class);
        modelClasses.add(EmailAttachmentObject.class);
        modelClasses.add(BlockObject.class);
        // Only the unmodifiable view escapes this block; the mutable set stays local, so the
        // contents are fixed once class loading finishes.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the column info for one model class from the given schema info by handing off to that
     * class's proxy. The match uses equals, so clazz must be the model class itself; a proxy
     * subclass would miss every branch and reach the missing-proxy exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class guard runs before any comparison, so a bad argument fails there rather
        // than partway through the chain.
        checkClass(clazz);

        if (clazz.equals(UserObject.class)) {
            // Each branch passes schemaInfo to the proxy's static createColumnInfo; since the
            // twelve classes are distinct, at most one branch can match and branch order affects
            // only how many comparisons run.
            return com_mitanex_mitanex_model_objects_UserObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RecoveryObject.class)) {
            return com_mitanex_mitanex_model_objects_RecoveryObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RecoveryApproverObject.class)) {
            return com_mitanex_mitanex_model_objects_RecoveryApproverObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OutboxMessageObject.class)) {
            return com_mitanex_mitanex_model_objects_OutboxMessageObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MessageIDObject.class)) {
            return com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailboxObject.class)) {
            return com_mitanex_mitanex_model_objects_MailboxObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FlagObject.class)) {
            return com_mitanex_mitanex_model_objects_FlagObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EmailThreadObject.class)) {
            return com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EmailRecipientObject.class)) {
            return com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EmailMessageObject.class)) {
            return com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            return com_mitanex_mitanex_model_objects_EmailAttachmentObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BlockObject.class)) {
            return com_mitanex_mitanex_model_objects_BlockObjectRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that is not one of the twelve, including a proxy subclass of
            // one of them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies obj into realm through the matching proxy's copyOrUpdate, forwarding the update flag.
     * The proxy also receives that class's column info looked up from the realm schema, plus the
     * cache map and import flags, which pass through unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy)
            ? (Class<E>) obj.getClass().getSuperclass()
            : (Class<E>) obj.getClass();

        // Example: a managed UserObject arrives as its proxy subclass, so the superclass step
        // yields UserObject.class and this branch runs; an unmanaged UserObject yields the same
        // class directly from getClass.
        if (clazz.equals(UserObject.class)) {
            // The column info fetched from the schema is cast to the UserObject-specific type the
            // proxy expects, and clazz.cast turns the result back into E, throwing
            // ClassCastException if the returned object is not a UserObject.
            return clazz.cast(com_mitanex_mitanex_model_objects_UserObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_UserObjectRealmProxy.UserObjectColumnInfo) realm.getSchema().getColumnInfo(UserObject.class), (UserObject) obj, update, cache, flags));
        } else if (clazz.equals(RecoveryObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_RecoveryObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_RecoveryObjectRealmProxy.RecoveryObjectColumnInfo) realm.getSchema().getColumnInfo(RecoveryObject.class), (RecoveryObject) obj, update, cache, flags));
        } else if (clazz.equals(RecoveryApproverObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_RecoveryApproverObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_RecoveryApproverObjectRealmProxy.RecoveryApproverObjectColumnInfo) realm.getSchema().getColumnInfo(RecoveryApproverObject.class), (RecoveryApproverObject) obj, update, cache, flags));
        } else if (clazz.equals(OutboxMessageObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_OutboxMessageObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_OutboxMessageObjectRealmProxy.OutboxMessageObjectColumnInfo) realm.getSchema().getColumnInfo(OutboxMessageObject.class), (OutboxMessageObject) obj, update, cache, flags));
        } else if (clazz.equals(MessageIDObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxy.MessageIDObjectColumnInfo) realm.getSchema().getColumnInfo(MessageIDObject.class), (MessageIDObject) obj, update, cache, flags));
        } else if (clazz.equals(MailboxObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_MailboxObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_MailboxObjectRealmProxy.MailboxObjectColumnInfo) realm.getSchema().getColumnInfo(MailboxObject.class), (MailboxObject) obj, update, cache, flags));
        } else if (clazz.equals(FlagObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_FlagObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_FlagObjectRealmProxy.FlagObjectColumnInfo) realm.getSchema().getColumnInfo(FlagObject.class), (FlagObject) obj, update, cache, flags));
        } else if (clazz.equals(EmailThreadObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxy.EmailThreadObjectColumnInfo) realm.getSchema().getColumnInfo(EmailThreadObject.class), (EmailThreadObject) obj, update, cache, flags));
        } else if (clazz.equals(EmailRecipientObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxy.EmailRecipientObjectColumnInfo) realm.getSchema().getColumnInfo(EmailRecipientObject.class), (EmailRecipientObject) obj, update, cache, flags));
        } else if (clazz.equals(EmailMessageObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxy.EmailMessageObjectColumnInfo) realm.getSchema().getColumnInfo(EmailMessageObject.class), (EmailMessageObject) obj, update, cache, flags));
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailAttachmentObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_EmailAttachmentObjectRealmProxy.EmailAttachmentObjectColumnInfo) realm.getSchema().getColumnInfo(EmailAttachmentObject.class), (EmailAttachmentObject) obj, update, cache, flags));
        } else if (clazz.equals(BlockObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_BlockObjectRealmProxy.copyOrUpdate(realm, (com_mitanex_mitanex_model_objects_BlockObjectRealmProxy.BlockObjectColumnInfo) realm.getSchema().getColumnInfo(BlockObject.class), (BlockObject) obj, update, cache, flags));
        } else {
            // Reached when obj's class, after the proxy unwrapping above, is none of the twelve.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces an unmanaged copy of a managed object through the matching proxy, which is given
     * the root depth 0 together with maxDepth and the cache. The cast on each result back to clazz
     * keeps the return typed as E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Generated RealmProxy is used to perform the "copying to detached". We then have to
        // cast the return value from that method to this clazz (the parameter "realmObject"'s
        // class).
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate there is no instanceof test, so realmObject must be a proxy
        // instance; only then is its superclass one of the model classes compared here.
        if (clazz.equals(UserObject.class)) {
            // Depth 0 marks this object as the root of the copy; maxDepth and the cache pass
            // through untouched.
            return clazz.cast(com_mitanex_mitanex_model_objects_UserObjectRealmProxy.createDetachedCopy((UserObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RecoveryObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_RecoveryObjectRealmProxy.createDetachedCopy((RecoveryObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RecoveryApproverObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_RecoveryApproverObjectRealmProxy.createDetachedCopy((RecoveryApproverObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OutboxMessageObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_OutboxMessageObjectRealmProxy.createDetachedCopy((OutboxMessageObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageIDObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxy.createDetachedCopy((MessageIDObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_MailboxObjectRealmProxy.createDetachedCopy((MailboxObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FlagObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_FlagObjectRealmProxy.createDetachedCopy((FlagObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EmailThreadObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxy.createDetachedCopy((EmailThreadObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EmailRecipientObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxy.createDetachedCopy((EmailRecipientObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EmailMessageObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxy.createDetachedCopy((EmailMessageObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_EmailAttachmentObjectRealmProxy.createDetachedCopy((EmailAttachmentObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BlockObject.class)) {
            return clazz.cast(com_mitanex_mitanex_model_objects_BlockObjectRealmProxy.createDetachedCopy((BlockObject) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when realmObject's superclass is none of the twelve model classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves a simple class name to its model class, the reverse of getSimpleClassNameImpl.
     * Matching is exact and case-sensitive: "FlagObject" returns FlagObject.class, while
     * "flagobject" or a fully qualified name matches nothing and throws.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The base-class name guard runs before the string comparisons.
        checkClassName(className);

        if (className.equals("UserObject")) {
            return UserObject.class;
        } else if (className.equals("RecoveryObject")) {
            return RecoveryObject.class;
        } else if (className.equals("RecoveryApproverObject")) {
            return RecoveryApproverObject.class;
        } else if (className.equals("OutboxMessageObject")) {
            return OutboxMessageObject.class;
        } else if (className.equals("MessageIDObject")) {
            return MessageIDObject.class;
        } else if (className.equals("MailboxObject")) {
            return MailboxObject.class;
        } else if (className.equals("FlagObject")) {
            return FlagObject.class;
        } else if (className.equals("EmailThreadObject")) {
            return EmailThreadObject.class;
        } else if (className.equals("EmailRecipientObject")) {
            return EmailRecipientObject.class;
        } else if (className.equals("EmailMessageObject")) {
            return EmailMessageObject.class;
        } else if (className.equals("EmailAttachmentObject")) {
            return EmailAttachmentObject.class;
        } else if (className.equals("BlockObject")) {
            return BlockObject.class;
        } else {
            // The exception is built from the name string, since no class could be resolved from
            // it.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Creates a fresh proxy of clazz bound to the given realm, row and column info. Those values,
     * with the default-value flag and excluded field names, travel through the per-thread object
     * context rather than through constructor arguments, since every proxy here is built with a
     * no-argument constructor.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from a per-thread holder, so calls on different threads each work with
        // their own context and do not see each other's row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before construction; baseRealm is cast
            // here, so a non-BaseRealm argument throws ClassCastException inside the try and the
            // finally block still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Kept inside the try so a rejected class still leads to the context being cleared.
            checkClass(clazz);

            if (clazz.equals(UserObject.class)) {
                // Built while the context is populated, so the new proxy can read the realm, row
                // and column info set above.
                return clazz.cast(new com_mitanex_mitanex_model_objects_UserObjectRealmProxy());
            } else if (clazz.equals(RecoveryObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_RecoveryObjectRealmProxy());
            } else if (clazz.equals(RecoveryApproverObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_RecoveryApproverObjectRealmProxy());
            } else if (clazz.equals(OutboxMessageObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_OutboxMessageObjectRealmProxy());
            } else if (clazz.equals(MessageIDObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxy());
            } else if (clazz.equals(MailboxObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_MailboxObjectRealmProxy());
            } else if (clazz.equals(FlagObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_FlagObjectRealmProxy());
            } else if (clazz.equals(EmailThreadObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxy());
            } else if (clazz.equals(EmailRecipientObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxy());
            } else if (clazz.equals(EmailMessageObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxy());
            } else if (clazz.equals(EmailAttachmentObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_EmailAttachmentObjectRealmProxy());
            } else if (clazz.equals(BlockObject.class)) {
                return clazz.cast(new com_mitanex_mitanex_model_objects_BlockObjectRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on normal return and on every exception, so stale realm and row values never
            // carry over to the next newInstance on this thread.
            objectContext.clear();
        }
    }

    /**
     * Returns the same shared read-only set on every call; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps a model class to the simple name that getClazzImpl accepts, so the two round-trip:
     * getClazzImpl(getSimpleClassNameImpl(MailboxObject.class)) gives MailboxObject.class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(UserObject.class)) {
            return "UserObject";
        } else if (clazz.equals(RecoveryObject.class)) {
            return "RecoveryObject";
        } else if (clazz.equals(RecoveryApproverObject.class)) {
            return "RecoveryApproverObject";
        } else if (clazz.equals(OutboxMessageObject.class)) {
            return "OutboxMessageObject";
        } else if (clazz.equals(MessageIDObject.class)) {
            return "MessageIDObject";
        } else if (clazz.equals(MailboxObject.class)) {
            return "MailboxObject";
        } else if (clazz.equals(FlagObject.class)) {
            return "FlagObject";
        } else if (clazz.equals(EmailThreadObject.class)) {
            return "EmailThreadObject";
        } else if (clazz.equals(EmailRecipientObject.class)) {
            return "EmailRecipientObject";
        } else if (clazz.equals(EmailMessageObject.class)) {
            return "EmailMessageObject";
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            return "EmailAttachmentObject";
        } else if (clazz.equals(BlockObject.class)) {
            return "BlockObject";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Gathers the schema each proxy expects for its class into a map keyed by model class. A new
     * map is built on every call, so a caller may change it without affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with MODEL_CLASSES, capacity 12 means a 16-slot table with threshold 12, so the
        // twelve puts below cause no rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(12);
        map.put(UserObject.class, com_mitanex_mitanex_model_objects_UserObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RecoveryObject.class, com_mitanex_mitanex_model_objects_RecoveryObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RecoveryApproverObject.class, com_mitanex_mitanex_model_objects_RecoveryApproverObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OutboxMessageObject.class, com_mitanex_mitanex_model_objects_OutboxMessageObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MessageIDObject.class, com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxObject.class, com_mitanex_mitanex_model_objects_MailboxObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FlagObject.class, com_mitanex_mitanex_model_objects_FlagObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EmailThreadObject.class, com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EmailRecipientObject.class, com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EmailMessageObject.class, com_mitanex_mitanex_model_objects_EmailMessageObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EmailAttachmentObject.class, com_mitanex_mitanex_model_objects_EmailAttachmentObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BlockObject.class, com_mitanex_mitanex_model_objects_BlockObjectRealmProxy.getExpectedObjectSchemaInfo());
        // The map ends with twelve entries, one for each class in MODEL_CLASSES.
        return map;
    }

    /**
     * Uses isAssignableFrom rather than equals, so a proxy subclass of a listed class also answers
     * true. Eight classes are listed; RecoveryApproverObject, MessageIDObject, FlagObject and
     * EmailRecipientObject answer false, and so does any class outside the twelve, which here gets
     * no exception.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Only these model classes declare a primary key
        return UserObject.class.isAssignableFrom(clazz) || RecoveryObject.class.isAssignableFrom(clazz)
                || OutboxMessageObject.class.isAssignableFrom(clazz) || MailboxObject.class.isAssignableFrom(clazz)
                || EmailThreadObject.class.isAssignableFrom(clazz) || EmailMessageObject.class.isAssignableFrom(clazz)
                || EmailAttachmentObject.class.isAssignableFrom(clazz) || BlockObject.class.isAssignableFrom(clazz);
    }

    /**
     * Reports that none of the twelve classes is embedded, while an unrecognized class throws
     * instead of answering false. Because the test is equals, the model class itself must be
     * passed, not a proxy subclass.
     */
    @Override
    public boolean isEmbedded(Class<? extends RealmModel> clazz) {
        // Every answer in this chain is a fixed false, which agrees with updateEmbeddedObject
        // rejecting all twelve classes as not embedded.
        if (clazz.equals(UserObject.class)) {
            return false;
        } else if (clazz.equals(RecoveryObject.class)) {
            return false;
        } else if (clazz.equals(RecoveryApproverObject.class)) {
            return false;
        } else if (clazz.equals(OutboxMessageObject.class)) {
            return false;
        } else if (clazz.equals(MessageIDObject.class)) {
            return false;
        } else if (clazz.equals(MailboxObject.class)) {
            return false;
        } else if (clazz.equals(FlagObject.class)) {
            return false;
        } else if (clazz.equals(EmailThreadObject.class)) {
            return false;
        } else if (clazz.equals(EmailRecipientObject.class)) {
            return false;
        } else if (clazz.equals(EmailMessageObject.class)) {
            return false;
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            return false;
        } else if (clazz.equals(BlockObject.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * A constant true that depends on nothing passed in or stored in this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Never completes normally: each of the twelve classes is rejected as not embedded, and any
     * other class is rejected as unknown.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject,
                                                            Map<RealmModel, RealmObjectProxy> cache,
                                                            Set<ImportFlag> flags) {
        // The class is taken from managedObject's superclass, so managedObject is expected to be a
        // proxy instance; each not-embedded exception below names the fully qualified class.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // None of the model classes are embedded, so every known class is rejected
        if (clazz.equals(UserObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.UserObject");
        } else if (clazz.equals(RecoveryObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.RecoveryObject");
        } else if (clazz.equals(RecoveryApproverObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.RecoveryApproverObject");
        } else if (clazz.equals(OutboxMessageObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.OutboxMessageObject");
        } else if (clazz.equals(MessageIDObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.MessageIDObject");
        } else if (clazz.equals(MailboxObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.MailboxObject");
        } else if (clazz.equals(FlagObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.FlagObject");
        } else if (clazz.equals(EmailThreadObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.EmailThreadObject");
        } else if (clazz.equals(EmailRecipientObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.EmailRecipientObject");
        } else if (clazz.equals(EmailMessageObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.EmailMessageObject");
        } else if (clazz.equals(EmailAttachmentObject.class)) {
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.EmailAttachmentObject");
        } else if (clazz.equals(BlockObject.class)) {
            // Example: a managed BlockObject proxy resolves to BlockObject.class and lands in this
            // last named branch, throwing the not-embedded exception.
            throw getNotEmbeddedClassException("com.mitanex.mitanex.model.objects.BlockObject");
        } else {
            // Reached when managedObject's superclass is not one of the twelve model classes.
            throw getMissingProxyClassException(clazz);
        }
    }
}

package com.mitanex.mitanex.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.couchbase.lite.DataSource;
import com.couchbase.lite.Database;
import com.couchbase.lite.Expression;
import com.couchbase.lite.Join;
import com.couchbase.lite.Ordering;
import com.couchbase.lite.QueryBuilder;
import com.couchbase.lite.Result;
import com.couchbase.lite.SelectResult;
import com.mitanex.mitanex.model.documents.AccountDocument;
import com.mitanex.mitanex.model.documents.Documentable;
import com.mitanex.mitanex.model.documents.DocumentableKt;
import com.mitanex.mitanex.model.documents.EmailMessageDocument;
import com.mitanex.mitanex.model.documents.UserKeyDocument;
import com.mitanex.mitanex.model.objects.UserObject;
import io.realm.Realm;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import keystore.AndroidKeyStoreProvider;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start of both stores (MitaNexApplication.initDatabases) on an empty files directory.
@RunWith(RobolectricTestRunner.class)
public class StorageStartTest {
    private Context context;

    @Before
    public void startStores() {
        AndroidKeyStoreProvider.install();
        context = RuntimeEnvironment.getApplication();
        RealmInitializer.INSTANCE.initializeRealm(context);
        CouchbaseInitializer.INSTANCE.initializeCouchbase(context);
    }

    @Test
    public void realmStartsWithoutAccountsAndWritesNoRealmFile() {
        assertTrue(Realm.getDefaultConfiguration().getPath().endsWith("default.realm"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertFalse(UserObject.Companion.localUserExistsInRealm(realm));
        }
        String[] files = context.getFilesDir().list();
        for (String name : files == null ? new String[0] : files) assertFalse(name, name.endsWith(".realm"));
    }

    @Test
    public void selectedAccountAndItsLocalUserReloadFromTheDatabases() {
        byte[] publicKey = new byte[32];
        publicKey[0] = 7;
        UserKeyDocument key = new UserKeyDocument();
        key.setKeyVersion(2);
        key.setPublic25519Key(publicKey);
        AccountDocument account = new AccountDocument("Alice@example.com", "alice@example.com", "Alice");
        account.setKey(key);
        account.setInboxID("inbox-1");
        DocumentableKt.save(DatabaseManager.INSTANCE.getAccountsCouchbase(), account);
        CouchbaseInitializer.INSTANCE.selectAccount(account, null);

        Account reloaded = Account.Companion.instanceIfExists("Alice@example.com");
        assertEquals("Alice", reloaded.getDisplayName());
        assertEquals(Integer.valueOf(2), reloaded.getKeyVersion());
        assertArrayEquals(publicKey, reloaded.getPublic25519Key());
        LocalUser user = LocalUser.Companion.instance((String) null);
        assertEquals("Alice@example.com", user.getUserID());
        assertEquals("inbox-1", user.getInboxID());
        assertEquals(2, user.getKeyVersion());
        assertArrayEquals(publicKey, user.getCurrentKey().getPublic25519Key());
    }

    @Test
    public void mailboxJoinListsThreadsByTheirMessageInTheMailboxNewestFirst() throws Exception {
        Database database = DatabaseManager.INSTANCE.userCouchbase("join@example.com");
        save(database, "m1", "t1", "inbox", 10);
        save(database, "m2", "t1", "sent", 12);
        save(database, "m3", "t2", "inbox", 11);
        save(database, "m4", "t3", "sent", 13);

        // The query EmailsManager builds for a mailbox.
        Expression documentType = Expression.string(Documentable.Companion.typeString(JvmClassMappingKt.getKotlinClass(EmailMessageDocument.class)));
        List<String> threadIDs = new ArrayList<>();
        for (Result result : QueryBuilder.select(
                SelectResult.expression(Expression.property("threadID").from("threadMatched")),
                SelectResult.expression(Expression.property("flags").from("threadMatched")))
            .from(DataSource.database(database).as("threadMatched"))
            .join(Join.innerJoin(DataSource.database(database).as("mailboxMatched"))
                .on(Expression.property("threadID").from("mailboxMatched").equalTo(Expression.property("threadID").from("threadMatched"))))
            .where(Expression.property("type").from("threadMatched").equalTo(documentType).and(
                Expression.property("type").from("mailboxMatched").equalTo(documentType)).and(
                Expression.property("mailboxID").from("mailboxMatched").equalTo(Expression.string("inbox"))))
            .orderBy(Ordering.expression(Expression.property("date").from("mailboxMatched")).descending())
            .execute()) {
            threadIDs.add(result.getString("threadID"));
        }

        assertEquals(List.of("t2", "t1"), new ArrayList<>(new LinkedHashSet<>(threadIDs)));
    }

    private static void save(Database database, String id, String threadID, String mailboxID, int hour) {
        DocumentableKt.save(database, new EmailMessageDocument(id, "<" + id + "@example.com>", threadID, "", new Date(hour * 3_600_000L), "", mailboxID));
    }
}

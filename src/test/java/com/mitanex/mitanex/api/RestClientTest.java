/*
 * Drives the app's REST operations end to end under Robolectric with the AppHost class rule.
 * register creates accounts, select switches which account later requests act as, await returns an
 * operation's result and error returns its failure. One test sends mail with a large attachment
 * and reads it back as the recipient. One checks the account state after a device lock, and one
 * writes and reads a chunked encrypted file.
 */
package com.mitanex.mitanex.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static start.AppHost.await;
import static start.AppHost.register;
import static start.AppHost.error;
import static start.AppHost.select;

import com.mitanex.mitanex.api.operations.mail.EmailBodyLoad;
import com.mitanex.mitanex.api.operations.mail.EmailCompose;
import com.mitanex.mitanex.api.operations.mail.EmailListOperation;
import com.mitanex.mitanex.api.operations.mail.EmailListResponse;
import com.mitanex.mitanex.api.operations.storage.FileRead;
import com.mitanex.mitanex.api.operations.storage.FileWrite;
import com.mitanex.mitanex.api.operations.mail.AttachmentLoad;
import com.mitanex.mitanex.api.operations.users.DeviceLock;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.api.registration.RegistrationManager;
import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.AccountState;
import com.mitanex.mitanex.model.Attachment;
import com.mitanex.mitanex.model.Block;
import com.mitanex.mitanex.model.EmailAttachment;
import com.mitanex.mitanex.model.EmailBody;
import com.mitanex.mitanex.model.EmailMessage;
import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.model.MessageBuilder;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.UserKeys;
import com.mitanex.mitanex.model.api.NetworkAttachment;
import com.mitanex.mitanex.model.api.NetworkEmailMessage;
import com.mitanex.mitanex.model.documents.Encoding;
import com.mitanex.mitanex.model.documents.UserDocument;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** The REST operations against the stand-in server on 127.0.0.1, with the databases in a temporary directory. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    /**
     * A ClassRule is set up once for the whole class, so what it holds carries from one test to
     * the next; each test therefore registers its own addresses.
     */
    @ClassRule public static final AppHost app = AppHost.withDatabases();

    /** The body, and an attachment of three 2 MiB chunks, reach the reader whole and in order. */
    @Test
    public void aMessageSentToAnotherUserIsListedInTheirInbox() {
        String ann = "anna@example.com", bob = "bob@example.com";
        register(ann, null);
        register(bob, null);
        select(ann);
        // Five MiB of seeded random bytes: with 2 MiB chunks that splits as 2 + 2 + 1, so the last
        // chunk is short.
        byte[] file = new byte[5 * 1024 * 1024];
        new Random(7).nextBytes(file);
        Recipient toBob = new Recipient(null, bob, null);
        EmailMessage message = new EmailMessage(UUID.randomUUID().toString(), UUID.randomUUID() + "@example.com",
                new Recipient(null, ann, null), "Hello", new EmailBody("Hi Bob", "", "Hi Bob", true), new Date(), true, false,
                "", null, List.of(), List.of(), Map.of(RecipientType.TO, List.of(toBob)), Encoding.JSON, null);
        MessageBuilder builder = new MessageBuilder(message, UserDocument.Companion.localUser(ann));
        LocalUser sender = LocalUser.Companion.instance(ann);
        // The send runs while the sender is selected; toList gathers every emission into one list,
        // so await waits until the whole operation has completed.
        await(new EmailCompose(Map.of(RecipientType.TO, List.of(toBob)), builder, sender, "",
                new Recipient(null, ann, null), List.of(toBob), List.of(new Attachment("photo.raw", file, "image/raw")))
                .operation(false).toList().toObservable());

        select(bob);
        LocalUser reader = LocalUser.Companion.instance(bob);
        EmailListResponse inbox = await(new EmailListOperation(reader.getMailCollectionID(), reader.getInboxID(), 10, null, reader)
                .operation(bob));
        assertEquals(1, inbox.getMessageSenderPairs().size());
        NetworkEmailMessage received = inbox.getMessageSenderPairs().get(0).getFirst();
        assertEquals("Hello", received.getSubject());
        assertEquals(ann, inbox.getMessageSenderPairs().get(0).getSecond().getUserID());

        // The body and attachment blocks are fetched from the sender's mail collection, and the
        // wrapped keys that open them come with the received message's blocks.
        String senderCollection = sender.getMailCollectionID();
        EmailBodyLoad.NetworkBody body = await(new EmailBodyLoad(senderCollection, blocks(received.getBody().getBlocks()), Encoding.JSON).operation());
        assertEquals("Hi Bob", body.getText());
        NetworkAttachment attachment = received.getAttachments().get(0);
        // The attachment is rebuilt from the network fields with a new random ID; comparing the
        // whole array checks that every chunk came back, and in the right order.
        Attachment loaded = await(new AttachmentLoad(new EmailAttachment(UUID.randomUUID().toString(), attachment.getName(),
                blocks(attachment.getBlocks()), attachment.getSize(), attachment.getMimeType(), EmailAttachment.DisplayType.ATTACHMENT,
                null, senderCollection)).operation());
        assertEquals("photo.raw", loaded.getFilename());
        assertArrayEquals(file, loaded.getData());
    }

    /** A 423 for a device that someone else (an admin) locked sets the admin-locked state. */
    @Test
    public void aDeviceLockedByAnotherUserIsAdminLocked() {
        String erin = "erin@example.com", dora = "dora@example.com";
        register(erin, null);
        register(dora, null);
        select(erin);
        // The first account, while selected, locks the second account's device, so the lock comes
        // from an account other than the device's owner.
        await(new DeviceLock(Account.Companion.instanceIfExists(dora).getDevice().getId(), dora).operation(null));

        select(dora);
        // Any request from the locked device is enough to get the 423; the state is read only
        // afterwards, so it must have been stored while that failure was handled.
        HTTPError locked = (HTTPError) error(new UsersFetch(List.of(dora), null).operation(null));
        assertEquals(423, locked.getResponseCode());
        assertEquals(AccountState.DEVICE_ADMIN_LOCKED, Account.Companion.instanceIfExists(dora).getState());
        // Back to an account whose device works, for the requests of the other tests.
        select(erin);
    }

    /** Eleven chunks and more: "10" must come after "9", not after "1". */
    @Test
    public void aFileOfMoreThanTenChunksReadsBackInOrder() throws Exception {
        // One key set serves both the write and the read, since the chunks must open with the keys
        // they were sealed with.
        UserKeys keys = RegistrationManager.Keys.Companion.create(true).userKeys(1);
        File dir = Files.createTempDirectory("chunks").toFile();
        byte[] data = new byte[21 * 1024 * 1024];
        new Random(11).nextBytes(data);

        // 21 MiB in 2 MiB chunks gives 10 full chunks and a 1 MiB remainder, so the directory must
        // hold 11 files; the read must place chunk 10 after chunk 9 for the bytes to match.
        await(new FileWrite(dir, data, keys.getPublicKeySet(), keys.getPrivateKeySet()).operation());
        assertEquals(11, dir.list().length);
        assertArrayEquals(data, await(new FileRead(dir, keys.getPublicKeySet(), keys.getPrivateKeySet()).operation()));
    }

    /**
     * Turns received blocks into model Blocks with the same identifier, wrapped key and key
     * version; the cast expects every element to be a NetworkBlock, as the received messages give.
     */
    private static List<Block> blocks(List<? extends com.mitanex.mitanex.model.BlockInterface> blocks) {
        return blocks.stream().map(b -> new Block(((com.mitanex.mitanex.model.api.NetworkBlock) b).getIdentifier(),
                b.getWrappedKey(), b.getKeyVersion())).collect(Collectors.toList());
    }
}

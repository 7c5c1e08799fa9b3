package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.proto2.PublicUserKey;
import app.proto2.UserKey;
import app.proto2.VersionedKey;
import com.google.protobuf.ByteString;
import java.util.Collections;
import mail.proto.MailLabelMessage;
import mail.proto.MailMetadataMessage;
import mail.proto.ShareMetadataMessage;
import org.junit.Test;

public class ProtoMessagesTest {
    private static ByteString b(String s) {
        return ByteString.copyFromUtf8(s);
    }

    private static VersionedKey key(String data, long version) {
        return VersionedKey.newBuilder().setKey(b(data)).setVersion(version).build();
    }

    @Test
    public void driveRequestEnvelopeRoundTrips() throws Exception {
        Folder grant = Folder.newBuilder().setMode(AccessMode.WRITER).setSize(4)
                .addAllEntries(Collections.singletonList(FileEntry.newBuilder().setName("u1").setHidden(true)
                        .setAttributes(Attributes.newBuilder().setSealedKey(b("sealed")).setKeyVersion(2)).build()))
                .build();
        Note note = Note.newBuilder().setMode(AccessMode.WRITER)
                .setCollectionKey(PublicUserKey.newBuilder().setKeyVersion(2).setPublicKey(key("pk", 3))).build();
        Profile request = Profile.newBuilder()
                .setCollectionId(b("collection"))
                .setRequestType(RequestType2.UPDATE)
                .setExtras(Profile.Extras.newBuilder().setKey(b("parent")).setKind(FileType.DIR)
                        .setDetail(ReadRequest.newBuilder().setOffset(7).setData(b("wrapped"))))
                .setChange(Profile.Change.newBuilder().setId(b("node")).setVersion(b("v1")).setNewVersion(b("v2"))
                        .setPayload(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.ACL)
                                .setTargetId(b("target")).addAllItems(Collections.singletonList(grant))
                                .addAllLabels(Collections.singletonList(note))))
                .setFrame(Profile.Frame.newBuilder().setTag(b("entity")).setEnabled(true).build())
                .setAclTreeQuery(Profile.AclTreeQuery.newBuilder().setDirectoryId(b("dir")))
                .build();

        Profile parsed = Profile.parseFrom(request.toByteArray());

        assertEquals(request, parsed);
        assertEquals("collection", parsed.getCollectionId().toStringUtf8());
        assertEquals(RequestType2.UPDATE, parsed.getType());
        assertEquals(FileType.DIR, parsed.getRoute().getKind());
        assertEquals(7, parsed.getRoute().getDetail().getOffset());
        Profile.Change.Payload payload = parsed.getChange().getStepsList().get(0);
        assertEquals(Profile.Change.ChangeKind.ACL, payload.getAction());
        assertEquals("target", payload.getParentId().toStringUtf8());
        FileEntry entry = payload.getItemsList().get(0).getEntriesList().get(0);
        assertEquals("u1", entry.getUserId());
        assertEquals(2, entry.getAttributes().getVersion());
        assertEquals(3, payload.getNotesList().get(0).getCollectionKey().getPublicKey().getVersion());
        assertEquals("entity", parsed.getAccount().getTag().toStringUtf8());
        assertEquals("dir", parsed.getAclTreeQuery().getDirectoryId().toStringUtf8());
    }

    @Test
    public void repeatedSingularMessageMergesIntoEarlierOne() throws Exception {
        // Two occurrences of the same singular field combine, as the wire format requires.
        byte[] first = Profile.Anchor.newBuilder()
                .setSubject(Attributes.newBuilder().setKey(b("name"))).build().toByteArray();
        byte[] second = Profile.Anchor.newBuilder()
                .setSubject(Attributes.newBuilder().setVersion(5)).build().toByteArray();
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);

        Attributes subject = Profile.Anchor.getDefaultInstance().getParserForType().parseFrom(both).getSubject();

        assertEquals("name", subject.getKey().toStringUtf8());
        assertEquals(5, subject.getVersion());
    }

    @Test
    public void userKeysRoundTrip() throws Exception {
        UserKey userKey = UserKey.newBuilder().setProtocolVersion(1).setKeyVersion(4)
                .setPrivateKey(key("private", 3)).setSigningKey(key("signing", 3)).build();
        PublicUserKey publicKey = PublicUserKey.newBuilder().setProtocolVersion(1).setKeyVersion(4)
                .setPublicKey(key("public", 3)).setVerifyKey(key("verify", 2)).build();

        UserKey parsedUserKey = UserKey.parseFrom(userKey.toByteArray());
        PublicUserKey parsedPublicKey = PublicUserKey.parseFrom(publicKey.toByteArray());

        assertEquals(userKey, parsedUserKey);
        assertEquals("private", parsedUserKey.getKey().getData().toStringUtf8());
        assertEquals("signing", parsedUserKey.getSignKey().getKey().toStringUtf8());
        assertEquals(4, parsedUserKey.getVersion());
        assertEquals(publicKey, parsedPublicKey);
        assertEquals(2, parsedPublicKey.getVerifyKey().getVersion());
        assertEquals("public", parsedPublicKey.getKey().getKey().toStringUtf8());
    }

    @Test
    public void mailMetadataKeepsTheLastPayloadOfItsOneof() throws Exception {
        MailMetadataMessage mail = MailMetadataMessage.newBuilder().setEmail("a@b.c")
                .setKind(MailMetadataMessage.MetadataKind.MAIL)
                .setLabel(MailLabelMessage.newBuilder().setMessageId("m1")).build();

        MailMetadataMessage parsedMail = MailMetadataMessage.parseFrom(mail.toByteArray());

        assertEquals(MailMetadataMessage.MetadataPayloadCase.MAIL_METADATA, parsedMail.getPayloadCase());
        assertEquals("m1", parsedMail.getMailMetadata().getMessageId());
        assertEquals("a@b.c", parsedMail.getMailId());

        MailMetadataMessage share = MailMetadataMessage.parseFrom(mail.toBuilder()
                .setType(MailMetadataMessage.MetadataKind.SHARE)
                .setShareMetadata(ShareMetadataMessage.newBuilder().setCollectionId(b("c"))
                        .setShareType(ShareMetadataMessage.InviteShareType.READ_ONLY).build())
                .build().toByteArray());

        assertEquals(MailMetadataMessage.MetadataPayloadCase.SHARE_METDATA, share.getPayloadCase());
        assertEquals(ShareMetadataMessage.InviteShareType.READ_ONLY, share.getShareMetdata().getShareType());
        assertEquals("", share.getMailMetadata().getMessageId());
    }

    @Test
    public void unsetProto2FieldsReadTheirDeclaredDefaults() throws Exception {
        Profile.Header header = Profile.Header.getDefaultInstance().getParserForType()
                .parseFrom(Profile.Header.newBuilder().setBegin(b("key")).build().toByteArray());
        Profile.Limits.Attribute block = Profile.Limits.Attribute.newBuilder().setName("block").build();

        assertFalse(header.hasScaleX());
        assertEquals(1, header.getScaleX());
        assertEquals(1, header.getScaleY());
        assertFalse(block.hasKind());
        assertEquals(Kind.BASIC, block.getKind());
        assertTrue(Profile.parseFrom(new byte[0]).getLevel() == Permission.OWNER);
    }
}

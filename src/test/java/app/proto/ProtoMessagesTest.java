/*
 * Checks two protobuf rules on generated messages. Parsing two encodings joined together merges a
 * singular sub-message that appears in both. Setting one member of a oneof clears the other, and
 * this holds after a round trip.
 */
package app.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import mail.proto.MailLabelMessage;
import mail.proto.MailMetadataMessage;
import mail.proto.ShareMetadataMessage;
import org.junit.Test;

public class ProtoMessagesTest {
    /**
     * Turns a string into UTF-8 bytes for bytes fields.
     */
    private static ByteString b(String s) {
        return ByteString.copyFromUtf8(s);
    }

    @Test
    public void repeatedSingularMessageMergesIntoEarlierOne() throws Exception {
        // Two occurrences of the same singular field combine, as the wire format requires.
        byte[] first = Profile.Anchor.newBuilder()
                .setSubject(Attributes.newBuilder().setKey(b("name"))).build().toByteArray();
        byte[] second = Profile.Anchor.newBuilder()
                .setSubject(Attributes.newBuilder().setVersion(5)).build().toByteArray();
        // Joins the two encodings back to back, first and then second, as one input.
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);

        // The first part sets only the key and the second only the version; the merged subject
        // keeps both, where a last-one-wins read would lose the key.
        Attributes subject = Profile.Anchor.getDefaultInstance().getParserForType().parseFrom(both).getSubject();

        assertEquals("name", subject.getKey().toStringUtf8());
        assertEquals(5, subject.getVersion());
    }

    @Test
    public void mailMetadataKeepsTheLastPayloadOfItsOneof() throws Exception {
        MailMetadataMessage mail = MailMetadataMessage.newBuilder().setEmail("a@b.c")
                .setKind(MailMetadataMessage.MetadataKind.MAIL)
                .setLabel(MailLabelMessage.newBuilder().setMessageId("m1")).build();

        MailMetadataMessage parsedMail = MailMetadataMessage.parseFrom(mail.toByteArray());

        assertEquals(MailMetadataMessage.MetadataPayloadCase.MAIL_METADATA, parsedMail.getPayloadCase());
        assertEquals("m1", parsedMail.getMailMetadata().getMessageId());
        // Plain fields outside the oneof survive the round trip.
        assertEquals("a@b.c", parsedMail.getMailId());

        // Setting share metadata on the builder replaces the mail payload in the oneof.
        MailMetadataMessage share = MailMetadataMessage.parseFrom(mail.toBuilder()
                .setType(MailMetadataMessage.MetadataKind.SHARE)
                .setShareMetadata(ShareMetadataMessage.newBuilder().setCollectionId(b("c"))
                        .setShareType(ShareMetadataMessage.InviteShareType.READ_ONLY).build())
                .build().toByteArray());

        assertEquals(MailMetadataMessage.MetadataPayloadCase.SHARE_METDATA, share.getPayloadCase());
        assertEquals(ShareMetadataMessage.InviteShareType.READ_ONLY, share.getShareMetdata().getShareType());
        // The cleared member reads as its default instance, whose string field is empty.
        assertEquals("", share.getMailMetadata().getMessageId());
    }
}

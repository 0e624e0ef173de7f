/*
 * Runs TLVUtility's parsing, lookup, rebuilding, editing and checking methods on small hand-built
 * hex inputs, mostly the FCI constant. Results are compared byte for byte, and exception codes are
 * checked through the message text. Robolectric runs the class so that android.util.Log calls are
 * recorded by ShadowLog, where the logging test reads the warnings. The logging switch is static,
 * so that test turns it off again in a finally block.
 */
package com.sylatix.terminalsdk.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.TLVLengthInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Without Robolectric, the Android Log calls made while parsing would not reach ShadowLog for the
 * warning checks.
 */
@RunWith(RobolectricTestRunner.class)
public class TLVUtilityTest {
    /**
     * Layout: 6F 1A (26 bytes) = 84 0E with 14 value bytes, then A5 08, which holds 88 01 02 and
     * 5F2D 02 with two value bytes.
     */
    private static final String FCI = "6F1A840E315041592E5359532E4444463031A5088801025F2D02656E";
    /**
     * A data object list: each tag is followed by a single length byte and no value, here 9F02 of
     * 6, 9F1A of 2, 95 of 5 and 5F2A of 2.
     */
    private static final String DOL = "9F02069F1A0295055F2A02";

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        return ByteUtility.byteArrayToHexString(bytes);
    }

    /**
     * Both library exception types carry the code name as their message, so comparing the message
     * checks the code whichever type is thrown.
     */
    private static void assertCode(String code, ThrowingRunnable call) {
        assertEquals(code, assertThrows(Exception.class, call).getMessage());
    }

    @SuppressWarnings("unchecked")
    private static List<BerTlv> children(BerTlv tlv) {
        return (List<BerTlv>) tlv.getValue();
    }

    private static String tags(List<BerTlv> tlvs) {
        StringBuilder text = new StringBuilder();
        for (BerTlv tlv : tlvs) {
            text.append(hex(tlv.getTag())).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void tagClassBits() {
        // Bit 0x20 of the first tag byte marks a constructed tag: 6F has it and 84 does not. The
        // top bits 11 mark the private class: DF has them, while 9F is 10.
        assertTrue(TLVUtility.isConstructed(hex("6F")));
        assertFalse(TLVUtility.isConstructed(hex("84")));
        assertTrue(TLVUtility.isPrivateClass(hex("DF01")));
        assertFalse(TLVUtility.isPrivateClass(hex("9F02")));
    }

    @Test
    public void parseTlvBuildsTheTemplateTree() {
        List<BerTlv> top = TLVUtility.parseTlv(hex(FCI), ContentType.TLV, "Card");
        assertEquals("6F", tags(top));
        assertTrue(top.get(0).isConstructed());
        // 26 is 0x1A, the single length byte after 6F.
        assertEquals(26, top.get(0).getDecodedLength());
        assertEquals("84 A5", tags(children(top.get(0))));
        BerTlv proprietary = children(top.get(0)).get(1);
        assertEquals("88 5F2D", tags(children(proprietary)));
        assertEquals("656E", hex(children(proprietary).get(1).getRawValue().getBytes()));
        assertEquals("File Control Information (FCI) Template", top.get(0).getTagDetail().getName());
    }

    @Test
    public void parseTlvFollowsTheContentType() {
        // TDO keeps 6F whole, so its value is the 26 content bytes after tag and length, the hex
        // string from its fifth digit on.
        BerTlv whole = TLVUtility.parseTlv(hex(FCI), ContentType.TDO, "").get(0);
        assertFalse(whole.isConstructed());
        assertEquals(FCI.substring(4), hex(((ByteArrayWrapper) whole.getValue()).getBytes()));

        List<BerTlv> tagsOnly = TLVUtility.parseTlv(hex("9F025F2A"), ContentType.T, "");
        assertEquals("9F02 5F2A", tags(tagsOnly));
        // A tags-only layout has no lengths, so no value is attached.
        assertNull(tagsOnly.get(0).getValue());

        List<BerTlv> dol = TLVUtility.parseTlv(hex(DOL), ContentType.DOL, "");
        assertEquals("9F02 9F1A 95 5F2A", tags(dol));
        assertEquals(6, dol.get(0).getDecodedLength());
        // DOL entries take their length from the list byte but carry an empty raw value.
        assertEquals(0, dol.get(0).getRawValue().getBytes().length);
    }

    @Test
    public void parseTlvRejectsNullAndTruncatedInput() {
        assertCode("X6F42", () -> TLVUtility.parseTlv(null, ContentType.TLV, ""));
        // 9F02 declares 6 value bytes but only 3 follow; the lone 9F1A below has no length byte at
        // all, and both give X6F43.
        assertCode("X6F43", () -> TLVUtility.parseTlv(hex("9F0206000000"), ContentType.TLV, ""));
        assertCode("X6F43", () -> TLVUtility.parseTlv(hex("9F1A"), ContentType.TLV, ""));
        // With the last argument true, parsing stops at the truncated 9F02 and returns the 9F1A
        // read before it instead of throwing.
        List<BerTlv> before = TLVUtility.conditionalTlvParsing(hex("9F1A0208409F0206000000"), ContentType.TLV, "", true);
        assertEquals("9F1A", tags(before));
    }

    @Test
    public void parseTlvSkipsPaddingAndReadsLongLengths() {
        byte[] value = new byte[200];
        // Two leading zero bytes and one trailing zero byte are skipped as padding. 81 C8 is the
        // long length form: one length byte follows, and 0xC8 = 200.
        String data = "0000" + "9F1081C8" + hex(value) + "00";
        List<BerTlv> tlvs = TLVUtility.parseTlv(hex(data), ContentType.TLV, "");
        assertEquals("9F10", tags(tlvs));
        assertEquals("81C8", hex(tlvs.get(0).getLength().getBytes()));
        assertEquals(200, tlvs.get(0).getRawValue().getBytes().length);
    }

    @Test
    public void getTagValueWalksATagPath() {
        BerTlv fci = TLVUtility.parseTlv(hex(FCI), ContentType.TLV, "Card").get(0);
        assertEquals("315041592E5359532E4444463031", hex(TLVUtility.getTagValue(fci, "6F.84")));
        // Tag path matching ignores letter case.
        assertEquals("656E", hex(TLVUtility.getTagValue(fci, "6f.a5.5f2d")));
        // A path ending on a constructed tag returns its encoded content bytes, not the parsed
        // tree.
        assertEquals("8801025F2D02656E", hex(TLVUtility.getTagValue(fci, "6F.A5")));
        assertNull(TLVUtility.getTagValue(fci, "6F.A5.9F02"));
        // A path whose first tag does not match the object gives null, just as a missing last step
        // does.
        assertNull(TLVUtility.getTagValue(fci, "70.84"));
    }

    @Test
    public void formByteArrayFromTlvListRebuildsEachContentType() {
        // Parsing and then rebuilding with the same content type gives back the original bytes for
        // TLV, TDO and T alike.
        assertEquals(FCI, hex(TLVUtility.formByteArrayFromTlvList(
                TLVUtility.parseTlv(hex(FCI), ContentType.TLV, ""), ContentType.TLV)));
        assertEquals(FCI, hex(TLVUtility.formByteArrayFromTlvList(
                TLVUtility.parseTlv(hex(FCI), ContentType.TDO, ""), ContentType.TDO)));
        assertEquals("9F025F2A", hex(TLVUtility.formByteArrayFromTlvList(
                TLVUtility.parseTlv(hex("9F025F2A"), ContentType.T, ""), ContentType.T)));
        // An empty list rebuilds to an empty array, while a null list throws X6F42.
        assertEquals(0, TLVUtility.formByteArrayFromTlvList(new ArrayList<>(), ContentType.TLV).length);
        assertCode("X6F42", () -> TLVUtility.formByteArrayFromTlvList(null, ContentType.TLV));
    }

    @Test
    public void updateTagReplacesANestedValueAndTheTemplateLengths() {
        // 5F2D grows from 2 to 4 bytes, so A5 goes from 8 to 10 (0A) and 6F from 26 to 28 (1C).
        assertEquals("6F1C840E315041592E5359532E4444463031A50A8801025F2D0466726465",
                hex(TLVUtility.updateTag(hex(FCI), hex("5F2D"), hex("66726465"))));

        // 128 bytes need the long form 81 80. A5 content is then 3 + 2 + 2 + 128 = 135 = 0x87,
        // giving 81 87. 6F content is 16 + 1 + 2 + 135 = 154 = 0x9A, giving 81 9A.
        byte[] updated = TLVUtility.updateTag(hex(FCI), hex("5F2D"), new byte[128]);
        BerTlv fci = TLVUtility.parseTlv(updated, ContentType.TLV, "").get(0);
        assertEquals("819A", hex(fci.getLength().getBytes()));
        assertEquals("8187", hex(children(fci).get(1).getLength().getBytes()));
        assertEquals(128, TLVUtility.getTagValue(fci, "6F.A5.5F2D").length);

        // An empty tag or null data is rejected with X6F44.
        assertCode("X6F44", () -> TLVUtility.updateTag(hex(FCI), new byte[0], hex("00")));
        assertCode("X6F44", () -> TLVUtility.updateTag(null, hex("5F2D"), hex("00")));
    }

    @Test
    public void removeTagRemovesTopLevelTagsOnly() {
        // Drops 9F02 together with its 6 value bytes and leaves 9F1A as it was.
        assertEquals("9F1A020840",
                hex(TLVUtility.removeTag(hex("9F02060000000001009F1A020840"), ContentType.TLV, hex("9F02"))));
        // 88 sits inside A5, and removal looks only at the top level, so the FCI comes back
        // unchanged.
        assertEquals(FCI, hex(TLVUtility.removeTag(hex(FCI), ContentType.TLV, hex("88"))));
        // In a tags-only list, just the tag bytes of 95 are dropped.
        assertEquals("9F1A5F2A", hex(TLVUtility.removeTag(hex("9F1A955F2A"), ContentType.T, hex("95"))));
        assertCode("X6F44", () -> TLVUtility.removeTag(hex(FCI), ContentType.TLV, null));
        assertCode("X6F43", () -> TLVUtility.removeTag(hex("8800"), ContentType.TLV, hex("88")));
    }

    @Test
    public void removeUnexpectedTagsKeepsOnlyTheListedTags() {
        ArrayList<byte[]> expected = new ArrayList<>(Arrays.asList(hex("6F"), hex("84"), hex("A5")));
        // 88 and 5F2D are not listed, so they are removed from inside A5, leaving A5 00; 6F
        // shrinks to 16 + 2 = 18 = 0x12.
        assertEquals("6F12840E315041592E5359532E4444463031A500",
                hex(TLVUtility.removeUnexpectedTags(hex(FCI), expected, ContentType.TLV)));
    }

    @Test
    public void extractTLVFindsNestedTags() throws LibraryCheckedException {
        // Finds 88 two levels down, inside A5 inside 6F.
        assertEquals("02", hex(TLVUtility.extractTLV(hex(FCI), hex("88"), ContentType.TLV).getRawValue().getBytes()));
        LibraryCheckedException absent = assertThrows(LibraryCheckedException.class,
                () -> TLVUtility.extractTLV(hex(FCI), hex("9F02"), ContentType.TLV));
        // A tag that is absent anywhere in the tree gives the checked exception with code X0111.
        assertEquals("X0111", absent.getMessage());
        // 88 01 declares one value byte but none follows, which gives X6F44 here.
        assertCode("X6F44", () -> TLVUtility.extractTLV(hex("8801"), hex("88"), ContentType.TLV));
        // 9F1A sits after the A5 template at the top level and is still found.
        assertEquals("0840", hex(TLVUtility.extractTLV(hex("A5038801029F1A020840"), hex("9F1A"), ContentType.TLV)
                .getRawValue().getBytes()));
    }

    @Test
    public void dataObjectListLookup() throws LibraryCheckedException {
        ArrayList<BerTlv> dol = TLVUtility.parseTlv(hex(DOL), ContentType.DOL, "");
        assertTrue(TLVUtility.isTaginDataObjectList(hex("9F1A"), dol));
        assertFalse(TLVUtility.isTaginDataObjectList(hex("9F03"), dol));
        // A null list answers false rather than throwing.
        assertFalse(TLVUtility.isTaginDataObjectList(hex("9F1A"), null));

        ArrayList<BerTlv> data = TLVUtility.parseTlv(hex("9F02060000000001009F1A020840"), ContentType.TLV, "");
        assertEquals("0840", hex(TLVUtility.findTaginDataObjectList(hex("9F1A"), data).getBytes()));
        // Lookup descends into templates and returns the value wrapper of the first match found.
        assertEquals("02", hex(TLVUtility.findTaginDataObjectList(hex("88"),
                TLVUtility.parseTlv(hex(FCI), ContentType.TLV, "")).getBytes()));
        assertEquals("0840", hex(TLVUtility.findTaginDataObjectList(hex("9F1A"),
                TLVUtility.parseTlv(hex("A5038801029F1A020840"), ContentType.TLV, "")).getBytes()));
        // A tag not found in the list gives X0111.
        assertCode("X0111", () -> TLVUtility.findTaginDataObjectList(hex("9F03"), dol));
    }

    @Test
    public void isTLVEncodedTellsWhetherTheBytesParse() {
        assertTrue(TLVUtility.isTLVEncoded(hex(FCI)));
        // 9F02 declares 6 value bytes but only 3 follow, so the answer is false rather than an
        // exception.
        assertFalse(TLVUtility.isTLVEncoded(hex("9F0206000000")));
    }

    @Test
    public void getCurrentTagReadsOneOrMoreTagBytes() {
        // Index 2 of the FCI is just past 6F 1A, where 84 starts.
        assertEquals("84", hex(TLVUtility.getCurrentTag(hex(FCI), 2)));
        assertEquals("9F02", hex(TLVUtility.getCurrentTag(hex("009F0206"), 1)));
        // DF has all five low bits set, so another tag byte follows. 81 has its high bit set, so
        // one more follows. 01 ends the tag at three bytes.
        assertEquals("DF8101", hex(TLVUtility.getCurrentTag(hex("DF810101"), 0)));
        // 9F calls for a second byte that is missing, which gives X6F43; an index at the end of
        // the data gives X6F41.
        assertCode("X6F43", () -> TLVUtility.getCurrentTag(hex("9F"), 0));
        assertCode("X6F41", () -> TLVUtility.getCurrentTag(hex("9F02"), 2));
    }

    @Test
    public void getTLVLengthInfoReadsShortAndLongForms() {
        // The offset points at the first length byte, just past the tag.
        TLVLengthInfo shortForm = TLVUtility.getTLVLengthInfo(hex("840E"), 1);
        assertEquals("0E", hex(shortForm.getLengthBytes()));
        assertEquals(14, shortForm.getExpectedNumberOfBytes());
        TLVLengthInfo longForm = TLVUtility.getTLVLengthInfo(hex("9F02820100"), 2);
        assertEquals("820100", hex(longForm.getLengthBytes()));
        assertEquals(256, longForm.getExpectedNumberOfBytes());
        // 82 calls for two length bytes but only one is present, giving X6F45. With no length byte
        // at all, or null data, the code is X6F44.
        assertCode("X6F45", () -> TLVUtility.getTLVLengthInfo(hex("9F028201"), 2));
        assertCode("X6F44", () -> TLVUtility.getTLVLengthInfo(hex("9F02"), 2));
        assertCode("X6F44", () -> TLVUtility.getTLVLengthInfo(null, 0));
    }

    @Test
    public void getReferenceTagDetailsUsesTheDictionaryOrADefault() {
        assertEquals("Application Primary Account Number (PAN)", TLVUtility.getReferenceTagDetails(hex("5A")).getName());
        // An unknown tag gets a default entry of format b and length 0..255, keyed as 0x9F7F =
        // 40831.
        Tag unknown = TLVUtility.getReferenceTagDetails(hex("9F7F"));
        assertEquals(Tag.Format.b, unknown.getFormat());
        assertEquals(0, unknown.getMinLen());
        assertEquals(255, unknown.getMaxLen());
        assertEquals(0x9F7F, unknown.getNTag());
    }

    private static List<String> warningsAfterParsing(String data) {
        // ShadowLog collects across the whole run, so clearing it first keeps warnings from
        // earlier parses out of the result.
        ShadowLog.clear();
        TLVUtility.parseTlv(hex(data), ContentType.TLV, "");
        List<String> warnings = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.WARN) {
                warnings.add(item.msg);
            }
        }
        return warnings;
    }

    @Test
    public void switchLoggingWarnsOfValuesOutsideTheirLength() {
        TLVUtility.switchLogging(true);
        try {
            // 9F1A allows exactly 2 bytes, so a 3-byte value produces one warning made of the tag
            // name and its error text.
            assertEquals(Arrays.asList("Terminal Country Code: Invalid tag 9F1A"), warningsAfterParsing("9F1A03000840"));
            assertEquals(0, warningsAfterParsing("9F1A020840").size());
        } finally {
            // The switch is static, so it is turned back off even when an assertion fails, to keep
            // other tests from logging.
            TLVUtility.switchLogging(false);
        }
        // With logging off, the same out-of-range value produces no warning.
        assertEquals(0, warningsAfterParsing("9F1A03000840").size());
    }
}

/*
 * Turns a hex argument, or a built-in FCI when none is given, into bytes and parses them as
 * BER-TLV. It prints the tag tree with two spaces of indent per nesting level, then reads one
 * nested value by a dotted tag path. Last, it prints the whole encoding after one value inside it
 * is replaced. A library parse failure ends the run and prints the exception's code as the
 * message.
 */
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.utility.ByteUtility;
import com.sylatix.terminalsdk.utility.TLVUtility;

import java.util.List;

/**
 * Parses BER-TLV given in hex (an FCI when none is given), prints its tags,
 * one value found by a tag path, and the bytes after an update.
 */
public class TlvExample {
    public static void main(String[] args) {
        // The default is 6F with 26 bytes of content: 84 with 14 bytes, then A5 with 8 bytes,
        // which holds 88 (one byte) and 5F2D (two bytes).
        String input = args.length > 0 ? args[0] : "6F1A840E315041592E5359532E4444463031A5088801025F2D02656E";
        // Two hex digits make one byte. An odd trailing digit is dropped by the integer division,
        // and a non-hex pair throws NumberFormatException, which the catch below does not handle.
        byte[] bytes = new byte[input.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(input.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            List<BerTlv> tlvs = TLVUtility.parseTlv(bytes, ContentType.TLV, "Card");
            print(tlvs, "");
            // The path starts with the top tag itself; the result is null when any step of the
            // path is not found.
            byte[] language = TLVUtility.getTagValue(tlvs.get(0), "6F.A5.5F2D");
            System.out.println("6F.A5.5F2D = " + (language == null ? "-" : ByteUtility.byteArrayToHexString(language)));
            // Works on the original bytes, not on the parsed list. Growing 5F2D from 2 to 4 bytes
            // also raises the A5 length from 08 to 0A and the 6F length from 1A to 1C.
            byte[] updated = TLVUtility.updateTag(bytes, new byte[]{0x5F, 0x2D}, "frde".getBytes());
            System.out.println("after updateTag 5F2D: " + ByteUtility.byteArrayToHexString(updated));
        } catch (LibraryUncheckedException e) {
            System.out.println("not TLV: " + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static void print(List<BerTlv> tlvs, String indent) {
        for (BerTlv tlv : tlvs) {
            String tag = indent + ByteUtility.byteArrayToHexString(tlv.getTag()) + " " + tlv.getTagDetail().getName();
            if (tlv.isConstructed()) {
                System.out.println(tag);
                // A constructed tag's value is the list of its nested BerTlv objects, so the cast
                // holds and the recursion adds one indent level.
                print((List<BerTlv>) tlv.getValue(), indent + "  ");
            } else {
                System.out.println(tag + " = " + ByteUtility.byteArrayToHexString(tlv.getRawValue().getBytes()));
            }
        }
    }
}

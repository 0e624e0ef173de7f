/*
 * Builds, once when the class is initialised, one shared table of the EMV tags the library knows.
 * Each entry holds a format, the allowed value length in bytes, a name, whether the card or the
 * terminal supplies it, and a warning text. The table is keyed by the integer value of the tag
 * bytes, so a lookup needs only the parsed tag turned into a number. Parsed tags in the tests
 * carry the names and length ranges given here, and a default covers tags missing from it. Callers
 * reach it through getInstance and getTagDictionary.
 */
package com.sylatix.terminalsdk.emv;

import com.sylatix.terminalsdk.emv.Tag.Format;
import com.sylatix.terminalsdk.emv.Tag.Rule;

import java.util.HashMap;

/**
 * The dictionary of the EMV tags that the library knows, keyed by
 * {@link Tag#getNTag()}.
 */
public final class TagManager {
    /**
     * One array is shared by every card-sourced entry, and Tag keeps the reference, so writing
     * into it would change the source of all of them at once.
     */
    private static final String[] ICC = {"ICC"};
    private static final String[] TERMINAL = {"Terminal"};
    /**
     * Created eagerly during class initialisation, which the JVM runs once, so getInstance needs
     * no locking and never sees a half-filled table.
     */
    private static final TagManager INSTANCE = new TagManager();

    /**
     * The key is getNTag of the entry, e.g. 5F20 gives 0x5F20 = 24352 and 9F02 gives 40706; a
     * lookup must convert its tag bytes the same way to hit.
     */
    private final HashMap<Integer, Tag> tagDictionary = new HashMap<>();

    private TagManager() {
        // 4F accepts 5 to 16 value bytes; shorter or longer values draw the entry's error text
        // when logging is on.
        add(new Tag(new byte[]{0x4F}, Format.b, 5, 16, "Application Identifier (AID) - card", ICC, Rule.NONE, "Invalid tag 4F"));
        add(new Tag(new byte[]{0x50}, Format.ans, 1, 16, "Application Label", ICC, Rule.NONE, "Invalid tag 50"));
        add(new Tag(new byte[]{0x57}, Format.b, 0, 19, "Track 2 Equivalent Data", ICC, Rule.NONE, "Invalid tag 57"));
        add(new Tag(new byte[]{0x5A}, Format.cn, 0, 10, "Application Primary Account Number (PAN)", ICC, Rule.NONE, "Invalid tag 5A"));
        add(new Tag(new byte[]{0x5F, 0x20}, Format.ans, 2, 26, "Cardholder Name", ICC, Rule.NONE, "Invalid tag 5F20"));
        add(new Tag(new byte[]{0x5F, 0x24}, Format.n, 3, 3, "Application Expiration Date", ICC, Rule.NONE, "Invalid tag 5F24"));
        add(new Tag(new byte[]{0x5F, 0x25}, Format.n, 3, 3, "Application Effective Date", ICC, Rule.NONE, "Invalid tag 5F25"));
        add(new Tag(new byte[]{0x5F, 0x28}, Format.n, 2, 2, "Issuer Country Code", ICC, Rule.NONE, "Invalid tag 5F28"));
        add(new Tag(new byte[]{0x5F, 0x2A}, Format.n, 2, 2, "Transaction Currency Code", TERMINAL, Rule.NONE, "Invalid tag 5F2A"));
        add(new Tag(new byte[]{0x5F, 0x2D}, Format.an, 2, 8, "Language Preference", ICC, Rule.NONE, "Invalid tag 5F2D"));
        add(new Tag(new byte[]{0x5F, 0x30}, Format.n, 2, 2, "Service Code", ICC, Rule.NONE, "Invalid tag 5F30"));
        add(new Tag(new byte[]{0x5F, 0x34}, Format.n, 1, 1, "Application PAN Sequence Number", ICC, Rule.NONE, "Invalid tag 5F34"));
        // Template tags 61, 6F, 70, 77, A5 and BF0C hold nested objects, so their maximum limits
        // the whole encoded content; the example FCI's 26 bytes fall well inside 0..252.
        add(new Tag(new byte[]{0x61}, Format.b, 0, 252, "Application Template", ICC, Rule.NONE, "Invalid tag 61"));
        add(new Tag(new byte[]{0x6F}, Format.b, 0, 252, "File Control Information (FCI) Template", ICC, Rule.NONE, "Invalid tag 6F"));
        add(new Tag(new byte[]{0x70}, Format.b, 0, 253, "READ RECORD Response Message Template", ICC, Rule.NONE, "Invalid tag 70"));
        add(new Tag(new byte[]{0x77}, Format.b, 0, 253, "Response Message Template Format 2", ICC, Rule.NONE, "Invalid tag 77"));
        // The cast is required for any tag byte of 0x80 or more because Java bytes are signed;
        // getNTag masks each byte, so 80 still keys as 128.
        add(new Tag(new byte[]{(byte) 0x80}, Format.b, 0, 253, "Response Message Template Format 1", ICC, Rule.NONE, "Invalid tag 80"));
        add(new Tag(new byte[]{(byte) 0x82}, Format.b, 2, 2, "Application Interchange Profile", ICC, Rule.NONE, "Invalid tag 82"));
        add(new Tag(new byte[]{(byte) 0x84}, Format.b, 5, 16, "Dedicated File (DF) Name", ICC, Rule.NONE, "Invalid tag 84"));
        add(new Tag(new byte[]{(byte) 0x87}, Format.b, 1, 1, "Application Priority Indicator", ICC, Rule.NONE, "Invalid tag 87"));
        add(new Tag(new byte[]{(byte) 0x88}, Format.b, 1, 1, "Short File Identifier (SFI)", ICC, Rule.NONE, "Invalid tag 88"));
        add(new Tag(new byte[]{(byte) 0x8C}, Format.b, 0, 252, "Card Risk Management Data Object List 1 (CDOL1)", ICC, Rule.NONE, "Invalid tag 8C"));
        add(new Tag(new byte[]{(byte) 0x8D}, Format.b, 0, 252, "Card Risk Management Data Object List 2 (CDOL2)", ICC, Rule.NONE, "Invalid tag 8D"));
        add(new Tag(new byte[]{(byte) 0x8E}, Format.b, 10, 252, "Cardholder Verification Method (CVM) List", ICC, Rule.NONE, "Invalid tag 8E"));
        add(new Tag(new byte[]{(byte) 0x8F}, Format.b, 1, 1, "Certification Authority Public Key Index", ICC, Rule.NONE, "Invalid tag 8F"));
        add(new Tag(new byte[]{(byte) 0x94}, Format.b, 4, 252, "Application File Locator (AFL)", ICC, Rule.NONE, "Invalid tag 94"));
        add(new Tag(new byte[]{(byte) 0x95}, Format.b, 5, 5, "Terminal Verification Results", TERMINAL, Rule.NONE, "Invalid tag 95"));
        add(new Tag(new byte[]{(byte) 0x9A}, Format.n, 3, 3, "Transaction Date", TERMINAL, Rule.NONE, "Invalid tag 9A"));
        add(new Tag(new byte[]{(byte) 0x9C}, Format.n, 1, 1, "Transaction Type", TERMINAL, Rule.NONE, "Invalid tag 9C"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x02}, Format.n, 6, 6, "Amount, Authorised (Numeric)", TERMINAL, Rule.NONE, "Invalid tag 9F02"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x03}, Format.n, 6, 6, "Amount, Other (Numeric)", TERMINAL, Rule.NONE, "Invalid tag 9F03"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x06}, Format.b, 5, 16, "Application Identifier (AID) - terminal", TERMINAL, Rule.NONE, "Invalid tag 9F06"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x07}, Format.b, 2, 2, "Application Usage Control", ICC, Rule.NONE, "Invalid tag 9F07"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x08}, Format.b, 2, 2, "Application Version Number - card", ICC, Rule.NONE, "Invalid tag 9F08"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x09}, Format.b, 2, 2, "Application Version Number - terminal", TERMINAL, Rule.NONE, "Invalid tag 9F09"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x10}, Format.b, 0, 32, "Issuer Application Data", ICC, Rule.NONE, "Invalid tag 9F10"));
        // With logging on, the warning text is this name, a colon, then the error string, as the
        // tests show for a 3-byte 9F1A.
        add(new Tag(new byte[]{(byte) 0x9F, 0x1A}, Format.n, 2, 2, "Terminal Country Code", TERMINAL, Rule.NONE, "Invalid tag 9F1A"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x21}, Format.n, 3, 3, "Transaction Time", TERMINAL, Rule.NONE, "Invalid tag 9F21"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x26}, Format.b, 8, 8, "Application Cryptogram", ICC, Rule.NONE, "Invalid tag 9F26"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x27}, Format.b, 1, 1, "Cryptogram Information Data", ICC, Rule.NONE, "Invalid tag 9F27"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x33}, Format.b, 3, 3, "Terminal Capabilities", TERMINAL, Rule.NONE, "Invalid tag 9F33"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x34}, Format.b, 3, 3, "Cardholder Verification Method (CVM) Results", TERMINAL, Rule.NONE, "Invalid tag 9F34"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x35}, Format.n, 1, 1, "Terminal Type", TERMINAL, Rule.NONE, "Invalid tag 9F35"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x36}, Format.b, 2, 2, "Application Transaction Counter (ATC)", ICC, Rule.NONE, "Invalid tag 9F36"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x37}, Format.b, 4, 4, "Unpredictable Number", TERMINAL, Rule.NONE, "Invalid tag 9F37"));
        add(new Tag(new byte[]{(byte) 0x9F, 0x38}, Format.b, 0, 252, "Processing Options Data Object List (PDOL)", ICC, Rule.NONE, "Invalid tag 9F38"));
        // A5 has bit 0x20 of its first byte set, so it is parsed as a constructed template; in the
        // example FCI it holds 88 and 5F2D.
        add(new Tag(new byte[]{(byte) 0xA5}, Format.b, 0, 252, "File Control Information (FCI) Proprietary Template", ICC, Rule.NONE, "Invalid tag A5"));
        // A two-byte tag whose first byte is constructed; it keys as 0xBF0C = 48908.
        add(new Tag(new byte[]{(byte) 0xBF, 0x0C}, Format.b, 0, 222, "File Control Information (FCI) Issuer Discretionary Data", ICC, Rule.NONE, "Invalid tag BF0C"));
    }

    /**
     * HashMap.put replaces any earlier entry with the same key, so a later entry with a repeated
     * tag would take its place without notice.
     */
    private void add(Tag tag) {
        tagDictionary.put(tag.getNTag(), tag);
    }

    public static TagManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map rather than a copy, so a change made by one caller is seen by every
     * other user of the singleton.
     */
    public HashMap<Integer, Tag> getTagDictionary() {
        return tagDictionary;
    }
}

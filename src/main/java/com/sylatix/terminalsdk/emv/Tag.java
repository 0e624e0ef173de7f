/*
 * Holds one EMV tag's bytes with its data format, the allowed value length range, a display name
 * and the message used when a value breaks that range. The shorter constructors chain to the full
 * one and pass null for the fields they lack. getNTag turns the tag bytes into the int that
 * TagManager uses as its dictionary key.
 */
package com.sylatix.terminalsdk.emv;

import com.sylatix.terminalsdk.utility.ByteUtility;

/**
 * An EMV tag and what its value must be.
 */
public class Tag {
    /**
     * The EMV data formats.
     */
    public enum Format {
        b, n, cn, an, ans
    }

    /**
     * Rules applied to a value.
     */
    public enum Rule {
        NONE
    }

    /**
     * Sources that may update a value.
     */
    public enum SourceSignal {
        RA, K, ACT
    }

    /**
     * Kept by reference, not copied, so writing into the caller's array later would change getTag
     * and getNTag as well.
     */
    private final byte[] tag;
    private final Format format;
    /**
     * Value length limits in bytes; the tests show 9F1A, set to 2..2, drawing a warning for a
     * 3-byte value.
     */
    private final int minLen;
    private final int maxLen;
    private final String name;
    private final String[] sources;
    private final Rule ruleToApply;
    private final SourceSignal[] updateSources;
    private final String error;

    public Tag(byte[] tag, Format format, int minLen, int maxLen, String name) {
        // Leaves sources, rule, update sources and error all null.
        this(tag, format, minLen, maxLen, name, null, null, null, null);
    }

    public Tag(byte[] tag, Format format, int minLen, int maxLen, String name, String[] sources, Rule ruleToApply,
            String error) {
        this(tag, format, minLen, maxLen, name, sources, ruleToApply, null, error);
    }

    public Tag(byte[] tag, Format format, int minLen, int maxLen, String name, String[] sources, Rule ruleToApply,
            SourceSignal[] updateSources, String error) {
        this.tag = tag;
        this.format = format;
        this.minLen = minLen;
        this.maxLen = maxLen;
        this.name = name;
        this.sources = sources;
        this.ruleToApply = ruleToApply;
        this.updateSources = updateSources;
        this.error = error;
    }

    public byte[] getTag() {
        return tag;
    }

    /**
     * The tag bytes as a big-endian number.
     */
    public int getNTag() {
        // For example, 5F2D gives 0x5F2D = 24365. With more than four tag bytes, the first ones
        // would be shifted out of the int.
        return ByteUtility.byteArrayToInt(tag);
    }

    public Format getFormat() {
        return format;
    }

    public int getMinLen() {
        return minLen;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public String getName() {
        return name;
    }

    public Rule getRuleToApply() {
        return ruleToApply;
    }

    public SourceSignal[] getUpdateSources() {
        return updateSources;
    }

    public String getError() {
        return error;
    }
}

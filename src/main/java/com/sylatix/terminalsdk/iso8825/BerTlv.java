package com.sylatix.terminalsdk.iso8825;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.TLVLengthInfo;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.TLVUtility;

/**
 * One BER-TLV data object (ISO/IEC 8825-1).
 */
public class BerTlv {
    private final Tag tagDetail;
    private ByteArrayWrapper rawValue;
    private byte[] lengthBytes;
    private Object value;
    private final boolean constructed;

    /**
     * @param value the list of nested BerTlv objects of a constructed tag, else
     *        the wrapper of the value (null for a tag without one)
     */
    public BerTlv(Tag tagDetail, ByteArrayWrapper rawValue, byte[] lengthBytes, Object value, boolean constructed) {
        this.tagDetail = tagDetail;
        this.rawValue = rawValue;
        this.lengthBytes = lengthBytes;
        this.value = value;
        this.constructed = constructed;
    }

    public byte[] getTag() {
        return tagDetail.getTag();
    }

    public Tag getTagDetail() {
        return tagDetail;
    }

    public int getNTag() {
        return tagDetail.getNTag();
    }

    public boolean isConstructed() {
        return constructed;
    }

    public Object getValue() {
        return value;
    }

    public ByteArrayWrapper getRawValue() {
        return rawValue;
    }

    /**
     * Replaces the value, with new length bytes and, for a constructed tag,
     * the nested objects parsed again from it.
     */
    public void setRawValue(ByteArrayWrapper rawValue) {
        byte[] bytes = rawValue.getBytes();
        this.rawValue = rawValue;
        lengthBytes = encodeLength(bytes.length);
        value = constructed ? TLVUtility.parseTlv(bytes, ContentType.TLV, "") : rawValue;
    }

    /**
     * The length bytes.
     */
    public ByteArrayWrapper getLength() {
        return new ByteArrayWrapper(lengthBytes);
    }

    /**
     * The length of the value that the length bytes give; 0 when there are none.
     */
    public int getDecodedLength() {
        return lengthBytes.length == 0 ? 0 : new TLVLengthInfo(lengthBytes).getExpectedNumberOfBytes();
    }

    private static byte[] encodeLength(int length) {
        if (length < 0x80) {
            return new byte[]{(byte) length};
        }
        int count = length > 0xffffff ? 4 : length > 0xffff ? 3 : length > 0xff ? 2 : 1;
        byte[] encoded = new byte[count + 1];
        encoded[0] = (byte) (0x80 | count);
        for (int i = count; i > 0; i--, length >>>= 8) {
            encoded[i] = (byte) length;
        }
        return encoded;
    }
}

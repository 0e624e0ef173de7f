package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.utility.ByteUtility;

/**
 * The length field of a BER-TLV object.
 */
public class TLVLengthInfo {
    private final byte[] lengthBytes;

    public TLVLengthInfo(byte[] lengthBytes) {
        this.lengthBytes = lengthBytes;
    }

    public byte[] getLengthBytes() {
        return lengthBytes;
    }

    /**
     * The number of value bytes that the definite length gives: one byte below
     * 0x80, else 0x8N followed by N big-endian bytes.
     */
    public int getExpectedNumberOfBytes() {
        if ((lengthBytes[0] & 0x80) == 0) {
            return lengthBytes[0];
        }
        return ByteUtility.byteArrayToInt(ByteUtility.getSubArray(lengthBytes, 1));
    }
}

/*
 * Static helpers for hex text, big-endian integers and copies of parts of byte arrays.
 */
package com.sylatix.terminalsdk.utility;

import java.util.Arrays;

/**
 * Byte array helpers.
 */
public final class ByteUtility {
    private ByteUtility() {
    }

    /**
     * Upper-case hex, no separators.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %X on a negative Byte prints it unsigned, so 0x9F gives "9F", not "FFFFFF9F".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * The bytes as a big-endian number.
     */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, e.g. {9F,02} gives 0x9F02 = 40706; beyond
            // four bytes, the earliest bytes fall off the top.
            value = value << 8 | b & 0xff;
        }
        return value;
    }

    public static byte[] getSubArray(byte[] array, int start, int length) {
        // copyOfRange pads with zeros when start + length runs past the end of the array.
        return Arrays.copyOfRange(array, start, start + length);
    }

    public static byte[] getSubArray(byte[] array, int start) {
        return Arrays.copyOfRange(array, start, array.length);
    }
}

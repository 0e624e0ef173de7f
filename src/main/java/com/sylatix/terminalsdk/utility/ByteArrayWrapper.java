/*
 * Wraps a byte array by reference and grows it by copying everything into a new, longer array on
 * each append.
 */
package com.sylatix.terminalsdk.utility;

import java.util.Arrays;

/**
 * A byte array that can grow.
 */
public class ByteArrayWrapper {
    private byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Arrays obtained from getBytes before this call still point to the old, shorter array.
     */
    public void append(byte[] more) {
        byte[] joined = Arrays.copyOf(bytes, bytes.length + more.length);
        System.arraycopy(more, 0, joined, bytes.length, more.length);
        bytes = joined;
    }
}

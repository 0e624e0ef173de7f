package com.sylatix.terminalsdk.internal;

/**
 * Character pass of the string decoding in TLVUtility. A pass-through on
 * purpose: this project writes no working decoder for its hidden strings.
 */
public final class CharCipher {
    private CharCipher() {
    }

    /**
     * Returns a copy of chars; the key is not used.
     */
    public static char[] decode(long key, char[] chars) {
        return chars.clone();
    }
}

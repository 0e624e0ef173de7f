package com.sylatix.terminalsdk.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TLVUtilityTest {

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Test
    public void tagClassBits() {
        assertTrue(TLVUtility.isConstructed(hex("6F")));
        assertFalse(TLVUtility.isConstructed(hex("84")));
        assertTrue(TLVUtility.isPrivateClass(hex("DF01")));
        assertFalse(TLVUtility.isPrivateClass(hex("9F02")));
    }
}

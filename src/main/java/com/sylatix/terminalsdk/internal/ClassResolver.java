package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.emv.TagManager;

import java.util.Map;

/**
 * Finds the classes that TLVUtility names by their position in the class
 * pool. A table, not a decoder: it holds the one class that is looked up.
 */
public final class ClassResolver {
    private static final Map<Integer, Class<?>> POOL = Map.of(7825, TagManager.class);

    private ClassResolver() {
    }

    /**
     * The class at offset in the pool; length and key are not used.
     */
    public static Object resolve(int length, int offset, char key) {
        return POOL.get(offset);
    }
}

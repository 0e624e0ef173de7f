/*
 * Turns BER-TLV byte arrays into lists of BerTlv entries and back, and searches, filters, replaces
 * and removes tags in those lists. conditionalTlvParsing reads tag, length and value through
 * readTagBytes, getTLVLengthInfo and extractValueBytes and recurses into constructed values, while
 * formByteArrayFromTlvList writes a list back out in the requested ContentType. BerTlv members and
 * a static byte helper class are reached by reflection, with their names rebuilt by decodeName, so
 * the static initializer must fill nameData, nameSeed and the keys before anything else runs. All
 * state is static and shared: flowCounter and flowIndex steer branches by parity, mDepth tracks
 * parse nesting, and mEnableInputValidation turns on length warnings.
 */
package com.sylatix.terminalsdk.utility;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.internal.CharCipher;
import com.sylatix.terminalsdk.internal.ClassResolver;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.TLVLengthInfo;
import com.runtime.cache.MethodCache;
import com.runtime.state.LoopState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Parses, builds and edits BER-TLV encoded data.
 */
public abstract class TLVUtility {
    /**
     * Encoded data from which the reflective class and member names are built.
     */
    private static byte[] nameData = null;
    /**
     * Starts at 0 and is set to 215 by initNameData. Several reflective lookups mask it with
     * constants such as 0x16a and 0x17d to get a decodeName offset, so it has to hold its final
     * value before the first lookup runs.
     */
    private static int nameSeed;
    /**
     * Key that decodeChars passes, together with the position and the seed character, to its
     * second mixing call. Every decoded character depends on it, so changing it changes every name
     * that decodeChars produces.
     */
    private static long charKey;
    /**
     * Source characters for decodeChars, which reads count entries starting at offset. Callers
     * must keep offset + count within the array, because each position is read by direct indexing.
     */
    private static char[] charTable;
    /**
     * Key for decodeString. It is used twice: once by CharCipher.decode for the first stage, and
     * once in the per-character XOR term (index - 4) * stringKey.
     */
    private static long stringKey;
    /**
     * Counters that drive the branch selection used throughout this class.
     */
    private static int flowCounter;
    /**
     * Paired with flowCounter: most methods add a fixed odd constant to one of the two and store
     * the sum modulo 128 in the other, so both always stay in 0..127. For example, flowIndex 1
     * plus 71 gives 72, which is stored in flowCounter and is even. The parity of such sums then
     * picks a branch.
     */
    private static int flowIndex;
    /**
     * Nesting counter for conditionalTlvParsing. It is raised on each entry, restored by the
     * caller after a nested parse, and set back to -1 on every exit, whether normal or by
     * exception. It is one static value shared by all threads and all parses.
     */
    private static int mDepth;
    private static String initialValue;
    /**
     * Written only by switchLogging. When it is true, conditionalTlvParsing passes each extracted
     * value to validateValue, which logs length problems but never rejects the data.
     */
    private static boolean mEnableInputValidation;
    private static StringBuilder buffer;

    static {
        // nameSeed is cleared here and then overwritten by initNameData. All reflective name
        // building depends on nameData and nameSeed, so these two steps must come before anything
        // that decodes a name.
        nameSeed = 0;
        initNameData();
        // The character table and charKey have to exist before any decodeChars call, including the
        // ones made while a failed dictionary lookup is being unwrapped.
        initCharTable();
        flowCounter = 0;
        flowIndex = 1;
        // The string key must be set before decodeString runs two lines below. That decodeString
        // call also advances the two flow counters, which is why their starting values are
        // assigned first.
        initStringKey();
        // A value of -1 means no parse is in progress. conditionalTlvParsing raises it on entry
        // and always returns it to -1 when the outermost call ends.
        mDepth = -1;
        // This is the same encoded literal that is later passed to parsers as the source name and
        // used for default tag names. It is decoded once here and interned, so equal decodings
        // share one String instance.
        initialValue = decodeString("\uf6d1\u7558\u996c\u35f6").intern();
        TLVUtility.mEnableInputValidation = false;
        buffer = new StringBuilder();
        // The step value is stored into flowIndex, and its parity decides whether class
        // initialisation continues normally.
        int step = flowCounter + 91;
        flowIndex = step % 128;
        switch (step % 2 == 0 ? 33 : 42) {
            case 33:
                try {
                    ((TLVUtility) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    /**
     * Decodes count characters of the character table starting at offset.
     */
    private static void decodeChars(char seed, int offset, int count, Object[] out) {
        // Works in two passes over count positions. The first pass turns each table character into
        // a long through two static methods found at run time. The second pass narrows each long
        // to a char and builds the String that is written to out[0].
        try {
            // LoopState carries the position for both passes. The code here never increments it: a
            // reflective two-argument method that receives the state object twice moves it
            // forward. Each pass therefore relies on that call to end its loop.
            LoopState state = new LoopState();
            long[] values = new long[count];
            state.position = 0;
            Throwable failure;
            while (true) {
                // The first pass stops once position reaches count. At that point values holds one
                // mixed long per character, and the state is reset for the second pass.
                if (state.position >= count) {
                    char[] chars = new char[count];
                    state.position = 0;
                    while (true) {
                        if (state.position >= count) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Narrowing to char keeps only the low 16 bits of each mixed long. For
                        // example, a value of 0x1_0041 becomes 0x0041.
                        chars[state.position] = (char) (int) values[state.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // MethodCache stores resolved Method objects under fixed integer keys.
                            // Each method is therefore looked up through MethodCache.loadClass and
                            // getMethod only once, and later calls take it from the cache.
                            Object method = MethodCache.methods.get(-252908971);
                            if (method == null) {
                                // The class is located by MethodCache.loadClass from three numbers
                                // that are computed from platform calls. The member is then chosen
                                // by getMethod using its parameter types, which here are two
                                // Object parameters.
                                method = ((Class) MethodCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        24837 - Color.argb(0, 0, 0, 0), 32 - TextUtils.indexOf("", '0', 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.methods.put(-252908971, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int position = state.position;
                // Reads the encoded character at offset plus position. There is no bounds check,
                // so a short table raises an index error at this line.
                char encoded = charTable[offset + state.position];
                long decoded;
                try {
                    Object[] args = {(int) encoded};
                    Object method = MethodCache.methods.get(-285017060);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass((char) (27916 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 23407, 32 - KeyEvent.getDeadChar(0, 0)))
                                .getMethod("", int.class);
                        MethodCache.methods.put(-285017060, method);
                    }
                    // The first transform takes the character widened to int and returns a boxed
                    // Long. The unboxing cast assumes the method really returns Long.
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long index = state.position;
                long key = charKey;
                long mixed;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = key;
                    args[1] = index;
                    args[0] = decoded;
                    Object method = MethodCache.methods.get(-1619550415);
                    if (method == null) {
                        char classSeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) MethodCache.loadClass(classSeed,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 23187, 31 - TextUtils.lastIndexOf("", '0', 0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        MethodCache.methods.put(-1619550415, method);
                    }
                    // The second transform mixes the first result with the position, charKey and
                    // the seed character. The same table character therefore decodes differently
                    // at each position and with each seed.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The result is stored at the position read before the transforms, because the
                // state object may be changed by the reflective calls.
                values[position] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.methods.get(-252908971);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                24837 - TextUtils.getCapsMode("", 0, 0), 33 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        MethodCache.methods.put(-252908971, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reflective failures arrive wrapped. The cause is thrown when there is one, so
            // callers see the underlying exception rather than the InvocationTargetException that
            // wraps it.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave this method without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    static void initCharTable() {
        // Sets the table that decodeChars reads from and the key it mixes in. Both must be set
        // together, because decodeChars reads both on every position.
        charTable = new char[]{};
        charKey = -5382156950287767179L;
    }

    static void initStringKey() {
        // This key must be set before the first decodeString call, which the static initializer
        // guarantees by calling this method first.
        stringKey = 1459017721602382471L;
    }

    /**
     * Decodes an encoded string literal.
     */
    private static String decodeString(String encoded) {
        int zero = 2 % 2;
        // A null input is passed on as a null array. What happens next then depends on
        // CharCipher.decode.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // First stage: CharCipher.decode turns the characters into an intermediate array using
        // stringKey. The loop below then removes a second layer from that array.
        char[] decoded = CharCipher.decode(stringKey, chars);
        // The first four characters of the decoded array act as a key block and never appear in
        // the result, so the loop starts right after them.
        int index = 4;
        while (true) {
            int length = decoded.length;
            int parity = 0;
            switch (index < length ? 1 : 0) {
                case 1:
                    {
                        int step = flowIndex + 71;
                        flowCounter = step % 128;
                        int stepParity = step % 2;
                        // Each later character is XORed with one of the four key characters,
                        // chosen by index % 4, and with (index - 4) * stringKey narrowed to a
                        // char. For index 6 that means key character 2 and 2 * stringKey.
                        decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * stringKey);
                        index++;
                        int nextStep = flowCounter + 31;
                        flowIndex = nextStep % 128;
                        if (nextStep % 2 == 0) {
                            parity = 1;
                        }
                        switch (parity) {
                            default:
                                continue;
                        }
                    }
                default:
                    {
                        // Drops the four key characters. A decoded array of 10 characters yields a
                        // 6-character String, and an array shorter than four makes this
                        // constructor throw.
                        String result = new String(decoded, 4, decoded.length - 4);
                        int step = flowIndex + 35;
                        flowCounter = step % 128;
                        switch (step % 2 != 0 ? 91 : 90) {
                            case 91:
                                try {
                                    ((TLVUtility) null).superHashCode();
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            default:
                                return result;
                        }
                    }
            }
        }
    }

    /*
     * Walks the tag path from tagFormatIndex on and returns the
     * value (or the constructed BerTlv) found at its end
     */
    public static Object getValue(BerTlv berTLVObject, String[] tagFormat, int tagFormatIndex) {
        // Walks one path element per level. Each element is compared with the tag text of the
        // current object, and on a match the method either returns or moves one element deeper.
        try {
            int step = flowIndex + 1;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                // A starting index past the last path element leaves nothing to match, so the
                // result is null.
                if (tagFormatIndex >= tagFormat.length) {
                    int exitStep = flowIndex + 45;
                    flowCounter = exitStep % 128;
                    return null;
                }
                while (tagFormatIndex < tagFormat.length) {
                    String tmpTagFormat = tagFormat[tagFormatIndex];
                    Throwable failure;
                    callFailed: {
                        short classOffset;
                        String tagText;
                        try {
                            // The class and method names are rebuilt by decodeName on every
                            // iteration. The same start, offset and size bytes always give the
                            // same name, so each iteration resolves the same members.
                            byte classStart = (byte) nameData[170];
                            classOffset = (short) 136;
                            byte classSize = (byte) nameData[226];
                            Object[] args = new Object[1];
                            Object[] className = new Object[1];
                            decodeName(classStart, classOffset, classSize, className);
                            Class<?> ownerClass = Class.forName((String) className[0]);
                            byte methodStart = (byte) nameData[103];
                            short methodOffset = (short) (nameSeed & 0x16a);
                            byte methodSize = (byte) nameData[5];
                            Object[] methodName = new Object[1];
                            decodeName(methodStart, methodOffset, methodSize, methodName);
                            // Invokes a no-argument method on the current object. Its result
                            // becomes the argument of the static byte[]-to-String call below, and
                            // that String is what the path element is compared with.
                            args[0] = ownerClass.getMethod((String) methodName[0], null).invoke(berTLVObject, null);
                            byte staticStart = (byte) nameData[170];
                            byte staticSize = (byte) (nameData[184] - 1);
                            Object[] staticClassName = new Object[1];
                            decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                            Class<?> staticClass = Class.forName((String) staticClassName[0]);
                            byte staticMethodStart = (byte) nameData[50];
                            short staticMethodOffset = (short) nameData[5];
                            byte staticMethodSize = (byte) nameData[4];
                            Object[] staticMethodName = new Object[1];
                            decodeName(staticMethodStart, staticMethodOffset, staticMethodSize, staticMethodName);
                            tagText = (String) staticClass.getMethod((String) staticMethodName[0], byte[].class)
                                    .invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break callFailed;
                        }
                        // Path elements are matched ignoring case. A mismatch returns null at this
                        // level, and a parent that is looping over its children then tries the
                        // next child.
                        if (!tagText.equalsIgnoreCase(tmpTagFormat)) {
                            return null;
                        }
                        boolean constructed;
                        try {
                            byte classStart = (byte) nameData[170];
                            byte classSize = (byte) nameData[226];
                            Object[] className = new Object[1];
                            decodeName(classStart, classOffset, classSize, className);
                            Class<?> ownerClass = Class.forName((String) className[0]);
                            byte methodStart = (byte) nameData[123];
                            short methodOffset = (short) (nameSeed & 0x17d);
                            byte methodSize = (byte) nameData[23];
                            Object[] methodName = new Object[1];
                            decodeName(methodStart, methodOffset, methodSize, methodName);
                            // This boolean decides whether the current object has a child list
                            // that the walk may descend into.
                            constructed = (Boolean) ownerClass.getMethod((String) methodName[0], null)
                                    .invoke(berTLVObject, null);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break callFailed;
                        }
                        if (constructed) {
                            // When a constructed object matches the last path element, the object
                            // itself is returned rather than its bytes. getTagValue handles both
                            // kinds of result.
                            if (tagFormatIndex == tagFormat.length - 1) {
                                return berTLVObject;
                            }
                            Object nestedTLVs;
                            try {
                                byte classStart = (byte) nameData[170];
                                byte classSize = (byte) nameData[226];
                                Object[] className = new Object[1];
                                decodeName(classStart, classOffset, classSize, className);
                                Class<?> ownerClass = Class.forName((String) className[0]);
                                byte methodStart = (byte) nameData[103];
                                short methodOffset = (short) nameData[30];
                                byte methodSize = (byte) nameData[60];
                                Object[] methodName = new Object[1];
                                decodeName(methodStart, methodOffset, methodSize, methodName);
                                nestedTLVs = ownerClass.getMethod((String) methodName[0], null)
                                        .invoke(berTLVObject, null);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break callFailed;
                            }
                            // Children are tried in list order, each against the next path
                            // element, and the first non-null result is returned. For a
                            // two-element path, every child of the matched parent is compared with
                            // the second element.
                            Iterator iterator = ((ArrayList) nestedTLVs).iterator();
                            while (true) {
                                switch (iterator.hasNext() ? 58 : 36) {
                                    case 36:
                                        break;
                                    default:
                                        {
                                            // The recursion starts at the next path element, so
                                            // the depth of the walk always equals the number of
                                            // path elements consumed.
                                            Object result = getValue((BerTlv) iterator.next(), tagFormat,
                                                    tagFormatIndex + 1);
                                            switch (result != null ? 31 : 35) {
                                                case 31:
                                                    return result;
                                                default:
                                                    continue;
                                            }
                                        }
                                }
                                break;
                            }
                        } else if (tagFormatIndex == tagFormat.length - 1) {
                            Object valueWrapper;
                            try {
                                byte classStart = (byte) nameData[170];
                                byte classSize = (byte) nameData[226];
                                Object[] className = new Object[1];
                                decodeName(classStart, classOffset, classSize, className);
                                Class<?> ownerClass = Class.forName((String) className[0]);
                                byte methodStart = (byte) nameData[103];
                                short methodOffset = (short) nameData[30];
                                byte methodSize = (byte) nameData[60];
                                Object[] methodName = new Object[1];
                                decodeName(methodStart, methodOffset, methodSize, methodName);
                                valueWrapper = ownerClass.getMethod((String) methodName[0], null)
                                        .invoke(berTLVObject, null);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break callFailed;
                            }
                            // The cast assumes that the accessor for non-constructed objects
                            // returns a ByteArrayWrapper.
                            return ((ByteArrayWrapper) valueWrapper).getBytes();
                        }
                        // Reached when a constructed object's children all miss, or when a
                        // non-constructed object matches an element before the last. The next path
                        // element is then compared with the same object.
                        tagFormatIndex++;
                        continue;
                    }
                    // Unwraps reflective failures once, so the underlying exception is thrown
                    // instead of its wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // The path was used up at this level without a result.
                return null;
            }
            try {
                ((TLVUtility) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static byte[] getTagValue(BerTlv berTlv, String tagFormat) {
        int step = flowIndex + 19;
        flowCounter = step % 128;
        Object value;
        switch (step % 2 != 0 ? 16 : 86) {
            case 86:
                // Splits the path text using a separator produced by decodeString and starts the
                // walk at element 0 of the given object. Both branches make the identical call.
                value = getValue(berTlv, tagFormat.split(decodeString("\u3f09\u379d\u6b77\ucbea\u3f55\u2d34").intern()), 0);
                break;
            default:
                value = getValue(berTlv, tagFormat.split(decodeString("\u3f09\u379d\u6b77\ucbea\u3f55\u2d34").intern()), 0);
                break;
        }
        // getValue returns a BerTlv for a constructed match, a byte[] for a non-constructed one,
        // or null. A BerTlv is turned into its raw value bytes, and null passes through the cast
        // unchanged.
        byte[] bytes = value instanceof BerTlv ? ((BerTlv) value).getRawValue().getBytes() : (byte[]) value;
        int exitStep = flowIndex + 79;
        flowCounter = exitStep % 128;
        return bytes;
    }

    private static boolean containsBytes(ArrayList<byte[]> bytesList, byte[] bytes) {
        int step = flowCounter + 73;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            // A linear scan. Arrays.equals compares contents, so a different array holding the
            // same bytes counts as present, and an empty list gives false.
            Iterator<byte[]> iterator = bytesList.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                int mismatch = 0;
                switch (hasNext ? 1 : 0) {
                    case 0:
                        return false;
                    default:
                        // Comparing a null list element with null bytes also counts as a match,
                        // because Arrays.equals treats two nulls as equal.
                        if (!Arrays.equals(iterator.next(), bytes)) {
                            mismatch = 1;
                        }
                        switch (mismatch) {
                            case 0:
                                {
                                    int matchStep = flowCounter + 9;
                                    flowIndex = matchStep % 128;
                                    return true;
                                }
                            default:
                                continue;
                        }
                }
            }
        }
        bytesList.iterator();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /*
     * Removes unexpected tags from the already parsed tree,
     * recursing into constructed tags
     */
    private static ArrayList<BerTlv> filterTagsRecursive(ArrayList<BerTlv> berTlvs, ArrayList<byte[]> expectedTags,
            ContentType contentType) {
        // Changes the list in place and returns the same list object. That is why
        // removeUnexpectedTags can ignore the return value.
        try {
            int step = flowIndex + 41;
            flowCounter = step % 128;
            switch (step % 2 != 0 ? 26 : 38) {
                case 38:
                    {
                        // The iterator is used directly, rather than a for-each loop, so that
                        // entries can be removed while the list is being walked.
                        Iterator<BerTlv> iterator = berTlvs.iterator();
                        while (iterator.hasNext()) {
                            int loopStep = flowCounter + 123;
                            flowIndex = loopStep % 128;
                            Object tlv = iterator.next();
                            Throwable failure;
                            callFailed: {
                                short classOffset;
                                int branch;
                                byte[] tagBytes;
                                try {
                                    byte classStart = (byte) nameData[170];
                                    classOffset = (short) 136;
                                    byte classSize = (byte) nameData[226];
                                    branch = 1;
                                    Object[] className = new Object[1];
                                    decodeName(classStart, classOffset, classSize, className);
                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                    byte methodStart = (byte) nameData[103];
                                    short methodOffset = (short) (nameSeed & 0x16a);
                                    byte methodSize = (byte) nameData[5];
                                    Object[] methodName = new Object[1];
                                    decodeName(methodStart, methodOffset, methodSize, methodName);
                                    // The byte array read here is the value that is looked up in
                                    // expectedTags.
                                    tagBytes = (byte[]) ownerClass.getMethod((String) methodName[0], null).invoke(tlv, null);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break callFailed;
                                }
                                // An entry whose tag bytes are not listed is removed, and its
                                // children are never inspected, so its whole subtree goes with it.
                                if (!containsBytes(expectedTags, tagBytes)) {
                                    int removeStep = flowCounter + 101;
                                    flowIndex = removeStep % 128;
                                    if (removeStep % 2 != 0) {
                                        branch = 0;
                                    }
                                    // Removing through the iterator keeps the walk valid. Removing
                                    // through the list would make the next hasNext call throw a
                                    // ConcurrentModificationException.
                                    iterator.remove();
                                    switch (branch) {
                                        case 0:
                                            continue;
                                        default:
                                            try {
                                                int junk = 51 / 0;
                                                continue;
                                            } catch (Throwable thrown) {
                                                throw thrown;
                                            }
                                    }
                                }
                                Object nested;
                                try {
                                    byte classStart = (byte) nameData[170];
                                    byte classSize = (byte) nameData[226];
                                    Object[] className = new Object[1];
                                    decodeName(classStart, classOffset, classSize, className);
                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                    byte methodStart = (byte) nameData[123];
                                    short methodOffset = (short) (nameSeed & 0x17d);
                                    byte methodSize = (byte) nameData[23];
                                    Object[] methodName = new Object[1];
                                    decodeName(methodStart, methodOffset, methodSize, methodName);
                                    // Entries whose boolean accessor returns false are kept
                                    // unchanged. Only entries flagged true are opened and
                                    // filtered.
                                    switch (((Boolean) ownerClass.getMethod((String) methodName[0], null).invoke(tlv, null))
                                            .booleanValue() ? 26 : 87) {
                                        case 87:
                                            continue;
                                        default:
                                            {
                                                byte listClassStart = (byte) nameData[170];
                                                byte listClassSize = (byte) nameData[226];
                                                Object[] listClassName = new Object[1];
                                                decodeName(listClassStart, classOffset, listClassSize, listClassName);
                                                Class<?> listOwnerClass = Class.forName((String) listClassName[0]);
                                                byte listMethodStart = (byte) nameData[103];
                                                short listMethodOffset = (short) nameData[30];
                                                byte listMethodSize = (byte) nameData[60];
                                                Object[] listMethodName = new Object[1];
                                                decodeName(listMethodStart, listMethodOffset, listMethodSize, listMethodName);
                                                nested = listOwnerClass.getMethod((String) listMethodName[0], null)
                                                        .invoke(tlv, null);
                                                break;
                                            }
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break callFailed;
                                }
                                // Children are filtered with the same expected list. A nested
                                // entry therefore survives only if its own tag is listed, and
                                // keeping a parent does not keep its children.
                                ArrayList<BerTlv> constructedValue = filterTagsRecursive((ArrayList) nested, expectedTags,
                                        contentType);
                                // The parent's stored value is replaced by the surviving children,
                                // serialised in the same content type. This keeps the parent's
                                // value in line with its filtered child list.
                                if (constructedValue.size() > 0) {
                                    ByteArrayWrapper wrapper = new ByteArrayWrapper(formByteArrayFromTlvList(constructedValue,
                                            contentType));
                                    try {
                                        Object[] args = {wrapper};
                                        byte classStart = (byte) nameData[170];
                                        byte classSize = (byte) nameData[226];
                                        Object[] className = new Object[1];
                                        decodeName(classStart, classOffset, classSize, className);
                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                        byte methodStart = (byte) nameData[5];
                                        short methodOffset = (short) nameData[170];
                                        byte methodSize = (byte) nameData[33];
                                        Object[] methodName = new Object[1];
                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                        ownerClass.getMethod((String) methodName[0], ByteArrayWrapper.class).invoke(tlv, args);
                                        continue;
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                    }
                                } else {
                                    // When every child is removed, the parent is still kept, but
                                    // its value becomes an empty byte array.
                                    ByteArrayWrapper wrapper = new ByteArrayWrapper(new byte[0]);
                                    try {
                                        Object[] args = {wrapper};
                                        byte classStart = (byte) nameData[170];
                                        byte classSize = (byte) nameData[226];
                                        Object[] className = new Object[1];
                                        decodeName(classStart, classOffset, classSize, className);
                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                        byte methodStart = (byte) nameData[5];
                                        short methodOffset = (short) nameData[170];
                                        byte methodSize = (byte) nameData[33];
                                        Object[] methodName = new Object[1];
                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                        ownerClass.getMethod((String) methodName[0], ByteArrayWrapper.class).invoke(tlv, args);
                                        continue;
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                    }
                                }
                            }
                            // Unwraps the reflective failure once, so callers see the underlying
                            // exception.
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // The same list object that came in is returned after filtering.
                        return berTlvs;
                    }
                default:
                    {
                        berTlvs.iterator();
                        try {
                            ((TLVUtility) null).superHashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Removes tags which are not contained in the given
     * tag list
     */
    public static byte[] removeUnexpectedTags(byte[] bytes, ArrayList<byte[]> expectedTags, ContentType contentType) {
        int step = flowIndex + 7;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            default:
                {
                    // Parsing uses suppressException false, so malformed input throws here instead
                    // of being filtered partially.
                    ArrayList<BerTlv> berTlvs = conditionalTlvParsing(bytes, contentType,
                            decodeString("\uf6d1\u7558\u996c\u35f6").intern(), false);
                    // The result is not needed, because filterTagsRecursive edits berTlvs in
                    // place.
                    filterTagsRecursive(berTlvs, expectedTags, contentType);
                    // The filtered tree is written back out in the input's content type. For
                    // example, a constructed 70 entry with children 5A and 9F02, filtered with 70
                    // and 5A expected, comes back as 70 containing only 5A.
                    byte[] result = formByteArrayFromTlvList(berTlvs, contentType);
                    int exitStep = flowIndex + 61;
                    flowCounter = exitStep % 128;
                    return result;
                }
        }
    }

    public static boolean isTLVEncoded(byte[] bytes) {
        int step = flowIndex + 21;
        flowCounter = step % 128;
        int branch = step % 2 != 0 ? 96 : 20;
        int validBranch = 1;
        boolean encoded;
        try {
            switch (branch) {
                case 20:
                    {
                        // The parse itself is the test. A LibraryUncheckedException from
                        // conditionalTlvParsing leads to false, while exceptions of other types
                        // are not caught here and reach the caller.
                        conditionalTlvParsing(bytes, ContentType.TLV, decodeString("\uf6d1\u7558\u996c\u35f6").intern(), false);
                        encoded = true;
                        break;
                    }
                default:
                    {
                        conditionalTlvParsing(bytes, ContentType.TLV, decodeString("\uf6d1\u7558\u996c\u35f6").intern(), false);
                        encoded = false;
                        break;
                    }
            }
        } catch (LibraryUncheckedException libraryUncheckedException) {
            // Malformed input, such as a length field that claims more bytes than remain, ends
            // here.
            return false;
        }
        int exitStep = flowCounter + 55;
        flowIndex = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : validBranch) {
            case 1:
                return encoded;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public static boolean isTaginDataObjectList(byte[] bytes, ArrayList<BerTlv> berTlvs) {
        // Looks only at the top level of the list. Nested entries are never visited, unlike in
        // findTaginDataObjectList.
        try {
            // A null list is treated like an empty one and gives false.
            switch (berTlvs != null ? 19 : 26) {
                case 19:
                    if (berTlvs.size() > 0) {
                        int step = flowCounter + 119;
                        flowIndex = step % 128;
                        Iterator<BerTlv> iterator = berTlvs.iterator();
                        int iteratorStep = flowIndex + 21;
                        flowCounter = iteratorStep % 128;
                        while (iterator.hasNext()) {
                            int loopStep = flowCounter + 59;
                            flowIndex = loopStep % 128;
                            Object berTlv = iterator.next();
                            Throwable failure;
                            callFailed: {
                                Tag tag;
                                try {
                                    byte classStart = (byte) nameData[170];
                                    byte classSize = (byte) nameData[226];
                                    Object[] className = new Object[1];
                                    decodeName(classStart, (short) 136, classSize, className);
                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                    byte methodStart = (byte) nameData[103];
                                    byte methodSize = (byte) -nameData[185];
                                    Object[] methodName = new Object[1];
                                    decodeName(methodStart, (short) 96, methodSize, methodName);
                                    // Each entry's Tag is fetched through a reflective call. Its
                                    // getNTag number is then compared with the integer that the
                                    // static helper computes from bytes.
                                    tag = (Tag) ownerClass.getMethod((String) methodName[0], null).invoke(berTlv, null);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break callFailed;
                                }
                                int nTag = tag.getNTag();
                                try {
                                    Object[] args = {bytes};
                                    byte staticStart = (byte) nameData[170];
                                    byte staticSize = (byte) (nameData[184] - 1);
                                    Object[] staticClassName = new Object[1];
                                    decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                    Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                    byte staticMethodStart = (byte) nameData[50];
                                    byte staticMethodSize = (byte) nameData[75];
                                    Object[] staticMethodName = new Object[1];
                                    decodeName(staticMethodStart, (short) (staticMethodStart | 0x84), staticMethodSize,
                                            staticMethodName);
                                    // The comparison is between integers, not bytes, so whether
                                    // two tags match depends on how the helper turns the byte
                                    // array into an int.
                                    switch (nTag == ((Integer) staticClass.getMethod((String) staticMethodName[0], byte[].class)
                                            .invoke(null, args)).intValue() ? 1 : 0) {
                                        case 0:
                                            continue;
                                        default:
                                            // Returns at the first match, so later entries with
                                            // the same number do not change the result.
                                            return true;
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                }
                            }
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Reached for a null list, an empty list, or a scan that found no match.
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static ByteArrayWrapper findTaginDataObjectList(byte[] bytes, ArrayList<BerTlv> berTlvs)
            throws LibraryCheckedException {
        try {
            // A null or empty list skips the search and falls through to the X0111 exception at
            // the end.
            switch (berTlvs != null ? 60 : 5) {
                case 60:
                    switch (berTlvs.size() > 0 ? 0 : 1) {
                        case 0:
                            {
                                Iterator<BerTlv> iterator = berTlvs.iterator();
                                while (iterator.hasNext()) {
                                    int step = flowCounter + 35;
                                    flowIndex = step % 128;
                                    int branch = step % 2 == 0 ? 0 : 1;
                                    Class byteArrayClass = byte[].class;
                                    Throwable failure;
                                    switch (branch) {
                                        case 1:
                                            {
                                                Object berTlv = iterator.next();
                                                ByteArrayWrapper wrapper;
                                                matched: {
                                                    Object nested;
                                                    try {
                                                        byte classStart = (byte) nameData[170];
                                                        byte classSize = (byte) nameData[226];
                                                        Object[] className = new Object[1];
                                                        decodeName(classStart, (short) 136, classSize, className);
                                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                                        byte methodStart = (byte) nameData[103];
                                                        short methodOffset = (short) -nameData[185];
                                                        byte methodSize = (byte) nameData[31];
                                                        Object[] methodName = new Object[1];
                                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                                        // Here the entry's number comes from a no-argument
                                                        // method that returns an int, instead of going
                                                        // through a Tag object as isTaginDataObjectList
                                                        // does.
                                                        int tagId = (Integer) ownerClass.getMethod((String) methodName[0], null)
                                                                .invoke(berTlv, null);
                                                        Object[] args = {bytes};
                                                        byte staticStart = (byte) nameData[170];
                                                        byte staticSize = (byte) (nameData[184] - 1);
                                                        Object[] staticClassName = new Object[1];
                                                        decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                                staticClassName);
                                                        Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                                        byte staticMethodStart = (byte) nameData[50];
                                                        byte staticMethodSize = (byte) nameData[75];
                                                        Object[] staticMethodName = new Object[1];
                                                        decodeName(staticMethodStart, (short) (staticMethodStart | 0x84),
                                                                staticMethodSize, staticMethodName);
                                                        // On a match, the entry's ByteArrayWrapper is
                                                        // fetched and returned, so a match stops the search
                                                        // at every level.
                                                        if (tagId == ((Integer) staticClass.getMethod((String) staticMethodName[0],
                                                                byteArrayClass).invoke(null, args)).intValue()) {
                                                            byte valueClassStart = (byte) nameData[170];
                                                            byte valueClassSize = (byte) nameData[226];
                                                            Object[] valueClassName = new Object[1];
                                                            decodeName(valueClassStart, (short) 136, valueClassSize, valueClassName);
                                                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                                                            byte valueMethodStart = (byte) nameData[103];
                                                            short valueMethodOffset = (short) nameData[184];
                                                            byte valueMethodSize = (byte) nameData[33];
                                                            Object[] valueMethodName = new Object[1];
                                                            decodeName(valueMethodStart, valueMethodOffset, valueMethodSize,
                                                                    valueMethodName);
                                                            // This is the same accessor that
                                                            // formByteArrayFromTlvList uses for the value part
                                                            // of an entry.
                                                            wrapper = (ByteArrayWrapper) valueClass.getMethod(
                                                                    (String) valueMethodName[0], null).invoke(berTlv, null);
                                                            break matched;
                                                        }
                                                        byte flagClassStart = (byte) nameData[170];
                                                        short flagClassOffset = (short) 136;
                                                        byte flagClassSize = (byte) nameData[226];
                                                        Object[] flagClassName = new Object[1];
                                                        decodeName(flagClassStart, flagClassOffset, flagClassSize, flagClassName);
                                                        Class<?> flagClass = Class.forName((String) flagClassName[0]);
                                                        byte flagMethodStart = (byte) nameData[123];
                                                        short flagMethodOffset = (short) (nameSeed & 0x17d);
                                                        byte flagMethodSize = (byte) nameData[23];
                                                        Object[] flagMethodName = new Object[1];
                                                        decodeName(flagMethodStart, flagMethodOffset, flagMethodSize,
                                                                flagMethodName);
                                                        // A non-matching entry whose flag is false has no
                                                        // children to search, so the loop moves on to the
                                                        // next sibling.
                                                        if (!(Boolean) flagClass.getMethod((String) flagMethodName[0], null)
                                                                .invoke(berTlv, null)) {
                                                            continue;
                                                        }
                                                        byte childClassStart = (byte) nameData[170];
                                                        byte childClassSize = (byte) nameData[226];
                                                        Object[] childClassName = new Object[1];
                                                        decodeName(childClassStart, flagClassOffset, childClassSize,
                                                                childClassName);
                                                        Class<?> childClass = Class.forName((String) childClassName[0]);
                                                        byte childMethodStart = (byte) nameData[103];
                                                        short childMethodOffset = (short) nameData[30];
                                                        byte childMethodSize = (byte) nameData[60];
                                                        Object[] childMethodName = new Object[1];
                                                        decodeName(childMethodStart, childMethodOffset, childMethodSize,
                                                                childMethodName);
                                                        nested = childClass.getMethod((String) childMethodName[0], null)
                                                                .invoke(berTlv, null);
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break;
                                                    }
                                                    try {
                                                        // A miss inside a child list arrives as a
                                                        // LibraryCheckedException and is caught, and the
                                                        // search continues with the next sibling. A hit
                                                        // returns straight up through every level.
                                                        return findTaginDataObjectList(bytes, (ArrayList) nested);
                                                    } catch (LibraryCheckedException notFound) {
                                                        continue;
                                                    }
                                                }
                                                int foundStep = flowCounter + 107;
                                                flowIndex = foundStep % 128;
                                                switch (foundStep % 2 == 0 ? 97 : 89) {
                                                    case 89:
                                                        return wrapper;
                                                    default:
                                                        try {
                                                            throw null;
                                                        } catch (Throwable thrown) {
                                                            throw thrown;
                                                        }
                                                }
                                            }
                                        default:
                                            {
                                                Object berTlv = iterator.next();
                                                try {
                                                    byte classStart = (byte) nameData[170];
                                                    byte classSize = (byte) nameData[226];
                                                    Object[] className = new Object[1];
                                                    decodeName(classStart, (short) 136, classSize, className);
                                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                                    byte methodStart = (byte) nameData[103];
                                                    short methodOffset = (short) -nameData[185];
                                                    byte methodSize = (byte) nameData[31];
                                                    Object[] methodName = new Object[1];
                                                    decodeName(methodStart, methodOffset, methodSize, methodName);
                                                    ((Integer) ownerClass.getMethod((String) methodName[0], null)
                                                            .invoke(berTlv, null)).intValue();
                                                    Object[] args = {bytes};
                                                    byte staticStart = (byte) nameData[170];
                                                    byte staticSize = (byte) (nameData[184] - 1);
                                                    Object[] staticClassName = new Object[1];
                                                    decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                            staticClassName);
                                                    Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                                    byte staticMethodStart = (byte) nameData[50];
                                                    byte staticMethodSize = (byte) nameData[75];
                                                    Object[] staticMethodName = new Object[1];
                                                    decodeName(staticMethodStart, (short) (staticMethodStart | 0x84),
                                                            staticMethodSize, staticMethodName);
                                                    ((Integer) staticClass.getMethod((String) staticMethodName[0],
                                                            byteArrayClass).invoke(null, args)).intValue();
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break;
                                                }
                                                try {
                                                    ((TLVUtility) null).superHashCode();
                                                    throw null;
                                                } catch (Throwable thrown) {
                                                    throw thrown;
                                                }
                                            }
                                    }
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Thrown for a null list, an empty list, or a level searched without a match. This is
            // the exception the recursive call above catches.
            throw new LibraryCheckedException(ExceptionCode.X0111);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /*
     * Replaces the value of the given tag in the list, rebuilding
     * the values of constructed tags on the way
     */
    private static byte[] replaceTagValue(ArrayList<BerTlv> berTlvs, byte[] tagToBeUpdated, byte[] newValue) {
        try {
            int step = flowIndex + 7;
            flowCounter = step % 128;
            // An empty list is rejected with X6F43. The same applies to nested lists, so a flagged
            // entry with no children makes the whole update throw.
            emptyList: {
                switch (step % 2 != 0 ? 0 : 1) {
                    case 1:
                        if (berTlvs.size() > 0) {
                            break;
                        }
                        break emptyList;
                    default:
                        {
                            int size = berTlvs.size();
                            int branch;
                            try {
                                int junk = 33 / 0;
                                branch = size > 0 ? 0 : 1;
                            } catch (Throwable e) {
                                throw e;
                            }
                            switch (branch) {
                                case 1:
                                    break emptyList;
                                default:
                                    break;
                            }
                            break;
                        }
                }
                // Walks every entry at this level. The loop does not stop at a match.
                Iterator<BerTlv> iterator = berTlvs.iterator();
                while (true) {
                    switch (iterator.hasNext() ? 0 : 1) {
                        case 0:
                            {
                                Object berTlv = iterator.next();
                                Throwable failure;
                                callFailed: {
                                    short classOffset;
                                    Tag tag;
                                    try {
                                        byte classStart = (byte) nameData[170];
                                        classOffset = (short) 136;
                                        byte classSize = (byte) nameData[226];
                                        Object[] className = new Object[1];
                                        decodeName(classStart, classOffset, classSize, className);
                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                        byte methodStart = (byte) nameData[103];
                                        byte methodSize = (byte) -nameData[185];
                                        Object[] methodName = new Object[1];
                                        decodeName(methodStart, (short) 96, methodSize, methodName);
                                        tag = (Tag) ownerClass.getMethod((String) methodName[0], null).invoke(berTlv, null);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break callFailed;
                                    }
                                    // The entry's number is compared below with the integer that
                                    // the helper derives from tagToBeUpdated.
                                    int nTag = tag.getNTag();
                                    replaceValue: {
                                        Object nested;
                                        try {
                                            Object[] args = {tagToBeUpdated};
                                            byte staticStart = (byte) nameData[170];
                                            byte staticSize = (byte) (nameData[184] - 1);
                                            Object[] staticClassName = new Object[1];
                                            decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                            Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                            byte staticMethodStart = (byte) nameData[50];
                                            byte staticMethodSize = (byte) nameData[75];
                                            Object[] staticMethodName = new Object[1];
                                            decodeName(staticMethodStart, (short) (staticMethodStart | 0x84), staticMethodSize,
                                                    staticMethodName);
                                            // A match jumps to the replacement below without
                                            // looking at the entry's flag, so a matching
                                            // constructed entry is replaced whole and not
                                            // descended into.
                                            if (nTag == ((Integer) staticClass.getMethod((String) staticMethodName[0],
                                                    byte[].class).invoke(null, args)).intValue()) {
                                                break replaceValue;
                                            }
                                            byte flagClassStart = (byte) nameData[170];
                                            byte flagClassSize = (byte) nameData[226];
                                            Object[] flagClassName = new Object[1];
                                            decodeName(flagClassStart, classOffset, flagClassSize, flagClassName);
                                            Class<?> flagClass = Class.forName((String) flagClassName[0]);
                                            byte flagMethodStart = (byte) nameData[123];
                                            short flagMethodOffset = (short) (nameSeed & 0x17d);
                                            byte flagMethodSize = (byte) nameData[23];
                                            Object[] flagMethodName = new Object[1];
                                            decodeName(flagMethodStart, flagMethodOffset, flagMethodSize, flagMethodName);
                                            // A non-matching entry with a false flag is left
                                            // exactly as it was.
                                            if (!(Boolean) flagClass.getMethod((String) flagMethodName[0], null)
                                                    .invoke(berTlv, null)) {
                                                continue;
                                            }
                                            byte childClassStart = (byte) nameData[170];
                                            byte childClassSize = (byte) nameData[226];
                                            Object[] childClassName = new Object[1];
                                            decodeName(childClassStart, classOffset, childClassSize, childClassName);
                                            Class<?> childClass = Class.forName((String) childClassName[0]);
                                            byte childMethodStart = (byte) nameData[103];
                                            short childMethodOffset = (short) nameData[30];
                                            byte childMethodSize = (byte) nameData[60];
                                            Object[] childMethodName = new Object[1];
                                            decodeName(childMethodStart, childMethodOffset, childMethodSize, childMethodName);
                                            nested = childClass.getMethod((String) childMethodName[0], null).invoke(berTlv, null);
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break callFailed;
                                        }
                                        // A flagged entry that does not match is rebuilt from its
                                        // children after the recursive call, even when the target
                                        // is not among them. Its new value is the TLV
                                        // serialisation of its child list.
                                        byte[] updated = replaceTagValue((ArrayList) nested, tagToBeUpdated, newValue);
                                        ByteArrayWrapper wrapper = new ByteArrayWrapper(updated);
                                        try {
                                            Object[] args = {wrapper};
                                            byte classStart = (byte) nameData[170];
                                            byte classSize = (byte) nameData[226];
                                            Object[] className = new Object[1];
                                            decodeName(classStart, classOffset, classSize, className);
                                            Class<?> ownerClass = Class.forName((String) className[0]);
                                            byte methodStart = (byte) nameData[5];
                                            short methodOffset = (short) nameData[170];
                                            byte methodSize = (byte) nameData[33];
                                            Object[] methodName = new Object[1];
                                            decodeName(methodStart, methodOffset, methodSize, methodName);
                                            // The setter takes a ByteArrayWrapper, so the rebuilt
                                            // bytes are wrapped first.
                                            ownerClass.getMethod((String) methodName[0], ByteArrayWrapper.class)
                                                    .invoke(berTlv, args);
                                            continue;
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break callFailed;
                                        }
                                    }
                                    // Every entry at this level that matches gets newValue as its
                                    // value, so repeated tags are all replaced.
                                    ByteArrayWrapper wrapper = new ByteArrayWrapper(newValue);
                                    try {
                                        Object[] args = {wrapper};
                                        byte classStart = (byte) nameData[170];
                                        byte classSize = (byte) nameData[226];
                                        Object[] className = new Object[1];
                                        decodeName(classStart, classOffset, classSize, className);
                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                        byte methodStart = (byte) nameData[5];
                                        short methodOffset = (short) nameData[170];
                                        byte methodSize = (byte) nameData[33];
                                        Object[] methodName = new Object[1];
                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                        ownerClass.getMethod((String) methodName[0], ByteArrayWrapper.class)
                                                .invoke(berTlv, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break callFailed;
                                    }
                                    int updateStep = flowIndex + 3;
                                    flowCounter = updateStep % 128;
                                    continue;
                                }
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                        default:
                            {
                                // The updated level is always serialised as TLV, whatever type it
                                // was parsed as. The recursive caller then wraps this array as the
                                // parent's new value.
                                byte[] result = formByteArrayFromTlvList(berTlvs, ContentType.TLV);
                                int exitStep = flowIndex + 83;
                                flowCounter = exitStep % 128;
                                return result;
                            }
                    }
                }
            }
            // Reached only for an empty list.
            throw new LibraryUncheckedException(ExceptionCode.X6F43);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static byte[] updateTag(byte[] tlvBytes, byte[] tagToBeReplaced, byte[] newValue) {
        // A null tlvBytes goes straight to the X6F44 exception.
        switch (tlvBytes != null ? 5 : 73) {
            case 73:
                break;
            default:
                {
                    int step = flowIndex + 31;
                    flowCounter = step % 128;
                    if (step % 2 == 0) {
                        // tagToBeReplaced must be non-null, and both arrays must hold at least one
                        // byte. Otherwise control reaches the X6F44 throw at the end.
                        if (tagToBeReplaced != null) {
                            switch (tlvBytes.length >= 1 ? 48 : 93) {
                                case 48:
                                    {
                                        int checkStep = flowIndex + 107;
                                        flowCounter = checkStep % 128;
                                        if (tagToBeReplaced.length >= 1) {
                                            // Parsing without suppression means malformed input
                                            // throws here. A tag that appears nowhere leaves the
                                            // data re-serialised, with no value changed.
                                            return replaceTagValue(conditionalTlvParsing(tlvBytes, ContentType.TLV,
                                                    decodeString("\uf6d1\u7558\u996c\u35f6").intern(), false), tagToBeReplaced, newValue);
                                        }
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
        // Covers a null input, a null tag, and an empty input or tag.
        throw new LibraryUncheckedException(ExceptionCode.X6F44);
    }

    public static byte[] formByteArrayFromTlvList(ArrayList<BerTlv> berTlvs, ContentType contentType) {
        // Writes entries in list order into one growing ByteArrayWrapper. What is written for each
        // entry depends on contentType.
        try {
            // A null list or a null contentType leads to the X6F42 exception at the end.
            switch (berTlvs != null ? 0 : 1) {
                case 1:
                    break;
                default:
                    if (contentType != null) {
                        // An empty list is not an error here: it yields an empty array.
                        switch (berTlvs.size() == 0 ? 0 : 1) {
                            case 1:
                                {
                                    if (berTlvs.size() < 1) {
                                        throw new LibraryUncheckedException(ExceptionCode.X6F43);
                                    }
                                    // The buffer starts empty and grows by appending, one entry at
                                    // a time.
                                    ByteArrayWrapper byteArrayWrapper = new ByteArrayWrapper(new byte[0]);
                                    for (Object berTlv : berTlvs) {
                                        Throwable failure;
                                        callFailed: {
                                            // Content types other than T, TLV, TDO and DOL
                                            // contribute nothing. Their entries are skipped
                                            // without error.
                                            if (contentType != ContentType.T && contentType != ContentType.TLV) {
                                                switch (contentType == ContentType.TDO ? 1 : 0) {
                                                    case 1:
                                                        break;
                                                    default:
                                                        switch (contentType == ContentType.DOL ? 0 : 1) {
                                                            case 1:
                                                                continue;
                                                            default:
                                                                {
                                                                    // For DOL, the entry's tag bytes are not written.
                                                                    // Only the ByteArrayWrapper returned by the value
                                                                    // accessor is appended.
                                                                    int dolStep = flowIndex + 67;
                                                                    flowCounter = dolStep % 128;
                                                                    int dolParity = dolStep % 2;
                                                                    ByteArrayWrapper value;
                                                                    dolValue: {
                                                                        ByteArrayWrapper oddValue;
                                                                        try {
                                                                            if (dolParity == 0) {
                                                                                byte classStart = (byte) nameData[170];
                                                                                byte classSize = (byte) nameData[226];
                                                                                Object[] className = new Object[1];
                                                                                decodeName(classStart, (short) 136, classSize,
                                                                                        className);
                                                                                Class<?> ownerClass = Class.forName(
                                                                                        (String) className[0]);
                                                                                byte methodStart = (byte) nameData[103];
                                                                                short methodOffset = (short) nameData[184];
                                                                                byte methodSize = (byte) nameData[33];
                                                                                Object[] methodName = new Object[1];
                                                                                decodeName(methodStart, methodOffset, methodSize,
                                                                                        methodName);
                                                                                value = (ByteArrayWrapper) ownerClass.getMethod(
                                                                                        (String) methodName[0], null)
                                                                                        .invoke(berTlv, null);
                                                                                break dolValue;
                                                                            }
                                                                            byte classStart = (byte) nameData[170];
                                                                            byte classSize = (byte) nameData[226];
                                                                            Object[] className = new Object[1];
                                                                            decodeName(classStart, (short) 136, classSize,
                                                                                    className);
                                                                            Class<?> ownerClass = Class.forName(
                                                                                    (String) className[0]);
                                                                            byte methodStart = (byte) nameData[103];
                                                                            short methodOffset = (short) nameData[184];
                                                                            byte methodSize = (byte) nameData[33];
                                                                            Object[] methodName = new Object[1];
                                                                            decodeName(methodStart, methodOffset, methodSize,
                                                                                    methodName);
                                                                            oddValue = (ByteArrayWrapper) ownerClass.getMethod(
                                                                                    (String) methodName[0], null)
                                                                                    .invoke(berTlv, null);
                                                                        } catch (Throwable thrown) {
                                                                            failure = thrown;
                                                                            break callFailed;
                                                                        }
                                                                        byteArrayWrapper.append(oddValue.getBytes());
                                                                        try {
                                                                            throw null;
                                                                        } catch (Throwable thrown) {
                                                                            throw thrown;
                                                                        }
                                                                    }
                                                                    byteArrayWrapper.append(value.getBytes());
                                                                    continue;
                                                                }
                                                        }
                                                }
                                            }
                                            short classOffset;
                                            byte[] tagBytes;
                                            try {
                                                byte classStart = (byte) nameData[170];
                                                classOffset = (short) 136;
                                                byte classSize = (byte) nameData[226];
                                                Object[] className = new Object[1];
                                                decodeName(classStart, classOffset, classSize, className);
                                                Class<?> ownerClass = Class.forName((String) className[0]);
                                                byte methodStart = (byte) nameData[103];
                                                short methodOffset = (short) (nameSeed & 0x16a);
                                                byte methodSize = (byte) nameData[5];
                                                Object[] methodName = new Object[1];
                                                decodeName(methodStart, methodOffset, methodSize, methodName);
                                                tagBytes = (byte[]) ownerClass.getMethod((String) methodName[0], null)
                                                        .invoke(berTlv, null);
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                break callFailed;
                                            }
                                            // T, TDO and TLV entries all start with their tag
                                            // bytes. A T entry stops there, at the continue at the
                                            // end of the loop.
                                            byteArrayWrapper.append(tagBytes);
                                            // TDO writes the tag, the stored length wrapper and
                                            // the value wrapper in that order. It never recurses,
                                            // so constructed TDO entries are written from their
                                            // stored value as one flat block.
                                            if (contentType == ContentType.TDO) {
                                                int tdoStep = flowIndex + 99;
                                                flowCounter = tdoStep % 128;
                                                int tdoParity = tdoStep % 2;
                                                ByteArrayWrapper lengthValue;
                                                tdoLength: {
                                                    ByteArrayWrapper evenLength;
                                                    try {
                                                        if (tdoParity != 0) {
                                                            byte classStart = (byte) nameData[170];
                                                            byte classSize = (byte) nameData[226];
                                                            Object[] className = new Object[1];
                                                            decodeName(classStart, classOffset, classSize, className);
                                                            Class<?> ownerClass = Class.forName((String) className[0]);
                                                            byte methodStart = (byte) nameData[103];
                                                            short methodOffset = (short) nameData[102];
                                                            byte methodSize = (byte) nameData[12];
                                                            Object[] methodName = new Object[1];
                                                            decodeName(methodStart, methodOffset, methodSize, methodName);
                                                            lengthValue = (ByteArrayWrapper) ownerClass.getMethod(
                                                                    (String) methodName[0], null).invoke(berTlv, null);
                                                            break tdoLength;
                                                        }
                                                        byte classStart = (byte) nameData[170];
                                                        byte classSize = (byte) nameData[226];
                                                        Object[] className = new Object[1];
                                                        decodeName(classStart, classOffset, classSize, className);
                                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                                        byte methodStart = (byte) nameData[103];
                                                        short methodOffset = (short) nameData[102];
                                                        byte methodSize = (byte) nameData[12];
                                                        Object[] methodName = new Object[1];
                                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                                        evenLength = (ByteArrayWrapper) ownerClass.getMethod(
                                                                (String) methodName[0], null).invoke(berTlv, null);
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break callFailed;
                                                    }
                                                    byteArrayWrapper.append(evenLength.getBytes());
                                                    ByteArrayWrapper valueBytes;
                                                    try {
                                                        byte classStart = (byte) nameData[170];
                                                        byte classSize = (byte) nameData[226];
                                                        Object[] className = new Object[1];
                                                        decodeName(classStart, classOffset, classSize, className);
                                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                                        byte methodStart = (byte) nameData[103];
                                                        short methodOffset = (short) nameData[184];
                                                        byte methodSize = (byte) nameData[33];
                                                        Object[] methodName = new Object[1];
                                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                                        valueBytes = (ByteArrayWrapper) ownerClass.getMethod(
                                                                (String) methodName[0], null).invoke(berTlv, null);
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break callFailed;
                                                    }
                                                    byteArrayWrapper.append(valueBytes.getBytes());
                                                    continue;
                                                }
                                                byteArrayWrapper.append(lengthValue.getBytes());
                                                ByteArrayWrapper valueBytes;
                                                try {
                                                    byte classStart = (byte) nameData[170];
                                                    byte classSize = (byte) nameData[226];
                                                    Object[] className = new Object[1];
                                                    decodeName(classStart, classOffset, classSize, className);
                                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                                    byte methodStart = (byte) nameData[103];
                                                    short methodOffset = (short) nameData[184];
                                                    byte methodSize = (byte) nameData[33];
                                                    Object[] methodName = new Object[1];
                                                    decodeName(methodStart, methodOffset, methodSize, methodName);
                                                    valueBytes = (ByteArrayWrapper) ownerClass.getMethod(
                                                            (String) methodName[0], null).invoke(berTlv, null);
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break callFailed;
                                                }
                                                byteArrayWrapper.append(valueBytes.getBytes());
                                                try {
                                                    int junk = 8 / 0;
                                                    continue;
                                                } catch (Throwable thrown) {
                                                    throw thrown;
                                                }
                                            }
                                            // TLV decides between the constructed and
                                            // non-constructed layouts from the tag bytes.
                                            if (contentType == ContentType.TLV) {
                                                byte[] currentTag;
                                                try {
                                                    byte classStart = (byte) nameData[170];
                                                    byte classSize = (byte) nameData[226];
                                                    Object[] className = new Object[1];
                                                    decodeName(classStart, classOffset, classSize, className);
                                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                                    byte methodStart = (byte) nameData[103];
                                                    short methodOffset = (short) (nameSeed & 0x16a);
                                                    byte methodSize = (byte) nameData[5];
                                                    Object[] methodName = new Object[1];
                                                    decodeName(methodStart, methodOffset, methodSize, methodName);
                                                    currentTag = (byte[]) ownerClass.getMethod((String) methodName[0], null)
                                                            .invoke(berTlv, null);
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break callFailed;
                                                }
                                                // Constructed tags are recognised from bit 0x20 of
                                                // the first tag byte, not from any stored flag.
                                                int branch = isConstructed(currentTag) ? 33 : 55;
                                                ByteArrayWrapper primitiveLength;
                                                primitive: {
                                                    ByteArrayWrapper constructedLength;
                                                    try {
                                                        switch (branch) {
                                                            case 33:
                                                                {
                                                                    byte classStart = (byte) nameData[170];
                                                                    byte classSize = (byte) nameData[226];
                                                                    Object[] className = new Object[1];
                                                                    decodeName(classStart, classOffset, classSize, className);
                                                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                                                    byte methodStart = (byte) nameData[103];
                                                                    short methodOffset = (short) nameData[102];
                                                                    byte methodSize = (byte) nameData[12];
                                                                    Object[] methodName = new Object[1];
                                                                    decodeName(methodStart, methodOffset, methodSize,
                                                                            methodName);
                                                                    constructedLength = (ByteArrayWrapper) ownerClass.getMethod(
                                                                            (String) methodName[0], null).invoke(berTlv, null);
                                                                    break;
                                                                }
                                                            default:
                                                                {
                                                                    byte classStart = (byte) nameData[170];
                                                                    byte classSize = (byte) nameData[226];
                                                                    Object[] className = new Object[1];
                                                                    decodeName(classStart, classOffset, classSize, className);
                                                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                                                    byte methodStart = (byte) nameData[103];
                                                                    short methodOffset = (short) nameData[102];
                                                                    byte methodSize = (byte) nameData[12];
                                                                    Object[] methodName = new Object[1];
                                                                    decodeName(methodStart, methodOffset, methodSize,
                                                                            methodName);
                                                                    primitiveLength = (ByteArrayWrapper) ownerClass.getMethod(
                                                                            (String) methodName[0], null).invoke(berTlv, null);
                                                                    break primitive;
                                                                }
                                                        }
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break callFailed;
                                                    }
                                                    // The stored length bytes are written as they are,
                                                    // and the body after them is regenerated from the
                                                    // child list.
                                                    byteArrayWrapper.append(constructedLength.getBytes());
                                                    Object nested;
                                                    try {
                                                        byte classStart = (byte) nameData[170];
                                                        byte classSize = (byte) nameData[226];
                                                        Object[] className = new Object[1];
                                                        decodeName(classStart, classOffset, classSize, className);
                                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                                        byte methodStart = (byte) nameData[103];
                                                        short methodOffset = (short) nameData[223];
                                                        byte methodSize = (byte) nameData[123];
                                                        Object[] methodName = new Object[1];
                                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                                        // If this int accessor returns zero or less, no body
                                                        // is written and the entry is left with only its tag
                                                        // and length.
                                                        if (((Integer) ownerClass.getMethod((String) methodName[0], null)
                                                                .invoke(berTlv, null)).intValue() <= 0) {
                                                            continue;
                                                        }
                                                        byte childClassStart = (byte) nameData[170];
                                                        byte childClassSize = (byte) nameData[226];
                                                        Object[] childClassName = new Object[1];
                                                        decodeName(childClassStart, classOffset, childClassSize,
                                                                childClassName);
                                                        Class<?> childClass = Class.forName((String) childClassName[0]);
                                                        byte childMethodStart = (byte) nameData[103];
                                                        short childMethodOffset = (short) nameData[30];
                                                        byte childMethodSize = (byte) nameData[60];
                                                        Object[] childMethodName = new Object[1];
                                                        decodeName(childMethodStart, childMethodOffset, childMethodSize,
                                                                childMethodName);
                                                        nested = childClass.getMethod((String) childMethodName[0], null)
                                                                .invoke(berTlv, null);
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break callFailed;
                                                    }
                                                    // Children are serialised with the same content
                                                    // type, so nesting of any depth is written by
                                                    // recursion.
                                                    byteArrayWrapper.append(formByteArrayFromTlvList((ArrayList) nested,
                                                            contentType));
                                                    continue;
                                                }
                                                // A non-constructed TLV entry is written as tag,
                                                // stored length and value.
                                                byteArrayWrapper.append(primitiveLength.getBytes());
                                                ByteArrayWrapper valueBytes;
                                                try {
                                                    byte classStart = (byte) nameData[170];
                                                    byte classSize = (byte) nameData[226];
                                                    Object[] className = new Object[1];
                                                    decodeName(classStart, classOffset, classSize, className);
                                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                                    byte methodStart = (byte) nameData[103];
                                                    short methodOffset = (short) nameData[184];
                                                    byte methodSize = (byte) nameData[33];
                                                    Object[] methodName = new Object[1];
                                                    decodeName(methodStart, methodOffset, methodSize, methodName);
                                                    valueBytes = (ByteArrayWrapper) ownerClass.getMethod(
                                                            (String) methodName[0], null).invoke(berTlv, null);
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break callFailed;
                                                }
                                                byteArrayWrapper.append(valueBytes.getBytes());
                                            }
                                            continue;
                                        }
                                        Throwable cause = failure.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw failure;
                                    }
                                    return byteArrayWrapper.getBytes();
                                }
                            default:
                                {
                                    // An empty but non-null list gives an empty result.
                                    int emptyStep = flowIndex + 61;
                                    flowCounter = emptyStep % 128;
                                    return new byte[0];
                                }
                        }
                    }
                    break;
            }
            // Reached for a null list or a null contentType.
            throw new LibraryUncheckedException(ExceptionCode.X6F42);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static byte[] removeTag(byte[] value, ContentType contentType, byte[] tagToBeRemoved) {
        try {
            int step = flowCounter + 91;
            flowIndex = step % 128;
            // A null value leads to the X6F44 exception at the end.
            switch (value != null ? 0 : 1) {
                case 0:
                    // The tag to remove must be non-null and at least one byte long. Otherwise the
                    // result is X6F44.
                    if (tagToBeRemoved != null && tagToBeRemoved.length >= 1) {
                        // For T content, an empty input is rejected with X6F43.
                        if (contentType == ContentType.T && value.length < 1) {
                            throw new LibraryUncheckedException(ExceptionCode.X6F43);
                        }
                        lengthChecked: {
                            // TLV and TDO inputs must hold at least three bytes. T and DOL inputs
                            // skip this check.
                            if (contentType != ContentType.TLV) {
                                int typeStep = flowIndex + 103;
                                flowCounter = typeStep % 128;
                                if (typeStep % 2 != 0) {
                                    try {
                                        ((TLVUtility) null).superHashCode();
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                switch (contentType == ContentType.TDO ? 0 : 1) {
                                    case 1:
                                        break lengthChecked;
                                    default:
                                        break;
                                }
                            }
                            if (value.length < 3) {
                                throw new LibraryUncheckedException(ExceptionCode.X6F43);
                            }
                        }
                        // Parsed with suppressException true, so entries after a malformed spot
                        // are dropped without error. The output can therefore be shorter than the
                        // input even when the tag is not present.
                        ArrayList<BerTlv> berTlvs = conditionalTlvParsing(value, contentType,
                                decodeString("\uf6d1\u7558\u996c\u35f6").intern(), true);
                        Iterator<BerTlv> iterator = berTlvs.iterator();
                        // Only the top level is searched, so a copy nested inside a constructed
                        // entry is left in place. Every top-level copy is removed, not just the
                        // first one.
                        while (iterator.hasNext()) {
                            int loopStep = flowIndex + 25;
                            flowCounter = loopStep % 128;
                            int loopParity = loopStep % 2;
                            Class byteArrayClass = byte[].class;
                            Throwable failure;
                            callFailed: {
                                if (loopParity == 0) {
                                    Object tlv = iterator.next();
                                    Tag tag;
                                    try {
                                        byte classStart = (byte) nameData[170];
                                        byte classSize = (byte) nameData[226];
                                        Object[] className = new Object[1];
                                        decodeName(classStart, (short) 136, classSize, className);
                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                        byte methodStart = (byte) nameData[103];
                                        byte methodSize = (byte) -nameData[185];
                                        Object[] methodName = new Object[1];
                                        decodeName(methodStart, (short) 96, methodSize, methodName);
                                        tag = (Tag) ownerClass.getMethod((String) methodName[0], null).invoke(tlv, null);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break callFailed;
                                    }
                                    int nTag = tag.getNTag();
                                    int tagId;
                                    try {
                                        Object[] args = {tagToBeRemoved};
                                        byte staticStart = (byte) nameData[170];
                                        byte staticSize = (byte) (nameData[184] - 1);
                                        Object[] staticClassName = new Object[1];
                                        decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                        Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                        byte staticMethodStart = (byte) nameData[50];
                                        byte staticMethodSize = (byte) nameData[75];
                                        Object[] staticMethodName = new Object[1];
                                        decodeName(staticMethodStart, (short) (staticMethodStart | 0x84), staticMethodSize,
                                                staticMethodName);
                                        tagId = (Integer) staticClass.getMethod((String) staticMethodName[0], byteArrayClass)
                                                .invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break callFailed;
                                    }
                                    // Numbers are compared, so any tag whose helper integer equals
                                    // tagId is removed.
                                    if (nTag == tagId) {
                                        iterator.remove();
                                        int removeStep = flowCounter + 9;
                                        flowIndex = removeStep % 128;
                                        if (removeStep % 2 == 0) {
                                            int junk = 5 / 5;
                                        }
                                    }
                                    continue;
                                }
                                Object tlv = iterator.next();
                                Tag tag;
                                try {
                                    byte classStart = (byte) nameData[170];
                                    byte classSize = (byte) nameData[226];
                                    Object[] className = new Object[1];
                                    decodeName(classStart, (short) 136, classSize, className);
                                    Class<?> ownerClass = Class.forName((String) className[0]);
                                    byte methodStart = (byte) nameData[103];
                                    byte methodSize = (byte) -nameData[185];
                                    Object[] methodName = new Object[1];
                                    decodeName(methodStart, (short) 96, methodSize, methodName);
                                    tag = (Tag) ownerClass.getMethod((String) methodName[0], null).invoke(tlv, null);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break callFailed;
                                }
                                tag.getNTag();
                                try {
                                    Object[] args = {tagToBeRemoved};
                                    byte staticStart = (byte) nameData[170];
                                    byte staticSize = (byte) (nameData[184] - 1);
                                    Object[] staticClassName = new Object[1];
                                    decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                    Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                    byte staticMethodStart = (byte) nameData[50];
                                    byte staticMethodSize = (byte) nameData[75];
                                    Object[] staticMethodName = new Object[1];
                                    decodeName(staticMethodStart, (short) (staticMethodStart | 0x84), staticMethodSize,
                                            staticMethodName);
                                    ((Integer) staticClass.getMethod((String) staticMethodName[0], byteArrayClass)
                                            .invoke(null, args)).intValue();
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break callFailed;
                                }
                                try {
                                    ((TLVUtility) null).superHashCode();
                                    throw null;
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // The remaining entries are serialised in the input's content type.
                        return formByteArrayFromTlvList(berTlvs, contentType);
                    }
                    break;
                default:
                    break;
            }
            // Covers a null value and a null or empty tag.
            throw new LibraryUncheckedException(ExceptionCode.X6F44);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static BerTlv findTagInList(ArrayList<BerTlv> berTlvs, byte[] tagToSearch) throws LibraryCheckedException {
        try {
            // Depth-first, in list order. A matching entry is returned before its children are
            // looked at, and the children of a flagged entry are searched before its later
            // siblings.
            Iterator<BerTlv> iterator = berTlvs.iterator();
            while (iterator.hasNext()) {
                int loopStep = flowCounter + 109;
                flowIndex = loopStep % 128;
                BerTlv tlv = iterator.next();
                Throwable failure;
                callFailed: {
                    short classOffset;
                    int branch;
                    Tag tag;
                    try {
                        byte classStart = (byte) nameData[170];
                        classOffset = (short) 136;
                        byte classSize = (byte) nameData[226];
                        branch = 1;
                        Object[] className = new Object[1];
                        decodeName(classStart, classOffset, classSize, className);
                        Class<?> ownerClass = Class.forName((String) className[0]);
                        byte methodStart = (byte) nameData[103];
                        byte methodSize = (byte) -nameData[185];
                        Object[] methodName = new Object[1];
                        decodeName(methodStart, (short) 96, methodSize, methodName);
                        tag = (Tag) ownerClass.getMethod((String) methodName[0], null).invoke(tlv, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break callFailed;
                    }
                    int nTag = tag.getNTag();
                    matched: {
                        int constructed;
                        try {
                            Object[] args = {tagToSearch};
                            byte staticStart = (byte) nameData[170];
                            byte staticSize = (byte) (nameData[184] - 1);
                            Object[] staticClassName = new Object[1];
                            decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                            Class<?> staticClass = Class.forName((String) staticClassName[0]);
                            byte staticMethodStart = (byte) nameData[50];
                            byte staticMethodSize = (byte) nameData[75];
                            Object[] staticMethodName = new Object[1];
                            decodeName(staticMethodStart, (short) (staticMethodStart | 0x84), staticMethodSize,
                                    staticMethodName);
                            // The number comes from the entry's Tag, and the integer from the
                            // helper applied to tagToSearch.
                            switch (nTag == ((Integer) staticClass.getMethod((String) staticMethodName[0], byte[].class)
                                    .invoke(null, args)).intValue() ? 12 : 6) {
                                case 12:
                                    break matched;
                                default:
                                    {
                                        byte flagClassStart = (byte) nameData[170];
                                        byte flagClassSize = (byte) nameData[226];
                                        Object[] flagClassName = new Object[1];
                                        decodeName(flagClassStart, classOffset, flagClassSize, flagClassName);
                                        Class<?> flagClass = Class.forName((String) flagClassName[0]);
                                        byte flagMethodStart = (byte) nameData[123];
                                        short flagMethodOffset = (short) (nameSeed & 0x17d);
                                        byte flagMethodSize = (byte) nameData[23];
                                        Object[] flagMethodName = new Object[1];
                                        decodeName(flagMethodStart, flagMethodOffset, flagMethodSize, flagMethodName);
                                        constructed = ((Boolean) flagClass.getMethod((String) flagMethodName[0], null)
                                                .invoke(tlv, null)).booleanValue() ? 1 : 0;
                                        break;
                                    }
                            }
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break callFailed;
                        }
                        // A non-matching entry with a false flag is skipped.
                        switch (constructed) {
                            case 0:
                                continue;
                            default:
                                {
                                    int nestedStep = flowCounter + 103;
                                    flowIndex = nestedStep % 128;
                                    Object nested;
                                    try {
                                        byte classStart = (byte) nameData[170];
                                        byte classSize = (byte) nameData[226];
                                        Object[] className = new Object[1];
                                        decodeName(classStart, classOffset, classSize, className);
                                        Class<?> ownerClass = Class.forName((String) className[0]);
                                        byte methodStart = (byte) nameData[103];
                                        short methodOffset = (short) nameData[30];
                                        byte methodSize = (byte) nameData[60];
                                        Object[] methodName = new Object[1];
                                        decodeName(methodStart, methodOffset, methodSize, methodName);
                                        nested = ownerClass.getMethod((String) methodName[0], null).invoke(tlv, null);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break callFailed;
                                    }
                                    try {
                                        // A miss in the child list arrives as a
                                        // LibraryCheckedException, and the search resumes with the
                                        // next sibling.
                                        return findTagInList((ArrayList) nested, tagToSearch);
                                    } catch (LibraryCheckedException notFound) {
                                        continue;
                                    }
                                }
                        }
                    }
                    int foundStep = flowCounter + 3;
                    flowIndex = foundStep % 128;
                    switch (foundStep % 2 != 0 ? 0 : branch) {
                        case 1:
                            try {
                                int junk = 15 / 0;
                                return tlv;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        default:
                            return tlv;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Nothing matched at this level. Recursive callers catch this and move on, while a
            // top-level caller receives it.
            throw new LibraryCheckedException(ExceptionCode.X0111);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Parses the complete byte array into BerTLV objects and
     * searches them for the given tag, also among nested tags
     */
    public static BerTlv extractTLV(byte[] actualTagValue, byte[] tagToSearch, ContentType contentType)
            throws LibraryCheckedException {
        int longEnough = 0;
        // A null input leads to X6F44.
        switch (actualTagValue != null ? 0 : 1) {
            case 0:
                {
                    int step = flowCounter + 53;
                    flowIndex = step % 128;
                    if (step % 2 != 0) {
                        if (tagToSearch != null) {
                            int searchStep = flowIndex + 99;
                            flowCounter = searchStep % 128;
                            if (contentType != null) {
                                // Inputs shorter than three bytes are refused with X6F44 before
                                // any parsing. A null tag or a null content type also ends in
                                // X6F44.
                                switch (actualTagValue.length < 3 ? 1 : longEnough) {
                                    case 0:
                                        {
                                            int lengthStep = flowCounter + 33;
                                            flowIndex = lengthStep % 128;
                                            int lengthParity = lengthStep % 2;
                                            int length = tagToSearch.length;
                                            if (lengthParity == 0 ? length >= 0 : length >= 1) {
                                                // Parsing suppresses errors, so a tag that comes
                                                // before a malformed part can still be found. A tag
                                                // missing from everything that could be parsed ends
                                                // in a LibraryCheckedException with X0111 from
                                                // findTagInList.
                                                return findTagInList(conditionalTlvParsing(actualTagValue, contentType,
                                                        decodeString("\uf6d1\u7558\u996c\u35f6").intern(), true), tagToSearch);
                                            }
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    }
                    try {
                        ((TLVUtility) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                break;
        }
        // Reached when any of the precondition checks above fails.
        throw new LibraryUncheckedException(ExceptionCode.X6F44);
    }

    private static void validateValue(byte[] extractedBytes, Tag extractedReferenceTagDetails, ContentType ct) {
        int step = flowCounter + 109;
        flowIndex = step % 128;
        switch (step % 2 == 0 ? 97 : 74) {
            case 97:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                // Only a warning is logged, tagged with the class's simple name, and the value is
                // kept either way. With minLen 2 and maxLen 4, a 5-byte value logs a warning and a
                // 3-byte value does not.
                if (extractedBytes.length < extractedReferenceTagDetails.getMinLen()
                        || extractedBytes.length > extractedReferenceTagDetails.getMaxLen()) {
                    Log.w(TLVUtility.class.getSimpleName(), extractedReferenceTagDetails.getName() + ": "
                            + extractedReferenceTagDetails.getError());
                }
                return;
        }
    }

    private static int skipPadding(byte[] value, int startIndex) {
        int step = flowCounter + 15;
        flowIndex = step % 128;
        // startIndex must lie inside value, because it is read before any bounds check.
        int current = value[startIndex] & 0xff;
        while (true) {
            // Zero bytes are treated as padding between entries. For 00 00 9F 02 starting at index
            // 0 the result is 2. For an array of zeros only, the result is value.length, which the
            // parser takes as end of data.
            switch (current == 0 ? 0 : 1) {
                case 0:
                    {
                        int skipStep = flowCounter + 19;
                        flowIndex = skipStep % 128;
                        startIndex++;
                        switch (startIndex < value.length ? 34 : 72) {
                            case 34:
                                {
                                    current = value[startIndex] & 0xff;
                                    int readStep = flowIndex + 91;
                                    flowCounter = readStep % 128;
                                    continue;
                                }
                            default:
                                // Running off the end returns value.length, not the last valid
                                // index.
                                return startIndex;
                        }
                    }
                default:
                    break;
            }
            return startIndex;
        }
    }

    private static byte[] extractValueBytes(byte[] value, int startIndex, ContentType contentType, int valueLength) {
        try {
            int step = flowCounter + 71;
            flowIndex = step % 128;
            unsupported: {
                // Only TLV and TDO reach the extraction. Any other content type ends in X6F44.
                switch (contentType != ContentType.TLV ? 29 : 87) {
                    case 29:
                        {
                            int typeStep = flowIndex + 37;
                            flowCounter = typeStep % 128;
                            if (contentType == ContentType.TDO) {
                                break;
                            }
                            break unsupported;
                        }
                    default:
                        break;
                }
                // A valueLength of zero or less is refused with X6F44. The parser handles zero
                // lengths itself and never calls this method for them.
                switch (valueLength > 0 ? 1 : 0) {
                    case 0:
                        break;
                    default:
                        {
                            int lengthStep = flowIndex + 65;
                            flowCounter = lengthStep % 128;
                            if (lengthStep % 2 != 0) {}
                            // Checks that valueLength bytes remain from startIndex. A length field
                            // that claims more bytes than are present therefore raises X6F43
                            // instead of a bounds error.
                            if (!hasEnoughBytes(value, startIndex, valueLength)) {
                                throw new LibraryUncheckedException(ExceptionCode.X6F43);
                            }
                            try {
                                Object[] args = new Object[3];
                                args[2] = valueLength;
                                args[1] = startIndex;
                                args[0] = value;
                                byte staticStart = (byte) nameData[170];
                                byte staticSize = (byte) (nameData[184] - 1);
                                Object[] staticClassName = new Object[1];
                                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                byte staticMethodStart = (byte) nameData[103];
                                byte staticMethodSize = (byte) nameData[26];
                                Object[] staticMethodName = new Object[1];
                                decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                                // Calls the three-argument helper with value, startIndex and
                                // valueLength. The parser then moves its index forward by
                                // valueLength.
                                return (byte[]) staticClass.getMethod((String) staticMethodName[0], byte[].class, int.class,
                                        int.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                }
            }
            // Reached for unsupported content types and for lengths that are not positive.
            throw new LibraryUncheckedException(ExceptionCode.X6F44);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static boolean hasEnoughBytes(byte[] value, int startIndex, int valueLength) {
        try {
            byte[] remaining;
            try {
                Object[] args = new Object[2];
                args[1] = startIndex;
                args[0] = value;
                byte staticStart = (byte) nameData[170];
                byte staticSize = (byte) (nameData[184] - 1);
                Object[] staticClassName = new Object[1];
                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                byte staticMethodStart = (byte) nameData[103];
                byte staticMethodSize = (byte) nameData[26];
                Object[] staticMethodName = new Object[1];
                decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                // Takes the rest of value from startIndex with the two-argument helper. Only the
                // length of that rest matters.
                remaining = (byte[]) staticClass.getMethod((String) staticMethodName[0], byte[].class, int.class)
                        .invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // With 4 bytes left and a valueLength of 5 the answer is false. With exactly 5 bytes
            // left it is true.
            switch (remaining.length < valueLength ? 0 : 1) {
                case 1:
                    {
                        int step = flowIndex + 53;
                        flowCounter = step % 128;
                        return true;
                    }
                default:
                    {
                        int step = flowCounter + 31;
                        flowIndex = step % 128;
                        if (step % 2 == 0) {}
                        return false;
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Checks if bytes remain at index to be parsed as length
     */
    private static boolean hasLengthBytes(byte[] value, int index) {
        try {
            int step = flowIndex + 109;
            flowCounter = step % 128;
            byte[] remaining;
            try {
                Object[] args = new Object[2];
                args[1] = index;
                args[0] = value;
                byte staticStart = (byte) nameData[170];
                byte staticSize = (byte) (nameData[184] - 1);
                Object[] staticClassName = new Object[1];
                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                byte staticMethodStart = (byte) nameData[103];
                byte staticMethodSize = (byte) nameData[26];
                Object[] staticMethodName = new Object[1];
                decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                remaining = (byte[]) staticClass.getMethod((String) staticMethodName[0], byte[].class, int.class)
                        .invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // One remaining byte is enough here. getTLVLengthInfo checks later whether a long-form
            // length field fits.
            switch (remaining.length <= 0 ? 23 : 12) {
                case 12:
                    return true;
                default:
                    {
                        int emptyStep = flowCounter + 89;
                        flowIndex = emptyStep % 128;
                        return false;
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static BerTlv createBerTlv(byte[] tagBytes, byte[] lengthBytes, byte[] valueBytes, Tag referenceTag,
            String source, Object value, boolean constructed) {
        int step = flowIndex + 75;
        flowCounter = step % 128;
        int fallbackBranch = 1;
        // The new Tag records only this one source, in place of whatever sources the reference tag
        // had.
        String[] sources = {source};
        Tag tag;
        // Update sources are copied only when the reference tag has them. Otherwise the
        // constructor without them is used.
        if (referenceTag.getUpdateSources() != null) {
            // tagBytes come from the input. Format, length bounds, name, rule and error text come
            // from the reference tag.
            tag = new Tag(tagBytes, referenceTag.getFormat(), referenceTag.getMinLen(), referenceTag.getMaxLen(),
                    referenceTag.getName(), sources, referenceTag.getRuleToApply(), referenceTag.getUpdateSources(),
                    referenceTag.getError());
        } else {
            tag = new Tag(tagBytes, referenceTag.getFormat(), referenceTag.getMinLen(), referenceTag.getMaxLen(),
                    referenceTag.getName(), sources, referenceTag.getRuleToApply(), referenceTag.getError());
            int elseStep = flowIndex + 67;
            flowCounter = elseStep % 128;
            switch (elseStep % 2 == 0 ? 0 : fallbackBranch) {
                default:
                    break;
            }
        }
        // value is the child list for constructed entries, a ByteArrayWrapper for non-constructed
        // ones, and null for T entries. valueBytes always holds the raw bytes.
        BerTlv berTlv = new BerTlv(tag, new ByteArrayWrapper(valueBytes), lengthBytes, value, constructed);
        int exitStep = flowCounter + 11;
        flowIndex = exitStep % 128;
        return berTlv;
    }

    public static byte[] getCurrentTag(byte[] value, int startIndex) {
        try {
            int step = flowIndex + 53;
            flowCounter = step % 128;
            int branch = step % 2 != 0 ? 72 : 58;
            Class byteArrayClass = byte[].class;
            byte[] oddRemainder;
            oddPath: {
                byte[] remainder;
                try {
                    switch (branch) {
                        case 72:
                            {
                                Object[] args = new Object[2];
                                args[1] = startIndex;
                                args[0] = value;
                                byte staticStart = (byte) nameData[170];
                                byte staticSize = (byte) (nameData[184] - 1);
                                Object[] staticClassName = new Object[1];
                                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                byte staticMethodStart = (byte) nameData[103];
                                byte staticMethodSize = (byte) nameData[26];
                                Object[] staticMethodName = new Object[1];
                                decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                                // The rest of value from startIndex is handed on, so that
                                // readTagBytes can size the tag from its leading bytes.
                                oddRemainder = (byte[]) staticClass.getMethod((String) staticMethodName[0], byteArrayClass,
                                        int.class).invoke(null, args);
                                break oddPath;
                            }
                        default:
                            {
                                Object[] args = new Object[2];
                                args[1] = startIndex;
                                args[0] = value;
                                byte staticStart = (byte) nameData[170];
                                byte staticSize = (byte) (nameData[184] - 1);
                                Object[] staticClassName = new Object[1];
                                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                byte staticMethodStart = (byte) nameData[103];
                                byte staticMethodSize = (byte) nameData[26];
                                Object[] staticMethodName = new Object[1];
                                decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                                remainder = (byte[]) staticClass.getMethod((String) staticMethodName[0], byteArrayClass,
                                        int.class).invoke(null, args);
                                break;
                            }
                    }
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The returned tag is counted from startIndex. The parser moves forward by its
                // length.
                return readTagBytes(remainder);
            }
            readTagBytes(oddRemainder);
            try {
                ((TLVUtility) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void switchLogging(boolean isDesiredState) {
        int step = flowCounter + 103;
        flowIndex = step % 128;
        int branch = step % 2 == 0 ? 80 : 11;
        // Controls whether values are checked during parsing. The field is static, so the setting
        // applies to every later parse on every thread.
        TLVUtility.mEnableInputValidation = isDesiredState;
        switch (branch) {
            case 80:
                try {
                    int junk = 63 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
        int exitStep = flowIndex + 9;
        flowCounter = exitStep % 128;
    }

    public static ArrayList<BerTlv> conditionalTlvParsing(byte[] value, ContentType ct, String source,
            boolean suppressException) throws LibraryUncheckedException {
        // Makes one pass over value: skip zero padding, read a tag, read a length where the
        // content type has one, read the value, and recurse into constructed values. Entries are
        // added in the order they appear in the input.
        try {
            int step = flowIndex + 63;
            flowCounter = step % 128;
            // The raise on entry is matched by a reset to -1 on every exit path below, and by a
            // restore in the caller after nested calls.
            TLVUtility.mDepth++;
            // Any null argument resets mDepth and throws X6F42 before anything is read.
            if (value == null || ct == null || source == null) {
                TLVUtility.mDepth = -1;
                throw new LibraryUncheckedException(ExceptionCode.X6F42);
            }
            // A new list is built for each call, so nested calls fill their own lists, which
            // become the children of their parent.
            ArrayList<BerTlv> berTlvs = new ArrayList<>();
            int length = value.length;
            int index = 0;
            while (true) {
                // The loop ends normally once index reaches the end of value.
                switch (index < length ? 74 : 47) {
                    case 47:
                        break;
                    default:
                        {
                            int loopStep = flowIndex + 49;
                            flowCounter = loopStep % 128;
                            int loopParity = loopStep % 2;
                            Throwable failure;
                            failed: {
                                LibraryUncheckedException parseException;
                                checkFailed: {
                                    parseFailed: {
                                        entryDone: {
                                            Tag extractedReferenceTagDetails;
                                            byte[] currentTag;
                                            readLength: {
                                                dolOrTlv: {
                                                    notDol: {
                                                        paddingEnd: {
                                                            try {
                                                                ContentType dolType;
                                                                try {
                                                                    int tagStart;
                                                                    switch (loopParity != 0 ? 1 : 0) {
                                                                        case 0:
                                                                            // Both branches make the same call, so zero bytes
                                                                            // before each tag are skipped whatever the parity.
                                                                            tagStart = skipPadding(value, index);
                                                                            // Zeros that run to the end of the data finish the
                                                                            // parse normally with the entries read so far.
                                                                            if (tagStart >= length) {
                                                                                break paddingEnd;
                                                                            }
                                                                            break;
                                                                        default:
                                                                            tagStart = skipPadding(value, index);
                                                                            if (tagStart >= length) {
                                                                                break paddingEnd;
                                                                            }
                                                                            break;
                                                                    }
                                                                    // The tag is read at the first non-padding byte, so
                                                                    // padding never becomes part of a tag.
                                                                    currentTag = getCurrentTag(value, tagStart);
                                                                    // Each tag gets its details from the dictionary, or
                                                                    // a generic default when the tag is not known, so an
                                                                    // unknown tag never stops the parse.
                                                                    extractedReferenceTagDetails = getReferenceTagDetails(currentTag);
                                                                    // The index moves past the padding and the tag
                                                                    // together. For 00 9F 02 starting at index 0, it
                                                                    // moves to 3.
                                                                    index = tagStart + currentTag.length;
                                                                    dolType = ContentType.DOL;
                                                                } catch (LibraryUncheckedException caught) {
                                                                    parseException = caught;
                                                                    break parseFailed;
                                                                }
                                                                // DOL goes straight to reading a length.
                                                                if (ct != dolType) {
                                                                    break notDol;
                                                                }
                                                                break dolOrTlv;
                                                            } catch (Throwable thrown) {
                                                                failure = thrown;
                                                                break failed;
                                                            }
                                                        }
                                                        int endStep = flowIndex + 61;
                                                        flowCounter = endStep % 128;
                                                        break;
                                                    }
                                                    int typeStep = flowCounter + 29;
                                                    flowIndex = typeStep % 128;
                                                    try {
                                                        try {
                                                            // TLV falls through to reading a length. TDO jumps
                                                            // there directly.
                                                            if (ct != ContentType.TLV) {
                                                                if (ct == ContentType.TDO) {
                                                                    break readLength;
                                                                }
                                                                // T lists carry tags only. Each tag becomes an entry
                                                                // with an empty length and an empty value, and the
                                                                // parse moves straight on. Any other content type
                                                                // adds nothing for this tag.
                                                                if (ct == ContentType.T) {
                                                                    berTlvs.add(createBerTlv(currentTag, new byte[0], new byte[0],
                                                                            extractedReferenceTagDetails, source, null, false));
                                                                }
                                                                break entryDone;
                                                            }
                                                        } catch (LibraryUncheckedException caught) {
                                                            parseException = caught;
                                                            break parseFailed;
                                                        }
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    try {} catch (LibraryUncheckedException caught) {
                                                        parseException = caught;
                                                        break parseFailed;
                                                    }
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break failed;
                                                }
                                            }
                                            added: {
                                                byte[] lengthBytes;
                                                byte[] extractedBytes;
                                                primitive: {
                                                    BerTlv berTlv;
                                                    ready: {
                                                        try {
                                                            try {
                                                                // A tag with no byte after it raises X6F43.
                                                                if (!hasLengthBytes(value, index)) {
                                                                    throw new LibraryUncheckedException(ExceptionCode.X6F43);
                                                                }
                                                                TLVLengthInfo lengthValue;
                                                                // In a DOL the length is always exactly one byte and
                                                                // no value follows it. For 9F 02 06, the entry is
                                                                // tag 9F02 with length byte 06, and the next tag
                                                                // starts right after the 06.
                                                                if (ct == ContentType.DOL) {
                                                                    byte[] dolLength;
                                                                    try {
                                                                        Object[] args = new Object[3];
                                                                        args[2] = 1;
                                                                        args[1] = index;
                                                                        args[0] = value;
                                                                        byte staticStart = (byte) nameData[170];
                                                                        byte staticSize = (byte) (nameData[184] - 1);
                                                                        Object[] staticClassName = new Object[1];
                                                                        decodeName(staticStart, (short) (staticStart | 0xc0),
                                                                                staticSize, staticClassName);
                                                                        Class<?> staticClass = Class.forName(
                                                                                (String) staticClassName[0]);
                                                                        byte staticMethodStart = (byte) nameData[103];
                                                                        byte staticMethodSize = (byte) nameData[26];
                                                                        Object[] staticMethodName = new Object[1];
                                                                        decodeName(staticMethodStart, (short) 163,
                                                                                staticMethodSize, staticMethodName);
                                                                        dolLength = (byte[]) staticClass.getMethod(
                                                                                (String) staticMethodName[0],
                                                                                byte[].class, int.class, int.class)
                                                                                .invoke(null, args);
                                                                    } catch (Throwable thrown) {
                                                                        Throwable cause = thrown.getCause();
                                                                        if (cause != null) {
                                                                            throw cause;
                                                                        }
                                                                        throw thrown;
                                                                    }
                                                                    lengthValue = new TLVLengthInfo(dolLength);
                                                                } else {
                                                                    // For TLV and TDO the BER short or long length form
                                                                    // is decoded by getTLVLengthInfo.
                                                                    lengthValue = getTLVLengthInfo(value, index);
                                                                }
                                                                // The raw length bytes are kept so that
                                                                // formByteArrayFromTlvList can write them back
                                                                // unchanged.
                                                                lengthBytes = lengthValue.getLengthBytes();
                                                                int valueLength = lengthValue.getExpectedNumberOfBytes();
                                                                // The index moves past the whole length field. A
                                                                // long-form field such as 81 C8 moves it by 2.
                                                                index += lengthValue.getLengthBytes().length;
                                                                // DOL entries and zero-length entries get an empty
                                                                // value. A constructed tag gets an empty child list,
                                                                // so later code can still treat it as constructed.
                                                                if (ct == ContentType.DOL
                                                                        || valueLength == 0) {
                                                                    // The check uses bit 0x20 of the tag's first byte.
                                                                    // For example, 70 00 gives a constructed entry with
                                                                    // no children.
                                                                    if (isConstructed(currentTag)) {
                                                                        berTlv = createBerTlv(currentTag, lengthBytes,
                                                                                new byte[0], extractedReferenceTagDetails, source,
                                                                                new ArrayList(), true);
                                                                        break ready;
                                                                    }
                                                                    berTlv = createBerTlv(currentTag, lengthBytes, new byte[0],
                                                                            extractedReferenceTagDetails, source,
                                                                            new ByteArrayWrapper(new byte[0]), false);
                                                                    break ready;
                                                                }
                                                                // Checks bounds and extracts the value. A length
                                                                // that runs past the end raises X6F43.
                                                                extractedBytes = extractValueBytes(value, index, ct,
                                                                        valueLength);
                                                                // Validation only logs and never changes what is
                                                                // parsed.
                                                                if (extractedBytes != null && TLVUtility.mEnableInputValidation) {
                                                                    validateValue(extractedBytes, extractedReferenceTagDetails, ct);
                                                                }
                                                                // The index moves past the value, so the next loop
                                                                // turn starts at the following tag or padding.
                                                                index += valueLength;
                                                                // Non-constructed tags go straight to being added
                                                                // with their value wrapped.
                                                                if (!isConstructed(currentTag)) {
                                                                    break primitive;
                                                                }
                                                            } catch (LibraryUncheckedException caught) {
                                                                parseException = caught;
                                                                break parseFailed;
                                                            }
                                                        } catch (Throwable thrown) {
                                                            failure = thrown;
                                                            break failed;
                                                        }
                                                        int constructedStep = flowCounter + 33;
                                                        flowIndex = constructedStep % 128;
                                                        int constructedParity = constructedStep % 2;
                                                        try {
                                                            if (constructedParity == 0) {
                                                                ContentType tdoType;
                                                                try {
                                                                    tdoType = ContentType.TDO;
                                                                } catch (LibraryUncheckedException caught) {
                                                                    parseException = caught;
                                                                    break checkFailed;
                                                                }
                                                                try {
                                                                    int junk = 11 / 0;
                                                                    switch (ct != tdoType ? 1 : 0) {
                                                                        case 1:
                                                                            break;
                                                                        default:
                                                                            break primitive;
                                                                    }
                                                                } catch (LibraryUncheckedException caught) {
                                                                    parseException = caught;
                                                                    break parseFailed;
                                                                }
                                                            } else {
                                                                try {
                                                                    // On this branch, a constructed tag in TDO content
                                                                    // is stored like a plain value, so its bytes are not
                                                                    // parsed into children.
                                                                    if (ct == ContentType.TDO) {
                                                                        break primitive;
                                                                    }
                                                                } catch (LibraryUncheckedException caught) {
                                                                    parseException = caught;
                                                                    break parseFailed;
                                                                }
                                                            }
                                                            try {
                                                                // mDepth is saved around the nested call because
                                                                // that call resets it to -1 when it finishes.
                                                                // Restoring it keeps the count for the outer level.
                                                                int savedDepth = TLVUtility.mDepth;
                                                                // The child parse uses the same content type, source
                                                                // and suppression flag. With suppression on, a
                                                                // malformed child list is kept in part instead of
                                                                // failing the parent.
                                                                ArrayList<BerTlv> nestedBerTLV = conditionalTlvParsing(
                                                                        extractedBytes, ct, source, suppressException);
                                                                TLVUtility.mDepth = savedDepth;
                                                                // Constructed entries keep both their raw value
                                                                // bytes and their parsed child list.
                                                                berTlv = createBerTlv(currentTag, lengthBytes, extractedBytes,
                                                                        extractedReferenceTagDetails, source, nestedBerTLV, true);
                                                            } catch (LibraryUncheckedException caught) {
                                                                parseException = caught;
                                                                break parseFailed;
                                                            }
                                                        } catch (Throwable thrown) {
                                                            failure = thrown;
                                                            break failed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            // After the entry is added, the loop continues with
                                                            // the next tag.
                                                            berTlvs.add(berTlv);
                                                            break added;
                                                        } catch (LibraryUncheckedException caught) {
                                                            parseException = caught;
                                                            break parseFailed;
                                                        }
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        // Non-constructed entries hold their extracted bytes
                                                        // both as raw value and as a wrapper.
                                                        berTlvs.add(createBerTlv(currentTag, lengthBytes, extractedBytes,
                                                                extractedReferenceTagDetails, source,
                                                                new ByteArrayWrapper(extractedBytes), false));
                                                    } catch (LibraryUncheckedException caught) {
                                                        parseException = caught;
                                                        break parseFailed;
                                                    }
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                try {} catch (LibraryUncheckedException caught) {
                                                    parseException = caught;
                                                    break parseFailed;
                                                }
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                break failed;
                                            }
                                        }
                                        try {
                                            try {
                                                continue;
                                            } catch (LibraryUncheckedException caught) {
                                                parseException = caught;
                                            }
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break failed;
                                        }
                                    }
                                    try {} catch (Throwable thrown) {
                                        failure = thrown;
                                        break failed;
                                    }
                                }
                                try {
                                    // Without suppression, the first LibraryUncheckedException is
                                    // caught below, mDepth is reset, and the exception is thrown
                                    // again.
                                    if (!suppressException) {
                                        throw parseException;
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                // With suppression, the parse stops at the failing entry and
                                // returns what was read before it. For 5A 01 11 followed by a lone
                                // 9F, which cannot finish a multi-byte tag, only the 5A entry
                                // comes back.
                                TLVUtility.mDepth = -1;
                                int suppressStep = flowCounter + 71;
                                flowIndex = suppressStep % 128;
                                if (suppressStep % 2 == 0) {
                                    try {
                                        int junk = 95 / 0;
                                        return berTlvs;
                                    } catch (Throwable thrown) {
                                        throw thrown;
                                    }
                                }
                                return berTlvs;
                            }
                            // Any other throwable also resets mDepth before it propagates.
                            TLVUtility.mDepth = -1;
                            throw failure;
                        }
                }
                // Normal end of the data: reset the nesting counter and return the complete list.
                TLVUtility.mDepth = -1;
                int exitStep = flowIndex + 55;
                flowCounter = exitStep % 128;
                return berTlvs;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Parses TLV and returns the top level BER objects.
     */
    public static ArrayList<BerTlv> parseTlv(byte[] value, ContentType ct, String source) throws LibraryUncheckedException {
        int step = flowCounter + 79;
        flowIndex = step % 128;
        int evenBranch = 0;
        ArrayList<BerTlv> berTlvs;
        try {
            // Always parses with suppressException false, so the first malformed entry throws
            // instead of producing a partial list.
            berTlvs = conditionalTlvParsing(value, ct, source, false);
        } catch (Throwable e) {
            throw e;
        }
        int exitStep = flowCounter + 25;
        flowIndex = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : evenBranch) {
            case 1:
                return berTlvs;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public static boolean isPrivateClass(byte[] tag) {
        int step = flowCounter + 63;
        flowIndex = step % 128;
        boolean privateClass = false;
        if (tag != null) {
            int checkStep = flowIndex + 65;
            flowCounter = checkStep % 128;
            switch (tag.length >= 1 ? 7 : 65) {
                case 65:
                    break;
                default:
                    // Checks the class bits, the top two bits of the first tag byte, as defined by
                    // BER. 0xDF & 0xC0 is 0xC0, so DF01 is private, while 9F02 gives 0x80 and is
                    // not. Null or empty input gives false.
                    switch ((tag[0] & 0xc0) == 192 ? 0 : 1) {
                        case 0:
                            {
                                int matchStep = flowCounter + 63;
                                flowIndex = matchStep % 128;
                                privateClass = true;
                                break;
                            }
                        default:
                            break;
                    }
                    break;
            }
        }
        return privateClass;
    }

    public static Tag getReferenceTagDetails(byte[] tagBytes) throws LibraryUncheckedException {
        // Looks the tag up in a dictionary held by an object obtained from ClassResolver.resolve
        // and its getInstance and getTagDictionary methods. A dictionary entry is returned when
        // one exists; otherwise a generic Tag is built.
        try {
            int step = flowIndex + 77;
            flowCounter = step % 128;
            fallback: {
                Throwable failure;
                LibraryUncheckedException dictionaryFailure;
                rethrowFailure: {
                    Throwable pending;
                    switch (step % 2 != 0 ? 1 : 0) {
                        case 0:
                            {
                                Object registry;
                                try {
                                    // getInstance is called as a static method, so null is passed
                                    // as the receiver.
                                    registry = ((Class) ClassResolver.resolve(38, 7825, '\0')).getMethod("getInstance", null)
                                            .invoke(null, null);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    // When the reflective call fails, a no-argument Throwable
                                    // method, whose name comes from decodeChars, is invoked on the
                                    // failure. If that call fails too, getCause of the new failure
                                    // is used instead.
                                    try {
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        char seed = (char) (complexToFraction > 0.0F ? 1
                                                : complexToFraction == 0.0F ? 0 : -1);
                                        int offset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                        int count = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
                                        Object[] name = new Object[1];
                                        decodeChars(seed, offset, count, name);
                                        pending = (Throwable) Throwable.class.getMethod((String) name[0], null)
                                                .invoke(failure, null);
                                    } catch (Throwable nested) {
                                        failure = nested;
                                        try {
                                            // A non-null cause is thrown after the switch. A null
                                            // cause leads to the original failure being thrown
                                            // instead.
                                            pending = failure.getCause();
                                            if (pending != null) {
                                                break;
                                            }
                                            break rethrowFailure;
                                        } catch (LibraryUncheckedException caught) {
                                            dictionaryFailure = caught;
                                            break fallback;
                                        }
                                    }
                                    try {
                                        if (pending != null) {
                                            break;
                                        }
                                        break rethrowFailure;
                                    } catch (LibraryUncheckedException caught) {
                                        dictionaryFailure = caught;
                                        break fallback;
                                    }
                                }
                                HashMap tagDictionary;
                                try {
                                    // The dictionary is read from the same resolved class, with
                                    // the instance obtained above as receiver.
                                    tagDictionary = (HashMap) ((Class) ClassResolver.resolve(38, 7825, '\0'))
                                            .getMethod("getTagDictionary", null).invoke(registry, null);
                                } catch (Throwable thrown) {
                                    pending = thrown;
                                    try {
                                        char seed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                                        int count = 7 - MotionEvent.axisFromString("");
                                        Object[] name = new Object[1];
                                        decodeChars(seed, packedPositionType, count, name);
                                        failure = (Throwable) Throwable.class.getMethod((String) name[0], null)
                                                .invoke(pending, null);
                                    } catch (Throwable nested) {
                                        failure = nested;
                                        try {
                                            pending = failure.getCause();
                                            if (pending != null) {
                                                break;
                                            }
                                            break rethrowFailure;
                                        } catch (LibraryUncheckedException caught) {
                                            dictionaryFailure = caught;
                                            break fallback;
                                        }
                                    }
                                    try {
                                        if (failure != null) {
                                            break rethrowFailure;
                                        }
                                        break;
                                    } catch (LibraryUncheckedException caught) {
                                        dictionaryFailure = caught;
                                        break fallback;
                                    }
                                }
                                Tag extractedReferenceTagDetails;
                                found: {
                                    try {
                                        // A null or empty dictionary skips the lookup and goes
                                        // straight to the generic tag below.
                                        if (tagDictionary != null && tagDictionary.size() > 0) {
                                            int marker;
                                            int tagId;
                                            try {
                                                Object[] args = {tagBytes};
                                                byte staticStart = (byte) nameData[170];
                                                byte staticSize = (byte) (nameData[184] - 1);
                                                Object[] staticClassName = new Object[1];
                                                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                        staticClassName);
                                                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                                marker = 50;
                                                byte staticMethodStart = (byte) nameData[50];
                                                byte staticMethodSize = (byte) nameData[75];
                                                Object[] staticMethodName = new Object[1];
                                                decodeName(staticMethodStart, (short) (staticMethodStart | 0x84),
                                                        staticMethodSize, staticMethodName);
                                                // The dictionary key is the integer that the helper
                                                // derives from tagBytes, the same mapping used for
                                                // tag comparisons elsewhere in the class.
                                                tagId = (Integer) staticClass.getMethod((String) staticMethodName[0],
                                                        byte[].class).invoke(null, args);
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                pending = failure.getCause();
                                                if (pending != null) {
                                                    break;
                                                }
                                                break rethrowFailure;
                                            }
                                            // The int key is boxed to Integer for get, so the
                                            // dictionary gives a hit only if its keys are Integer
                                            // objects with that value.
                                            extractedReferenceTagDetails = (Tag) tagDictionary.get(tagId);
                                            switch (extractedReferenceTagDetails == null ? 59 : marker) {
                                                case 59:
                                                    break;
                                                default:
                                                    break found;
                                            }
                                        }
                                        Tag.SourceSignal[] updateSources = {Tag.SourceSignal.RA, Tag.SourceSignal.K,
                                                Tag.SourceSignal.ACT};
                                        // Unknown tags get format b, lengths 0 to 255, the update
                                        // sources RA, K and ACT, and Rule.NONE. Their name and
                                        // their only source are the same decoded string.
                                        return new Tag(tagBytes, Tag.Format.b, 0, 255,
                                                decodeString("\uf6d1\u7558\u996c\u35f6").intern(), new String[]{decodeString("\uf6d1\u7558\u996c\u35f6").intern()},
                                                Tag.Rule.NONE, updateSources, "");
                                    } catch (LibraryUncheckedException caught) {
                                        dictionaryFailure = caught;
                                        break fallback;
                                    }
                                }
                                int exitStep = flowCounter + 27;
                                flowIndex = exitStep % 128;
                                if (exitStep % 2 != 0) {
                                    return extractedReferenceTagDetails;
                                }
                                try {
                                    throw null;
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                        default:
                            {
                                Object registry;
                                try {
                                    registry = ((Class) ClassResolver.resolve(38, 7825, '\0')).getMethod("getInstance", null)
                                            .invoke(null, null);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    try {
                                        char seed = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                                        int offset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                        int count = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
                                        Object[] name = new Object[1];
                                        decodeChars(seed, offset, count, name);
                                        pending = (Throwable) Throwable.class.getMethod((String) name[0], null)
                                                .invoke(failure, null);
                                    } catch (Throwable nested) {
                                        failure = nested;
                                        try {
                                            pending = failure.getCause();
                                            if (pending != null) {
                                                break;
                                            }
                                            break rethrowFailure;
                                        } catch (LibraryUncheckedException caught) {
                                            dictionaryFailure = caught;
                                            break fallback;
                                        }
                                    }
                                    try {
                                        if (pending != null) {
                                            break;
                                        }
                                        break rethrowFailure;
                                    } catch (LibraryUncheckedException caught) {
                                        dictionaryFailure = caught;
                                        break fallback;
                                    }
                                }
                                try {
                                    HashMap tagDictionary = (HashMap) ((Class) ClassResolver.resolve(38, 7825, '\0'))
                                            .getMethod("getTagDictionary", null).invoke(registry, null);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    try {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        char seed = (char) (-1 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1));
                                        int offset = ViewConfiguration.getTouchSlop() >> 8;
                                        int count = View.MeasureSpec.getSize(0) + 8;
                                        Object[] name = new Object[1];
                                        decodeChars(seed, offset, count, name);
                                        pending = (Throwable) Throwable.class.getMethod((String) name[0], null)
                                                .invoke(failure, null);
                                    } catch (Throwable nested) {
                                        failure = nested;
                                        try {
                                            pending = failure.getCause();
                                            if (pending != null) {
                                                break;
                                            }
                                            break rethrowFailure;
                                        } catch (LibraryUncheckedException caught) {
                                            dictionaryFailure = caught;
                                            break fallback;
                                        }
                                    }
                                    try {
                                        if (pending != null) {
                                            break;
                                        }
                                        break rethrowFailure;
                                    } catch (LibraryUncheckedException caught) {
                                        dictionaryFailure = caught;
                                        break fallback;
                                    }
                                }
                                try {
                                    try {
                                        throw null;
                                    } catch (LibraryUncheckedException caught) {
                                        dictionaryFailure = caught;
                                        break fallback;
                                    }
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                    }
                    try {
                        throw pending;
                    } catch (LibraryUncheckedException caught) {
                        dictionaryFailure = caught;
                        break fallback;
                    }
                }
                // Failures that were not handled earlier are thrown here. A
                // LibraryUncheckedException is caught and turned into the fallback below.
                try {
                    throw failure;
                } catch (LibraryUncheckedException caught) {
                    dictionaryFailure = caught;
                }
            }
            // A LibraryUncheckedException from the dictionary access, once unwrapped, is not
            // passed on. The tag instead gets a wider default with lengths 0 to 32767, built with
            // the shorter constructor. Any other failure propagates.
            return new Tag(tagBytes, Tag.Format.b, 0, 32767,
                    decodeString("\uf6d1\u7558\u996c\u35f6").intern());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static byte[] readTagBytes(byte[] value) {
        try {
            // Null or empty input raises X6F41.
            switch (value != null ? 18 : 9) {
                case 9:
                    break;
                default:
                    switch (value.length > 0 ? 0 : 1) {
                        case 0:
                            {
                                int step = flowCounter + 103;
                                flowIndex = step % 128;
                                // The low five bits of the first byte select the tag form. A value
                                // of 31 (0x1F) means more tag bytes follow; anything else is a
                                // one-byte tag. For example, 0x5A & 0x1F is 26.
                                int tagNumber = value[0] & 0x1f;
                                Class byteArrayClass = byte[].class;
                                Throwable failure;
                                if (tagNumber == 31) {
                                    // index points at the byte being examined, and
                                    // byteToReadLength is the tag size counted so far, including
                                    // that byte.
                                    int index = 0;
                                    int byteToReadLength = 1;
                                    while (true) {
                                        // Each following byte with bit 0x80 set continues the tag,
                                        // and the first byte without it is the last tag byte. 9F
                                        // 02 gives two bytes, and 9F 81 01 gives three.
                                        index++;
                                        // Running out of bytes before a closing byte raises X6F43.
                                        // For a lone 9F, the first check already fails.
                                        if (value.length - index < 1) {
                                            throw new LibraryUncheckedException(ExceptionCode.X6F43);
                                        }
                                        byteToReadLength++;
                                        if ((value[index] & 0x80) != 128) {
                                            int readStep = flowIndex + 111;
                                            flowCounter = readStep % 128;
                                            int readParity = readStep % 2;
                                            byte[] tagBytes;
                                            try {
                                                if (readParity == 0) {
                                                    Object[] args = new Object[3];
                                                    args[2] = byteToReadLength;
                                                    args[1] = 0;
                                                    args[0] = value;
                                                    byte staticStart = (byte) nameData[170];
                                                    byte staticSize = (byte) (nameData[184] - 1);
                                                    Object[] staticClassName = new Object[1];
                                                    decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                            staticClassName);
                                                    Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                                    byte staticMethodStart = (byte) nameData[103];
                                                    byte staticMethodSize = (byte) nameData[26];
                                                    Object[] staticMethodName = new Object[1];
                                                    decodeName(staticMethodStart, (short) 163, staticMethodSize,
                                                            staticMethodName);
                                                    // The tag is taken from the start of the array with
                                                    // the computed size.
                                                    return (byte[]) staticClass.getMethod((String) staticMethodName[0],
                                                            byteArrayClass, int.class, int.class).invoke(null, args);
                                                }
                                                Object[] args = new Object[3];
                                                args[2] = byteToReadLength;
                                                args[1] = 0;
                                                args[0] = value;
                                                byte staticStart = (byte) nameData[170];
                                                byte staticSize = (byte) (nameData[184] - 1);
                                                Object[] staticClassName = new Object[1];
                                                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                        staticClassName);
                                                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                                byte staticMethodStart = (byte) nameData[103];
                                                byte staticMethodSize = (byte) nameData[26];
                                                Object[] staticMethodName = new Object[1];
                                                decodeName(staticMethodStart, (short) 163, staticMethodSize,
                                                        staticMethodName);
                                                tagBytes = (byte[]) staticClass.getMethod((String) staticMethodName[0],
                                                        byteArrayClass, int.class, int.class).invoke(null, args);
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                break;
                                            }
                                            try {
                                                int junk = 65 / 0;
                                                return tagBytes;
                                            } catch (Throwable thrown) {
                                                throw thrown;
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        Object[] args = new Object[3];
                                        // A one-byte tag takes exactly the first byte.
                                        args[2] = 1;
                                        args[1] = 0;
                                        args[0] = value;
                                        byte staticStart = (byte) nameData[170];
                                        byte staticSize = (byte) (nameData[184] - 1);
                                        Object[] staticClassName = new Object[1];
                                        decodeName(staticStart, (short) (staticStart | 0xc0), staticSize, staticClassName);
                                        Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                        byte staticMethodStart = (byte) nameData[103];
                                        byte staticMethodSize = (byte) nameData[26];
                                        Object[] staticMethodName = new Object[1];
                                        decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                                        return (byte[]) staticClass.getMethod((String) staticMethodName[0], byteArrayClass,
                                                int.class, int.class).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                    }
                                }
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                        default:
                            break;
                    }
                    break;
            }
            throw new LibraryUncheckedException(ExceptionCode.X6F41);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static TLVLengthInfo getTLVLengthInfo(byte[] value, int index) {
        try {
            // Null input, empty input, or an index outside the array all end in X6F44.
            invalid: switch (value != null ? 1 : 0) {
                case 1:
                    {
                        int step = flowCounter + 9;
                        flowIndex = step % 128;
                        switch (value.length != 0 ? 0 : 1) {
                            case 0:
                                {
                                    int rangeStep = flowIndex + 33;
                                    flowCounter = rangeStep % 128;
                                    switch (rangeStep % 2 != 0 ? 1 : 0) {
                                        case 1:
                                            if (value.length / 0 >= index) {
                                                break;
                                            }
                                            break invalid;
                                        default:
                                            // index must point at an existing byte, because the
                                            // first length byte is read right after this check.
                                            if (value.length - 1 >= index) {
                                                break;
                                            }
                                            break invalid;
                                    }
                                    // Bit 0x80 of this byte separates the short length form from
                                    // the long one.
                                    byte firstLengthByte = value[index];
                                    Class byteArrayClass = byte[].class;
                                    Throwable failure;
                                    callFailed: {
                                        // Short form: with bit 0x80 clear, this single byte is the
                                        // whole length field. 0x45 is an example.
                                        if ((firstLengthByte & 0x80) == 0) {
                                            byte[] lengthBytes;
                                            try {
                                                Object[] args = new Object[3];
                                                args[2] = 1;
                                                args[1] = index;
                                                args[0] = value;
                                                byte staticStart = (byte) nameData[170];
                                                byte staticSize = (byte) (nameData[184] - 1);
                                                Object[] staticClassName = new Object[1];
                                                decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                        staticClassName);
                                                Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                                byte staticMethodStart = (byte) nameData[103];
                                                byte staticMethodSize = (byte) nameData[26];
                                                Object[] staticMethodName = new Object[1];
                                                decodeName(staticMethodStart, (short) 163, staticMethodSize,
                                                        staticMethodName);
                                                lengthBytes = (byte[]) staticClass.getMethod((String) staticMethodName[0],
                                                        byteArrayClass, int.class, int.class).invoke(null, args);
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                break callFailed;
                                            }
                                            TLVLengthInfo info = new TLVLengthInfo(lengthBytes);
                                            int shortStep = flowCounter + 71;
                                            flowIndex = shortStep % 128;
                                            return info;
                                        }
                                        // Long form: the low seven bits count the length bytes
                                        // that follow. 81 C8 gives a two-byte field and 82 01 00 a
                                        // three-byte field. A first byte of 0x80 counts zero
                                        // following bytes and gives a one-byte field.
                                        int followingBytes = firstLengthByte & 0x7f;
                                        // If fewer bytes follow index than announced, X6F45 is
                                        // raised. For 82 01 at the end of the array, one byte
                                        // remains against two announced.
                                        if (value.length - 1 - index < followingBytes) {
                                            throw new LibraryUncheckedException(ExceptionCode.X6F45);
                                        }
                                        // The field size includes the first byte itself.
                                        int lengthFieldSize = followingBytes + 1;
                                        byte[] lengthBytes;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = lengthFieldSize;
                                            args[1] = index;
                                            args[0] = value;
                                            byte staticStart = (byte) nameData[170];
                                            byte staticSize = (byte) (nameData[184] - 1);
                                            Object[] staticClassName = new Object[1];
                                            decodeName(staticStart, (short) (staticStart | 0xc0), staticSize,
                                                    staticClassName);
                                            Class<?> staticClass = Class.forName((String) staticClassName[0]);
                                            byte staticMethodStart = (byte) nameData[103];
                                            byte staticMethodSize = (byte) nameData[26];
                                            Object[] staticMethodName = new Object[1];
                                            decodeName(staticMethodStart, (short) 163, staticMethodSize, staticMethodName);
                                            lengthBytes = (byte[]) staticClass.getMethod((String) staticMethodName[0],
                                                    byteArrayClass, int.class, int.class).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break callFailed;
                                        }
                                        // The whole field, first byte included, goes into
                                        // TLVLengthInfo. The parser moves forward by its length.
                                        return new TLVLengthInfo(lengthBytes);
                                    }
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                }
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    break;
            }
            throw new LibraryUncheckedException(ExceptionCode.X6F44);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean isConstructed(byte[] tagBytes) {
        boolean constructed = false;
        // A null tag gives false, and so does an empty one, through the checks below.
        if (tagBytes != null) {
            int step = flowIndex + 125;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                switch (tagBytes.length < 1 ? 36 : 26) {
                    case 26:
                        break;
                    default:
                        return constructed;
                }
            } else if (tagBytes.length < 1) {
                return constructed;
            }
            // Bit 0x20 of the first tag byte marks a constructed tag. 0x70 and 0x77 are
            // constructed; 0x5A and 0x9F are not.
            switch ((tagBytes[0] & 0x20) == 32 ? 1 : 0) {
                case 0:
                    break;
                default:
                    {
                        int setStep = flowCounter + 57;
                        flowIndex = setStep % 128;
                        constructed = true;
                        break;
                    }
            }
        }
        return constructed;
    }

    /**
     * Builds a class or member name from the encoded name data for a
     * reflective lookup.
     */
    private static void decodeName(byte first, int offset, short size, Object[] out) {
        // Builds size + 6 bytes. The first byte is 115 - first, and each next byte adds
        // data[index] - 2 to the one before, with index starting at 435 - offset and rising by one
        // per byte.
        byte[] data = nameData;
        // A size of 3 gives a 9-byte name.
        int length = size + 6;
        // The table is read upwards from 435 - offset. A hypothetical offset of 100 starts the
        // reading at index 335.
        int index = 434 - offset;
        // The starting character depends only on first. A hypothetical first of 10 gives a
        // starting value of 105.
        int current = 115 - first;
        byte[] chars = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            current = last + current - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            // Only the low eight bits of the running value are stored.
            chars[position] = (byte) current;
            if (position == last) {
                // new String(byte[], int) uses 0 as the high byte of every char, so each char
                // equals the unsigned stored byte. A running value of 321 gives char 65.
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            // The running value carries over from byte to byte, so a single table entry affects
            // every byte after it.
            current = current + data[index] - 2;
        }
    }

    static void initNameData() {
        nameData = new byte[]{0, 0, 0, 0, 14, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 5, 0, 0, 0, 73, 1, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 17, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 61, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 38, -6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 53, 0, 0, 32, 14, 0, -61, 71, 8, -11, -9, 21, -9, 17, -72, 72, -13, 15, -3, -2, 7, -11, 13, 9, -13, 9, -59, 73, 1, -9, 5, -1, 13, 7, -73, 22, 57, -3, -13, -14, 33, -9, 5, -1, 13, 7, 0, 0, 0, 0, 17, -31, 36, -17, -31, 51, 2, -15, 26, 0, 0, 0, 0, 25, -3, -13, -34, 51, 2, -15, 26, -35, 29, -36, 39, 8, 14, 0, -61, 71, 8, -11, -9, 21, -9, 17, -72, 72, -13, 15, -3, -2, 7, -11, 13, 9, -13, 9, -59, 61, 12, -2, -53, 2, -4, 5, -5, 22, 37, 15, -28, 26, 12, 0, 0, 0, 0, 17, -30, 15, 8, -33, 35, 17, -17, 10, 5, 12, -46, 46, 1, 7, 3, 0, 5, -16, 19, -13, 1, 0, 17, -28, 13, 13, 11, -14, 0, 17, -30, 15, 8, 0, 17, -38, 27, 11, -5, 15, -10, 0, 17, -46, 35, 0, 14, -9, 3, 1, -22, 27, 11, -5, 15, -10, 0, 17, -32, 17, 24, -31, 13, 13, 11, -14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -12, 17, -32, 17, 24, -31, 13, 13, 11, -14, 0, 17, -36, 8, 15, 8, 25, -3, -13, -34, 51, 2, -15, 26, -35, 29, -37, 31, 21, -35, 35, 0, -7, 7, -5};
        // nameData and nameSeed are set together, because decodeName and the masked offsets need
        // both before the first reflective lookup.
        nameSeed = 215;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so checked exceptions pass through
        // without a throws clause. Callers write throw sneakyThrow(x) so the compiler knows the
        // statement ends there. The cast is unchecked, so the original exception object itself is
        // thrown.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

// Stand-in for the obfuscator's runtime (com.runtime.cache), which no registry
// serves and this project does not rebuild. Its encoded class pool is not part
// of this project and no decoder for it is written, so loadClass always fails.
package com.runtime.cache;

import java.util.HashMap;
import java.util.Map;

public final class MethodCache {
    /**
     * The methods that TLVUtility looks up, by its own keys.
     */
    public static final Map<Integer, Object> methods = new HashMap<>();

    private MethodCache() {
    }

    public static Object loadClass(char key, int offset, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("class pool position " + offset);
    }
}

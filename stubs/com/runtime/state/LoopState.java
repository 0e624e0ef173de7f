// Stand-in for the obfuscator's runtime (com.runtime.state), which no registry
// serves and this project does not rebuild: the loop position that TLVUtility keeps.
package com.runtime.state;

public class LoopState {
    public int position;
}

package com.sylatix.terminalsdk.exception;

/**
 * Checked exception of the library; its message is the name of its code.
 */
public class LibraryCheckedException extends Exception {
    public LibraryCheckedException(ExceptionCode code) {
        super(code.name());
    }
}

package com.sylatix.terminalsdk.exception;

/**
 * Unchecked exception of the library; its message is the name of its code.
 */
public class LibraryUncheckedException extends RuntimeException {
    public LibraryUncheckedException(ExceptionCode code) {
        super(code.name());
    }
}

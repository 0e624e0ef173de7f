package com.sylatix.terminalsdk.objects;

/**
 * How a byte array is laid out: tags only (T), tag-length-value (TLV),
 * tag-length-value with constructed tags kept whole (TDO), or a data object
 * list of tags and one length byte each (DOL).
 */
public enum ContentType {
    T, TLV, TDO, DOL
}

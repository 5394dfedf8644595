/*
 * Exposes two non-final static integer identifiers that can be reassigned at runtime.
 */
package com.app.resource.array;

public final class ArrayIds {
    public static int     pub      = 0x7f010001;
    public static int     libarm   = 0x7f010000; 
}

/*
 * Stateless type whose constructor takes a boolean and an int.
 */
package com.drabenix.wawaji.utils;

public class FlagCodeStub {
    public FlagCodeStub(boolean useLipstick, int useNum) {
    }
}

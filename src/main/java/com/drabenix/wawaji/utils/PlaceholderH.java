/*
 * Declares an empty public class with no fields or methods.
 */
package com.drabenix.wawaji.utils;

public class PlaceholderH {
}

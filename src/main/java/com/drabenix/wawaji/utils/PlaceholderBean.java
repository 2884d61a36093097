/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.drabenix.wawaji.utils;

public class PlaceholderBean {

}

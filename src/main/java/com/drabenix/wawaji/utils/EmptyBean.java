package com.drabenix.wawaji.utils;

/**
 * 空对象
 */
public class EmptyBean {

}

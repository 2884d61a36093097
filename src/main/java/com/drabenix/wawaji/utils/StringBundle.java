/*
 * Groups five strings in public fields. The constructor fills them by position, t1 to t5, and
 * callers can reassign any field afterwards.
 */
package com.drabenix.wawaji.utils;

/**
 * 字符串捆绑封装类
 */
public class StringBundle {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;

    public StringBundle(String t1, String t2, String t3, String t4, String t5) {
        this.text1 = t1;
        this.text2 = t2;
        this.text3 = t3;
        this.text4 = t4;
        this.text5 = t5;
    }
}

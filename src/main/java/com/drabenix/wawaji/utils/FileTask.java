package com.drabenix.wawaji.utils;

import OooO0o0.OooO0oO.OooO0Oo.OooO00o.OooO00o.OooO00o;

public class FileTask extends OooO00o {
    private String key = "";
    private String path = "";
    private String name = "";
    private long offset = 0L;
    private long length = 0L;

    /**
     * The constructor takes length before offset, but OooO0O0 passes offset before length. Keep
     * both orders in step.
     */
    public FileTask(String key, String path, String name, long length, long offset) {
        this.key = key;
        this.path = path;
        this.name = name;
        this.offset = offset;
        this.length = length;
    }

    @Override
    protected OooO0o0.OooO0oO.OooO0Oo.OooO00o.OooO00o.OooO0o_2 OooO0O0() {
        return new OooO0o0.OooO0oO.OooO0Oo.OooO00o.OooO00o.OooOO0o_2(key, path, name, offset, length);
    }
}

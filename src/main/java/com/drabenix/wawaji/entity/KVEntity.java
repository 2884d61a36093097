package com.drabenix.wawaji.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/** One place of the address picker: its code (k) and its name (v), which the picker shows. */
public class KVEntity implements IPickerViewData {
    private final String k;
    private final String v;

    public KVEntity(String k, String v) {
        this.k = k;
        this.v = v;
    }

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    @Override
    public String getPickerViewText() {
        return v;
    }
}

/*
 * Holds a main tab's position as a plain int copied from TabType.index, which runs from 0 for HOME
 * to 4 for ME.
 */
package com.drabenix.wawaji.utils;

public class MainTabHolder {

    public int tab;

    public MainTabHolder(TabType tabType) {
        this.tab = tabType.index;
    }

    public enum TabType {
        HOME(0x00),
        EGG(0x01),
        CHARGE(0x02),
        TASK(0x03),
        ME(0x04);

        public int index;

        TabType(int index) {
            this.index = index;
        }
    }
}

package com.drabenix.wawaji.entity;

/**
 * What a player has caught in a room, per kind: its icon, name, count and soul points.
 */
public class CatchedEntity {
    private String icon;
    private String name;
    private int count;
    private int soul;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSoul() {
        return soul;
    }

    public void setSoul(int soul) {
        this.soul = soul;
    }
}

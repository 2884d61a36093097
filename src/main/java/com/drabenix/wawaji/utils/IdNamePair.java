/*
 * Pairs an integer id with a name and an optional description, all read-only after construction.
 */
package com.drabenix.wawaji.utils;

public class IdNamePair {

    private int id;
    private String name;
    private String description;

    /**
     * With this constructor, description stays null.
     */
    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public IdNamePair(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }


}

package io.objectbox.query;

import java.util.List;

import io.objectbox.Box;

/** Stand-in for ObjectBox's Query: find gives every object of the box, in the order they were put. */
public class Query<T> {
    private final Box<T> box;

    Query(Box<T> box) {
        this.box = box;
    }

    public List<T> find() {
        return box.getAll();
    }
}

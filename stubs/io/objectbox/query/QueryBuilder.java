package io.objectbox.query;

import io.objectbox.Box;

/** Stand-in for ObjectBox's QueryBuilder; the app builds queries without conditions. */
public class QueryBuilder<T> {
    private final Box<T> box;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        return new Query<>(box);
    }
}

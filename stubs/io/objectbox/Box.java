/*
 * Keeps every object in memory and rewrites the entity's whole JSON file through Gson on each put
 * or remove, where ObjectBox writes single objects to its native database.
 */
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.query.QueryBuilder;

/**
 * Stand-in for ObjectBox's Box: keeps the objects of one entity by id and writes them to the
 * store's file on each change. put gives a new object the next id and sets it on the object.
 */
public class Box<T> {
    private final EntityInfo<T> info;
    private final File file;
    private final Gson gson = new Gson();
    private final Map<Long, T> objects = new LinkedHashMap<>();

    Box(EntityInfo<T> info, File file) {
        this.info = info;
        this.file = file;
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                List<T> stored = gson.fromJson(reader,
                        TypeToken.getParameterized(List.class, info.getEntityClass()).getType());
                if (stored != null) {
                    for (T object : stored) objects.put(info.getIdGetter().getId(object), object);
                }
            } catch (IOException e) {
                throw new RuntimeException("Could not read " + file, e);
            }
        }
    }

    public synchronized long put(T entity) {
        long id = info.getIdGetter().getId(entity);
        if (id == 0) {
            for (long used : objects.keySet()) id = Math.max(id, used);
            id++;
            try {
                Field field = info.getEntityClass().getDeclaredField(info.getIdProperty().name);
                field.setAccessible(true);
                field.setLong(entity, id);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set the id of " + entity, e);
            }
        }
        objects.put(id, entity);
        save();
        return id;
    }

    public synchronized boolean remove(long id) {
        boolean removed = objects.remove(id) != null;
        if (removed) save();
        return removed;
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public synchronized void removeAll() {
        objects.clear();
        save();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    private void save() {
        try (Writer writer = new FileWriter(file)) {
            gson.toJson(new ArrayList<>(objects.values()), writer);
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + file, e);
        }
    }
}

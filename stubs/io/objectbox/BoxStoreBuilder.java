/*
 * The model bytes are stored but never read, whereas ObjectBox builds its store schema from them.
 */
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for ObjectBox's BoxStoreBuilder. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();
    File directory;
    Context context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = ((Context) context).getApplicationContext();
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStore build() {
        if (directory == null) {
            if (context == null) {
                throw new IllegalStateException("Android context or directory must be set");
            }
            directory = new File(context.getFilesDir(), "objectbox/objectbox");
        }
        return new BoxStore(this);
    }
}

/*
 * Builds the binary ObjectBox model for one entity, VideoFileEntity, with four properties, and
 * passes it to a BoxStoreBuilder together with the generated entity info. builder() pairs this
 * model with VideoFileEntity_.__INSTANCE, so the entity and property ids set here must match the
 * ones declared in VideoFileEntity_.
 */
package com.drabenix.wawaji.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The index and relation counters stay at zero because the entity built below declares no
        // index and no relation.
        modelBuilder.lastEntityId(1, 1144652630288916154L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityVideoFileEntity(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityVideoFileEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
                modelBuilder.entity("VideoFileEntity");
        entityBuilder.id(1, 1144652630288916154L);
        // The last property id must repeat the id and uid given to videoPath below, since that is
        // the highest property.
        entityBuilder.lastPropertyId(4, 8882212080900121515L);
        entityBuilder
                .flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("id",
                6);
        // Only the id property gets flags here; it is also the Property created with its id flag
        // set to true in VideoFileEntity_.
        propertyBuilder.id(1, 4035007936539454829L).flags(1);
        propertyBuilder = entityBuilder.property("userId",
                9);
        propertyBuilder.id(2, 4016371528645882262L);
        propertyBuilder = entityBuilder.property("grabId",
                9);
        propertyBuilder.id(3, 2196895114089390301L);
        propertyBuilder = entityBuilder.property("videoPath",
                9);
        propertyBuilder.id(4, 8882212080900121515L);
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        // Each call builds a fresh model byte array before it registers the entity info for the
        // same entity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(VideoFileEntity_.__INSTANCE);
        return builder;
    }
}

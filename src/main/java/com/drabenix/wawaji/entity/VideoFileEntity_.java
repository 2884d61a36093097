/*
 * Holds the static metadata ObjectBox uses to map VideoFileEntity to its store: property
 * descriptors, the id property, entity name and id, a cursor factory and an id getter.
 * MyObjectBox.builder registers __INSTANCE, and each EntityInfo method returns one of these
 * constants. Property ordinals 0 to 3 and property ids 1 to 4 must match the ids given in
 * MyObjectBox's model.
 */
package com.drabenix.wawaji.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class VideoFileEntity_ implements EntityInfo<VideoFileEntity> {
  // Must be created before the properties, which refer to it.
  public static final VideoFileEntity_ __INSTANCE = new VideoFileEntity_();

  /**
   * The arguments are the owner, the ordinal, the property id, the Java type and the field name;
   * true marks this as the id property, and the last argument is its database name.
   */
  public static final Property<VideoFileEntity> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<VideoFileEntity> userId =
      new Property<>(__INSTANCE, 1, 2, String.class, "userId");

  public static final Property<VideoFileEntity> grabId =
      new Property<>(__INSTANCE, 2, 3, String.class, "grabId");

  public static final Property<VideoFileEntity> videoPath =
      new Property<>(__INSTANCE, 3, 4, String.class, "videoPath");

  /**
   * The array order follows each Property's ordinal, from 0 to 3.
   */
  public static final Property<VideoFileEntity>[] __ALL_PROPERTIES = new Property[] {
    id,
    userId,
    grabId,
    videoPath
  };

  public static final Property<VideoFileEntity> __ID_PROPERTY = id;

  /**
   * The factory defined in VideoFileEntityCursor supplies the cursors the store uses for this
   * entity.
   */
  public static final io.objectbox.internal.CursorFactory<VideoFileEntity> __CURSOR_FACTORY = new VideoFileEntityCursor.Factory();

  static final VideoFileEntityIdGetter __ID_GETTER = new VideoFileEntityIdGetter();

  @Override
  public Property<VideoFileEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Class<VideoFileEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public static final Class<VideoFileEntity> __ENTITY_CLASS = VideoFileEntity.class;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  public static final String __ENTITY_NAME = "VideoFileEntity";

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Entity id 1 matches the id given to VideoFileEntity in MyObjectBox's model.
   */
  public static final int __ENTITY_ID = 1;

  public static final String __DB_NAME = "VideoFileEntity";

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.internal.CursorFactory<VideoFileEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<VideoFileEntity> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<VideoFileEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Reads the id through the entity's getter; passing a null object throws NullPointerException.
   */
  static final class VideoFileEntityIdGetter implements IdGetter<VideoFileEntity> {
    @Override
    public long getId(VideoFileEntity object) {
      return object.getId();
    }
  }
}

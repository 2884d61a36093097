/*
 * Six enum constants, each holding an int code equal to its declaration position, 0 through 5,
 * readable through getType.
 */
package com.drabenix.wawaji.network.data;

import kotlin.Metadata;

@Metadata
public enum MonsterEnum {
    TYPE_DEATH(0),
    TYPE_PUMPKIN(1),
    TYPE_DRAGON(2),
    TYPE_TROLL(3),
    TYPE_SKELETON(4),
    TYPE_BALROG(5);
    
    private final int type;

    private MonsterEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}

/*
 * Supplies the factory that TrophyActivity's lazy monster adapter calls on first access; each
 * invoke builds a new MonsterAdapter over the my-monster item layout with no initial data.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.adapter.MonsterAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MonsterAdapterProvider extends Lambda<MonsterAdapter> implements Function0<MonsterAdapter> {
   public static final MonsterAdapterProvider INSTANCE = new MonsterAdapterProvider();

   MonsterAdapterProvider() {
      super(0);
   }

   @Override
   public final MonsterAdapter invoke() {
      return new MonsterAdapter(com.drabenix.zww.R.layout.item_my_monster, null);
   }
}

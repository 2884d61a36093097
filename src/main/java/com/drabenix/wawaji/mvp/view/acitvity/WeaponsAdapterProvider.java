/*
 * Supplies the factory that TrophyActivity's lazy weapons adapter calls on first access; each
 * invoke builds a new WeaponsAdapter over the my-weapons item layout with no initial data.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.adapter.WeaponsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WeaponsAdapterProvider extends Lambda<WeaponsAdapter> implements Function0<WeaponsAdapter> {
   public static final WeaponsAdapterProvider INSTANCE = new WeaponsAdapterProvider();

   WeaponsAdapterProvider() {
      super(0);
   }

   @Override
   public final WeaponsAdapter invoke() {
      return new WeaponsAdapter(com.drabenix.zww.R.layout.item_my_weapons, null);
   }
}

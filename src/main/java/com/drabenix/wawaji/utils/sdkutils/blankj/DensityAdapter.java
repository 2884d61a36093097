/*
 * Restores the system screen xdpi on the system Resources, the app Resources and every
 * DisplayMetrics held in fields of the system Resources class hierarchy. getRefreshTask wraps
 * refreshXdpi in a Runnable; each run reads the system xdpi and passes it through setXdpi to
 * collectAndSetXdpi, which finds the matching fields by reflection on the first run and reuses
 * that list afterwards.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class DensityAdapter {

    /**
     * Filled once from the class of the first Resources passed, always Resources.getSystem() here,
     * and reused on later runs.
     */
    private static List<Field> displayMetricsFields;

    /**
     * Gives null when the read fails, including when the field holds an object that is not a
     * DisplayMetrics.
     */
    private static DisplayMetrics readDisplayMetrics(Resources resources, Field displayMetricsField) {
        try {
            return (DisplayMetrics) displayMetricsField.get(resources);
        } catch (Exception e) {
            return null;
        }
    }

    static void refreshXdpi() {
        applySystemXdpi();
    }

    private static void setXdpi(final Resources resources, float xdpi) {
        resources.getDisplayMetrics().xdpi = xdpi;
        Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;
        collectAndSetXdpi(resources, xdpi);
    }

    static Runnable getRefreshTask() {
        return new Runnable() {
            @Override
            public void run() {
                refreshXdpi();
            }
        };
    }

    private static void updateCachedMetrics(Resources resources, float xdpi) {
        for (Field field : displayMetricsFields) {
            try {
                DisplayMetrics displayMetrics = (DisplayMetrics) field.get(resources);
                if (displayMetrics != null) {
                    displayMetrics.xdpi = xdpi;
                }
            } catch (Exception e) {
                // A field that can no longer be read or cast is reported and skipped, while the
                // other fields are still updated.
                e.printStackTrace();
            }
        }
    }

    private static void applySystemXdpi() {
        setXdpi(Resources.getSystem(), Resources.getSystem().getDisplayMetrics().xdpi);
    }

    // 首次调用时收集所有 DisplayMetrics 字段并写入 xdpi，之后只更新已收集的字段
    private static void collectAndSetXdpi(Resources resources, float xdpi) {
        if (displayMetricsFields == null) {
            displayMetricsFields = new ArrayList<>();
        } else {
            updateCachedMetrics(resources, xdpi);
            return;
        }

        // Walks from the concrete class up its superclasses, stopping at Object or at the first
        // class that declares no fields.
        for (Class<?> clazz = resources.getClass(); ; clazz = clazz.getSuperclass()) {
            Field[] declaredFields = clazz.getDeclaredFields();
            if (declaredFields == null || declaredFields.length <= 0) {
                break;
            }
            for (Field field : declaredFields) {
                // This test also matches fields typed as a supertype of DisplayMetrics, such as
                // Object; only those whose current value casts to DisplayMetrics are kept.
                if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                    field.setAccessible(true);
                    DisplayMetrics displayMetrics = readDisplayMetrics(resources, field);
                    if (displayMetrics != null) {
                        displayMetricsFields.add(field);
                        displayMetrics.xdpi = xdpi;
                    }
                }
            }
            if (clazz.getSuperclass() == null) {
                break;
            }
        }
    }

}

/*
 * Immutable pair of a page fragment and its tab title, which FragmentPageAdapter reads by
 * position. Equality and hashing use both fields, so two items match only when they hold an equal
 * fragment and an equal title.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class FragmentPageItem {
    private final Fragment fragment;
    private final String title;

    public FragmentPageItem(Fragment fragment, String title) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.fragment = fragment;
        this.title = title;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        // Identity short-circuits to true. Any other object that is not a FragmentPageItem is
        // unequal.
        if (this != obj) {
            if (obj instanceof FragmentPageItem) {
                FragmentPageItem fragmentPageItem = (FragmentPageItem) obj;
                if (!Intrinsics.areEqual(this.fragment, fragmentPageItem.fragment) || !Intrinsics.areEqual((Object) this.title, (Object) fragmentPageItem.title)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Fragment fragment = this.fragment;
        int i = 0;
        int hashCode = (fragment != null ? fragment.hashCode() : 0) * 31;
        String str = this.title;
        if (str != null) {
            i = str.hashCode();
        }
        // Combines as 31 times the fragment hash plus the title hash. A fragment hashing to 1 and
        // the title "a" (hash 97) give 31 + 97 = 128.
        return hashCode + i;
    }

    public String toString() {
        return "FragmentPageItem(fragment=" + this.fragment + ", title=" + this.title + ")";
    }
}

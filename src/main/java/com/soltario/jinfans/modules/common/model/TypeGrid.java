/*
 * An immutable grid entry that pairs a resource id with a display name, both stored as given and
 * unchecked.
 */
package com.soltario.jinfans.modules.common.model;

public class TypeGrid {

    private int resId;
    private String name;

    public TypeGrid(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}

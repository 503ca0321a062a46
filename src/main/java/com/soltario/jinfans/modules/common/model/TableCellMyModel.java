/*
 * An immutable two-column row of number and name, both kept as the strings given, with no parsing
 * or checks.
 */
package com.soltario.jinfans.modules.common.model;

public class TableCellMyModel {

    private String num;
    private String name;

    public TableCellMyModel(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}

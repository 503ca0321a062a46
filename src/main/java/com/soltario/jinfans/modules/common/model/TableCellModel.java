/*
 * An immutable table row holding number, name and price as strings. Each is kept exactly as
 * passed, null included, and nothing is parsed or checked.
 */
package com.soltario.jinfans.modules.common.model;

public class TableCellModel {

    private String num;
    private String name;
    private String price;

    public TableCellModel(String num, String name, String price) {
        this.num = num;
        this.name = name;
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}

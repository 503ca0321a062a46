/*
 * Stand-in for xUtils 2's Selector: one entity class and one "column op value" condition.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String whereClause;
    private Object whereValue;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * A later call replaces the one condition, while xUtils 2's Selector also offers and, or,
     * orderBy and limit.
     */
    public Selector where(String columnName, String op, Object value) {
        whereClause = columnName + " " + op + " ?";
        whereValue = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereClause == null ? null : new String[] { String.valueOf(whereValue) };
    }
}

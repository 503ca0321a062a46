/*
 * Stand-in for xUtils 2's DbUtils over Android's SQLite: a table per entity class (named after
 * the class, created when first needed), a column per field, the field "id" as the key; values
 * are always bound as parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public <T> T findFirst(Selector selector) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) selector.getEntityType();
        createTableIfNotExist(type);
        Cursor cursor = database.query(type.getSimpleName(), null, selector.getWhereClause(),
                selector.getWhereArgs(), null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T entity = type.getDeclaredConstructor().newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getName());
                if (cursor.isNull(index)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } finally {
            cursor.close();
        }
    }

    public void saveOrUpdate(Object entity) throws Exception {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        ContentValues values = new ContentValues();
        Field idField = null;
        for (Field field : columns(type)) {
            Object value = field.get(entity);
            // Only a field named id is the key here; xUtils also honours an @Id annotation.
            if ("id".equals(field.getName())) {
                idField = field;
                if (value == null || ((Number) value).longValue() == 0) {
                    continue;
                }
            }
            values.put(field.getName(), value == null ? null : value.toString());
        }
        long rowId = database.insertWithOnConflict(type.getSimpleName(), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (idField != null && !values.containsKey("id")) {
            idField.set(entity, idField.getType() == long.class || idField.getType() == Long.class
                    ? (Object) rowId : (Object) (int) rowId);
        }
    }

    private void createTableIfNotExist(Class<?> type) {
        // Tables take the simple class name here, whereas xUtils, without a @Table annotation,
        // uses the full class name with dots replaced by underscores.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(type.getSimpleName()).append(" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            String name = fields.get(i).getName();
            sql.append(i == 0 ? "" : ", ").append(name);
            sql.append("id".equals(name) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : "");
        }
        database.execSQL(sql.append(")").toString());
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}

// Stand-in for ActiveAndroid, which no registry here serves: a row of the table named by the
// subclass's @Table, with an id column and one column per @Column field (String or boolean).
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
	private Long id;

	public final Long getId() {
		return id;
	}

	/**
	 * Inserts the row the first time, updates it after that; returns its id.
	 */
	public final Long save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				if (field.getType() == boolean.class) {
					values.put(name, field.getBoolean(this));
				} else {
					values.put(name, (String) field.get(this));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		if (id == null) {
			id = ActiveAndroid.database(getClass()).insertOrThrow(tableName(getClass()), null, values);
		} else {
			ActiveAndroid.database(getClass()).update(tableName(getClass()), values, "id=?", new String[]{id.toString()});
		}
		return id;
	}

	public final void delete() {
		ActiveAndroid.database(getClass()).delete(tableName(getClass()), "id=?", new String[]{String.valueOf(id)});
	}

	/**
	 * The rows that match where (every row when it is null), a Boolean argument matching what a
	 * boolean column stores.
	 */
	public static <T extends Model> List<T> select(Class<T> type, String where, Object... args) {
		String[] selectionArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			selectionArgs[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
		}
		List<T> rows = new ArrayList<>();
		try (Cursor cursor = ActiveAndroid.database(type).query(tableName(type), null, where, selectionArgs, null, null, "id")) {
			while (cursor.moveToNext()) {
				T row = type.getDeclaredConstructor().newInstance();
				((Model) row).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
				for (Field field : columns(type)) {
					int column = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					if (field.getType() == boolean.class) {
						field.setBoolean(row, cursor.getInt(column) != 0);
					} else {
						field.set(row, cursor.getString(column));
					}
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	static String tableName(Class<? extends Model> type) {
		return type.getAnnotation(Table.class).name();
	}

	static List<Field> columns(Class<? extends Model> type) {
		List<Field> columns = new ArrayList<>();
		for (Field field : type.getFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				columns.add(field);
			}
		}
		return columns;
	}
}

// Stand-in for ActiveAndroid, which no registry here serves: opens one SQLite database, used by
// every later call from any thread, and creates each Model's table the first time it is used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
	private static SQLiteDatabase database;
	private static final Set<Class<?>> tables = new HashSet<>();

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Configuration configuration) {
		if (database != null) {
			database.close();
		}
		database = configuration.context.openOrCreateDatabase(configuration.databaseName, Context.MODE_PRIVATE, null);
		tables.clear();
	}

	static synchronized SQLiteDatabase database(Class<? extends Model> type) {
		if (tables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(Model.tableName(type)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : Model.columns(type)) {
				sql.append(", ").append(field.getAnnotation(Column.class).name())
						.append(field.getType() == boolean.class ? " INTEGER" : " TEXT");
			}
			database.execSQL(sql.append(')').toString());
		}
		return database;
	}
}

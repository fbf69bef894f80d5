// Stand-in for ActiveAndroid, which no registry here serves: new Select().all().from(type),
// optionally .where(clause, args), then execute() or executeSingle().
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class Select {
	private Class<? extends Model> type;
	private String where;
	private Object[] args = {};

	public Select all() {
		return this;
	}

	public Select from(Class<? extends Model> type) {
		this.type = type;
		return this;
	}

	public Select where(String where, Object... args) {
		this.where = where;
		this.args = args;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		return (List<T>) Model.select(type, where, args);
	}

	/**
	 * The first matching row, or null when none matches.
	 */
	public <T extends Model> T executeSingle() {
		List<T> rows = execute();
		return rows.isEmpty() ? null : rows.get(0);
	}
}

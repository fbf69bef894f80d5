// Stand-in for ActiveAndroid, which no registry here serves: which database to open.
package com.activeandroid;

import android.content.Context;

public class Configuration {
	final Context context;
	final String databaseName;

	private Configuration(Context context, String databaseName) {
		this.context = context;
		this.databaseName = databaseName;
	}

	public static class Builder {
		private final Context context;
		private String databaseName;

		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

		public Builder setDatabaseName(String databaseName) {
			this.databaseName = databaseName;
			return this;
		}

		/**
		 * An unset name stays null here; ActiveAndroid falls back to a default.
		 */
		public Configuration create() {
			return new Configuration(context, databaseName);
		}
	}
}

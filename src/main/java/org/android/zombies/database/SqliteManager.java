/*
 * Resolves where a named database file lives, using the platform's per-app database directory
 * through Context.getDatabasePath.
 */
package org.android.zombies.database;

import android.content.Context;

public class SqliteManager {
	/**
	 * 数据库文件的路径: 应用的数据库目录下的fileName
	 */
	public static String getDataBasePath(Context context, String packageName, String dirName, String fileName) {
		return context.getDatabasePath(fileName).getPath();
	}
}

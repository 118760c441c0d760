/*
 * Makes the bundled database usable. On first use it copies the asset file into the app's database
 * directory, then opens that copy read-only and keeps it in a static field for Dao.
 */
package org.android.zombies.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets中的数据库: 第一次用时复制到数据库目录, 再打开
 */
public class AssetsDatabaseManager {
	public static final String DATABASE = "zieckey.db";
	/**
	 * Null until initManager runs; Dao reads it when a Dao is constructed, so initManager must
	 * come first.
	 */
	private static SQLiteDatabase database;

	public static void initManager(Context context) {
		File file = new File(SqliteManager.getDataBasePath(context, context.getPackageName(), "databases", DATABASE));
		// The copy happens only when the file is absent, so a newer asset never replaces a copy
		// that is already there.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = context.getAssets().open(DATABASE);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks and stops when read returns -1 at end of stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				// A failed copy stops startup with an unchecked exception, and database stays
				// unopened.
				throw new RuntimeException(e);
			}
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}
}

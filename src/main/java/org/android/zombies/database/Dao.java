/*
 * Reads one item row from the bundled database as JSON and fills an object's fields from it by
 * reflection. Each column name must match a field name in the object's class or one of its
 * superclasses.
 */
package org.android.zombies.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Iterator;

/**
 * 数据库操作: 按物品名(equipName)读一行, 按列名填入对象的同名字段
 */
public class Dao {
	/**
	 * Captured once at construction, so AssetsDatabaseManager.initManager must run before any Dao
	 * is created.
	 */
	private SQLiteDatabase db = AssetsDatabaseManager.getDatabase();

	public Object getObject(Object type, String name, String table) {
		return getObject(type, getJsonObject(name, table));
	}

	/**
	 * Fills fields by walking from the object's class up through its superclasses; keys with no
	 * matching field are ignored. int fields take getInt, BigDecimal fields are parsed from the
	 * string, and every other field gets a String. For example, key hp with value 120 on an Armor
	 * sets Armor.hp to the int 120. Returns the same object it was given.
	 */
	public Object getObject(Object type, JSONObject jsonObject) {
		Iterator<?> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			for (Class<?> c = type.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField(key);
					field.setAccessible(true);
					Class<?> t = field.getType();
					field.set(type, t == int.class ? (Object) jsonObject.getInt(key)
							: t == BigDecimal.class ? new BigDecimal(jsonObject.getString(key)) : jsonObject.getString(key));
					// Stops at the first class that declares the field, so a subclass field hides
					// a superclass field of the same name.
					break;
				} catch (NoSuchFieldException e) {
					// 父类中再找
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return type;
	}

	/**
	 * 表table中物品name的一行, 空值的列不在其中
	 */
	public JSONObject getJsonObject(String name, String table) {
		// name is bound as a parameter and table is inserted as text, so table must name an
		// existing table with an equipName column.
		Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE equipName = ?", new String[] { name });
		try {
			if (!cursor.moveToFirst()) {
				// No matching item gives null rather than an empty object.
				return null;
			}
			JSONObject row = new JSONObject();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// SQL NULL columns are left out, so the matching fields keep their current values.
				// Every other value is read as a string.
				if (!cursor.isNull(i)) {
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
			}
			return row;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		} finally {
			// Runs on every path, including the early null return and the wrapped JSONException.
			cursor.close();
		}
	}
}

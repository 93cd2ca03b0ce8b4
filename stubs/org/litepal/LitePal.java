// Stand-in for LitePal (org.litepal.LitePal): a small SQLite mapper over android.database.sqlite,
// configured by assets/litepal.xml (dbname and mapping list; the version is not used).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> checked = new HashSet<>();

    /** Keeps the context only (dropping an earlier database handle); the database is opened on the first query or save. */
    public static synchronized void initialize(Context ctx) {
        context = ctx;
        // LitePal's initialize only stores the context, but this also closes any open database, so
        // the next query or save reopens it and checks every table again.
        if (db != null) db.close();
        db = null;
        checked.clear();
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return new Query().find(cls);
    }

    public static Query limit(int n) {
        return new Query().limit(n);
    }

    public static Query offset(int n) {
        return new Query().offset(n);
    }

    public static Query order(String order) {
        return new Query().order(order);
    }

    /** Chained query: limit / offset / order, then find. */
    public static class Query {
        private Integer limit;
        private Integer offset;
        private String order;

        public Query limit(int n) {
            limit = n;
            return this;
        }

        public Query offset(int n) {
            offset = n;
            return this;
        }

        public Query order(String o) {
            order = o;
            return this;
        }

        public <T> List<T> find(Class<T> cls) {
            SQLiteDatabase d = open(cls);
            StringBuilder sql = new StringBuilder("select * from ").append(table(cls));
            if (order != null) sql.append(" order by ").append(order);
            if (limit != null || offset != null) sql.append(" limit ").append(limit == null ? -1 : limit);
            if (offset != null) sql.append(" offset ").append(offset);
            List<T> out = new ArrayList<>();
            List<Field> fields = fields(cls);
            try (Cursor c = d.rawQuery(sql.toString(), null)) {
                String[] names = c.getColumnNames();
                while (c.moveToNext()) {
                    T row = newInstance(cls);
                    for (int i = 0; i < names.length; i++) {
                        if ("id".equalsIgnoreCase(names[i]) && row instanceof LitePalSupport) {
                            set(baseObjIdField(), row, c, i);
                        }
                        for (Field f : fields) {
                            if (f.getName().equalsIgnoreCase(names[i])) set(f, row, c, i);
                        }
                    }
                    out.add(row);
                }
            }
            return out;
        }
    }

    /** Inserts the row (or updates it when id > 0); returns its id, -1 on failure. Used by LitePalSupport.save(). */
    public static long saveRow(Object row, long id) {
        SQLiteDatabase d = open(row.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(row.getClass())) {
                if (f.getName().equalsIgnoreCase("id")) continue;
                Object v = f.get(row);
                String col = f.getName().toLowerCase(Locale.ROOT);
                if (v == null) values.putNull(col);
                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(col, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(col, ((Number) v).longValue());
                else values.put(col, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id > 0) {
            return d.update(table(row.getClass()), values, "id = ?", new String[]{String.valueOf(id)}) > 0 ? id : -1;
        }
        return d.insert(table(row.getClass()), null, values);
    }

    private static synchronized SQLiteDatabase open(Class<?> cls) {
        if (db == null) {
            String dbName = null;
            List<String> mapping = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser x = Xml.newPullParser();
                x.setInput(in, "UTF-8");
                for (int ev = x.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = x.next()) {
                    if (ev != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(x.getName())) dbName = x.getAttributeValue(null, "value");
                    if ("mapping".equals(x.getName())) mapping.add(x.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            if (dbName == null) throw new IllegalStateException("litepal.xml has no dbname");
            File file = context.getDatabasePath(dbName.endsWith(".db") ? dbName : dbName + ".db");
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (String name : mapping) {
                try {
                    createTable(Class.forName(name));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("mapped class not found: " + name, e);
                }
            }
        }
        createTable(cls);
        return db;
    }

    /** Creates the class's table when it is missing. */
    private static void createTable(Class<?> cls) {
        if (!checked.add(cls)) return;
        try (Cursor c = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name = ? collate nocase",
                new String[]{table(cls)})) {
            // An existing table is kept as it is, so a field added to the class later gets no
            // column; LitePal alters the table when the version in litepal.xml rises.
            if (c.moveToFirst() && c.getInt(0) > 0) return;
        }
        StringBuilder sql = new StringBuilder("create table ").append(table(cls))
                .append(" (id integer primary key autoincrement");
        for (Field f : fields(cls)) {
            if (f.getName().equalsIgnoreCase("id")) continue;
            sql.append(", ").append(f.getName().toLowerCase(Locale.ROOT)).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Instance fields of simple types, up to (not including) LitePalSupport. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // This stub reads no annotations, so a field marked @Column(ignore = true) still
                // becomes a column, and unique, nullable and defaultValue have no effect, unlike
                // in LitePal.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "real";
        if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Boolean.class) return "integer";
        // Fields of other types, such as Date, byte[], other models or lists, are skipped here and
        // never stored, while LitePal stores dates and byte arrays and builds association tables
        // for models.
        return null;
    }

    private static Field baseObjIdField() {
        try {
            Field f = LitePalSupport.class.getDeclaredField("baseObjId");
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object row, Cursor c, int i) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) f.set(row, null);
            } else if (t == String.class) f.set(row, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(row, c.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(row, (byte) c.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
            else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                if (!s.isEmpty()) f.set(row, s.charAt(0));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> k = cls.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}

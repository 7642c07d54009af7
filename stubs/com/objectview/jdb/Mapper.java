// Part of the stand-in for the third-party object-relational mapper: the SQL work behind
// JDBPersistentObject (package-private helper, no counterpart of its own).
package com.objectview.jdb;

import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {

	/** Value an update controller column starts at on insert. */
	static final int UPDATE_CONTROLLER_START = 1;

	private Mapper() {
	}

	// ================================================================== maps

	/** One table of a class's chain of maps, with the attributes stored in it. */
	static final class Table {
		final String name;
		final List<JDBAttributeMap> keys = new ArrayList<>();
		final List<JDBAttributeMap> columns = new ArrayList<>();

		Table(String name) {
			this.name = name;
		}

		JDBAttributeMap column(String columnName) {
			for (JDBAttributeMap a : columns) {
				if (a.databaseName.equalsIgnoreCase(columnName)) return a;
			}
			return null;
		}
	}

	private static final Map<JDBClassMap, List<Table>> layouts = new ConcurrentHashMap<>();
	private static final Map<String, Field> fields = new ConcurrentHashMap<>();

	static JDBClassMap classMap(String javaName) {
		return JDBSystem.getInstance().requireClassMap(javaName);
	}

	static JDBClassMap classMap(JDBPersistentObject o) {
		return classMap(o.getClass().getName());
	}

	static JDBClassMap rootMap(JDBClassMap map) {
		while (map.parentMap != null) map = map.parentMap;
		return map;
	}

	/** The maps from the root down to this one. */
	static List<JDBClassMap> chain(JDBClassMap map) {
		List<JDBClassMap> chain = new ArrayList<>();
		for (JDBClassMap m = map; m != null; m = m.parentMap) chain.add(0, m);
		return chain;
	}

	/**
	 * The tables of a class, root first, each with its key attributes and its columns (a subtype
	 * stored in its parent's table adds its columns to that table).
	 */
	static List<Table> layout(JDBClassMap map) {
		return layouts.computeIfAbsent(map, m -> {
			List<Table> tables = new ArrayList<>();
			for (JDBClassMap cm : chain(m)) {
				Table table = null;
				for (Table t : tables) {
					if (t.name.equalsIgnoreCase(cm.databaseName)) table = t;
				}
				if (table == null) {
					table = new Table(cm.databaseName);
					for (JDBAttributeMap a : cm.attributes) {
						if (a.primaryKey) table.keys.add(a);
					}
					tables.add(table);
				}
				for (JDBAttributeMap a : cm.attributes) {
					if (table.column(a.databaseName) == null) table.columns.add(a);
				}
			}
			return tables;
		});
	}

	static List<JDBAttributeMap> keyAttributes(JDBClassMap map) {
		return layout(map).get(0).keys;
	}

	/** The map (in the chain) that declares a Java attribute, or null. */
	static JDBClassMap mapOfAttribute(JDBClassMap map, String javaName) {
		for (JDBClassMap m = map; m != null; m = m.parentMap) {
			for (JDBAttributeMap a : m.attributes) {
				if (a.javaName.equals(javaName)) return m;
			}
		}
		return null;
	}

	static JDBAttributeMap attribute(JDBClassMap map, String javaName) {
		JDBClassMap m = mapOfAttribute(map, javaName);
		if (m == null) throw new UnexpectedValueRuntimeException("No attribute " + javaName + " in the map of " + map.javaName);
		for (JDBAttributeMap a : m.attributes) {
			if (a.javaName.equals(javaName)) return a;
		}
		return null;
	}

	static String tableOfAttribute(JDBClassMap map, String javaName) {
		for (Table t : layout(map)) {
			for (JDBAttributeMap a : t.columns) {
				if (a.javaName.equals(javaName)) return t.name;
			}
		}
		throw new UnexpectedValueRuntimeException("No attribute " + javaName + " in the map of " + map.javaName);
	}

	static JDBAssociationMap association(JDBClassMap map, String role) {
		for (JDBClassMap m = map; m != null; m = m.parentMap) {
			for (JDBAssociationMap a : m.associations) {
				if (a.roleName.equals(role)) return a;
			}
		}
		throw new UnexpectedValueRuntimeException("No role " + role + " in the map of " + map.javaName);
	}

	/**
	 * True when this side holds the foreign key: a to-one role whose target keys are the target's
	 * primary key (Category.parent, CommandCategory.category). Otherwise the targets hold it
	 * (every "m" role, and to-one roles such as previousWorkflowTransition that match this
	 * object's key against another column of the target).
	 */
	static boolean foreignKeyHere(JDBClassMap map, JDBAssociationMap a) {
		if (a.isToMany()) return false;
		JDBClassMap target = classMap(a.targetClassName);
		for (String tk : a.targetKeys) {
			if (!attribute(target, tk).primaryKey) return false;
		}
		return true;
	}

	// ================================================================== field access

	static Field field(Class<?> type, String name) {
		String cacheKey = type.getName() + '#' + name;
		Field f = fields.get(cacheKey);
		if (f == null) {
			for (Class<?> c = type; c != null && c != JDBPersistentObject.class; c = c.getSuperclass()) {
				try {
					f = c.getDeclaredField(name);
					f.setAccessible(true);
					break;
				} catch (NoSuchFieldException e) {
					// look further up
				}
			}
			if (f == null) throw new UnexpectedValueRuntimeException("No field " + name + " in " + type.getName());
			fields.put(cacheKey, f);
		}
		return f;
	}

	static Object get(Object o, String name) {
		try {
			return field(o.getClass(), name).get(o);
		} catch (IllegalAccessException e) {
			throw new UnexpectedValueRuntimeException("Cannot read " + name + ": " + e);
		}
	}

	/** Sets a field, converting the value to the field's type. */
	static void set(Object o, String name, Object value) {
		Field f = field(o.getClass(), name);
		try {
			f.set(o, convert(value, f.getType()));
		} catch (IllegalAccessException | SQLException e) {
			throw new UnexpectedValueRuntimeException("Cannot set " + name + ": " + e);
		}
	}

	static Object convert(Object value, Class<?> type) throws SQLException {
		if (value instanceof Clob) {
			Clob clob = (Clob) value;
			value = clob.getSubString(1, (int) clob.length());
		}
		if (value == null) {
			if (type == boolean.class) return Boolean.FALSE;
			if (type == int.class) return 0;
			if (type == long.class) return 0L;
			return null;
		}
		if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Boolean) return value;
			String s = value.toString().trim();
			return "Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s) || "1".equals(s);
		}
		if (type == int.class || type == Integer.class) {
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
		}
		if (type == long.class || type == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
		}
		if (type == String.class) return value.toString();
		if (type == Timestamp.class && value instanceof java.util.Date && !(value instanceof Timestamp)) {
			return new Timestamp(((java.util.Date) value).getTime());
		}
		if (type == java.util.Date.class && value instanceof Timestamp) {
			return new java.util.Date(((Timestamp) value).getTime());
		}
		return value;
	}

	// ================================================================== values <-> columns

	static Object read(ResultSet rs, int column, JDBAttributeMap a) throws SQLException {
		switch (a.kind()) {
			case 'B': {
				String s = rs.getString(column);
				return s == null ? null : Boolean.valueOf("Y".equalsIgnoreCase(s.trim()));
			}
			case 'I':
			case 'i': {
				Object v = rs.getObject(column);
				return v == null ? null : Integer.valueOf(((Number) v).intValue());
			}
			case 'L': {
				Object v = rs.getObject(column);
				return v == null ? null : Long.valueOf(((Number) v).longValue());
			}
			case 'T':
			case 'D':
				return rs.getTimestamp(column);
			default:
				return rs.getString(column);
		}
	}

	/** The value an attribute is written as. */
	static Object toColumn(Object value, JDBAttributeMap a) {
		if (value == null) return null;
		switch (a.kind()) {
			case 'B':
				if (value instanceof Boolean) return ((Boolean) value) ? "Y" : "N";
				return value.toString();
			case 'T':
			case 'D':
				if (value instanceof java.util.Date && !(value instanceof Timestamp)) {
					return new Timestamp(((java.util.Date) value).getTime());
				}
				return value;
			default:
				return value;
		}
	}

	static void bind(PreparedStatement stmt, int index, Object value, JDBAttributeMap a) throws SQLException {
		Object v = toColumn(value, a);
		if (v == null) {
			switch (a.kind()) {
				case 'I':
				case 'i':
					stmt.setNull(index, Types.INTEGER);
					break;
				case 'L':
					stmt.setNull(index, Types.BIGINT);
					break;
				case 'T':
				case 'D':
					stmt.setNull(index, Types.TIMESTAMP);
					break;
				case 'C':
					stmt.setNull(index, Types.CLOB);
					break;
				default:
					stmt.setNull(index, Types.VARCHAR);
			}
		} else if (a.kind() == 'C') {
			stmt.setString(index, v.toString());
		} else {
			stmt.setObject(index, v);
		}
	}

	// ================================================================== reading

	/** FROM clause: the tables of the class, joined on their keys, unaliased. */
	static String from(List<Table> tables) {
		StringBuilder sql = new StringBuilder(" FROM ").append(tables.get(0).name);
		Table root = tables.get(0);
		for (int t = 1; t < tables.size(); t++) {
			Table sub = tables.get(t);
			sql.append(" JOIN ").append(sub.name).append(" ON ");
			for (int k = 0; k < sub.keys.size(); k++) {
				if (k > 0) sql.append(" AND ");
				sql.append(sub.name).append('.').append(sub.keys.get(k).databaseName).append(" = ")
						.append(root.name).append('.').append(root.keys.get(k).databaseName);
			}
		}
		return sql.toString();
	}

	static String selectList(List<Table> tables, List<JDBAttributeMap> order) {
		StringBuilder sql = new StringBuilder("SELECT ");
		for (Table t : tables) {
			for (JDBAttributeMap a : t.columns) {
				if (!order.isEmpty()) sql.append(", ");
				sql.append(t.name).append('.').append(a.databaseName);
				order.add(a);
			}
		}
		return sql.toString();
	}

	/** The discriminator attribute of a class's chain, or null. */
	static JDBAttributeMap discriminator(JDBClassMap map) {
		for (JDBClassMap m : chain(map)) {
			for (JDBAttributeMap a : m.attributes) {
				if (a.superTypeDiscriminator) return a;
			}
		}
		return null;
	}

	/** A subtype stored in its parent's table is told apart by the discriminator. */
	static boolean sharesParentTable(JDBClassMap map) {
		return map.parentMap != null && map.parentMap.databaseName.equalsIgnoreCase(map.databaseName);
	}

	static Vector select(JDBClassMap map, JDBSession session, Hashtable whereDict, String orderBy, String customWhere,
			boolean subtyped) throws SQLException, ObjectAccessException {
		requireSession(session);
		List<Table> tables = layout(map);
		List<JDBAttributeMap> order = new ArrayList<>();
		StringBuilder sql = new StringBuilder(selectList(tables, order)).append(from(tables));
		List<Object> params = new ArrayList<>();
		List<JDBAttributeMap> paramAttrs = new ArrayList<>();
		List<String> conditions = new ArrayList<>();
		if (whereDict != null) {
			for (Enumeration e = whereDict.keys(); e.hasMoreElements();) {
				String javaName = (String) e.nextElement();
				conditions.add(tableOfAttribute(map, javaName) + "." + attribute(map, javaName).databaseName + " = ?");
				params.add(whereDict.get(javaName));
				paramAttrs.add(attribute(map, javaName));
			}
		}
		for (JDBClassMap m = map; m != null && sharesParentTable(m); m = m.parentMap) {
			JDBAttributeMap d = discriminator(m);
			if (d != null && m.subTypeDiscriminatorValue != null) {
				conditions.add(tableOfAttribute(map, d.javaName) + "." + d.databaseName + " = ?");
				params.add(m.subTypeDiscriminatorValue);
				paramAttrs.add(d);
			}
		}
		if (notBlank(map.additionalWhereClause)) conditions.add("(" + map.additionalWhereClause + ")");
		if (notBlank(customWhere)) conditions.add("(" + customWhere + ")");
		for (int i = 0; i < conditions.size(); i++) {
			sql.append(i == 0 ? " WHERE " : " AND ").append(conditions.get(i));
		}
		if (notBlank(orderBy)) sql.append(" ORDER BY ").append(orderBy);

		List<Object[]> rows = new ArrayList<>();
		try (PreparedStatement stmt = session.getConnection().prepareStatement(sql.toString())) {
			for (int i = 0; i < params.size(); i++) {
				bind(stmt, i + 1, params.get(i), paramAttrs.get(i));
			}
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					Object[] row = new Object[order.size()];
					for (int c = 0; c < row.length; c++) row[c] = read(rs, c + 1, order.get(c));
					rows.add(row);
				}
			}
		}
		Vector result = new Vector();
		for (Object[] row : rows) {
			JDBClassMap concrete = subtyped ? concreteMap(map, order, row) : map;
			if (concrete != map) {
				Hashtable key = new Hashtable();
				List<JDBAttributeMap> keys = keyAttributes(map);
				for (JDBAttributeMap k : keys) key.put(k.javaName, row[order.indexOf(k)]);
				Vector sub = select(concrete, session, key, null, null, true);
				if (!sub.isEmpty()) {
					result.addElement(sub.firstElement());
					continue;
				}
			}
			result.addElement(load(map, order, row));
		}
		return result;
	}

	/** The most specific map whose discriminator value the row carries. */
	static JDBClassMap concreteMap(JDBClassMap map, List<JDBAttributeMap> order, Object[] row) {
		if (map.subMaps.isEmpty()) return map;
		JDBAttributeMap d = discriminator(map);
		if (d == null) return map;
		Object value = row[order.indexOf(d)];
		if (value == null) return map;
		JDBClassMap found = findSubMap(map, value.toString());
		return found != null ? found : map;
	}

	private static JDBClassMap findSubMap(JDBClassMap map, String value) {
		for (JDBClassMap sub : map.subMaps) {
			if (value.equals(sub.subTypeDiscriminatorValue)) {
				JDBClassMap deeper = findSubMap(sub, value);
				return deeper != null ? deeper : sub;
			}
			JDBClassMap deeper = findSubMap(sub, value);
			if (deeper != null) return deeper;
		}
		return null;
	}

	static JDBPersistentObject newInstance(JDBClassMap map) throws ObjectAccessException {
		try {
			return (JDBPersistentObject) map.javaClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ObjectAccessException("Cannot create an instance of " + map.javaName + ": " + e, e);
		}
	}

	/** A new instance filled straight from a row: persistent and not dirty. */
	static JDBPersistentObject load(JDBClassMap map, List<JDBAttributeMap> order, Object[] row)
			throws ObjectAccessException {
		JDBPersistentObject o = newInstance(map);
		fill(o, order, row);
		return o;
	}

	static void fill(JDBPersistentObject o, List<JDBAttributeMap> order, Object[] row) {
		for (int c = 0; c < row.length; c++) set(o, order.get(c).javaName, row[c]);
		o.setPersistent(true);
		o.clearDirty();
		o.roleValues.clear();
		o.rolesSet.clear();
	}

	static Vector selectUsingSQL(JDBClassMap map, JDBSession session, String sql)
			throws SQLException, ObjectAccessException {
		requireSession(session);
		List<JDBAttributeMap> order = new ArrayList<>();
		for (Table t : layout(map)) order.addAll(t.columns);
		Vector result = new Vector();
		try (Statement stmt = session.getConnection().createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
			while (rs.next()) {
				Object[] row = new Object[order.size()];
				for (int c = 0; c < row.length; c++) row[c] = read(rs, c + 1, order.get(c));
				result.addElement(load(map, order, row));
			}
		}
		return result;
	}

	static Vector keyValues(JDBPersistentObject o) {
		Vector values = new Vector();
		for (JDBAttributeMap k : keyAttributes(classMap(o))) values.addElement(get(o, k.javaName));
		return values;
	}

	static Hashtable keyDict(JDBPersistentObject o) {
		Hashtable key = new Hashtable();
		for (JDBAttributeMap k : keyAttributes(classMap(o))) {
			Object v = get(o, k.javaName);
			if (v == null) return null;
			key.put(k.javaName, v);
		}
		return key;
	}

	static void refresh(JDBPersistentObject o, JDBSession session) throws SQLException, ObjectAccessException {
		JDBClassMap map = classMap(o);
		Hashtable key = keyDict(o);
		Vector found = key == null ? new Vector() : select(map, session, key, null, null, false);
		if (found.isEmpty()) {
			o.setPersistent(false);
			return;
		}
		JDBPersistentObject fresh = (JDBPersistentObject) found.firstElement();
		for (Table t : layout(map)) {
			for (JDBAttributeMap a : t.columns) set(o, a.javaName, get(fresh, a.javaName));
		}
		o.setPersistent(true);
		o.clearDirty();
		o.roleValues.clear();
		o.rolesSet.clear();
	}

	// ================================================================== roles

	static Object roleInMemory(JDBPersistentObject o, String role) {
		JDBAssociationMap a = association(classMap(o), role);
		Object value = o.roleValues.get(role);
		if (value == null && a.isToMany()) {
			value = new Vector();
			o.roleValues.put(role, value);
		}
		return value;
	}

	static Object getRole(JDBPersistentObject o, String role, JDBSession session, String orderBy, String customWhere,
			boolean subtyped) throws SQLException, ObjectAccessException {
		boolean custom = notBlank(orderBy) || notBlank(customWhere);
		if (!o.isPersistent() || (!custom && holds(o, role))) return roleInMemory(o, role);
		JDBClassMap map = classMap(o);
		JDBAssociationMap a = association(map, role);
		JDBClassMap target = classMap(a.targetClassName);
		Hashtable where = new Hashtable();
		boolean complete = true;
		for (int i = 0; i < a.foreignKeys.size(); i++) {
			Object v = get(o, a.foreignKeys.get(i));
			if (v == null) complete = false;
			else where.put(a.targetKeys.get(i), v);
		}
		Vector targets = complete
				? select(target, session, where, notBlank(orderBy) ? orderBy : a.orderBy, customWhere, subtyped)
				: new Vector();
		reuseHeldTargets(o.roleValues.get(role), targets);
		Object value = a.isToMany() ? targets : (targets.isEmpty() ? null : targets.firstElement());
		o.roleValues.put(role, value);
		o.rolesSet.remove(role);
		return value;
	}

	/**
	 * True when the role's held value still stands. A "1" role whose foreign key is on this side
	 * keeps its target only while the target's key is the foreign key's value now; a target set
	 * and not yet saved stays.
	 */
	static boolean holds(JDBPersistentObject o, String role) {
		if (!o.roleValues.containsKey(role)) return false;
		JDBClassMap map = classMap(o);
		JDBAssociationMap a = association(map, role);
		if (!foreignKeyHere(map, a)) return true;
		JDBPersistentObject target = (JDBPersistentObject) o.roleValues.get(role);
		if (target != null && !target.isPersistent()) return true;
		for (int i = 0; i < a.foreignKeys.size(); i++) {
			Object key = get(o, a.foreignKeys.get(i));
			Object held = target == null ? null : get(target, a.targetKeys.get(i));
			if (key == null ? held != null : held == null || !key.equals(convertQuietly(held, key.getClass()))) return false;
		}
		return true;
	}

	/**
	 * A role read again keeps the instances it already held for the same rows, so the roles
	 * loaded on them stay (an export loads a chain of roles and then walks it again). A held
	 * instance that is not dirty takes the attribute values just read.
	 */
	private static void reuseHeldTargets(Object held, Vector targets) {
		List<JDBPersistentObject> old = targets(held);
		if (old.isEmpty()) return;
		for (int i = 0; i < targets.size(); i++) {
			JDBPersistentObject fresh = (JDBPersistentObject) targets.get(i);
			for (JDBPersistentObject candidate : old) {
				if (candidate.getClass() == fresh.getClass() && candidate.isPersistent()
						&& candidate.keyValues().equals(fresh.keyValues())) {
					if (!candidate.isDirty()) {
						for (Table t : layout(classMap(fresh))) {
							for (JDBAttributeMap a : t.columns) set(candidate, a.javaName, get(fresh, a.javaName));
						}
					}
					targets.set(i, candidate);
					break;
				}
			}
		}
	}

	static void setRole(JDBPersistentObject o, String role, Object value) {
		JDBClassMap map = classMap(o);
		JDBAssociationMap a = association(map, role);
		o.roleValues.put(role, value);
		o.rolesSet.add(role);
		if (foreignKeyHere(map, a)) {
			copyKeys((JDBPersistentObject) value, a.targetKeys, o, a.foreignKeys, value == null);
		}
	}

	/**
	 * Copies from's attributes into to's, pairwise, marking to's maps dirty on a change. A null
	 * source copies nothing unless clear is set (then the target attributes become null).
	 */
	static void copyKeys(JDBPersistentObject from, List<String> fromNames, JDBPersistentObject to, List<String> toNames,
			boolean clear) {
		JDBClassMap toMap = classMap(to);
		for (int i = 0; i < toNames.size(); i++) {
			Object v = from == null ? null : get(from, fromNames.get(i));
			if (v == null && (!clear || attribute(toMap, toNames.get(i)).primaryKey)) continue;
			Object old = get(to, toNames.get(i));
			if (v == null ? old != null : !v.equals(convertQuietly(old, v.getClass()))) {
				set(to, toNames.get(i), v);
				to.setDirtyForMap(mapOfAttribute(toMap, toNames.get(i)).javaName, true);
			}
		}
	}

	private static Object convertQuietly(Object value, Class<?> type) {
		try {
			return convert(value, type);
		} catch (SQLException | RuntimeException e) {
			return value;
		}
	}

	// ================================================================== writing

	static int save(JDBPersistentObject o, JDBSession session) throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
		requireSession(session);
		o.preSave();
		if (!o.isPersistent()) {
			o.preInsert();
			insert(o, session);
			o.setPersistent(true);
			o.clearDirty();
			post(o, session, true);
			return 1;
		}
		o.preUpdate();
		if (!o.isDirty()) return 0;
		update(o, session);
		o.clearDirty();
		post(o, session, false);
		return 1;
	}

	private static void post(JDBPersistentObject o, JDBSession session, boolean inserted)
			throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
		try {
			if (inserted) o.postInsert(session);
			else o.postUpdate(session);
		} catch (SQLException | RollbackException | ObjectAccessException | ConcurrencyException | ObjectPoolException
				| RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ObjectAccessException((inserted ? "postInsert" : "postUpdate") + " failed: " + e, e);
		}
	}

	static void insert(JDBPersistentObject o, JDBSession session) throws SQLException, ObjectAccessException {
		JDBClassMap map = classMap(o);
		List<Table> tables = layout(map);
		Table root = tables.get(0);
		for (JDBAttributeMap k : root.keys) {
			if (get(o, k.javaName) == null && k.autoIncrementor && notBlank(k.preInsertAutoIncrementorSQL)) {
				set(o, k.javaName, generateKey(rootMap(map), k, session));
			}
		}
		for (int t = 1; t < tables.size(); t++) {
			Table sub = tables.get(t);
			for (int k = 0; k < sub.keys.size(); k++) {
				set(o, sub.keys.get(k).javaName, get(o, root.keys.get(k).javaName));
			}
		}
		for (Table t : tables) {
			for (JDBAttributeMap a : t.columns) {
				if (a.updateControllerIncrementor) set(o, a.javaName, UPDATE_CONTROLLER_START);
			}
		}
		for (Table t : tables) {
			List<JDBAttributeMap> cols = new ArrayList<>();
			for (JDBAttributeMap a : t.columns) {
				if (!a.readOnly) cols.add(a);
			}
			StringBuilder sql = new StringBuilder("INSERT INTO ").append(t.name).append(" (");
			StringBuilder marks = new StringBuilder();
			for (int i = 0; i < cols.size(); i++) {
				sql.append(i > 0 ? ", " : "").append(cols.get(i).databaseName);
				marks.append(i > 0 ? ", ?" : "?");
			}
			sql.append(") VALUES (").append(marks).append(')');
			try (PreparedStatement stmt = session.getConnection().prepareStatement(sql.toString())) {
				for (int i = 0; i < cols.size(); i++) bind(stmt, i + 1, get(o, cols.get(i).javaName), cols.get(i));
				stmt.executeUpdate();
			}
		}
	}

	/** Runs "@GUID(class, method)": the static method(String javaClassName, JDBSession) gives the key. */
	static Object generateKey(JDBClassMap map, JDBAttributeMap key, JDBSession session)
			throws SQLException, ObjectAccessException {
		String spec = key.preInsertAutoIncrementorSQL.trim();
		if (!spec.startsWith("@GUID(") || !spec.endsWith(")")) {
			throw new ObjectAccessException("Unsupported key generator for " + map.javaName + ": " + spec);
		}
		String[] parts = spec.substring(6, spec.length() - 1).split(",");
		try {
			Method m = Class.forName(parts[0].trim()).getMethod(parts[1].trim(), String.class, JDBSession.class);
			if (!Modifier.isStatic(m.getModifiers())) throw new NoSuchMethodException(spec + " is not static");
			return m.invoke(null, map.javaName, session);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof SQLException) throw (SQLException) e.getCause();
			throw new ObjectAccessException("Key generator " + spec + " failed: " + e.getCause(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new ObjectAccessException("Cannot call key generator " + spec + ": " + e, e);
		}
	}

	static void update(JDBPersistentObject o, JDBSession session)
			throws SQLException, ObjectAccessException, ConcurrencyException {
		JDBClassMap map = classMap(o);
		for (Table t : layout(map)) {
			List<JDBAttributeMap> cols = new ArrayList<>();
			JDBAttributeMap controller = null;
			for (JDBAttributeMap a : t.columns) {
				if (a.updateControllerIncrementor) controller = a;
				else if (!a.readOnly && !t.keys.contains(a)) cols.add(a);
			}
			if (cols.isEmpty() && controller == null) continue;
			StringBuilder sql = new StringBuilder("UPDATE ").append(t.name).append(" SET ");
			for (int i = 0; i < cols.size(); i++) sql.append(i > 0 ? ", " : "").append(cols.get(i).databaseName).append(" = ?");
			Object current = null;
			if (controller != null) {
				current = get(o, controller.javaName);
				sql.append(cols.isEmpty() ? "" : ", ").append(controller.databaseName).append(" = ?");
			}
			sql.append(" WHERE ");
			for (int k = 0; k < t.keys.size(); k++) sql.append(k > 0 ? " AND " : "").append(t.keys.get(k).databaseName).append(" = ?");
			if (controller != null) {
				sql.append(" AND ").append(controller.databaseName).append(current == null ? " IS NULL" : " = ?");
			}
			int next = current == null ? UPDATE_CONTROLLER_START : ((Number) convertQuietly(current, Integer.class)).intValue() + 1;
			int count;
			try (PreparedStatement stmt = session.getConnection().prepareStatement(sql.toString())) {
				int p = 1;
				for (JDBAttributeMap a : cols) bind(stmt, p++, get(o, a.javaName), a);
				if (controller != null) bind(stmt, p++, next, controller);
				for (JDBAttributeMap k : t.keys) bind(stmt, p++, get(o, k.javaName), k);
				if (controller != null && current != null) bind(stmt, p++, current, controller);
				count = stmt.executeUpdate();
			}
			if (controller != null) {
				if (count == 0) {
					throw new ConcurrencyException("The " + t.name + " row of " + o.uniqueSignature()
							+ " was changed or deleted by another session since it was read (" + controller.databaseName
							+ " " + current + ").");
				}
				set(o, controller.javaName, next);
			}
		}
	}

	static int delete(JDBPersistentObject o, JDBSession session) throws SQLException {
		requireSession(session);
		List<Table> tables = layout(classMap(o));
		int count = 0;
		for (int t = tables.size() - 1; t >= 0; t--) {
			Table table = tables.get(t);
			StringBuilder sql = new StringBuilder("DELETE FROM ").append(table.name).append(" WHERE ");
			for (int k = 0; k < table.keys.size(); k++) sql.append(k > 0 ? " AND " : "").append(table.keys.get(k).databaseName).append(" = ?");
			try (PreparedStatement stmt = session.getConnection().prepareStatement(sql.toString())) {
				for (int k = 0; k < table.keys.size(); k++) bind(stmt, k + 1, get(o, table.keys.get(k).javaName), table.keys.get(k));
				count = stmt.executeUpdate();
			}
		}
		o.setPersistent(false);
		return count;
	}

	static void checkPersistentStatus(JDBPersistentObject o, JDBSession session) throws SQLException {
		requireSession(session);
		JDBClassMap map = classMap(o);
		Table root = layout(map).get(0);
		Hashtable key = keyDict(o);
		if (key == null) {
			o.setPersistent(false);
			return;
		}
		JDBAttributeMap controller = null;
		for (JDBAttributeMap a : root.columns) {
			if (a.updateControllerIncrementor) controller = a;
		}
		StringBuilder sql = new StringBuilder("SELECT ").append(controller != null ? controller.databaseName : "1")
				.append(" FROM ").append(root.name).append(" WHERE ");
		for (int k = 0; k < root.keys.size(); k++) sql.append(k > 0 ? " AND " : "").append(root.keys.get(k).databaseName).append(" = ?");
		boolean found;
		Object controllerValue = null;
		try (PreparedStatement stmt = session.getConnection().prepareStatement(sql.toString())) {
			for (int k = 0; k < root.keys.size(); k++) bind(stmt, k + 1, get(o, root.keys.get(k).javaName), root.keys.get(k));
			try (ResultSet rs = stmt.executeQuery()) {
				found = rs.next();
				if (found && controller != null) controllerValue = read(rs, 1, controller);
			}
		}
		if (found && !o.isPersistent()) {
			// An object that was built outside (import) replaces the row: all its columns are written.
			for (JDBClassMap m : chain(map)) o.setDirtyForMap(m.javaName, true);
			if (controller != null) set(o, controller.javaName, controllerValue);
		}
		o.setPersistent(found);
	}

	/**
	 * saveAll: the targets this object's foreign keys point at first (their keys copied in when
	 * the role was set), then this object, then the objects whose foreign key is this object's key
	 * (the key copied into them). Each object is saved once; when a cycle let an object be
	 * written before a key it needs existed, a last pass copies the keys again and updates the
	 * objects that changed.
	 */
	static void saveGraph(JDBPersistentObject root, JDBSession session, boolean check) throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
		requireSession(session);
		Map<JDBPersistentObject, Boolean> visited = new IdentityHashMap<>();
		List<JDBPersistentObject> order = new ArrayList<>();
		saveNode(root, session, check, visited, order);
		for (int pass = 0; pass < 3; pass++) {
			boolean changed = false;
			for (JDBPersistentObject o : order) {
				copyRoleKeys(o);
			}
			for (JDBPersistentObject o : order) {
				if (o.isPersistent() && o.isDirty()) {
					o.save(session);
					changed = true;
				}
			}
			if (!changed) break;
		}
		for (JDBPersistentObject o : order) o.rolesSet.clear();
	}

	private static void saveNode(JDBPersistentObject o, JDBSession session, boolean check,
			Map<JDBPersistentObject, Boolean> visited, List<JDBPersistentObject> order) throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
		if (visited.put(o, Boolean.TRUE) != null) return;
		order.add(o);
		JDBClassMap map = classMap(o);
		List<Map.Entry<String, Object>> roles = new ArrayList<>(o.roleValues.entrySet());
		for (Map.Entry<String, Object> e : roles) {
			JDBAssociationMap a = association(map, e.getKey());
			if (!foreignKeyHere(map, a) || e.getValue() == null) continue;
			JDBPersistentObject target = (JDBPersistentObject) e.getValue();
			saveNode(target, session, check, visited, order);
			if (o.rolesSet.contains(e.getKey())) copyKeys(target, a.targetKeys, o, a.foreignKeys, false);
		}
		if (check) o.checkPersistentStatus(session);
		o.save(session);
		for (Map.Entry<String, Object> e : roles) {
			JDBAssociationMap a = association(map, e.getKey());
			if (foreignKeyHere(map, a) || e.getValue() == null) continue;
			for (JDBPersistentObject target : targets(e.getValue())) {
				copyKeys(o, a.foreignKeys, target, a.targetKeys, false);
				saveNode(target, session, check, visited, order);
			}
		}
	}

	/** Copies keys along this object's roles: from set targets it points at, and into the objects that point at it. */
	private static void copyRoleKeys(JDBPersistentObject o) {
		JDBClassMap map = classMap(o);
		for (Map.Entry<String, Object> e : o.roleValues.entrySet()) {
			if (e.getValue() == null) continue;
			JDBAssociationMap a = association(map, e.getKey());
			if (foreignKeyHere(map, a)) {
				if (o.rolesSet.contains(e.getKey())) {
					copyKeys((JDBPersistentObject) e.getValue(), a.targetKeys, o, a.foreignKeys, false);
				}
			} else {
				for (JDBPersistentObject target : targets(e.getValue())) {
					copyKeys(o, a.foreignKeys, target, a.targetKeys, false);
				}
			}
		}
	}

	static List<JDBPersistentObject> targets(Object roleValue) {
		List<JDBPersistentObject> list = new ArrayList<>();
		if (roleValue instanceof Collection) {
			for (Object t : (Collection) roleValue) list.add((JDBPersistentObject) t);
		} else if (roleValue != null) {
			list.add((JDBPersistentObject) roleValue);
		}
		return list;
	}

	// ================================================================== helpers

	static void requireSession(JDBSession session) {
		if (session == null) throw new UnexpectedValueRuntimeException("A session must be specified");
	}

	static boolean notBlank(String s) {
		return s != null && s.trim().length() > 0;
	}
}

// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Base of every mapped model class. The attribute values live in the subclass's own private
 * fields (named as the attributes' Java names); this class keeps what the mapper needs besides:
 * whether the object has a row, one dirty flag per class map, and the roles held in memory.
 * The SQL work is done by {@link Mapper}.
 */
public class JDBPersistentObject {

	private boolean persistent;
	private final Set<String> dirtyMaps = new HashSet<>();
	/** Role name -> value (a Vector for "m" roles, an object or null for "1" roles), set or loaded. */
	final Map<String, Object> roleValues = new LinkedHashMap<>();
	/** Roles whose value was given by setRole (not merely loaded). */
	final Set<String> rolesSet = new HashSet<>();

	public JDBPersistentObject() {
	}

	// ------------------------------------------------------------------ reading

	public static JDBPersistentObject retrieve(String className, Hashtable key)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		JDBSession session = JDBSystem.acquireConnection();
		try {
			return retrieve(className, session, key);
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	public static JDBPersistentObject retrieve(String className, JDBSession session, Hashtable key)
			throws SQLException, RollbackException, ObjectAccessException {
		Vector found = Mapper.select(Mapper.classMap(className), session, key, null, null, true);
		return found.isEmpty() ? null : (JDBPersistentObject) found.firstElement();
	}

	public static Vector retrieveAll(String className)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		return retrieveAll(className, (Hashtable) null, null, null);
	}

	public static Vector retrieveAll(String className, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		return retrieveAll(className, (Hashtable) null, null, customWhere);
	}

	public static Vector retrieveAll(String className, Hashtable whereDict)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		return retrieveAll(className, whereDict, null, null);
	}

	public static Vector retrieveAll(String className, Hashtable whereDict, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		return retrieveAll(className, whereDict, null, customWhere);
	}

	public static Vector retrieveAll(String className, Hashtable whereDict, String orderBy, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		JDBSession session = JDBSystem.acquireConnection();
		try {
			return retrieveAll(className, session, whereDict, orderBy, customWhere);
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	public static Vector retrieveAll(String className, JDBSession session)
			throws SQLException, RollbackException, ObjectAccessException {
		return retrieveAll(className, session, (Hashtable) null, null, null);
	}

	public static Vector retrieveAll(String className, JDBSession session, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException {
		return retrieveAll(className, session, (Hashtable) null, null, customWhere);
	}

	public static Vector retrieveAll(String className, JDBSession session, Hashtable whereDict)
			throws SQLException, RollbackException, ObjectAccessException {
		return retrieveAll(className, session, whereDict, null, null);
	}

	public static Vector retrieveAll(String className, JDBSession session, Hashtable whereDict, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException {
		return retrieveAll(className, session, whereDict, null, customWhere);
	}

	/**
	 * whereDict: Java attribute names and values, ANDed; orderBy and customWhere: raw SQL over the
	 * column names, passed through as given. Never null.
	 */
	public static Vector retrieveAll(String className, JDBSession session, Hashtable whereDict, String orderBy,
			String customWhere) throws SQLException, RollbackException, ObjectAccessException {
		return Mapper.select(Mapper.classMap(className), session, whereDict, orderBy, customWhere, true);
	}

	public static Vector retrieveAllUsingSQL(String className, String sql)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		JDBSession session = JDBSystem.acquireConnection();
		try {
			return retrieveAllUsingSQL(className, session, sql);
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	/** The statement returns one column per attribute, in the order the attributes are mapped. */
	public static Vector retrieveAllUsingSQL(String className, JDBSession session, String sql)
			throws SQLException, RollbackException, ObjectAccessException {
		return Mapper.selectUsingSQL(Mapper.classMap(className), session, sql);
	}

	public void refresh() throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException,
			ObjectPoolException {
		JDBSession session = JDBSystem.acquireConnection();
		try {
			refresh(session);
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	/** Re-reads the attributes by key and drops the roles held in memory (an object whose row is gone becomes not persistent). */
	public void refresh(JDBSession session) throws SQLException, RollbackException, ObjectAccessException,
			ConcurrencyException, ObjectPoolException {
		Mapper.refresh(this, session);
	}

	// ------------------------------------------------------------------ XML

	/**
	 * This object as an XML document (indented).
	 *
	 * @param withRoles true: with the objects held in its roles (those loaded or set in memory),
	 *            nested, each object written once; false: this object's attributes only
	 */
	public String toXml(boolean withRoles) throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException, IOException {
		return XmlCodec.write(this, withRoles, false, null);
	}

	/**
	 * This object as an XML document.
	 *
	 * @param withRoles true: with the objects held in its roles (those loaded or set in memory),
	 *            nested, each object written once; false: this object's attributes only
	 * @param compact true: on one line; false: indented
	 * @param copyright text stored in the document's copyright attribute (null: none)
	 */
	public String toXml(boolean withRoles, boolean compact, String copyright) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException, IOException {
		return XmlCodec.write(this, withRoles, compact, copyright);
	}

	/**
	 * Reads a document written by toXml back as new, not yet persistent objects with their
	 * attributes, keys and roles set; returns the top-level objects.
	 */
	public static Vector fromXmlFile(String path) throws IOException, ObjectAccessException {
		return XmlCodec.read(path);
	}

	// ------------------------------------------------------------------ keys and identity

	/** The uniqueSignaturePK() of each element. */
	public static Collection collectionAsUniquePK(Vector objects) {
		Vector result = new Vector();
		if (objects != null) {
			for (Object o : objects) {
				result.addElement(((JDBPersistentObject) o).uniqueSignaturePK());
			}
		}
		return result;
	}

	/** A value usable as a map key and in equals for a vector of key values. */
	public static Object cacheKey(Vector keyValues) {
		return keyValues == null ? new Vector() : new Vector(keyValues);
	}

	public Vector keyValues() {
		return Mapper.keyValues(this);
	}

	public boolean isIdentifiable() {
		for (Object value : keyValues()) {
			if (value == null) {
				return false;
			}
		}
		return true;
	}

	/** Class and key values; for an object without a key, unique to this instance. */
	public Object uniqueSignaturePK() {
		return isIdentifiable() ? uniqueSignature() : uniqueSignature() + "@" + System.identityHashCode(this);
	}

	/** Class and key values: the same for every object read from one row. */
	public String uniqueSignature() {
		return Mapper.rootMap(Mapper.classMap(getClassName())).javaName + keyValues();
	}

	/**
	 * Two objects are equal when they stand for the same row (same mapped class family and key);
	 * an object without a key equals only itself. The model's delete-from-role methods find a
	 * given child in a freshly loaded role this way.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof JDBPersistentObject) || !isIdentifiable()
				|| !((JDBPersistentObject) other).isIdentifiable()) {
			return false;
		}
		return uniqueSignature().equals(((JDBPersistentObject) other).uniqueSignature());
	}

	public int hashCode() {
		return isIdentifiable() ? uniqueSignature().hashCode() : System.identityHashCode(this);
	}

	public String getClassName() {
		return getClass().getName();
	}

	public boolean isPersistent() {
		return persistent;
	}

	void setPersistent(boolean flag) {
		persistent = flag;
	}

	public boolean isDirtyForMap(String mapClassName) {
		return dirtyMaps.contains(mapClassName);
	}

	public void setDirtyForMap(String mapClassName, boolean flag) {
		if (flag) {
			dirtyMaps.add(mapClassName);
		} else {
			dirtyMaps.remove(mapClassName);
		}
	}

	boolean isDirty() {
		return !dirtyMaps.isEmpty();
	}

	void clearDirty() {
		dirtyMaps.clear();
	}

	// ------------------------------------------------------------------ roles

	public Object getRole(String role, boolean subtyped)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		return getRole(role, null, null, subtyped);
	}

	public Object getRole(String role, String orderBy, String customWhere, boolean subtyped)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		if (!persistent || (!Mapper.notBlank(orderBy) && !Mapper.notBlank(customWhere) && Mapper.holds(this, role))) {
			return Mapper.roleInMemory(this, role);
		}
		JDBSession session = JDBSystem.acquireConnection();
		try {
			return getRole(role, session, orderBy, customWhere, subtyped);
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	/**
	 * The role's targets. A role held in memory (set by setRole, or read before) is given as held
	 * while it still stands (Mapper.holds); otherwise, and whenever orderBy or customWhere is given, a persistent object reads it from
	 * the database (orderBy, else the association's order; customWhere ANDed) and holds the
	 * result. An object that is not persistent gives what setRole put there (or an empty Vector /
	 * null). refresh drops the held roles. subtyped true gives each target as its subtype instance.
	 */
	public Object getRole(String role, JDBSession session, String orderBy, String customWhere, boolean subtyped)
			throws SQLException, RollbackException, ObjectAccessException {
		return Mapper.getRole(this, role, session, orderBy, customWhere, subtyped);
	}

	public void setRole(String role, Object value)
			throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Mapper.setRole(this, role, value);
	}

	// ------------------------------------------------------------------ writing

	/** Hook: called before every save. */
	public void preSave() {
	}

	/** Hook: called before an insert, after preSave. */
	public void preInsert() {
	}

	/** Hook: called before an update, after preSave. */
	public void preUpdate() {
	}

	/** Hook: called after the insert, in the same session. */
	public void postInsert(JDBSession session) throws Exception {
	}

	/** Hook: called after an update, in the same session. */
	public void postUpdate(JDBSession session) throws Exception {
	}

	public int save() throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException,
			ObjectPoolException {
		return inOwnTransaction(session -> save(session));
	}

	/** Inserts when not persistent, else updates when a map is dirty; returns the rows written (0 or 1). */
	public int save(JDBSession session) throws SQLException, RollbackException, ObjectAccessException,
			ConcurrencyException, ObjectPoolException {
		return Mapper.save(this, session);
	}

	public int delete() throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException,
			ObjectPoolException {
		return inOwnTransaction(session -> delete(session));
	}

	/** Deletes this object's rows (subtype tables first); returns the count of the main row. No cascade. */
	public int delete(JDBSession session) throws SQLException, RollbackException, ObjectAccessException,
			ConcurrencyException, ObjectPoolException {
		return Mapper.delete(this, session);
	}

	public void saveAll() throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException,
			ObjectPoolException {
		inOwnTransaction(session -> {
			saveAll(session);
			return 0;
		});
	}

	/** Saves this object and the objects held in its roles, depth first, each once. */
	public void saveAll(JDBSession session) throws SQLException, RollbackException, ObjectAccessException,
			ConcurrencyException, ObjectPoolException {
		Mapper.saveGraph(this, session, false);
	}

	public void saveAllWithCheck() throws SQLException, RollbackException, ObjectAccessException,
			ConcurrencyException, ObjectPoolException {
		inOwnTransaction(session -> {
			saveAllWithCheck(session);
			return 0;
		});
	}

	/** saveAll with checkPersistentStatus on every object before its save. */
	public void saveAllWithCheck(JDBSession session) throws SQLException, RollbackException,
			ObjectAccessException, ConcurrencyException, ObjectPoolException {
		Mapper.saveGraph(this, session, true);
	}

	/** Looks the key up and marks this object persistent or not, so the next save updates or inserts. */
	public void checkPersistentStatus(JDBSession session) throws SQLException, RollbackException,
			ObjectAccessException, ConcurrencyException, ObjectPoolException {
		Mapper.checkPersistentStatus(this, session);
	}

	// ------------------------------------------------------------------ sessions

	interface Work {
		int run(JDBSession session) throws SQLException, ObjectViewApplicationException;
	}

	/** Runs work on a session of its own in one transaction: committed, or rolled back on any error. */
	static int inOwnTransaction(Work work) throws SQLException, RollbackException, ObjectAccessException,
			ConcurrencyException, ObjectPoolException {
		JDBSession session = JDBSystem.acquireConnection();
		try {
			session.beginTransaction();
			int result = work.run(session);
			session.commitTransaction();
			return result;
		} catch (SQLException | RuntimeException | Error e) {
			rollback(session, e);
			throw e;
		} catch (ObjectViewApplicationException e) {
			rollback(session, e);
			if (e instanceof RollbackException) throw (RollbackException) e;
			if (e instanceof ObjectAccessException) throw (ObjectAccessException) e;
			if (e instanceof ConcurrencyException) throw (ConcurrencyException) e;
			if (e instanceof ObjectPoolException) throw (ObjectPoolException) e;
			throw new ObjectAccessException(e.getMessage(), e);
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	private static void rollback(JDBSession session, Throwable original) throws RollbackException {
		try {
			session.rollbackTransaction();
		} catch (SQLException x) {
			throw new RollbackException("Rollback failed.", x, original);
		}
	}
}

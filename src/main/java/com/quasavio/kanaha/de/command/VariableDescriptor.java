package com.quasavio.kanaha.de.command;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.util.ObjectAccessException;
import com.quasavio.kanaha.de.util.DEHelper;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Persistent descriptor of a variable. The variable descriptor type tells whether it describes a command variable or a
 * driver variable.
 */
public class VariableDescriptor extends com.objectview.jdb.JDBPersistentObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
			+ "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// --------- Properties ----------

	public String getVariableDescriptorId() {
		return variableDescriptorId;
	}

	public String getDescription() {
		return description;
	}

	public boolean getEncrypted() {
		return encrypted;
	}

	/**
	 * Boolean-style alias of getEncrypted; both read the same field.
	 */
	public boolean isEncrypted() {
		return getEncrypted();
	}

	public Integer getVariableDescriptorTypeId() {
		return variableDescriptorTypeId;
	}

	public void setVariableDescriptorId(String value) {
		// Primary key: no dirty checking
		variableDescriptorId = value;

	}

	public void setDescription(String value) {

		// The flag is only computed while the object is still clean. Once any property has marked
		// it dirty it stays dirty here, even if a later call restores the old value.
		if (!isDirtyForMap("com.quasavio.kanaha.de.command.VariableDescriptor")) {
			// Null-safe comparison: the object is dirty when exactly one side is null, or when
			// both are set and differ. Null to null and equal strings leave it clean; "a" to "a"
			// is clean, "a" to null is dirty.
			setDirtyForMap("com.quasavio.kanaha.de.command.VariableDescriptor",
					(this.description == null && value != null) || (this.description != null && value == null)
							|| (this.description != null && value != null && !this.description.equals(value)));
		}
		// Assign only after the check, because the check compares against the old value; doing it
		// first would never see a change.
		this.description = value;
	}

	public void setEncrypted(boolean value) {
		// Same rule as setDescription: only a clean object is checked, and only a real change sets
		// the flag. The flag is never cleared here.
		if (!isDirtyForMap("com.quasavio.kanaha.de.command.VariableDescriptor")) {
			if (this.encrypted != value) {
				setDirtyForMap("com.quasavio.kanaha.de.command.VariableDescriptor", true);

			}
		}
		this.encrypted = value;
	}

	public void setVariableDescriptorTypeId(java.lang.Integer value) {

		if (!isDirtyForMap("com.quasavio.kanaha.de.command.VariableDescriptor")) {
			// Same null-safe comparison as setDescription. Two distinct Integer objects holding 1
			// count as unchanged, because equals is used rather than identity.
			setDirtyForMap(
					"com.quasavio.kanaha.de.command.VariableDescriptor",
					(this.variableDescriptorTypeId == null && value != null)
							|| (this.variableDescriptorTypeId != null && value == null)
							|| (this.variableDescriptorTypeId != null && value != null
									&& !this.variableDescriptorTypeId.equals(value)));
		}
		this.variableDescriptorTypeId = value;
	}

	/**
	 * Is this variable descriptor for a command variable.
	 * 
	 * @return true if this variable descriptor is for a command variable, false otherwise
	 */
	public boolean isCommandVariableDescriptor() {
		// Type id 1 marks a command variable. An unset type id throws NullPointerException, so the
		// type must be set before either check is called.
		return this.getVariableDescriptorTypeId().equals(new Integer(1));
	}

	/**
	 * Is this variable descriptor for a driver variable.
	 * 
	 * @return true if this variable descriptor is for a driver variable, false otherwise
	 */
	public boolean isDriverVariableDescriptor() {
		// Type id 2 marks a driver variable. Any other id makes both checks return false.
		return this.getVariableDescriptorTypeId().equals(new Integer(2));
	}

	// --------- Methods ----------

	/**
	 * Static method to retrieve from the database a single instance or cached persistent VariableDescriptor object.
	 * 
	 * @return VariableDescriptor the object that was retrieved
	 * @param primaryKeyEquals -
	 *            dictionary of property-value pairs specifying the primary key to use
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static JDBPersistentObject retrieve(java.util.Hashtable primaryKeyEquals) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		// The fully qualified class name names the mapped type. The dictionary is keyed by
		// property names such as ATTR_variableDescriptorId.
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.VariableDescriptor",
				primaryKeyEquals);
		return obj;
	}

	/**
	 * Static method to retrieve from the database a single instance or cached persistent VariableDescriptor object.
	 * 
	 * @return VariableDescriptor the object that was retrieved
	 * @param variableDescriptorId
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static JDBPersistentObject findByPrimaryKey(String variableDescriptorId) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		JDBPersistentObject obj;
		// The null check comes before put because a Hashtable rejects null values. A null id fails
		// with ObjectAccessException, and no lookup is made.
		if (variableDescriptorId != null) {
			// The key is the property name, not the column name FLD_VARIABLE_DESCRIPTOR_ID.
			keyDict.put(ATTR_variableDescriptorId, variableDescriptorId);
			obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.VariableDescriptor", keyDict);
			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Static method to retrieve from the database a single instance or cached persistent VariableDescriptor object.
	 * 
	 * @return VariableDescriptor the object that was retrieved
	 * @param primaryKeyEquals -
	 *            dictionary of property-value pairs specifying the primary key to use
	 * @param session -
	 *            use this Object Session
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static JDBPersistentObject retrieve(JDBSession session, java.util.Hashtable primaryKeyEquals)
			throws java.sql.SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
		// Session overloads run the same lookup as their sessionless counterparts, through the
		// given JDBSession.
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.VariableDescriptor",
				session, primaryKeyEquals);
		return obj;
	}

	/**
	 * Static method to retrieve from the database a single instance or cached persistent VariableDescriptor object.
	 * 
	 * @return VariableDescriptor the object that was retrieved
	 * @param session -
	 *            use this Object Session
	 * @param variableDescriptorId
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static JDBPersistentObject findByPrimaryKey(JDBSession session, String variableDescriptorId)
			throws java.sql.SQLException, com.objectview.jdb.RollbackException, ObjectAccessException,
			com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		JDBPersistentObject obj;
		// Same null guard as the sessionless variant, with the session passed on to the lookup.
		if (variableDescriptorId != null) {
			keyDict.put(ATTR_variableDescriptorId, variableDescriptorId);
			obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.VariableDescriptor", session,
					keyDict);
			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Static method to retrieve from the database a single instance or cached persistent VariableDescriptor object.
	 * 
	 * @return VariableDescriptor the object that was retrieved
	 * @param variableDescriptorId
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static JDBPersistentObject retrieve(String variableDescriptorId) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		JDBPersistentObject obj;
		// Behaves exactly like findByPrimaryKey(String), including the null guard.
		if (variableDescriptorId != null) {
			keyDict.put(ATTR_variableDescriptorId, variableDescriptorId);
			obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.VariableDescriptor", keyDict);
			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Static method to retrieve from the database a single instance or cached persistent VariableDescriptor object.
	 * 
	 * @return VariableDescriptor the object that was retrieved
	 * @param session -
	 *            use this Object Session
	 * @param variableDescriptorId
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static JDBPersistentObject retrieve(JDBSession session, String variableDescriptorId)
			throws java.sql.SQLException, com.objectview.jdb.RollbackException, ObjectAccessException,
			com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		JDBPersistentObject obj;
		// Behaves exactly like findByPrimaryKey(JDBSession, String).
		if (variableDescriptorId != null) {
			keyDict.put(ATTR_variableDescriptorId, variableDescriptorId);
			obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.VariableDescriptor", session,
					keyDict);
			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type.
	 * 
	 * @return Vector
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static Vector retrieveAll() throws java.sql.SQLException, com.objectview.jdb.RollbackException,
			ObjectAccessException, com.objectview.util.ObjectPoolException {
		// No filter is applied, so every object of this type is returned.
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor");
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type.
	 * 
	 * @return Vector
	 * @param session -
	 *            use this Object Session
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static Vector retrieveAll(JDBSession session) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				session);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a custom
	 * where clause is defined.
	 * 
	 * @return Vector
	 * @param customWhereClause -
	 *            the qualifier fragment of the where clause that, together with the join conditions if any, make up the
	 *            final SQL query. If supplied, must be qualified.
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static Vector retrieveAll(String customWhereClause) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				customWhereClause);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a custom
	 * where clause is defined.
	 * 
	 * @return Vector
	 * @param session -
	 *            use this Object Session
	 * @param customWhereClause -
	 *            the qualifier fragment of the where clause that, together with the join conditions if any, make up the
	 *            final SQL query. If supplied, must be qualified.
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static Vector retrieveAll(JDBSession session, String customWhereClause) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				session, customWhereClause);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a where
	 * clause is defined.
	 * 
	 * @return Vector
	 * @param whereDict -
	 *            a Hashtable of values used for filtering the result collection.
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static Vector retrieveAll(Hashtable whereDict) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				whereDict);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a where
	 * clause is defined.
	 * 
	 * @return Vector
	 * @param session -
	 *            use this Object Session
	 * @param whereDict -
	 *            a Hashtable of values used for filtering the result collection.
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				session, whereDict);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a custom
	 * where clause is defined.
	 * 
	 * @return Vector
	 * @param whereDict -
	 *            a Hashtable of values used for filtering the result collection.
	 * @param customWhereClause -
	 *            the qualifier fragment of the where clause that, together with the join conditions if any, make up the
	 *            final SQL query. If supplied, must be qualified.
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				whereDict, customWhereClause);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a custom
	 * where clause is defined.
	 * 
	 * @return Vector
	 * @param session -
	 *            use this Object Session
	 * @param whereDict -
	 *            a Hashtable of values used for filtering the result collection.
	 * @param customWhereClause -
	 *            the qualifier fragment of the where clause that, together with the join conditions if any, make up the
	 *            final SQL query. If supplied, must be qualified.
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause)
			throws java.sql.SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				session, whereDict, customWhereClause);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a custom
	 * where clause is defined.
	 * 
	 * @return Vector
	 * @param whereDict -
	 *            a Hashtable of values used for filtering the result collection.
	 * @param orderBy -
	 *            fragment specifying the order of the final result set. If supplied, must be qualified.
	 * @param customWhereClause -
	 *            the qualifier fragment of the where clause that, together with the join conditions if any, make up the
	 *            final SQL query. If supplied, must be qualified.
	 * @throws java.sql.SQLException -
	 *             for database errors
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 * @throws com.objectview.util.ObjectPoolException -
	 *             for memory or garbage collection errors
	 */
	public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause)
			throws java.sql.SQLException, com.objectview.jdb.RollbackException, ObjectAccessException,
			com.objectview.util.ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				whereDict, orderBy, customWhereClause);
		return collection;
	}

	/**
	 * Static method to retrieve from the database all cached persistent objects of this type or a subset if a custom
	 * where clause is defined.
	 * 
	 * @return Vector
	 * @param session -
	 *            use this Object Session
	 * @param whereDict -
	 *            a Hashtable of values used for filtering the result collection.
	 * @param orderBy -
	 *            fragment specifying the order of the final result set. If supplied, must be qualified.
	 * @param customWhereClause -
	 *            the qualifier fragment of the where clause that, together with the join conditions if any, make up the
	 *            final SQL query. If supplied, must be qualified.
	 * @throws com.objectview.jdb.RollbackException -
	 *             if a Transaction is being used and it is rolling back
	 * @throws com.objectview.util.ObjectAccessException -
	 *             for model or other setup errors
	 */
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause)
			throws java.sql.SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.VariableDescriptor",
				session, whereDict, orderBy, customWhereClause);
		return collection;
	}

	/**
	 * sqlString is a complete query, not a where fragment as in retrieveAll.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException, com.objectview.util.ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
				"com.quasavio.kanaha.de.command.VariableDescriptor", sqlString);
		return collection;
	}

	public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString) throws java.sql.SQLException,
			com.objectview.jdb.RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
				"com.quasavio.kanaha.de.command.VariableDescriptor", session, sqlString);
		return collection;
	}

	/**
	 * FLD_ constants name database columns and ATTR_ constants the matching Java properties.
	 * Retrieval dictionaries are keyed by the ATTR_ names.
	 */
	public static final String FLD_VARIABLE_DESCRIPTOR_ID = "VARIABLE_DESCRIPTOR_ID";

	public static final String ATTR_variableDescriptorId = "variableDescriptorId";

	public static final String FLD_DESCRIPTION = "DESCRIPTION";

	public static final String ATTR_description = "description";

	public static final String FLD_ENCRYPTED_B = "ENCRYPTED_B";

	public static final String ATTR_encrypted = "encrypted";

	public static final String FLD_VARIABLE_DESCRIPTOR_TYPE_ID = "VARIABLE_DESCRIPTOR_TYPE_ID";

	public static final String ATTR_variableDescriptorTypeId = "variableDescriptorTypeId";

	private String variableDescriptorId = null;
	private String description = null;
	/**
	 * Primitive, so a new descriptor reads as not encrypted rather than null.
	 */
	private boolean encrypted = false;
	/**
	 * Stays null until set, and both type checks need it set.
	 */
	private java.lang.Integer variableDescriptorTypeId = null;

	/**
	 * Method to return the Id of this Entity, to be returned during internationalization error handling.
	 */
	public String getId() {
		return getVariableDescriptorId();
	}

	/**
	 * Method to return the Name of this Entity, to be returned during internationalization error handling.
	 */
	public String getName() {
		// getVariableName throws in this class, so getName works only on a subclass that overrides
		// it.
		return getVariableName();
	}

	/**
	 * Method to set the Name of this Entity. Used as an alias to VariableName
	 */
	public void setName(String variableName) {
		// setVariableName throws in this class, so setName works only on a subclass that overrides
		// it.
		setVariableName(variableName);
	}

	/**
	 * Copies name, description and variable descriptor type to another variable descriptor.
	 * 
	 * @param toVariableDescriptor
	 *            The object to be cloned to.
	 */
	protected void cloneTo(VariableDescriptor toVariableDescriptor) {
		// Uses getName and setName, so both objects must be subclass instances. The primary key
		// and the encrypted flag are not copied; the target keeps its own.
		toVariableDescriptor.setName(getName());
		// The setters run on the target, so its dirty flag is raised only where a value actually
		// differs.
		toVariableDescriptor.setDescription(this.getDescription());
		toVariableDescriptor.setVariableDescriptorTypeId(this.getVariableDescriptorTypeId());
	}

	/** Get reason for Invalid name. */
	public static String getReasonForInvalidName(String name) {
		return DEHelper.getReasonForInvalidName(name);
	}

	/**
	 * Get reason for Invalid description.
	 * 
	 * @param description
	 */
	public static String getReasonForInvalidDescription(String description) {
		return DEHelper.getReasonForInvalidDescription(description);
	}

	/**
	 * Normalizes the variable's name and description before saving.
	 */
	public void preSave() {

		// Works only on a subclass, since getName is overridden there. Description goes through
		// setDescription, so a normalized value that differs from the stored one marks the object
		// dirty.
		setName(DEHelper.fixName(getName()));
		setDescription(DEHelper.fixDescription(getDescription()));
	}

	// subclasses declaration

	public String getVariableName() {
		// Both accessors are placeholders. Every concrete subclass must override them, or getName,
		// setName, cloneTo and preSave fail.
		throw new UnsupportedOperationException("Must be called in subclasses only");
	}

	public void setVariableName(String name) {
		throw new UnsupportedOperationException("Must be called in subclasses only");
	}

}

package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DriverVariableDescriptor is the persistent descriptor of a variable
 * that belongs to a driver type.
 */
public class DriverVariableDescriptor extends VariableDescriptor {
	public static final String IBM_COPYRIGHT = "" //$NON-NLS-1$
			+ "Licensed Materials - Property of IBM"                                           + "\n" //$NON-NLS-1$
			+ "5724-F75"                                                                       + "\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp.  2003"                                                  + "\n" //$NON-NLS-1$
			+ "All Rights Reserved"                                                            + "\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights -Use, duplication or "                    + "\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private String driverVariableDescriptorId    = null;
	private String defaultValue                  = null;
	private String driverTypeDeId                = null;
	private boolean publishedB                   = false;
	private boolean requiredB                    = false;
	private String variableName                  = null;

	public static final String FLD_DRIVER_VARIABLE_DESCRIPTOR_ID           = "DRIVER_VARIABLE_DESCRIPTOR_ID";
	public static final String ATTR_driverVariableDescriptorId             = "driverVariableDescriptorId";
	public static final String FLD_DEFAULT_VALUE                           = "DEFAULT_VALUE";
	public static final String ATTR_defaultValue                           = "defaultValue";
	public static final String FLD_DRIVER_TYPE_DE_ID                       = "DRIVER_TYPE_DE_ID";
	public static final String ATTR_driverTypeDeId                         = "driverTypeDeId";
	public static final String FLD_PUBLISHED_B                             = "PUBLISHED_B";
	public static final String ATTR_publishedB                             = "publishedB";
	public static final String FLD_REQUIRED_B                              = "REQUIRED_B";
	public static final String ATTR_requiredB                              = "requiredB";
	public static final String FLD_VARIABLE_NAME                           = "VARIABLE_NAME";
	public static final String ATTR_variableName                           = "variableName";

	public DriverVariableDescriptor() {
		// Every new instance gets this subtype's discriminator from subTypeDiscriminatorValue(),
		// so rows written through this class are tagged as this subtype. The cast only holds while
		// that method returns an Integer.
		this.setVariableDescriptorTypeId((Integer)DriverVariableDescriptor.subTypeDiscriminatorValue());
	}
	
	public String getDriverVariableDescriptorId() {
		return this.driverVariableDescriptorId;
	}
	
	public String getDefaultValue() {
		return this.defaultValue;
	}
	
	public String getDriverTypeDeId() {
		return this.driverTypeDeId;
	}
	
	public boolean getPublishedB() {
		return this.publishedB;
	}

	public boolean isPublishedB() {
		return this.getPublishedB();
	}
	
	public boolean getRequiredB() {
		return this.requiredB;
	}

	public boolean isRequiredB() {
		return this.getRequiredB();
	}
	
	public String getVariableName() {
		return this.variableName;
	}
	
	/**
	 * Unlike the other setters, this one assigns the key without touching the dirty flag.
	 */
	public void setDriverVariableDescriptorId(String value) {
		this.driverVariableDescriptorId = value;
	}
	
	public void setDefaultValue(String value) {
		if ( ! this.isDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor") ) {
			// The flag is only computed while the map is still clean, so one real change keeps it
			// set even if a later call restores the old value. The test is a null-safe inequality:
			// null to "a" or "a" to null sets it, "a" to "a" or null to null leaves it clear. The
			// class-name key must match the name used in the retrieve calls below.
			this.setDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor", ((defaultValue == null) && (value != null)) || ((defaultValue != null) && (value == null)) || ((defaultValue != null) && (value != null) && !defaultValue.equals(value)) );
		}
		this.defaultValue = value;
	}
	
	public void setDriverTypeDeId(String value) {
		if ( ! this.isDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor") ) {
			this.setDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor", ((driverTypeDeId == null) && (value != null)) || ((driverTypeDeId != null) && (value == null)) || ((driverTypeDeId != null) && (value != null) && !driverTypeDeId.equals(value)) );
		}
		this.driverTypeDeId = value;
	}
	
	public void setPublishedB(boolean value) {
		// Booleans need no null handling, so the map is marked dirty only when the value actually
		// flips. Setting the same value twice never dirties it.
		if ( ! this.isDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor")
				&& (this.publishedB != value)){
			this.setDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor", true);
		}
		this.publishedB = value;
	}
	
	public void setRequiredB(boolean value) {
		if ( ! this.isDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor")
				&& (this.requiredB != value)){
			this.setDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor", true);
		}
		this.requiredB = value;
	}
	
	public void setVariableName(String value) {
		if ( ! this.isDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor") ) {
			this.setDirtyForMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor", ((variableName == null) && (value != null)) || ((variableName != null) && (value == null)) || ((variableName != null) && (value != null) && !variableName.equals(value)) );
		}
		this.variableName = value;
	}
	
	private Vector commandVariableDescriptors = null;
	public Vector getCommandVariableDescriptors(String customOrderBy, String customWhere)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Every call replaces the cached field with what getRole returns, so an earlier reference
		// to the Vector may no longer be the current one.
		this.commandVariableDescriptors = (Vector)this.getRole("commandVariableDescriptors", customOrderBy, customWhere, true);
		return this.commandVariableDescriptors;
	}
	public Vector getCommandVariableDescriptors(JDBSession aSession, String customOrderBy, String customWhere)
		throws SQLException, RollbackException, ObjectAccessException {
		// A missing session is reported as an unchecked exception before any database access.
		if ( aSession == null )
			throw new UnexpectedValueRuntimeException("A session must be specified");

		this.commandVariableDescriptors = (Vector)this.getRole("commandVariableDescriptors", aSession, customOrderBy, customWhere, true);
		return this.commandVariableDescriptors;
	}
	public Vector getCommandVariableDescriptors(String customOrderBy)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		this.commandVariableDescriptors = (Vector)this.getRole("commandVariableDescriptors", customOrderBy, null, true);
		return this.commandVariableDescriptors;
	}
	public Vector getCommandVariableDescriptors(JDBSession aSession, String customOrderBy)
		throws SQLException, RollbackException, ObjectAccessException {
		if ( aSession == null )
			throw new UnexpectedValueRuntimeException("A session must be specified");

		this.commandVariableDescriptors = (Vector)this.getRole("commandVariableDescriptors", aSession, customOrderBy, null, true);
		return this.commandVariableDescriptors;
	}
	public Vector getCommandVariableDescriptors()
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		this.commandVariableDescriptors = (Vector)this.getRole("commandVariableDescriptors", true);
		return this.commandVariableDescriptors;
	}
	public Vector getCommandVariableDescriptors(JDBSession aSession)
		throws SQLException, RollbackException, ObjectAccessException {
		// No session check happens here; it is done by the overload this delegates to, with a null
		// order-by.
		return this.getCommandVariableDescriptors(aSession, null);
	}
	public void setCommandVariableDescriptors(Vector value) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		this.commandVariableDescriptors = value;
        this.setRole("commandVariableDescriptors",value);
	}
	public void addToCommandVariableDescriptors(CommandVariableDescriptor aCommandVariableDescriptor) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		if (aCommandVariableDescriptor == null) {
				throw new UnexpectedValueRuntimeException("Cannot add null element to commandVariableDescriptors");
		}
		// The collection is lazily loaded. A transient owner starts with an empty Vector. A
		// persistent owner loads from the database only when the new child is itself transient. If
		// both are persistent and nothing is loaded yet, the collection stays null and the add
		// below is skipped.
		if( this.commandVariableDescriptors == null ) {
			if (this.isPersistent()) {
				if( !aCommandVariableDescriptor.isPersistent() ) {
					this.getCommandVariableDescriptors();
				}
			} else {
				this.commandVariableDescriptors = new Vector();
			}
		}
		// Duplicates are detected by unique signature key, not object identity. A child whose key
		// is already present is silently ignored.
		if ( (this.commandVariableDescriptors != null) && 
		   !com.objectview.jdb.JDBPersistentObject.collectionAsUniquePK(this.commandVariableDescriptors).contains(aCommandVariableDescriptor.uniqueSignaturePK()) ) {
			this.commandVariableDescriptors.addElement(aCommandVariableDescriptor);
			// Passing the same Vector back through the setter routes the change through setRole,
			// not just the local field.
			this.setCommandVariableDescriptors(this.commandVariableDescriptors);
		}
	}
	public void addToCommandVariableDescriptors(CommandVariableDescriptor aCommandVariableDescriptor, JDBSession session) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		if (aCommandVariableDescriptor == null) {
				throw new UnexpectedValueRuntimeException("Cannot add null element to commandVariableDescriptors");
		}
		if( this.commandVariableDescriptors == null ) {
			if (this.isPersistent()) {
				if( !aCommandVariableDescriptor.isPersistent() ) {
					// Same rules as the sessionless variant, but any load goes through the given
					// session.
					this.getCommandVariableDescriptors(session);
				}
			} else {
				this.commandVariableDescriptors = new Vector();
			}
		}
		if ( (this.commandVariableDescriptors != null) && 
		   !com.objectview.jdb.JDBPersistentObject.collectionAsUniquePK(this.commandVariableDescriptors).contains(aCommandVariableDescriptor.uniqueSignaturePK()) ) {
			this.commandVariableDescriptors.addElement(aCommandVariableDescriptor);
			this.setCommandVariableDescriptors(this.commandVariableDescriptors);
		}
	}
	public void deleteCommandVariableDescriptor(CommandVariableDescriptor childObject)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
				ConcurrencyException {
		// A transient owner has nothing stored to delete, so the call is a no-op.
		if (! isPersistent()) return;

		Vector objs = getCommandVariableDescriptors();
		// Only a child present in the loaded collection is deleted. An unknown child returns
		// without any database call.
		int index = objs.indexOf(childObject);
		if (index != -1) {
			// The child is removed from memory first and put back at the same index if the delete
			// fails. This keeps the collection in line with the database. Only the listed checked
			// exceptions restore it.
			objs.removeElementAt(index);
		} else {
			return;
		}

		try {
			// A transient child is only removed from the collection; delete() is not called for
			// it.
			if(childObject.isPersistent()) {childObject.delete();}
		} catch (SQLException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (RollbackException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (ObjectAccessException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (ObjectPoolException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (ConcurrencyException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		}
	}
	public void deleteCommandVariableDescriptor(CommandVariableDescriptor childObject, JDBSession session)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
				ConcurrencyException {
		if (! isPersistent()) return;

		Vector objs = getCommandVariableDescriptors(session);
		int index = objs.indexOf(childObject);
		if (index != -1) {
			objs.removeElementAt(index);
		} else {
			return;
		}

		try {
			// Same removal and restore rules as the sessionless variant, with the delete run in
			// the given session.
			if(childObject.isPersistent()) {childObject.delete(session);}
		} catch (SQLException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (RollbackException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (ObjectAccessException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (ObjectPoolException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		} catch (ConcurrencyException exception) {
			objs.insertElementAt(childObject, index);
			throw exception;
		}
	}
	
	private DriverType driverType = null;
	public DriverType getDriverType() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The cached field is overwritten by each lookup, as with the child collection.
		this.driverType = (DriverType)this.getRole("driverType", true);
		return this.driverType;
	}
	public DriverType getDriverType(JDBSession aSession) throws SQLException, RollbackException, ObjectAccessException {
		if ( aSession == null )
			throw new UnexpectedValueRuntimeException("A session must be specified");

		this.driverType = (DriverType)this.getRole("driverType", aSession, null, null, true);
		return this.driverType;
	}
	public void setDriverType(DriverType value) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		this.driverType = value;
        // The role is set before the back-reference is added, so the driver type's collection sees
        // this descriptor already linked. Both directions end up consistent. Passing null clears
        // this side only and leaves the previous driver type's collection untouched.
        this.setRole("driverType",value);
		if( value != null ) {
			value.addToDriverVariableDescriptors(this);
		}
	}
	
	/**
	 * Returns the Integer value representing the subType discriminator value.
	 * @return The <code>Integer</code> return type.
	 */
	public static Object subTypeDiscriminatorValue() {
		// A new Integer is created on every call, so comparisons with this value must use
		// equals(), not ==.
		return new Integer(2);
	}
	
	/**
	 * Returns a DriverVariableDescriptor object based on the primary key values specified by retrieving from database.
	 * @return Returns an object corresponding to a database entity based on the primary key.
	 * @param keyDict The hash dictionary containing values for these keys: [driverVariableDescriptorId].
	 */
	public static JDBPersistentObject retrieve(Hashtable keyDict)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The key dictionary is passed through unchecked; it is expected to hold
		// driverVariableDescriptorId.
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverVariableDescriptor", keyDict);
		return obj;
	}

	/**
	 * Returns a DriverVariableDescriptor object based on the primary key values specified by retrieving from database.
	 * @return Returns an object corresponding to a database entity based on the primary key.
	 * @param driverVariableDescriptorId The primary key value.
	 */
	public static JDBPersistentObject findByPrimaryKey(String driverVariableDescriptorId)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		// A null key fails early with a checked exception instead of reaching the query.
		// Hashtable.put would otherwise throw NullPointerException for a null value.
		if (driverVariableDescriptorId != null) {
            keyDict.put("driverVariableDescriptorId", driverVariableDescriptorId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverVariableDescriptor", keyDict);
			return obj;
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
	}
	
	/**
	 * Returns a DriverVariableDescriptor object based on the primary key values specified by retrieving from database.
	 * @return Returns an object corresponding to a database entity based on the primary key.
	 * @param session DB session to be used to retrieve the persistent object from
	 * @param keyDict The hash dictionary containing values for these keys: [driverVariableDescriptorId].
	 */
	public static JDBPersistentObject retrieve(JDBSession session, Hashtable keyDict)
		throws SQLException, RollbackException, ObjectAccessException {
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, keyDict);
		return obj;
	}

	/**
	 * Returns a DriverVariableDescriptor object based on the primary key values specified by retrieving from database.
	 * @return Returns an object corresponding to a database entity based on the primary key.
	 * @param session DB session to be used to retrieve the persistent object from
	 * @param driverVariableDescriptorId The primary key value.
	 */
	public static JDBPersistentObject findByPrimaryKey(JDBSession session, String driverVariableDescriptorId)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		// Same null-key rule as above, with the lookup run in the given session.
		if (driverVariableDescriptorId != null) {
            keyDict.put("driverVariableDescriptorId", driverVariableDescriptorId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, keyDict);
			return obj;
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
	}
	
	/**
	 * Returns a DriverVariableDescriptor object based on the primary key values specified by retrieving from database.
	 * @return Returns an object corresponding to a database entity based on the primary key.
	 * @param driverVariableDescriptorId The primary key value.
	 */
	public static JDBPersistentObject retrieve(String driverVariableDescriptorId)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		// This is the same lookup as findByPrimaryKey(String), under another name.
		if (driverVariableDescriptorId != null) {
            keyDict.put("driverVariableDescriptorId", driverVariableDescriptorId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverVariableDescriptor", keyDict);
			return obj;
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
	}
	
	/**
	 * Returns a DriverVariableDescriptor object based on the primary key values specified by retrieving from database.
	 * @return Returns an object corresponding to a database entity based on the primary key.
	 * @param session DB session to be used to retrieve the persistent object from
	 * @param driverVariableDescriptorId The primary key value.
	 */
	public static JDBPersistentObject retrieve(JDBSession session, String driverVariableDescriptorId)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		// This is the same lookup as findByPrimaryKey(JDBSession, String), under another name.
		if (driverVariableDescriptorId != null) {
            keyDict.put("driverVariableDescriptorId", driverVariableDescriptorId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, keyDict);
			return obj;
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 */
	public static Vector retrieveAll() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// This loads every descriptor of this type, with no filter.
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor");
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param session DB session to be used to retrieve the collection from
	 */
	public static Vector retrieveAll(JDBSession session) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param customWhereClause Custom where clause string.
	 */
	public static Vector retrieveAll(String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The clause is handed to the persistence layer unchanged.
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", customWhereClause);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param session DB session to be used to retrieve the collection from
	 * @param customWhereClause Custom where clause string.
	 */
	public static Vector retrieveAll(JDBSession session, String customWhereClause)
	throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, customWhereClause);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause composed of the fieldName-fieldValue pairs
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param whereDict The hash dictionary containing names of fields corresponding to values in the database entity to be used in the where clause.
	 */
	public static Vector retrieveAll(Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Keys name fields of this entity; each pair becomes an equality condition in the where
		// clause.
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", whereDict);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause composed of the fieldName-fieldValue pairs
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param session DB session to be used to retrieve the collection from
	 * @param whereDict The hash dictionary containing names of fields corresponding to values in the database entity to be used in the where clause.
	 */
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, whereDict);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param whereDict The hash dictionary containing names of fields corresponding to values in the database entity to be used in the where clause.
	 * @param customWhereClause Custom where clause string.
	 */
	public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", whereDict, customWhereClause);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param session DB session to be used to retrieve the collection from
	 * @param whereDict The hash dictionary containing names of fields corresponding to values in the database entity to be used in the where clause.
	 * @param customWhereClause Custom where clause string.
	 */
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause)
	throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, whereDict, customWhereClause);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param whereDict The hash dictionary containing names of fields corresponding to values in the database entity to be used in the where clause.
	 * @param orderBy Order by clause string.
	 * @param customWhereClause Custom where clause string.
	 */
	public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Argument order here is where-dictionary, order-by, then custom clause. It differs from
		// the instance getters, which take order-by before where.
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", whereDict, orderBy, customWhereClause);
		return collection;
	}
	
	/**
	 * Retrieves the DriverVariableDescriptor objects in collection from database for the specified where clause.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param session DB session to be used to retrieve the collection from
	 * @param whereDict The hash dictionary containing names of fields corresponding to values in the database entity to be used in the where clause.
	 * @param orderBy Order by clause string.
	 * @param customWhereClause Custom where clause string.
	 */
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause)
	throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, whereDict, orderBy, customWhereClause);
		return collection;
	}

	/**
	 * Retrieves the DriverVariableDescriptor objects using a custom SQL.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param sqlString The sql query to retrieve the objects.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The query text is passed as given. Its result columns must map onto this class for the
		// objects to be built.
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.DriverVariableDescriptor", sqlString);
		return collection;
	}

	/**
	 * Retrieves the DriverVariableDescriptor objects using a custom SQL.
	 * @return Returns a Vector of DriverVariableDescriptor objects
	 * @param session DB session to be used to retrieve the collection from
	 * @param sqlString The sql query to retrieve the objects.
	 */
	public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString)
	throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.DriverVariableDescriptor", session, sqlString);
		return collection;
	}

	// Convenience methods
	public boolean getPublished() {
		// This reads the field directly, while isPublished() goes through getPublishedB(). They
		// only diverge if a subclass overrides getPublishedB().
		return publishedB;
	}

	public boolean isPublished() {
		return this.getPublishedB();
	}

	public boolean getRequired() {
		// This reads the field directly, while isRequired() goes through getRequiredB(). The same
		// caveat applies to overriding getRequiredB().
		return requiredB;
	}

	public boolean isRequired() {
		return this.getRequiredB();
	}

	public void setPublished(boolean value) {
		// Delegating keeps dirty tracking in effect for this alias.
		setPublishedB(value);
	}

	public void setRequired(boolean value) {
		// Delegating keeps dirty tracking in effect for this alias.
		setRequiredB(value);
	}

	/**
	 * Creates a command variable descriptor carrying this descriptor's
	 * description, name, flags, default value and encryption setting.
	 */
	public CommandVariableDescriptor toCommandVariableDescriptor() {
		// The result is a fresh object. It is not added to this descriptor's
		// commandVariableDescriptors and not persisted here. Neither the key nor driverTypeDeId is
		// copied.
		CommandVariableDescriptor commandVar = new CommandVariableDescriptor();
		commandVar.setDescription(getDescription());
		commandVar.setName(getName());
		commandVar.setPublished(getPublished());
		commandVar.setRequired(getRequired());
		commandVar.setDefaultValue(getDefaultValue());
		// The encryption flag comes from the inherited isEncrypted().
		commandVar.setEncrypted(isEncrypted());
		return commandVar;
	}

}

/*
 * Maps one row of a variable map type (integer key, description, name) to a JDBPersistentObject
 * subclass. Every static finder passes this class's fully qualified name to the matching
 * JDBPersistentObject.retrieve, retrieveAll or retrieveAllUsingSQL call, together with a key or
 * filter dictionary, a where clause, an ordering or raw SQL. Each finder comes in two forms: one
 * without a session, and one taking a JDBSession as its first argument. The description and name
 * setters mark the object dirty under its class name only when the stored value actually changes.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JDBPersistentObject holding a variable map type.
 */


public class VariableMapType extends JDBPersistentObject 
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public VariableMapType() { super(); }

	/**
	 * Each field mirrors one column and stays null until it is set or loaded.
	 */
	private Integer variableMapTypeId = null;
	private String description = null;
	private String name = null;

	/**
	 * Each FLD_ constant names a column and the ATTR_ constant after it names the matching
	 * attribute; the key-based finders below spell the attribute name "variableMapTypeId" out
	 * literally.
	 */
	public static final String FLD_VARIABLE_MAP_TYPE_ID = "VARIABLE_MAP_TYPE_ID";
	public static final String ATTR_variableMapTypeId = "variableMapTypeId";
	public static final String FLD_DESCRIPTION = "DESCRIPTION";
	public static final String ATTR_description = "description";
	public static final String FLD_NAME = "NAME";
	public static final String ATTR_name = "name";
	public static final int COMMAND_VARIABLE_MAP_TYPE_ID = 5;


	
	
	
	public Integer getVariableMapTypeId() { return variableMapTypeId; }
	public String getDescription() { return description; }
	public String getName() { return name; }


	
	
	/**
	 * Unlike the two other setters, this one never touches the dirty flag, so changing only the
	 * key does not mark the object dirty.
	 */
	public void setVariableMapTypeId(Integer value) { variableMapTypeId = value; }
	public void setDescription(String value) { 
		// The comparison runs only while the object is still clean, so once marked dirty it stays
		// dirty: setting "a" to "b" marks it, and setting it back to "a" does not clear it.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMapType")) {
			// True when exactly one of the old and new values is null, or when both are non-null
			// and unequal; null to null, or "x" to "x", leaves the flag false.
			setDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMapType", 
				((description == null) && (value != null)) ||
				((description != null) && (value == null)) ||
				((description != null) && (value != null) && !description.equals(value))
			); 
		} 
		// The assignment comes after the check because the check needs the old value.
		description = value; 
	}
	public void setName(String value) { 
		// Same rule as setDescription: the flag is raised only by a real change and is never
		// cleared here.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMapType")) {
			setDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMapType", 
				((name == null) && (value != null)) ||
				((name != null) && (value == null)) ||
				((name != null) && (value != null) && !name.equals(value))
			); 
		} 
		name = value; 
	}
	


	
	/**
	 * The caller's dictionary goes to the base lookup unchecked, and the result is cast to this
	 * class.
	 */
	public static VariableMapType retrieve(Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 VariableMapType obj = (VariableMapType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMapType", keyDict);
		 return obj;
	}
	
    /**
     * Retrieve VariableMapType using its primary key value.
     */
	
	public static VariableMapType findByPrimaryKey(Integer variableMapTypeId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// One entry is enough because the primary key is a single column.
		Hashtable keyDict = new Hashtable(1);
		// A null key is rejected before any lookup reaches the base class.
		if (variableMapTypeId != null) {
			keyDict.put("variableMapTypeId", variableMapTypeId);
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		 VariableMapType obj = (VariableMapType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMapType", keyDict);
		 return obj;
	}
		
	/**
	 * The session form declares no ObjectPoolException, unlike the forms without a session.
	 */
	public static VariableMapType retrieve(JDBSession session, Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException {
		 VariableMapType obj = (VariableMapType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMapType", session, keyDict);
		 return obj;
	}

    /**
     * Retrieve VariableMapType using its primary key value.
     */
	
	public static VariableMapType findByPrimaryKey(JDBSession session, Integer variableMapTypeId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Same steps as the finder without a session, except that the lookup runs in the given
		// session.
		Hashtable keyDict = new Hashtable(1);
		if (variableMapTypeId != null) {
			keyDict.put("variableMapTypeId", variableMapTypeId);
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		 VariableMapType obj = (VariableMapType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMapType", session, keyDict);
		 return obj;
	}
		
    /**
     * Retrieve VariableMapType using its primary key value.
     */
	
	public static VariableMapType retrieve(Integer variableMapTypeId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Same behaviour as findByPrimaryKey(Integer), under the name retrieve.
		Hashtable keyDict = new Hashtable(1);
		if (variableMapTypeId != null) {
			keyDict.put("variableMapTypeId", variableMapTypeId);
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		 VariableMapType obj = (VariableMapType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMapType", keyDict);
		 return obj;
	}

    /**
     * Retrieve VariableMapType using its primary key value.
     */
	
	public static VariableMapType retrieve(JDBSession session, Integer variableMapTypeId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Same behaviour as findByPrimaryKey(JDBSession, Integer).
		Hashtable keyDict = new Hashtable(1);
		if (variableMapTypeId != null) {
			keyDict.put("variableMapTypeId", variableMapTypeId);
		} else {
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		 VariableMapType obj = (VariableMapType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMapType", session, keyDict);
		 return obj;
	}


	/**
	 * Returns a Vector of all rows of this type, with no filter.
	 */
	public static Vector retrieveAll() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType" );
		 return collection;
	}

	public static Vector retrieveAll(JDBSession session) throws SQLException, RollbackException, ObjectAccessException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", session );
		 return collection;
	}

	/**
	 * The where clause is passed on as given; how it becomes part of the query is up to the base
	 * class.
	 */
	public static Vector retrieveAll(String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", customWhereClause );
		 return collection;
	}

	public static Vector retrieveAll(JDBSession session, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", session, customWhereClause );
		 return collection;
	}

	/**
	 * The dictionary holds attribute name to value pairs, built the same way as the key
	 * dictionaries above.
	 */
	public static Vector retrieveAll(Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", whereDict );
		 return collection;
	}

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", session, whereDict );
		 return collection;
	}

	public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", whereDict, customWhereClause );
		 return collection;
	}

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", session, whereDict, customWhereClause );
		 return collection;
	}

	/**
	 * The ordering comes before the custom where clause in the argument order.
	 */
	public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", whereDict, orderBy, customWhereClause );
		 return collection;
	}

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		 Vector collection = JDBPersistentObject.retrieveAll( "com.quasavio.kanaha.de.workflow.VariableMapType", session, whereDict, orderBy, customWhereClause );
		 return collection;
	}
	/**
	 * The SQL string goes straight to the base class, and the results are read as objects of this
	 * class.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		 Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.VariableMapType", sqlString);
		 return collection;
	}

	public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString) throws SQLException, RollbackException, ObjectAccessException {
		 Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.VariableMapType", session, sqlString);
		 return collection;
	}
	
	/**
	 * Exposes the key under a generic name by delegating to getVariableMapTypeId.
	 */
	public Integer getId() { return getVariableMapTypeId(); }
	
}

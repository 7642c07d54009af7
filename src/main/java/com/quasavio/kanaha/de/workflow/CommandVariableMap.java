/*
 * Persistence helpers for command variable maps, built on the JDB layer. Each static finder hands
 * JDBPersistentObject this class's fully qualified name as a string, along with a primary key, a
 * key or where dictionary, a custom where clause, an order-by or raw SQL, and returns what it
 * finds. Overloads that take a JDBSession run in that session; the others do not, and only those
 * also declare ObjectPoolException. The constructor sets the subtype discriminator on each new
 * instance.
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

public class CommandVariableMap extends VariableMap {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" +
        "5724-F75\n" +
        "(C) Copyright Example Vendor  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";


    /**
     * Returns the command map type id boxed as an Integer. The constructor casts the result back
     * to Integer, so changing the boxed type would fail there at run time.
     */
    public static Object subTypeDiscriminatorValue() {
        return new Integer(VariableMapType.COMMAND_VARIABLE_MAP_TYPE_ID);
    }



	/**
	 * The caller builds the key dictionary, so there is no null check here, unlike the String
	 * overloads below.
	 */
	public static JDBPersistentObject retrieve(Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The class name is a plain string literal, so renaming or moving the class without
		// editing every literal in this file breaks all of these lookups.
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.CommandVariableMap", keyDict);
		return obj;
	}


		

	/**
	 * Wraps the single id in a one-entry Hashtable under the key "variableMapId" and then looks it
	 * up without a session. It does the same work as retrieve(String) below.
	 */
	public static JDBPersistentObject findByPrimaryKey(String variableMapId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		// A Hashtable cannot hold a null value and put would throw NullPointerException, so a null
		// id is turned into an ObjectAccessException first.
		if (variableMapId == null)
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		keyDict.put("variableMapId", variableMapId);
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.CommandVariableMap", keyDict);
		return obj;
	}


		

	/**
	 * Session-scoped form of the dictionary lookup. Its throws clause leaves out
	 * ObjectPoolException.
	 */
	public static JDBPersistentObject retrieve(JDBSession session, Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException {
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, keyDict);
		return obj;
	}


		

	/**
	 * Session form of findByPrimaryKey. It matches retrieve(JDBSession, String) line for line.
	 */
	public static JDBPersistentObject findByPrimaryKey(JDBSession session, String variableMapId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		if (variableMapId == null)
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		keyDict.put("variableMapId", variableMapId);
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, keyDict);
		return obj;
	}


		

	/**
	 * Same body as findByPrimaryKey(String), including the null check and the "variableMapId" key.
	 */
	public static JDBPersistentObject retrieve(String variableMapId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		if (variableMapId == null)
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		keyDict.put("variableMapId", variableMapId);
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.CommandVariableMap", keyDict);
		return obj;
	}


		

	public static JDBPersistentObject retrieve(JDBSession session, String variableMapId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		if (variableMapId == null)
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		keyDict.put("variableMapId", variableMapId);
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, keyDict);
		return obj;
	}


		

	/**
	 * Returns every stored CommandVariableMap in a Vector, with no filter and no session.
	 */
	public static Vector retrieveAll() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap");
		return collection;
	}


		

	public static Vector retrieveAll(JDBSession session) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", session);
		return collection;
	}


		

	/**
	 * The where-clause text goes to JDB unchanged, with no checking or escaping here.
	 */
	public static Vector retrieveAll(String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", customWhereClause);
		return collection;
	}


		

	public static Vector retrieveAll(JDBSession session, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, customWhereClause);
		return collection;
	}


		

	/**
	 * The where dictionary is passed through as given. The session overload below does the same
	 * inside a session.
	 */
	public static Vector retrieveAll(Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", whereDict);
		return collection;
	}


		

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, whereDict);
		return collection;
	}


		

	/**
	 * Combines a where dictionary with a custom clause; both go to JDB in this order.
	 */
	public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", whereDict, customWhereClause);
		return collection;
	}


		

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, whereDict, customWhereClause);
		return collection;
	}


		

	/**
	 * orderBy and customWhereClause are both Strings, so swapping them at a call site still
	 * compiles. Keep the order whereDict, orderBy, customWhereClause.
	 */
	public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", whereDict, orderBy, customWhereClause);
		return collection;
	}


		

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, whereDict, orderBy, customWhereClause);
		return collection;
	}


		

	/**
	 * The caller supplies the whole SQL statement. The class name still tells JDB what type of
	 * objects to build from the rows.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.CommandVariableMap", sqlString);
		return collection;
	}


		

	public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.CommandVariableMap", session, sqlString);
		return collection;
	}


	

    /**
     * Calls super() first and then sets the type id from subTypeDiscriminatorValue. Every instance
     * made through this constructor therefore carries the command map type id.
     */
    public CommandVariableMap() {
        super();
        // Set subclass type discriminator
        setVariableMapTypeId((Integer) subTypeDiscriminatorValue());
    }
}

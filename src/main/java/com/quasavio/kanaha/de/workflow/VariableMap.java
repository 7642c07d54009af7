/*
 * Persists one variable mapping record whose columns hold its own key, a transition id, a type id
 * and two variable ids, and reaches related objects through the persistence base class. The four
 * foreign id setters raise the mapping's dirty flag only on a real change. The object-valued
 * setters set a cached field and a named role, and the transition setter also links this map into
 * the transition. Static lookups all forward to the base class with this class's name, using a
 * one-entry key table, attribute tables, where clauses or raw SQL. The retrieveBy helpers build
 * quoted where clauses, the delete helpers load matches and delete each in the caller's session,
 * and saveWithCheck runs a status check before saving.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBSession;

import java.util.Collection;
import java.util.Iterator;

/**
 * Persistence, dirty tracking, role lookup, delete and save come from JDBPersistentObject. Every
 * static lookup below passes this class's full name to it as a string literal, so that text must
 * match the class name exactly.
 */
public class VariableMap extends com.objectview.jdb.JDBPersistentObject {

	public final static String IBM_COPYRIGHT =
			"Licensed Materials - Property of IBM\n" +
			"5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * variableMapId serves as the primary key in findByPrimaryKey, retrieve(String) and getId.
	 * mappedVariableDescriptorId and workflowVariableId are the values matched by the retrieveBy
	 * and deleteBy queries.
	 */
	private java.lang.String variableMapId = null;
	private java.lang.String mappedVariableDescriptorId = null;
	private java.lang.String transitionId = null;
	private java.lang.Integer variableMapTypeId = null;
	private java.lang.String workflowVariableId = null;

	/**
	 * FLD_ constants hold column names spliced into where clauses, while ATTR_ constants hold
	 * attribute names. The primary key lookups put the literal "variableMapId" into the key table,
	 * so renaming ATTR_variableMapId alone would not change those lookups.
	 */
	public final static String FLD_VARIABLE_MAP_ID = "VARIABLE_MAP_ID";
	public final static String ATTR_variableMapId = "variableMapId";

	public final static String FLD_MAPPED_VARIABLE_DESCRIPTOR_ID = "MAPPED_VARIABLE_DESCRIPTOR_ID";
	public final static String ATTR_mappedVariableDescriptorId = "mappedVariableDescriptorId";

	public final static String FLD_TRANSITION_ID = "TRANSITION_ID";
	public final static String ATTR_transitionId = "transitionId";

	public final static String FLD_VARIABLE_MAP_TYPE_ID = "VARIABLE_MAP_TYPE_ID";
	public final static String ATTR_variableMapTypeId = "variableMapTypeId";

	public final static String FLD_WORKFLOW_VARIABLE_ID = "WORKFLOW_VARIABLE_ID";
	public final static String ATTR_workflowVariableId = "workflowVariableId";


	/**
	 * Each getter overwrites its field with whatever getRole returns, and each setter writes the
	 * field before setRole. The field therefore holds the last value fetched or assigned.
	 */
	private com.quasavio.kanaha.de.workflow.WorkflowTransition workflowTransition = null;
	private com.quasavio.kanaha.de.workflow.VariableMapType variableMapType = null;
	private com.quasavio.kanaha.de.command.CommandVariableDescriptor stackVariableDescriptor = null;
	private com.quasavio.kanaha.de.command.CommandVariableDescriptor mappedVariableDescriptor = null;
	

	public java.lang.String getVariableMapId() {
		return variableMapId;
	}

	public java.lang.String getMappedVariableDescriptorId() {
		return mappedVariableDescriptorId;
	}

	public java.lang.String getTransitionId() {
		return transitionId;
	}

	public java.lang.Integer getVariableMapTypeId() {
		return variableMapTypeId;
	}

	public java.lang.String getWorkflowVariableId() {
		return workflowVariableId;
	}


	/**
	 * This is a plain assignment. Unlike the four setters below, it leaves the dirty flag for the
	 * mapping untouched, so changing only the primary key does not by itself mark the object
	 * dirty.
	 */
	public void setVariableMapId(java.lang.String aVal) {
		variableMapId = aVal;
	}

	public void setMappedVariableDescriptorId(java.lang.String aVal) {
		// The dirty flag is only raised here, never cleared. The test runs only while the flag is
		// false and sets it to whether the value really changed, comparing nulls by reference and
		// non-nulls with equals. Example: with "A" stored, setting "A" leaves it false and setting
		// "B" makes it true. Setting "A" again keeps it true because the check is skipped.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap")) {
			setDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap", 
				((mappedVariableDescriptorId == null && aVal != null) || 
				(mappedVariableDescriptorId != null && aVal == null) ||
				(mappedVariableDescriptorId != null && aVal != null && !mappedVariableDescriptorId.equals(aVal))));
		}

		// The assignment comes after the check, so the comparison sees the old value. Swapping the
		// two would make every call look like no change.
		mappedVariableDescriptorId = aVal;
	}

	public void setTransitionId(java.lang.String aVal) {
		// Same change test as setMappedVariableDescriptorId; a null-to-null assignment counts as
		// no change.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap")) {
			setDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap", 
				((transitionId == null && aVal != null) || 
				(transitionId != null && aVal == null) ||
				(transitionId != null && aVal != null && !transitionId.equals(aVal))));
		}

		transitionId = aVal;
	}

	public void setVariableMapTypeId(java.lang.Integer aVal) {
		// Same rule. Integer.equals compares by value, so a new Integer with the same number does
		// not mark the object dirty.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap")) {
			setDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap", 
				((variableMapTypeId == null && aVal != null) || 
				(variableMapTypeId != null && aVal == null) ||
				(variableMapTypeId != null && aVal != null && !variableMapTypeId.equals(aVal))));
		}

		variableMapTypeId = aVal;
	}

	public void setWorkflowVariableId(java.lang.String aVal) {
		// Same rule as the other id setters, with the field again assigned only after the check.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap")) {
			setDirtyForMap("com.quasavio.kanaha.de.workflow.VariableMap", 
				((workflowVariableId == null && aVal != null) || 
				(workflowVariableId != null && aVal == null) ||
				(workflowVariableId != null && aVal != null && !workflowVariableId.equals(aVal))));
		}

		workflowVariableId = aVal;
	}


	public com.quasavio.kanaha.de.workflow.WorkflowTransition getWorkflowTransition() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// The role name string must match the name the persistence layer uses for this relation.
		// The result replaces the cached field on every call rather than reusing it.
		workflowTransition = (com.quasavio.kanaha.de.workflow.WorkflowTransition) getRole( "workflowTransition", true);
		return workflowTransition;
	}

	public com.quasavio.kanaha.de.workflow.WorkflowTransition getWorkflowTransition(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		// A null session fails fast with an unchecked exception before any lookup. This overload
		// passes null for the two middle arguments of getRole.
		if (aSession == null) {
			throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		}
		workflowTransition = (com.quasavio.kanaha.de.workflow.WorkflowTransition) getRole( "workflowTransition", aSession, null, null, true);
		return workflowTransition;
	}

	public void setWorkflowTransition(com.quasavio.kanaha.de.workflow.WorkflowTransition aVal) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// The order is cached field, then role, then back-link; addToVariableMaps registers this
		// map with the transition. A null transition clears the role but makes no call on any
		// transition.
		workflowTransition = aVal;

		setRole( "workflowTransition", aVal);
		if (aVal != null) {
			aVal.addToVariableMaps( this);
		}
	}

	public com.quasavio.kanaha.de.workflow.VariableMapType getVariableMapType() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		variableMapType = (com.quasavio.kanaha.de.workflow.VariableMapType) getRole( "variableMapType", true);
		return variableMapType;
	}

	public com.quasavio.kanaha.de.workflow.VariableMapType getVariableMapType(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		if (aSession == null) {
			throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		}
		variableMapType = (com.quasavio.kanaha.de.workflow.VariableMapType) getRole( "variableMapType", aSession, null, null, true);
		return variableMapType;
	}

	public void setVariableMapType(com.quasavio.kanaha.de.workflow.VariableMapType aVal) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// Unlike setWorkflowTransition, no back-link call is made on the type object; only the
		// field and the role are set.
		variableMapType = aVal;

		setRole( "variableMapType", aVal);
	}

	public com.quasavio.kanaha.de.command.CommandVariableDescriptor getStackVariableDescriptor() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// The stack and mapped descriptors are two separate roles of the same type,
		// CommandVariableDescriptor, told apart only by the role name string.
		stackVariableDescriptor = (com.quasavio.kanaha.de.command.CommandVariableDescriptor) getRole( "stackVariableDescriptor", true);
		return stackVariableDescriptor;
	}

	public com.quasavio.kanaha.de.command.CommandVariableDescriptor getStackVariableDescriptor(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		if (aSession == null) {
			throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		}
		stackVariableDescriptor = (com.quasavio.kanaha.de.command.CommandVariableDescriptor) getRole( "stackVariableDescriptor", aSession, null, null, true);
		return stackVariableDescriptor;
	}

	public void setStackVariableDescriptor(com.quasavio.kanaha.de.command.CommandVariableDescriptor aVal) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		stackVariableDescriptor = aVal;

		setRole( "stackVariableDescriptor", aVal);
	}

	public com.quasavio.kanaha.de.command.CommandVariableDescriptor getMappedVariableDescriptor() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		mappedVariableDescriptor = (com.quasavio.kanaha.de.command.CommandVariableDescriptor) getRole( "mappedVariableDescriptor", true);
		return mappedVariableDescriptor;
	}

	public com.quasavio.kanaha.de.command.CommandVariableDescriptor getMappedVariableDescriptor(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		if (aSession == null) {
			throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		}
		mappedVariableDescriptor = (com.quasavio.kanaha.de.command.CommandVariableDescriptor) getRole( "mappedVariableDescriptor", aSession, null, null, true);
		return mappedVariableDescriptor;
	}

	public void setMappedVariableDescriptor(com.quasavio.kanaha.de.command.CommandVariableDescriptor aVal) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// This setter does not call setMappedVariableDescriptorId, so within this class the role
		// object and the id field are set independently.
		mappedVariableDescriptor = aVal;

		setRole( "mappedVariableDescriptor", aVal);
	}
	
	/**
	 * Returns true if this is a variable mapped at the command level.
	 * Otherwise, false is returned.
	 */
	public boolean isCommandVariableMap() {
		// A null type id throws NullPointerException here, because equals is called on the
		// returned value. Integer.equals compares by value, so any Integer holding the command
		// variable map type id matches, not just this instance.
		return getVariableMapTypeId().equals( new Integer( VariableMapType.COMMAND_VARIABLE_MAP_TYPE_ID));
	}

	/**
	 * Looks up by an arbitrary key table whose keys are attribute names such as
	 * ATTR_variableMapId. The table is passed straight to the base retrieve together with this
	 * class's name.
	 */
	public static com.objectview.jdb.JDBPersistentObject retrieve(java.util.Hashtable keyDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		com.objectview.jdb.JDBPersistentObject obj;
		obj = com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMap", keyDict);
		return obj;
	}

	/**
	 * The null check must come before put, because Hashtable rejects null values with
	 * NullPointerException; here a null key yields ObjectAccessException instead. The table holds
	 * a single entry, hence capacity 1.
	 */
	public static com.objectview.jdb.JDBPersistentObject findByPrimaryKey(java.lang.String variableMapId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		com.objectview.jdb.JDBPersistentObject obj;
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		
		if (variableMapId == null) {
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		else {
			
			// Assign the primary key values
			keyDict.put( "variableMapId", variableMapId);
			// Now that the primary key values have been assigned, call the retrieve method
			obj = com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMap", keyDict);
			return obj;
		}
	}

	public static com.objectview.jdb.JDBPersistentObject retrieve(com.objectview.jdb.JDBSession session, java.util.Hashtable keyDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		com.objectview.jdb.JDBPersistentObject obj;
		obj = com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMap", session, keyDict);
		return obj;
	}

	/**
	 * Same as findByPrimaryKey(String) but resolves within the given session. The session itself
	 * is not checked for null here.
	 */
	public static com.objectview.jdb.JDBPersistentObject findByPrimaryKey(com.objectview.jdb.JDBSession session, java.lang.String variableMapId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		com.objectview.jdb.JDBPersistentObject obj;
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		
		if (variableMapId == null) {
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		else {
			
			// Assign the primary key values
			keyDict.put( "variableMapId", variableMapId);
			// Now that the primary key values have been assigned, call the retrieve method
			obj = com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMap", session, keyDict);
			return obj;
		}
	}

	/**
	 * Behaves the same as findByPrimaryKey(String): same key table, same null check, same base
	 * call.
	 */
	public static com.objectview.jdb.JDBPersistentObject retrieve(java.lang.String variableMapId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		com.objectview.jdb.JDBPersistentObject obj;
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		
		if (variableMapId == null) {
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		else {
			
			// Assign the primary key values
			keyDict.put( "variableMapId", variableMapId);
			// Now that the primary key values have been assigned, call the retrieve method
			obj = com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMap", keyDict);
			return obj;
		}
	}

	/**
	 * Session form of retrieve(String), matching findByPrimaryKey(JDBSession, String) step for
	 * step.
	 */
	public static com.objectview.jdb.JDBPersistentObject retrieve(com.objectview.jdb.JDBSession session, java.lang.String variableMapId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		com.objectview.jdb.JDBPersistentObject obj;
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		
		if (variableMapId == null) {
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		else {
			
			// Assign the primary key values
			keyDict.put( "variableMapId", variableMapId);
			// Now that the primary key values have been assigned, call the retrieve method
			obj = com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.VariableMap", session, keyDict);
			return obj;
		}
	}

	/**
	 * Each retrieveAll overload forwards to the base class with this class's name. They differ
	 * only in which of session, attribute table, order-by text and raw where clause they pass on.
	 */
	public static java.util.Vector retrieveAll() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap");
		return collection;
	}

	public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", session);
		return collection;
	}

	/**
	 * The where clause text is passed through unchanged, so quoting any values inside it is the
	 * caller's job, as the retrieveBy methods below do.
	 */
	public static java.util.Vector retrieveAll(java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", customWhereClause);
		return collection;
	}

	public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", session, customWhereClause);
		return collection;
	}

	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", whereDict);
		return collection;
	}

	public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", session, whereDict);
		return collection;
	}

	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", whereDict, customWhereClause);
		return collection;
	}

	public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", session, whereDict, customWhereClause);
		return collection;
	}

	/**
	 * The argument order is whereDict, orderBy, then customWhereClause. The two String parameters
	 * sit side by side, so swapping them still compiles but changes the query.
	 */
	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, java.lang.String orderBy, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", whereDict, orderBy, customWhereClause);
		return collection;
	}

	public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict, java.lang.String orderBy, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.VariableMap", session, whereDict, orderBy, customWhereClause);
		return collection;
	}

	/**
	 * Takes a complete SQL statement instead of a where clause and forwards it as is.
	 */
	public static java.util.Vector retrieveAllUsingSQL(java.lang.String sqlString) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.VariableMap", sqlString);
		return collection;
	}

	public static java.util.Vector retrieveAllUsingSQL(com.objectview.jdb.JDBSession session, java.lang.String sqlString) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		java.util.Vector collection;
		collection = com.objectview.jdb.JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.VariableMap", session, sqlString);
		return collection;
	}
	
	/**
	 * Returns the unique identifier for this instance
	 * @return The unique identifier for the instance
	 */
	public java.lang.String getId(){
		// The primary key doubles as the generic id returned to callers.
		return getVariableMapId();
	}
	
	/**
	 * Get the id for the stack variable descriptor
	 */
	public String getStackVariableDescriptorId() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException{
		// Loads the stack descriptor role and returns its id. If the role yields null, the getId
		// call throws NullPointerException.
		return getStackVariableDescriptor().getId();
	}
	
	/**
	 * Returns a list of VariableMap objects for the specified mapped variable id
	 * @param mappedVariableId
	 */
	public static java.util.Collection retrieveByMappedVariableId(String mappedVariableId)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
		com.objectview.util.ObjectAccessException, ConcurrencyException, 
		com.objectview.util.ObjectPoolException{
			
			// A null id returns null instead of an empty collection, so callers must test for null
			// before iterating.
			if(mappedVariableId == null)
				return null;
		
		// quotes are doubled so the id stays inside the SQL literal
		return retrieveAll("("+FLD_MAPPED_VARIABLE_DESCRIPTOR_ID+"='"+mappedVariableId.replace("'", "''")+"')");				
	}
	/**
	 * Returns a list of VariableMap objects for the specified mapped variable id
	 * @param session
	 * @param mappedVariableId
	 */
	public static java.util.Collection retrieveByMappedVariableId(JDBSession session, String mappedVariableId)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
		com.objectview.util.ObjectAccessException, ConcurrencyException, 
		com.objectview.util.ObjectPoolException{
			
			if(mappedVariableId == null)
				return null;
		
		// Example: id a'b builds the clause (MAPPED_VARIABLE_DESCRIPTOR_ID='a''b'), which is then
		// run within the given session.
		return retrieveAll(session, 
			"("
				+FLD_MAPPED_VARIABLE_DESCRIPTOR_ID+"='"+mappedVariableId.replace("'", "''")
			+"')");
	}/**
	 * Returns a list of VariableMap objects for the specified variable id
	 * @param workflowVariableId
	 */
	public static java.util.Collection retrieveByWorkflowVariableId(String workflowVariableId)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
		com.objectview.util.ObjectAccessException, ConcurrencyException, 
		com.objectview.util.ObjectPoolException{
			
			// Same null rule as retrieveByMappedVariableId: a null id returns null.
			if(workflowVariableId == null)
				return null;
		
		// Quotes are doubled as in retrieveByMappedVariableId, and the whole condition is wrapped
		// in parentheses.
		return retrieveAll("("+FLD_WORKFLOW_VARIABLE_ID+"='"+workflowVariableId.replace("'", "''")+"')");				
	}
	/**
	 * Returns a list of VariableMap objects for the specified variable id
	 * @param session
	 * @param workflowVariableId
	 */
	public static java.util.Collection retrieveByWorkflowVariableId(JDBSession session, String workflowVariableId)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
		com.objectview.util.ObjectAccessException, ConcurrencyException, 
		com.objectview.util.ObjectPoolException{
			
			if(workflowVariableId == null)
				return null;
		
		// Example: id x gives (WORKFLOW_VARIABLE_ID='x'), passed with the session to retrieveAll.
		return retrieveAll(session, 
			"("
				+FLD_WORKFLOW_VARIABLE_ID+"='"+workflowVariableId.replace("'", "''")
			+"')");				
	}
	
	/**
	 * Delete all the variable mapping related to the variable id.
	 * 	
	 * @param id The workflow variable id used to locate the variable mappings
	 * @return The number of variable mappings deleted
	 */
	public static int deleteByWorkflowVariableId(JDBSession session, String id)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
		com.objectview.util.ObjectAccessException, ConcurrencyException, 
		com.objectview.util.ObjectPoolException{
			
			// The early return of 0 is needed because retrieveByWorkflowVariableId returns null
			// for a null id, and calling iterator on that would throw.
			if(id == null)
				return 0;
				
			int deleteCount = 0;

			// Matching rows are loaded first, then deleted one by one through the same session.
			// The count rises only after each delete returns. If the third of five deletes throws,
			// the exception propagates and no count is returned.
			Collection variableMappings = retrieveByWorkflowVariableId(session, id);
			
			Iterator iterVariableMapping = variableMappings.iterator();
			while(iterVariableMapping.hasNext()){
				VariableMap mapping = (VariableMap)iterVariableMapping.next();
				mapping.delete(session);
			
				deleteCount++;
			}			
			
			return deleteCount;	
	}	
	
	/**
	 * Delete all the variable mapping related to the mapped variable id.
	 * 	
	 * @param id The mapped variable id used to locate the variable mappings
	 * @return The number of variable mappings deleted
	 */
	public static int deleteByMappedVariableId(JDBSession session, String id)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
		com.objectview.util.ObjectAccessException, ConcurrencyException, 
		com.objectview.util.ObjectPoolException{
			
			// Mirrors deleteByWorkflowVariableId using the mapped descriptor column. The null
			// guard protects the iterator call in the same way.
			if(id == null)
				return 0;
				
			int deleteCount = 0;

			Collection variableMappings = retrieveByMappedVariableId(session, id);
			
			Iterator iterVariableMapping = variableMappings.iterator();
			while(iterVariableMapping.hasNext()){
				VariableMap mapping = (VariableMap)iterVariableMapping.next();
				mapping.delete(session);
			
				deleteCount++;
			}			
			
			return deleteCount;	
	}	
		
	/**
	 * Loads related objects in preparation for exporting the workflow.
	 */
	public void loadForExport() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// Calling the getter fetches the stack descriptor and stores it in its field, and the
		// return value is discarded. Only this role is loaded; the transition, type and mapped
		// descriptor are not touched.
		getStackVariableDescriptor();
	}
	
	/**
	 * A convenient method that retrieves a variable map,
	 * and loads it in preparation for exporting the workflow.
	 */
	public static VariableMap loadForExport(java.lang.String id) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// A null id fails inside retrieve with ObjectAccessException before any loading happens.
		VariableMap map = (VariableMap) retrieve(id);
		map.loadForExport();
		return map;
	}
	
	/**
	 * Save all internal data of the object to the database if persistent && optimistic concurrency check.
	 * Call to this method should be enclosed in a try/catch block
	 * @exception java.sql.SQLException For details regarding this exception look at java.sql.SQLException class documentation
	 * @exception com.objectview.jdb.RollbackException For details regarding this exception look at JDBPersistentObject class documentation
	 * @exception com.objectview.jdb.ConcurrencyException For details regarding this exception look at JDBPersistentObject class documentation
	 * @see #save(JDBSession)
	 */
	public void saveWithCheck(JDBSession session)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException,
			   com.objectview.util.ObjectAccessException,
			   ConcurrencyException,
			   com.objectview.util.ObjectPoolException {
		// The status check runs first, so save is reached only if checkPersistentStatus returns
		// normally. A ConcurrencyException or other failure from the check leaves save uncalled.
		checkPersistentStatus(session);
		save(session);
	}

}

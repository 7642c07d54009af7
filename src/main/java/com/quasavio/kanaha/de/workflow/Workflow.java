/*
 * Maps a workflow command onto the persistence layer and manages its ordered chain of transitions.
 * Static retrieve and retrieveAll helpers pass this class's name and a key or filter to
 * JDBPersistentObject, while instance methods walk the chain from the initial transition along
 * next links. Inserting, deleting and swapping transitions rewrite the links of neighbouring
 * transitions. compile checks transitions and variables, records any design error or warning, and
 * uses a shared map so no workflow is checked twice. Cloning, export loading, deletion and
 * saveAllWithCheck walk the same chain, and some of them also walk the recovery chains hanging off
 * transitions.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.JDBSystem;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.command.Category;
import com.quasavio.kanaha.de.command.Command;
import com.quasavio.kanaha.de.command.CommandCategory;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.VariableDescriptor;
import com.quasavio.kanaha.de.system.DESystem;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Persistent Entity Bean
 **/
public class Workflow extends Command {

	
	public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems" + "\n"
			+ "5724-F75" + "\n"
			+ "(C) Copyright Acme Systems  2003" + "\n"
			+ "All Rights Reserved" + "\n"
			+ "US Government Users Restricted Rights -" + "Use, duplication or " + "\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	private String workflowId = null;
	/**
	 * Id of the first transition in the chain. findAllWorkflowTransitions yields an empty list
	 * when the initial transition resolves to null, and deleting the first transition moves this
	 * to that transition's next id, which may be null.
	 */
	private String initialTransitionId = null;
	/**
	 * preInsert replaces any value of zero or below with 3 before the first insert.
	 */
	private int maxAttempts = 0;
	/**
	 * Id of the request domain whose request variables compile checks required variables against.
	 */
	private String triggeredByRequestDomainId = null;
	/**
	 * FLD_ constants name database columns and ATTR_ constants name object attributes.
	 * ATTR_workflowId is the key of every primary-key dictionary built here, and
	 * FLD_TRIGGERED_BY_REQUEST_DOMAIN_ID is used in a raw where clause.
	 */
	public static final String FLD_WORKFLOW_ID = "WORKFLOW_ID";
	public static final String ATTR_workflowId = "workflowId";
	public static final String FLD_INITIAL_TRANSITION_ID = "INITIAL_TRANSITION_ID";
	public static final String ATTR_initialTransitionId = "initialTransitionId";
	public static final String FLD_MAX_ATTEMPTS = "MAX_ATTEMPTS";
	public static final String ATTR_maxAttempts = "maxAttempts";
	public static final String FLD_TRIGGERED_BY_REQUEST_DOMAIN_ID = "TRIGGERED_BY_REQUEST_DOMAIN_ID";
	public static final String ATTR_triggeredByRequestDomainId = "triggeredByRequestDomainId";

	
	// One-to-One Relationships (Roles)
	private RequestDomain triggeredByRequestDomain = null;   
	/**
	 * Caches of the role objects. The getters overwrite them from getRole on every call, so they
	 * only hold the result of the latest lookup or set.
	 */
	private WorkflowTransition initialWorkflowTransition = null;   

    
	/**
	 *  Getters for all instance variables
	 **/
	public String getWorkflowId() {
		return workflowId;
	}
	
	public String getInitialTransitionId() {
		return initialTransitionId;
	}
	
	public int getMaxAttempts() {
		return maxAttempts;
	}
	
	public String getTriggeredByRequestDomainId() {
		return triggeredByRequestDomainId;
	}
	
	/**
	 *  Setters for all instance variables
	 **/
	public void setWorkflowId(String value) {
		// Unlike the other setters, this one never marks the object dirty for the map.
		workflowId = value;
	}
	public void setInitialTransitionId(String value) {
		// The check only runs while the object is still clean, so once a change marks it dirty it
		// stays dirty even if the old value is later restored.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.Workflow")) {
			// Null-safe inequality test: "A" to null or null to "A" marks dirty, "A" to "B" marks
			// dirty, null to null or "A" to "A" does not.
			setDirtyForMap("com.quasavio.kanaha.de.workflow.Workflow", (((initialTransitionId == null) && (value != null)) || ((initialTransitionId != null) && (value == null)) || ((initialTransitionId != null) && (value != null) && !initialTransitionId.equals(value))));
		}
		initialTransitionId = value;
	}
	public void setMaxAttempts(int value) {
		// Plain int comparison, so setting the same count again leaves the dirty flag unchanged.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.Workflow") && maxAttempts != value) {
			setDirtyForMap("com.quasavio.kanaha.de.workflow.Workflow", true);
		}
		maxAttempts = value;
	}
	public void setTriggeredByRequestDomainId(String value) {
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.Workflow")) {
			// Same null-safe change test as setInitialTransitionId, applied to the request-domain
			// id.
			setDirtyForMap("com.quasavio.kanaha.de.workflow.Workflow", (((triggeredByRequestDomainId == null) && (value != null)) || ((triggeredByRequestDomainId != null) && (value == null)) || ((triggeredByRequestDomainId != null) && (value != null) && !triggeredByRequestDomainId.equals(value))));
		}
		triggeredByRequestDomainId = value;
		}
	
	/**
	 *  getters for all Roles
	 **/
	public RequestDomain getTriggeredByRequestDomain() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// Resolves the role through the persistence layer on every call rather than trusting the
		// cached field.
		triggeredByRequestDomain = (RequestDomain) getRole("triggeredByRequestDomain", true);
		return triggeredByRequestDomain;
	}                                          
	
	public RequestDomain getTriggeredByRequestDomain(JDBSession aSession) throws SQLException, RollbackException, ObjectAccessException {
		// A null session is rejected with a runtime exception instead of falling back to the
		// pooled connection used by the no-argument overload.
		if (aSession == null) {
			throw new UnexpectedValueRuntimeException("A session must be specified");
		}
		triggeredByRequestDomain = (RequestDomain) getRole("triggeredByRequestDomain", aSession,null,null,true);
		return triggeredByRequestDomain;
	}                                          
	
	public WorkflowTransition getInitialWorkflowTransition() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		initialWorkflowTransition = (WorkflowTransition) getRole("initialWorkflowTransition", true);
		return initialWorkflowTransition;
	}                                          
	
	public WorkflowTransition getInitialWorkflowTransition(JDBSession aSession) throws SQLException, RollbackException, ObjectAccessException {
		if (aSession == null) {
			throw new UnexpectedValueRuntimeException("A session must be specified");
		}
		initialWorkflowTransition = (WorkflowTransition) getRole("initialWorkflowTransition", aSession,null,null,true);
		return initialWorkflowTransition;
	}                                          
	
	
	
	/**
	 *  setters for all Roles
	 **/
	public void setTriggeredByRequestDomain(RequestDomain value) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		triggeredByRequestDomain = value;
		// Stores the role, then adds this workflow to the domain's own workflow collection so both
		// sides of the relation match. When value is null only this side is changed.
		setRole("triggeredByRequestDomain", value);
		if (value != null){
			value.addToWorkflows(this);
		}
	}
	
	public void setInitialWorkflowTransition(WorkflowTransition value) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		initialWorkflowTransition = value;
		// No back-link is made here, unlike setTriggeredByRequestDomain.
		setRole("initialWorkflowTransition", value);
	}
	
	public static Object subTypeDiscriminatorValue() {
		// Discriminator that marks rows of the shared command table as workflows. The constructor
		// stores it as the command type id.
		return new Integer(TYPE_WORKFLOW_COMMAND_ID);
	}
									
	public static JDBPersistentObject retrieve(Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow",keyDict);
		return obj;
	}
	
	public static JDBPersistentObject findByPrimaryKey(String workflowId)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The key dictionary holds the single attribute workflowId. A null id is rejected before
		// any query is built.
		Hashtable keyDict = new Hashtable(1);
		if (workflowId != null)	{
			keyDict.put(ATTR_workflowId, workflowId);
		}
		else{
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow",keyDict);
		return obj;
	}
	
	public static JDBPersistentObject retrieve(JDBSession session, Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException {
		JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow",session,keyDict);
		return obj;
	}
	
	public static JDBPersistentObject findByPrimaryKey(JDBSession session, String workflowId)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		if (workflowId != null)	{
			keyDict.put(ATTR_workflowId, workflowId);
		}
		else{
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow",session,keyDict);
		return obj;
	}
	
	/**
	 * Same null check as findByPrimaryKey, with the retrieval done inside the non-null branch.
	 */
	public static JDBPersistentObject retrieve(String workflowId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		if (workflowId != null)	{
			keyDict.put(ATTR_workflowId, workflowId);
			JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow",keyDict);
			return obj;
		}
		else{
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
	}
	
	public static JDBPersistentObject retrieve(JDBSession session, String workflowId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Hashtable keyDict = new Hashtable(1);
		if (workflowId != null)	{
			keyDict.put(ATTR_workflowId, workflowId);
			JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow",session,keyDict);
			return obj;
		}
		else{
			throw new ObjectAccessException("Cannot retrieve based on null primary key values");
		}
	}
	
	
	/**
	 * All retrieveAll overloads pass their arguments unchanged, together with this class's name,
	 * to the matching JDBPersistentObject.retrieveAll. Overloads without a session use the pooled
	 * default.
	 */
	public static Vector retrieveAll() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow");
		return collection;
	}
	
	public static Vector retrieveAll(JDBSession session) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",session);
		return collection;
	}
	
	/**
	 * customWhereClause is handed through as SQL text, as retrieveByTriggeredByRequestDomain and
	 * retrieveByName do.
	 */
	public static Vector retrieveAll(String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",customWhereClause);
		return collection;
	}
	
	public static Vector retrieveAll(JDBSession session, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",session,customWhereClause);
		return collection;
	}
	
	public static Vector retrieveAll(Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",whereDict);
		return collection;
	}
	
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException,ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",session,whereDict);
		return collection;
	}
	
	public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException,ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",whereDict,customWhereClause);
		return collection;
	}
	
	public static Vector retrieveAll( JDBSession session, Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",session,whereDict,customWhereClause);
		return collection;
	}
	
	public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException,ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",whereDict,orderBy,customWhereClause);
		return collection;
	}
	
	public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Workflow",session,whereDict,orderBy,customWhereClause);
		return collection;
	}
	
	
	/**
	 * sqlString is a complete statement passed straight to the persistence layer.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.Workflow",sqlString);
		return collection;
	}
	
	public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString) throws SQLException, RollbackException, ObjectAccessException {
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.Workflow",session,sqlString);
		return collection;
	}
	
	
	/**
	 *  Create a new, empty Workflow.
	 */
	public Workflow() {
	  // explicitly set the discriminator value
	  this.setCommandTypeId((Integer) Workflow.subTypeDiscriminatorValue());
	}
	
	/**
	 *  Retrieves a workflow by its primary key value in the given session.
	 */
	public static JDBPersistentObject retrieve(JDBSession session, Object pkValue) throws SQLException, RollbackException, ObjectAccessException,ObjectPoolException {
		// Unlike the String overloads, this one has no null check. pkValue goes into the key
		// dictionary as given, for example the Integer built in
		// findAllWorkflowTransitions(JDBSession, int).
		Hashtable pk = new Hashtable();
		pk.put(ATTR_workflowId,pkValue);
		return JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.Workflow", session,pk);
	}
	
	
	
	/******************************* STATIC PUBLIC METHODS **********************************/

		public static Vector findAllWorkflowTransitions (String workflowId) throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException{
			// Loads the workflow by id, then walks its chain on a pooled connection through the
			// instance method.
			Workflow workflow = (Workflow)Workflow.retrieve(workflowId);
			return workflow.findAllWorkflowTransitions();
		}
	
		public static Vector findAllWorkflowTransitions (JDBSession session, int workflowId) throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException{
			// Boxes the int id so the Object-keyed retrieve overload is chosen.
			Workflow workflow = (Workflow)Workflow.retrieve(session, new Integer(workflowId));
			return workflow.findAllWorkflowTransitions(session);
		}


	
	/******************************* PUBLIC METHODS ****************************************/
		public Vector findAllWorkflowTransitions ()
		{
		   // Session starts null so the finally block can always call releaseConnection, even when
		   // acquiring failed.
		   JDBSession session = null;
		   Vector v = null;
		   try{
		   	   session = JDBSystem.acquireConnection();
		   	   // The session overload already wraps persistence and SQL exceptions, so only pool
		   	   // errors need catching here.
		   	   v = findAllWorkflowTransitions(session);
		   }catch(ObjectPoolException ex){
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		   }finally{
		   	try{
				// The connection goes back to the pool whether or not the walk succeeded. A
				// failure to release is wrapped like the other errors.
				JDBSystem.releaseConnection(session);
		   	}catch(SQLException ex){
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		   	}
		   }
		   return v;
		}


		public Vector findAllWorkflowTransitions (JDBSession session)
		{
			// The result holds the transitions in chain order, and it is empty when there is no
			// initial transition.
			Vector transitionList = new Vector();
			WorkflowTransition transition;
		   
			try {
					
				transition = getInitialWorkflowTransition(session);
			
				// Follows next links until one resolves to null. Example: initial A with A.next =
				// B and B.next = null yields [A, B].
				while(transition != null){
				
					transitionList.add(transition);
						       
					transition = transition.getNextWorkflowTransition(session);                                                              
			   	}	    	
			}catch(ObjectViewApplicationException ex){
				// Both persistence-layer and SQL failures become an unchecked
				// DeploymentSystemException with the unexpected-deployment error code.
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}catch(SQLException ex){
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}

			return transitionList;
		}
		
		public WorkflowTransition getLastWorkflowTransition() throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException{
			// Builds the full list and takes its tail. A workflow with no transitions returns
			// null.
			Vector transitions = findAllWorkflowTransitions();
			
			if (transitions == null || transitions.size() == 0){
				return null;
			}else{
				WorkflowTransition lastTransition = (WorkflowTransition)transitions.lastElement();				
				return lastTransition;
			}
		}
		
		public static WorkflowTransition getLastWorkflowTransition (String workflowId) throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException{
			// Static form: loads by id, then returns the tail of that workflow's chain.
			Workflow workflow = (Workflow)Workflow.retrieve(workflowId);
			return workflow.getLastWorkflowTransition();
		}

		
		/**
		 * The workflow id doubles as the generic command id, used for the compile key, the DCM
		 * lookup and toString.
		 */
		public String getId()
		{
			return getWorkflowId();
		}


		/**
		 * Add all available compile warnings to the design warning message
		 * and saves the workflow if there are any.
		 */
		private void compileWarnings()
		{
			// Collects unpublished variables that no variable map references and, if there are
			// any, records them as one design warning.
			try {
				//
				// Checks if all non-published variables are not used anymore in data maps.
				//
				String unusedVariables = null;
				// Each variable descriptor is checked on its own, with one database query per
				// unpublished variable.
				Collection variables = getCommandVariableDescriptors();
				Iterator iterVariable = variables.iterator();
				while (iterVariable.hasNext()) {
					CommandVariableDescriptor variable = (CommandVariableDescriptor) iterVariable.next();
					if (!variable.isPublished()) {
						// A variable counts as used when any VariableMap row has its id as
						// WORKFLOW_VARIABLE_ID.
						Collection mappings = VariableMap.retrieveAll("WORKFLOW_VARIABLE_ID='" + variable.getId() + "'");
						if (mappings == null || mappings.size() == 0) {
							// Names are joined with a comma and space, for example "a" then "b"
							// gives "a, b".
							if (unusedVariables == null) {
								unusedVariables = variable.getName();
							} else {
								unusedVariables += ", " + variable.getName();
							}
						}
					}
				}
				// The warning is set and saved only when at least one unused variable was found.
				// Otherwise the warning cleared by compile stays null.
				if (unusedVariables != null) {
					setDesignWarning("Unused variables: " + unusedVariables);
					save();
				}
			} catch (ObjectViewApplicationException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			} catch (SQLException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
		}
		

	    /**
	     * Marks all non valid objects (including sub-objects) in the workflow.
	     * Compile errors are and warnings are set at the corresponding workflow or
	     * variable.
	     *
	     * @param  alreadyCompiledObjects Table of compiled objects.
	     *         The key is the object signature, the value is the compiled object.
	     *
	     * @return The workflow compilation error message, null otherwise.
	     *
	     */
		public String compile(HashMap alreadyCompiledObjects)
		{
			// A null map lets callers start a fresh compile without building one themselves.
			if (alreadyCompiledObjects == null) {
				alreadyCompiledObjects = new HashMap();
			}
			
			//
			// If the workflow is already in the list, 
			// then don't check it again and exit.
			//
			String compiledObjectKey = "workflow" + getId();
			// The key is "workflow" followed by the id, for example id 42 gives "workflow42". A
			// hit returns that workflow's current design error without checking again.
			Object object = alreadyCompiledObjects.get(compiledObjectKey);
			if (object != null) {
				Workflow workflow = (Workflow) object;
				return workflow.getDesignError();
			}
			
			// Old error and validity are kept so the save decision near the end can tell whether
			// anything changed.
			String oldDesignError = getDesignError();
			boolean wasValid = isValid();
			// Both error and warning are cleared up front, so a passing compile leaves neither set
			// from an earlier run.
			setDesignError(null);
			setDesignWarning(null);
			String result = null;

			//
			// Inserts the workflow into the list to prevent
			// a loop in the search (of another workflow using the same sub-workflow, for instance)
			//
			alreadyCompiledObjects.put(compiledObjectKey, this);

			// By now this workflow is in the map. A nested compile of a sub-workflow that refers
			// back to it gets its current, still-null error instead of looping.
			try {
				//
				// Checks if all the transitions commands are valid.
				//
				Collection allTransitions = findAllWorkflowTransitions();
				// Transitions are checked in chain order, and the loop stops at the first one that
				// reports an error.
				Iterator iterTransition = allTransitions.iterator();
				while (iterTransition.hasNext() && (result == null)) {
					WorkflowTransition transition = (WorkflowTransition) iterTransition.next();
					// Each transition is refreshed from the database before it is compiled, so
					// stale in-memory state is not validated.
					transition.refresh();
					result = transition.compile(alreadyCompiledObjects);
					if (result != null) {
						// The transition's message is prefixed with its name, for example name
						// "Ping" and message "bad" give "Transition 'Ping': bad".
						result = "Transition '" + transition.getDefaultName() + "': " + result;
						setDesignError(result);
					}
				}

				//
				// Checks that each published, non-required variable without a default value
				// is mapped to a published variable in at least one transition.
				//
				if (result == null) {
					// This second check runs only if every transition compiled without error.
					Collection variables = getCommandVariableDescriptors();
					Iterator iterVariable = variables.iterator();
					while (iterVariable.hasNext() && (result == null)) {
						CommandVariableDescriptor variable = (CommandVariableDescriptor) iterVariable.next();
						// Only variables that are published, not required and without a default
						// must be set by some transition.
						if (variable.isPublished() && !variable.isRequired() && variable.getDefaultValue() == null) {
							boolean found = false;
							// A fresh iterator over the same transition list is needed for each
							// variable because the outer loop used up the first one.
							iterTransition = allTransitions.iterator();
							while (iterTransition.hasNext()) {
								WorkflowTransition transition = (WorkflowTransition) iterTransition.next();
								VariableMap varMap = null;
								// Variables with an id are matched by id, and those without one by
								// name.
								if (variable.getId() != null) {
									varMap = transition.getVariableMapByStackVariableId(variable.getId());
								} else {
									// A variable without an id is looked up by name.
									varMap = transition.getVariableMapByStackVariableName(variable.getName());
								}
								// A transition that does not map this variable is skipped, and the
								// search continues with the next one.
								if (varMap == null) {
									continue;
								}
								VariableDescriptor mappedVariableTemp = varMap.getMappedVariableDescriptor();
								// The mapped descriptor is fetched again by its id to read its
								// published flag.
								CommandVariableDescriptor mappedVariable = (CommandVariableDescriptor) CommandVariableDescriptor.retrieve(mappedVariableTemp.getId());
								// One transition mapping the variable to a published variable is
								// enough, so the search stops there.
								if (mappedVariable.isPublished()) {
									found = true;
									break;
								}
							}
							// No transition supplied a published source, so compiling stops with
							// this error.
							if (!found) {
								result = "Variable '" + variable.getName() + "' is declared as Published but it is not initialized.";
								setDesignError(result);
							}
						}
					}
				}

				//
				// Checks that each required variable without a default value matches
				// a request variable of the triggering request domain.
				//
				if (result == null) {
					// The third check is skipped when there is no triggering domain or its id
					// equals RequestDomain.UNKNOWN_ID, compared without regard to case.
					RequestDomain triggeredByRequestDomain = getTriggeredByRequestDomain();
					if (triggeredByRequestDomain != null && !triggeredByRequestDomain.getId().equalsIgnoreCase(RequestDomain.UNKNOWN_ID)) {
						Collection variables = getCommandVariableDescriptors();
						Iterator iterVariable = variables.iterator();
						while (iterVariable.hasNext() && (result == null)) {
							CommandVariableDescriptor variable = (CommandVariableDescriptor) iterVariable.next();
							// A required variable without a default must share its name with one
							// of the domain's request variables. The first one that does not ends
							// the check with an error.
							if (variable.isRequired() && (variable.getDefaultValue() == null) && (triggeredByRequestDomain.getCommandVariableDescriptor(variable.getName()) == null)) {
								result = "Variable '" + variable.getName() + "' is declared as Required. "
									+ "It must have a default value or its name must "
									+ "match the name of a request variable of '" + triggeredByRequestDomain.getName() + "'.";
								setDesignError(result);
							}
						}
					}
				}
			
				// Update the workflow (saves the compile warnings and error, if any) if necessary.
				if ((wasValid != isValid()) || (result != null && !result.equals(oldDesignError))) {
					// Saves, and runs the inherited compile, only when validity flipped or a
					// non-null error differs from the previous one. A repeat of the same error
					// causes no write.
					save();
					super.compile(alreadyCompiledObjects);
				}
				
				//
				// If there are no errors (warning is ok) at this point, add warnings.
				//
				if (result == null) {
					// Warnings are only computed when no error was found. compileWarnings saves on
					// its own when it finds any, and the save after it runs either way.
					compileWarnings();
					save();
				}
			} catch (ObjectViewApplicationException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			} catch (SQLException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
			// Null means every check passed. Otherwise it is the first error message, also stored
			// as the design error.
			return result;
		}
    
		/**
		 * Deletes a workflow transition and takes care of adjusting the previous workflow transition to the next workflow transition.
		 * 
		 * @param transition The workflow transition to delete. If null, then does nothing and returns.
		 */
		public void deleteWorkflowTransition(WorkflowTransition transition) throws SQLException, ObjectPoolException, ObjectAccessException, RollbackException {
			// A null transition is a no-op, as the String overload relies on.
			if (transition == null) {
				return;
			}

			// All relinking and the delete run in one transaction on a dedicated connection, so a
			// failure rolls everything back.
			JDBSession session = DESystem.getInstance().acquireConnection();
			try {
				session.beginTransaction();

				//
				// Refresh the current object in this session.
				//
				refresh(session);

				// The transition is reloaded in this session so its link values are the committed
				// ones, not those of the caller's copy.
				transition = (WorkflowTransition) WorkflowTransition.retrieve(session, transition.getId());

				// Deleting the head: initial becomes its next, and that next loses its previous
				// link. Example: in A→B→C, deleting A leaves B→C with B first.
				if (getInitialWorkflowTransition(session).getId().equalsIgnoreCase(transition.getId())) {
					setInitialTransitionId(transition.getNextTransitionId());
					WorkflowTransition nextTransition = transition.getNextWorkflowTransition(session);
					if (nextTransition != null) {
						nextTransition.setPreviousWorkflowTransition(null);
					}
					// saveAll on the workflow persists the new initial id and the change to the
					// next transition in this session.
					saveAll(session);
				} else {
					// Deleting from the middle or tail: the previous and next transitions are
					// joined. Example: in A→B→C, deleting B gives A→C. A transition other than the
					// head is expected to have a previous one.
					WorkflowTransition nextTransition = transition.getNextWorkflowTransition(session);
					WorkflowTransition previousTransition = transition.getPreviousWorkflowTransition(session);
					previousTransition.setNextWorkflowTransition(nextTransition);
					if (nextTransition != null) {
						nextTransition.setPreviousWorkflowTransition(previousTransition);
					}
					previousTransition.saveAll(session);
				}
				// The doomed transition's own links are cleared before it is deleted.
				transition.setNextWorkflowTransition(null);
				transition.setPreviousWorkflowTransition(null);

				transition.delete(session);

				session.commitTransaction();
			} catch (Exception ex) {
				// Any exception, checked or not, rolls the transaction back before being wrapped.
				// The finally block then returns the connection.
				session.rollbackTransaction();
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			} finally {
				DESystem.getInstance().releaseConnection(session);
			}
		}
		
		/**
		 * Swaps the specified workflow transition with the one following it in sequence.
		 * 
		 * @param transitionId The workflow transition to swap.
		 * @param second If true, the given transition is the second one of the swapped pair.
		 * @throws SQLException
		 * @throws ObjectPoolException
		 * @throws ObjectAccessException
		 * @throws RollbackException
		 */
		public void swapTransitions(String transitionId, boolean second) throws SQLException, ObjectPoolException, ObjectAccessException, RollbackException {
			// Finds the pair to swap and exchanges its two members by rewriting next ids only.
			// Previous links are not touched here.
			JDBSession session = DESystem.getInstance().acquireConnection();
			try {
				session.beginTransaction();
		
				WorkflowTransition previousTransition = null;
				WorkflowTransition transition = getInitialWorkflowTransition();
				// The loop ends at the last transition, so the last one can never be the first
				// member of a pair. When nothing matches, or the id is null, the transaction
				// commits with no changes.
				while (transition.getNextTransitionId() != null) {
					// When second is false the current transition must match; when it is true its
					// next must match. Example: A→B→C with "A"/false or "B"/true both swap A and
					// B, giving B→A→C.
					if (transitionId == null || !transitionId.equals(second ? transition.getNextTransitionId() : transition.getId())) {
						previousTransition = transition;
						transition = transition.getNextWorkflowTransition();
					} else {
						WorkflowTransition secondTransition = transition.getNextWorkflowTransition();
						if (previousTransition == null) {
							// A pair at the head moves the initial id to the second member, and
							// the workflow itself is saved.
							setInitialTransitionId(secondTransition.getId());
							save(session);
						} else {
							// Otherwise the transition before the pair now points to the second
							// member.
							previousTransition.setNextTransitionId(secondTransition.getId());
							previousTransition.save(session);
						}
						// Order matters: the first member takes over the second's next id before
						// the second's next is overwritten to point back at the first.
						transition.setNextTransitionId(secondTransition.getNextTransitionId());
						secondTransition.setNextTransitionId(transition.getId());
		
						transition.save(session);
						secondTransition.save(session);
						break;
					}
				}
		
				session.commitTransaction();
			} catch (Exception ex) {
				session.rollbackTransaction();
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			} finally {
				DESystem.getInstance().releaseConnection(session);
			}
		}

		
		/**
		 * Deletes a workflow transition and takes care of adjusting the previous workflow transition to the next workflow transition.
		 * 
		 * @param workflowTransitionId The workflow transition to be deleted. Can be null: then nothing happens.
		 * @throws SQLException
		 * @throws ObjectPoolException
		 * @throws ObjectAccessException
		 * @throws RollbackException
		 */
		public void deleteWorkflowTransition(String workflowTransitionId) throws SQLException, ObjectPoolException, ObjectAccessException, RollbackException {
			// A null id is a no-op.
			if (workflowTransitionId == null) {
				return;
			}
			
			//
			// Retrieve the full object in case we didn't already.
			//
			WorkflowTransition transition = (WorkflowTransition)WorkflowTransition.retrieve(workflowTransitionId);
			deleteWorkflowTransition(transition);
		}


		/**
		 * Adds a workflow transition after the given previous transition.
		 * If the previous transition is specified as null, then the workflow transition will be insert as the first workflow transition.
		 * 
		 * @param newTransition The new workflow transition. If null, then nothing happens.
		 * @param previousTransition The previous workflow transition. Can be null.
		 * @throws SQLException
		 * @throws ObjectPoolException
		 * @throws ObjectAccessException
		 * @throws RollbackException
		 * @throws ConcurrencyException
		 */
		public void insertWorkflowTransition(WorkflowTransition newTransition, WorkflowTransition previousTransition) throws SQLException, ObjectPoolException, ObjectAccessException, RollbackException, ConcurrencyException {
			// A null transition is ignored. Unlike delete and swap, this method opens no explicit
			// transaction.
			if (newTransition == null) {
				return;
			}
			if (previousTransition == null) {
				// Inserting at the head: the new transition becomes initial and points to the old
				// head, whose previous link now points back. This works even when the chain was
				// empty.
				WorkflowTransition oldInitialTransition = getInitialWorkflowTransition();
				setInitialWorkflowTransition(newTransition);
				newTransition.setNextWorkflowTransition(oldInitialTransition);
				newTransition.setPreviousWorkflowTransition(null);
				if (oldInitialTransition != null) {
					oldInitialTransition.setPreviousWorkflowTransition(newTransition);
				}
				// saveAll on the workflow persists the new initial link together with the changed
				// transitions.
				saveAll();
			} else {
				// Splicing after previousTransition. Example: A→C with B inserted after A gives
				// A→B→C, with B.previous = A and C.previous = B.
				WorkflowTransition oldNextTransition = previousTransition.getNextWorkflowTransition();
				newTransition.setNextWorkflowTransition(oldNextTransition);
				newTransition.setPreviousWorkflowTransition(previousTransition);
				previousTransition.setNextWorkflowTransition(newTransition);
				if (oldNextTransition != null) {
					oldNextTransition.setPreviousWorkflowTransition(newTransition);
				}
				// Saving starts from previousTransition, which now reaches both the new and the
				// old next transition.
				previousTransition.saveAll();
			}
		}
		
		
		/**
		 * Returns a collection of workflows triggered by the given request domain.
		 *
		 * @param requestDomain
		 *
		 * @return a collection of workflows triggered by the given request domain, or null if the requestDomain is null.
		 */
		public static Collection retrieveByTriggeredByRequestDomain(RequestDomain requestDomain)
		{
			// A null domain returns null rather than an empty collection.
			Collection workflows = null;
			if (requestDomain == null) {
				return workflows;
			}
			// The domain id is placed between single quotes in a where clause on the
			// triggering-domain column.
			StringBuffer filterExp = new StringBuffer().append(Workflow.FLD_TRIGGERED_BY_REQUEST_DOMAIN_ID).append(" = '").append(requestDomain.getId()).append("'");
			try {
				workflows = Workflow.retrieveAll(filterExp.toString());
			} catch (ObjectViewApplicationException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			} catch (SQLException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
			return workflows;
		}
		
		
		public static Workflow retrieveByName(String name) {
			Workflow workflow = null;
			if (name == null) {
				return workflow;
			}
			// Quotes are doubled so the name stays a single SQL literal.
			StringBuffer filterExp = new StringBuffer().append("NAME").append(" = '").append(name.replace("'", "''")).append("'");
			try {
				// Only the first row found is returned, and null when no workflow has that name.
				// No order is given, so duplicate names leave the choice to the database.
				Collection workflows = Workflow.retrieveAll(filterExp.toString());
				Iterator iterWorkflows = workflows.iterator();
				if (iterWorkflows.hasNext()) {
					workflow = (Workflow) iterWorkflows.next();
				}
			} catch (ObjectViewApplicationException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			} catch (SQLException ex) {
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
			return workflow;
		}


	/**
	 * Deletes this workflow.
	 * The delete will be rejected if it is embedded in another workflow.
	 */
	public int delete(JDBSession session) throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
		String name = getName();
		// A workflow referenced by any other workflow in this session is rejected, and nothing is
		// deleted.
		if (getUsedByWorkflows(session).size() > 0) {
			// If this workflow is embedded in another one, it cannot be deleted.
			throw new ObjectAccessException(ErrorCode.deCannotDeleteEmbeddedWorkflow.toString() + " name: " + name);
		}
				
		int result = 0;
		
		//
		// Delete the associations of DCM objects to this workflow.
		//
		Collection dcmObjectWorkflowAssocs = DcmObjectWorkflow.retrieveByWorkflow(session, getId());
		// Links from DCM objects to this workflow are removed before the workflow row itself.
		for (Iterator iterAssoc = dcmObjectWorkflowAssocs.iterator(); iterAssoc.hasNext(); ) {
			DcmObjectWorkflow assoc = (DcmObjectWorkflow) iterAssoc.next();
			assoc.delete(session);
		}

		deleteAllCommandVariableDescriptors(session);

		// The head transition is fetched before the inherited delete removes the workflow row, so
		// the chain can still be reached afterwards.
		WorkflowTransition currentTransition = getInitialWorkflowTransition(session);
		refresh(session);
		result = super.delete(session);
		
		//
		// Delete the associated workflow list.
		//
		while (currentTransition != null) {
			// The next link is read before the current transition is deleted, because it cannot be
			// read afterwards.
			WorkflowTransition nextTransition = currentTransition.getNextWorkflowTransition(session);
			currentTransition.delete(session);
			currentTransition = nextTransition;
		}
				
		// The count comes from the inherited delete only. Transition and association deletes do
		// not add to it.
		return result;
	}
	
	/**
	 * Clone the current persistent Workflow into the given Workflow.
	 * Clones the transition chain and the recovery chain of the initial transition;
	 * keeps the max attempts and the request domain id.
	 *
	 * @param toWorkflow the workflow to clone into.
	 */
	public void cloneTo(Workflow toWorkflow)
	{
		try {
			// The inherited clone copies the command-level data first, then the workflow-specific
			// fields are copied.
			super.cloneTo(toWorkflow);
			toWorkflow.setMaxAttempts(this.getMaxAttempts());
			WorkflowTransition initialTransition = this.getInitialWorkflowTransition();
			// The target gets a newly built copy of the chain, not the original transition
			// objects.
			toWorkflow.setInitialWorkflowTransition(cloneTransitionChain(toWorkflow, initialTransition));
			// A workflow without transitions has no recovery chain to clone.
			if (initialTransition != null) {
				// toWorkflow's initial transition is the copy made just above, so the cloned
				// recovery chain attaches to the copy.
				toWorkflow.getInitialWorkflowTransition().setRecoverWorkflowTransition(cloneTransitionChain(toWorkflow, initialTransition.getRecoverWorkflowTransition()));
			}
			toWorkflow.setTriggeredByRequestDomainId(this.getTriggeredByRequestDomainId());
		} catch (ObjectViewApplicationException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (SQLException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}
	}
	
	/**
	 * Copies a chain node by node and returns the head of the copy, or null for a null start.
	 * Example: A→B becomes A'→B'. Only next links are set on the copies.
	 */
	public WorkflowTransition cloneTransitionChain(Workflow toWorkflow, WorkflowTransition transition) throws SQLException, ObjectViewApplicationException {
		WorkflowTransition startingTransition = null;
		if (transition != null) {
			WorkflowTransition clonePreviousTransition = null;
			while (transition != null) {
				WorkflowTransition cloneCurrentTransition = new WorkflowTransition();
				// Each copy is cloned with the target workflow, so it belongs to the clone rather
				// than to this workflow.
				transition.cloneTo(cloneCurrentTransition, toWorkflow);
				if (clonePreviousTransition == null) {
					startingTransition = cloneCurrentTransition;
				} else {
					clonePreviousTransition.setNextWorkflowTransition(cloneCurrentTransition);
				}
				clonePreviousTransition = cloneCurrentTransition;
				transition = transition.getNextWorkflowTransition();
			}
		}
		return startingTransition;
	}
	
	/**
	 * Clone the current persistent Workflow into a new persistent Workflow.
	 * Clone all of the linked objects; keep the request domain id.
	 *
	 *
	 * @param cloneName the new name of the cloned workflow. If null, the new name will be derived from the original name.
	 *
	 * @return cloned workflow
	 */
	public Workflow clone(String cloneName)
	{
		Workflow clone = null;
		try {
			clone = new Workflow();
			cloneTo(clone);
			// A null name is replaced by getUniqueName, given the number 40 and the current name.
			if (cloneName != null) {
				clone.setName(cloneName);
			} else {
				clone.setName(getUniqueName(40, getName()));
			}
			// saveAll persists the new workflow with its cloned transitions in one call.
			clone.saveAll();
		} catch (ObjectViewApplicationException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (SQLException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}

		return clone;
	}
	
	public WorkflowTreeNode asWorkflowTree() throws SQLException, ObjectViewApplicationException{
		// A workflow with no transitions has no tree, so the result is null.
		WorkflowTreeNode root = null;
		WorkflowTransition initialTransition = this.getInitialWorkflowTransition();
		if (initialTransition != null){
			root = initialTransition.asWorkflowTree(null, this);
		}
		return root;
	}

	public boolean isRecursive() throws SQLException, ObjectViewApplicationException{	
		// Only persistent workflows can be checked, and a workflow with no transitions is never
		// recursive.
		if (!isPersistent()){
			throw new ObjectAccessException("Must be a persistent workflow in order to call this method");
		}
		WorkflowTreeNode root = asWorkflowTree();
		
		if (root == null){
			return false;
		}else{
			return root.hasRecursivity();
		}
	}
	
	public void loadForExport (boolean loadTransitionCommandData, boolean loadDriverData) throws SQLException, RollbackException, ObjectAccessException,ObjectPoolException{
		WorkflowTransition currentTransition = null;
		// Loads the workflow's own data first, then every transition of the main chain with the
		// same two flags.
		super.loadForExport();
		currentTransition = this.getInitialWorkflowTransition();
		while (currentTransition != null){
			currentTransition.loadForExport(loadTransitionCommandData, loadDriverData);
			currentTransition = currentTransition.getNextWorkflowTransition();
		}
		
		// Only the recovery chain of the initial transition is loaded; a workflow without an
		// initial transition has none.
		currentTransition = this.getInitialWorkflowTransition();
		currentTransition = currentTransition == null ? null : currentTransition.getRecoverWorkflowTransition();
		while (currentTransition != null){
			currentTransition.loadForExport(loadTransitionCommandData, loadDriverData);
			currentTransition = currentTransition.getNextWorkflowTransition();
		}
	}


	/**
	 * Loads all the necessary data (workflow transitions, commands paramters, etc) for export.
	 */
	public static Workflow loadForExport(String id, boolean loadTransitionCommandData, boolean loadDriverData) throws SQLException, RollbackException, ObjectAccessException,ObjectPoolException {
		// Loads the workflow by id, then its transitions for export.
		Workflow workflow = (Workflow)Workflow.retrieve(id);
		workflow.loadForExport (loadTransitionCommandData, loadDriverData);
		return workflow;
	}

	/**
	 *  Operations that must be done before the persistent object is
	 *  stored in the database.
	 */
	public void preInsert()
	{
		// Example: a value of 0 or -1 becomes 3, while 5 is kept. The default is applied before
		// the inherited pre-insert steps.
		if (getMaxAttempts() <= 0) {
			setMaxAttempts(3);
		}
		super.preInsert();
	}
	
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Used for readable output, for example "Workflow: id=42, name=Deploy".
		return "Workflow: id=" + getId() + ", name=" + getName();
	}
	
  	/**
  	 * Saves the workflow and its related objects.
     */
public void saveAllWithCheck(JDBSession session) throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException {
    
    // The main chain is gathered up front so it can be saved in reverse order.
    Vector transitions = new Vector();
    WorkflowTransition transition;
    for (transition = getInitialWorkflowTransition(session); transition != null; transition = transition.getNextWorkflowTransition(session)) {
        transitions.add(transition);
    }

    // Transitions are saved from last to first, each after its recovery chain, also in reverse, so
    // every transition is saved after the one its next link points to.
    for (int iTransition = transitions.size() - 1; iTransition >= 0; iTransition--) {
        transition = (WorkflowTransition) transitions.get(iTransition);
        Vector recoveryTransitions = new Vector();
        WorkflowTransition recoveryTransition;
        for (recoveryTransition = transition.getRecoverWorkflowTransition(session); recoveryTransition != null; recoveryTransition = recoveryTransition.getNextWorkflowTransition(session)) {
            recoveryTransitions.add(recoveryTransition);
        }

        for (int iRecoveryTransition = recoveryTransitions.size() - 1; iRecoveryTransition >= 0; iRecoveryTransition--) {
            recoveryTransition = (WorkflowTransition) recoveryTransitions.get(iRecoveryTransition);
            recoveryTransition.saveWithCheck(session);
        }
        
        transition.saveWithCheck(session);
    }    
    
    // The workflow is saved after all transitions, so its initial transition is saved before it.
    this.saveWithCheck(session);

    // Variable descriptors are saved after the workflow they belong to.
    Collection parameters = this.getCommandVariableDescriptors(session);
    Iterator iterParam = parameters.iterator();
    while (iterParam.hasNext()) {
        CommandVariableDescriptor parameter = (CommandVariableDescriptor) iterParam.next();
        parameter.saveWithCheck(session);
    }

    // Variable maps come last, after every transition and variable exists. For each transition,
    // the maps of its recovery chain are saved before its own.
    for (int iTransition = 0; iTransition < transitions.size(); iTransition++) {
        transition = (WorkflowTransition) transitions.get(iTransition);
        for (WorkflowTransition recoveryTransition = transition.getRecoverWorkflowTransition(session); recoveryTransition != null; recoveryTransition = recoveryTransition.getNextWorkflowTransition(session)) {
            saveTransitionMappings(session, recoveryTransition);
        }
        saveTransitionMappings(session, transition);
    }

    Collection categories = this.getCategories(session);
    Iterator iterCategory = categories.iterator();
    while (iterCategory.hasNext()) {
        Category category = (Category) iterCategory.next();
        // A new membership row is built for each category, linking the category id to this
        // workflow's id.
        CommandCategory categoryMembership = new CommandCategory();
        categoryMembership.setCategoryId(category.getId());
        categoryMembership.setCommandId(this.getId());
        categoryMembership.saveWithCheck(session);
    }
    // A final plain save of the workflow, without the persistent-status check.
    this.save(session);
}


/**
 * Save the given workflow without the related objects.
 */
public void saveWithCheck(JDBSession session) throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException {
  // The persistent status is checked in the session before the object is saved.
  this.checkPersistentStatus(session);
	this.save(session);
}

private void saveTransitionMappings(JDBSession session, WorkflowTransition transition) throws SQLException, RollbackException, ObjectAccessException,ConcurrencyException, ObjectPoolException {
    // A null transition has no maps and is skipped.
    if (transition == null) {
        return;
    }
    // Every variable map of the transition is saved with the same status check.
    Collection mappings = transition.getVariableMaps(session);
    Iterator iterMapping = mappings.iterator();
    while (iterMapping.hasNext()) {
        VariableMap mapping = (VariableMap) iterMapping.next();
        mapping.saveWithCheck(session);
    }
}

}

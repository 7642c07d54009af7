/*
 * Persists one workflow run as a row holding its name, description, execution mode, progress and
 * success flags, error details, timestamps and the id of the request that triggered it, on top of
 * the JDBPersistentObject base class. Setters raise a single per-class dirty flag on the first
 * real change, and preInsert and preSave stamp times and cap the error message before writes.
 * Related objects are reached through named roles: one Request and a collection of
 * TransitionExecution rows. Transitions also link runs into a nesting chain through embedded ids.
 * Static finders build key or where tables and hand them to the base class, while delete and the
 * caller lookups walk that nesting chain.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class WorkflowExecution extends com.objectview.jdb.JDBPersistentObject
{
	public static final String IBM_COPYRIGHT="Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Mapped attribute values; the two boolean flags start as false and every other field as null
	 * until set or loaded.
	 */
	private Integer workflowExecutionId = null;	private java.lang.String errorCode = null;	private java.lang.String errorDetail = null;	private java.lang.String errorMessage = null;	private java.lang.String executionMode = null;	private boolean inProgressB = false;	private java.util.Date insertDatetime = null;	private boolean successFlagB = false;	private java.lang.Integer triggeredByRequestId = null;	private java.util.Date updateDatetime = null;	private java.lang.String workflowDescription = null;	private java.lang.String workflowName = null;
	/**
	 * Each FLD_ constant gives a column name and the ATTR_ constant after it gives the matching
	 * attribute name; the where tables passed to retrieveAll are keyed by the ATTR_ names, as in
	 * retrieveByWorkflowName.
	 */
	public static final java.lang.String FLD_WORKFLOW_EXECUTION_ID="WORKFLOW_EXECUTION_ID";
	public static final java.lang.String ATTR_workflowExecutionId="workflowExecutionId";
	public static final java.lang.String FLD_ERROR_CODE="ERROR_CODE";
	public static final java.lang.String ATTR_errorCode="errorCode";
	public static final java.lang.String FLD_ERROR_DETAIL="ERROR_DETAIL";
	public static final java.lang.String ATTR_errorDetail="errorDetail";
	public static final java.lang.String FLD_ERROR_MESSAGE="ERROR_MESSAGE";
	public static final java.lang.String ATTR_errorMessage="errorMessage";
	public static final java.lang.String FLD_EXECUTION_MODE="EXECUTION_MODE";
	public static final java.lang.String ATTR_executionMode="executionMode";
	public static final java.lang.String FLD_IN_PROGRESS_B="IN_PROGRESS_B";
	public static final java.lang.String ATTR_inProgressB="inProgressB";
	public static final java.lang.String FLD_INSERT_DATETIME="INSERT_DATETIME";
	public static final java.lang.String ATTR_insertDatetime="insertDatetime";
	public static final java.lang.String FLD_SUCCESS_FLAG_B="SUCCESS_FLAG_B";
	public static final java.lang.String ATTR_successFlagB="successFlagB";
	public static final java.lang.String FLD_TRIGGERED_BY_REQUEST_ID="TRIGGERED_BY_REQUEST_ID";
	public static final java.lang.String ATTR_triggeredByRequestId="triggeredByRequestId";
	public static final java.lang.String FLD_UPDATE_DATETIME="UPDATE_DATETIME";
	public static final java.lang.String ATTR_updateDatetime="updateDatetime";
	public static final java.lang.String FLD_WORKFLOW_DESCRIPTION="WORKFLOW_DESCRIPTION";
	public static final java.lang.String ATTR_workflowDescription="workflowDescription";
	public static final java.lang.String FLD_WORKFLOW_NAME="WORKFLOW_NAME";
	public static final java.lang.String ATTR_workflowName="workflowName";
	

	public Integer getWorkflowExecutionId()
	{
		return workflowExecutionId;
	}
	public java.lang.String getErrorCode()
	{
		return errorCode;
	}
	public java.lang.String getErrorDetail()
	{
		return errorDetail;
	}
	public java.lang.String getErrorMessage()
	{
		return errorMessage;
	}
	public java.lang.String getExecutionMode()
	{
		return executionMode;
	}
	/**
	 * getInProgressB and isInProgressB return the same field; the isInProgress alias further down
	 * goes through the is form.
	 */
	public boolean getInProgressB()
	{
		return inProgressB;
	}
	public boolean isInProgressB()
	{
		return getInProgressB();
	}
	public java.util.Date getInsertDatetime()
	{
		return insertDatetime;
	}
	public boolean getSuccessFlagB()
	{
		return successFlagB;
	}
	public boolean isSuccessFlagB()
	{
		return getSuccessFlagB();
	}
	public java.lang.Integer getTriggeredByRequestId()
	{
		return triggeredByRequestId;
	}
	public java.util.Date getUpdateDatetime()
	{
		return updateDatetime;
	}
	public java.lang.String getWorkflowDescription()
	{
		return workflowDescription;
	}
	public java.lang.String getWorkflowName()
	{
		return workflowName;
	}
	/**
	 * Unlike every other setter here, the key setter leaves the dirty flag alone, so changing only
	 * the id does not mark the object as changed.
	 */
	public void setWorkflowExecutionId(Integer value)
	{
		workflowExecutionId = value;
	}
	public void setErrorCode(java.lang.String value)
	{
		// One dirty flag under a single class key serves all attributes; once any setter raises
		// it, later setters skip the comparison, and nothing in this class lowers it again.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			// Null-safe change test: true when exactly one side is null, or both are set and
			// differ by equals. Setting "a" over "a", or null over null, leaves the flag as it
			// was.
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((errorCode == null && value != null) ||
					(errorCode != null && value == null) ||
					(errorCode != null && value != null && !errorCode.equals(value))));
		}
		errorCode = value;
	}
	public void setErrorDetail(java.lang.String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((errorDetail == null && value != null) ||
					(errorDetail != null && value == null) ||
					(errorDetail != null && value != null && !errorDetail.equals(value))));
		}
		errorDetail = value;
	}
	public void setErrorMessage(java.lang.String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((errorMessage == null && value != null) ||
					(errorMessage != null && value == null) ||
					(errorMessage != null && value != null && !errorMessage.equals(value))));
		}
		errorMessage = value;
	}
	public void setExecutionMode(java.lang.String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((executionMode == null && value != null) ||
					(executionMode != null && value == null) ||
					(executionMode != null && value != null && !executionMode.equals(value))));
		}
		executionMode = value;
	}
	public void setInProgressB(boolean value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			// The field is primitive, so plain inequality decides; an unchanged value leaves the
			// flag untouched rather than forcing it to false.
			if (inProgressB != value)
			{
				setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", true);
			}
		}
		inProgressB = value;
	}
	public void setInsertDatetime(java.util.Date value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((insertDatetime == null && value != null) ||
					(insertDatetime != null && value == null) ||
					(insertDatetime != null && value != null && !insertDatetime.equals(value))));
		}
		insertDatetime = value;
	}
	public void setSuccessFlagB(boolean value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			if (successFlagB != value)
			{
				setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", true);
			}
		}
		successFlagB = value;
	}
	public void setTriggeredByRequestId(java.lang.Integer value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((triggeredByRequestId == null && value != null) ||
					(triggeredByRequestId != null && value == null) ||
					(triggeredByRequestId != null && value != null && !triggeredByRequestId.equals(value))));
		}
		triggeredByRequestId = value;
	}
	public void setUpdateDatetime(java.util.Date value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((updateDatetime == null && value != null) ||
					(updateDatetime != null && value == null) ||
					(updateDatetime != null && value != null && !updateDatetime.equals(value))));
		}
		updateDatetime = value;
	}
	public void setWorkflowDescription(java.lang.String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((workflowDescription == null && value != null) ||
					(workflowDescription != null && value == null) ||
					(workflowDescription != null && value != null && !workflowDescription.equals(value))));
		}
		workflowDescription = value;
	}
	public void setWorkflowName(java.lang.String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowExecution", ((workflowName == null && value != null) ||
					(workflowName != null && value == null) ||
					(workflowName != null && value != null && !workflowName.equals(value))));
		}
		workflowName = value;
	}
	/**
	 * Cache of the last Request read or set through the triggeredByRequest role; each getter call
	 * overwrites it.
	 */
	private Request triggeredByRequest = null;
	//Load ROLE Object from the database
	public Request getTriggeredByRequest() throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectPoolException, 							com.objectview.util.ObjectAccessException
	{
		// Delegates to the base class role lookup and stores whatever comes back, null included,
		// in the cached field.
		triggeredByRequest = (Request)getRole("triggeredByRequest", true);
		return triggeredByRequest;
	}
	/**
	 * Same lookup as above, but through the given session and with null order and filter
	 * arguments.
	 */
	public Request getTriggeredByRequest(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException
	{
		// The session overloads reject a null session up front with a runtime exception instead of
		// passing null on.
		if (aSession == null) throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		triggeredByRequest = (Request)getRole("triggeredByRequest", aSession, null, null, true);
		return triggeredByRequest;
	}
	public void setTriggeredByRequest(Request value) throws java.sql.SQLException, 						com.objectview.jdb.RollbackException, 						com.objectview.util.ObjectAccessException, 						com.objectview.util.ObjectPoolException
	{
		triggeredByRequest = value;
		// The role has to be set as well as the field, since getTriggeredByRequest reads the role
		// and not the field.
		setRole("triggeredByRequest", value);
		// For a non-null request the back link is set too, under the request's workflowExecution
		// role, so the link can be followed from either side; passing null clears only this side.
		if (value != null)
		{
			value.setRole("workflowExecution", this);
		}
	}
	/**
	 * Cache of the transition collection; addToTransitionExecutions relies on it staying null
	 * until it is first loaded or created.
	 */
	private Vector transitionExecutions = null;
	//Load COLLECTION of Objects from the database
	public Vector getTransitionExecutions(String customOrderBy, String customWhere) throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException, 							com.objectview.util.ObjectPoolException
	{
		// customOrderBy and customWhere go straight to the base class role lookup; the shorter
		// overloads below pass null for whichever one they omit.
		transitionExecutions = (Vector)getRole("transitionExecutions", customOrderBy, customWhere, true);
		return transitionExecutions;
	}
	/**
	 * Session form of the two-argument lookup; it also refreshes the cached field.
	 */
	public Vector getTransitionExecutions(com.objectview.jdb.JDBSession aSession, String customOrderBy, String customWhere) throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException
	{
		if (aSession == null) throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		transitionExecutions = (Vector)getRole("transitionExecutions", aSession, customOrderBy, customWhere, true);
		return transitionExecutions;
	}
	//Load COLLECTION of Objects from the database
	public Vector getTransitionExecutions(String customOrderBy) throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException, 							com.objectview.util.ObjectPoolException
	{
		transitionExecutions = (Vector)getRole("transitionExecutions", customOrderBy, null, true);
		return transitionExecutions;
	}
	public Vector getTransitionExecutions(com.objectview.jdb.JDBSession aSession, String customOrderBy) throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException
	{
		if (aSession == null) throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");
		transitionExecutions = (Vector)getRole("transitionExecutions", aSession, customOrderBy, null, true);
		return transitionExecutions;
	}
	//Load COLLECTION of Objects from the database
	public Vector getTransitionExecutions() throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException, 							com.objectview.util.ObjectPoolException
	{
		transitionExecutions = (Vector)getRole("transitionExecutions", true);
		return transitionExecutions;
	}
	public Vector getTransitionExecutions(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, 							com.objectview.jdb.RollbackException, 							com.objectview.util.ObjectAccessException
	{
		// Binds to the (session, customOrderBy) overload with a null order, because the JDBSession
		// argument type rules out the string-only overloads.
		return getTransitionExecutions(aSession, null);
	}
	public void setTransitionExecutions(Vector value) throws java.sql.SQLException, 						com.objectview.jdb.RollbackException, 						com.objectview.util.ObjectAccessException, 						com.objectview.util.ObjectPoolException
	{
		// Replaces the whole collection and registers it again as the role;
		// addToTransitionExecutions calls this after appending so the role holds the grown vector.
		transitionExecutions = value;
		setRole("transitionExecutions", value);
	}
	public void addToTransitionExecutions(com.quasavio.kanaha.de.workflow.TransitionExecution aTransitionExecution) throws java.sql.SQLException, 								com.objectview.jdb.RollbackException, 								com.objectview.util.ObjectAccessException, 								com.objectview.util.ObjectPoolException
	{
		// A null child is refused with a runtime exception before any loading happens.
		if (aTransitionExecution == null)
		{
			throw new com.objectview.jdb.UnexpectedValueRuntimeException("Cannot add null element to transitionExecutions");
		}
		// Lazy set-up: a transient owner gets a fresh empty vector, and a persistent owner loads
		// its stored transitions only when the new child is itself transient. For a persistent
		// owner given a persistent child while nothing is loaded yet, the field stays null and the
		// append below is skipped.
		if (transitionExecutions == null)
		{
			if (isPersistent())
			{
				if (!aTransitionExecution.isPersistent())
				{
					getTransitionExecutions();
				}
			}
			else
			{
				transitionExecutions = new Vector();
			}
		}
		if (transitionExecutions != null)
		{
			// Duplicates are found by primary-key signature, not object identity: two
			// TransitionExecution objects with the same key count as one, so adding a freshly
			// retrieved copy of an element already held changes nothing.
			if (!com.objectview.jdb.JDBPersistentObject.collectionAsUniquePK(transitionExecutions).contains(aTransitionExecution.uniqueSignaturePK()))
			{
				transitionExecutions.addElement(aTransitionExecution);
				setTransitionExecutions(transitionExecutions);
			}
		}
	}
	/**
	 * Same steps as the overload above, except that the load goes through the given session.
	 */
	public void addToTransitionExecutions(com.quasavio.kanaha.de.workflow.TransitionExecution aTransitionExecution, com.objectview.jdb.JDBSession session) throws java.sql.SQLException, 								com.objectview.jdb.RollbackException, 								com.objectview.util.ObjectAccessException, 								com.objectview.util.ObjectPoolException
	{
		if (aTransitionExecution == null)
		{
			throw new com.objectview.jdb.UnexpectedValueRuntimeException("Cannot add null element to transitionExecutions");
		}
		if (transitionExecutions == null)
		{
			if (isPersistent())
			{
				if (!aTransitionExecution.isPersistent())
				{
					getTransitionExecutions(session);
				}
			}
			else
			{
				transitionExecutions = new Vector();
			}
		}
		if (transitionExecutions != null)
		{
			if (!com.objectview.jdb.JDBPersistentObject.collectionAsUniquePK(transitionExecutions).contains(aTransitionExecution.uniqueSignaturePK()))
			{
				transitionExecutions.addElement(aTransitionExecution);
				setTransitionExecutions(transitionExecutions);
			}
		}
	}
	public void deleteTransitionExecution(com.quasavio.kanaha.de.workflow.TransitionExecution childObject) throws java.sql.SQLException, 										com.objectview.jdb.RollbackException, 										com.objectview.util.ObjectAccessException, 										com.objectview.util.ObjectPoolException, 										com.objectview.jdb.ConcurrencyException
	{
		// A transient owner has nothing stored to remove from, so the call does nothing.
		if(isPersistent())
		{
			Vector objs = this.getTransitionExecutions();
			/*
			** Find the index of the child object and remove it from the collection
			*/
			int index=objs.indexOf(childObject);
			// indexOf compares with equals; a child that is not in the loaded collection gives -1,
			// and the call then returns quietly.
			if(index!=-1)
			{
				// The child is removed first and its index remembered; every catch below puts it
				// back at that same position before rethrowing, so a failed delete leaves the
				// collection as it was found. A transient child is only dropped from the
				// collection.
				objs.removeElementAt(index);
				try
				{
					/*
					** Delete the child object and ensure that we put the object back
					** if it fails the delete operation so we don't get an inconsistent
					** object graph 
					*/
					if(childObject.isPersistent())
					{
						childObject.delete();
					}
				}
				catch(java.sql.SQLException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.jdb.RollbackException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.util.ObjectAccessException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.util.ObjectPoolException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.jdb.ConcurrencyException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
			}
		}
	}
	/**
	 * Session form of the method above; it loads and deletes through the given session, with the
	 * same restore-on-failure steps.
	 */
	public void deleteTransitionExecution(com.quasavio.kanaha.de.workflow.TransitionExecution childObject, com.objectview.jdb.JDBSession session) throws java.sql.SQLException, 										com.objectview.jdb.RollbackException, 										com.objectview.util.ObjectAccessException, 										com.objectview.util.ObjectPoolException, 										com.objectview.jdb.ConcurrencyException
	{
		if(isPersistent())
		{
			Vector objs = this.getTransitionExecutions(session);
			/*
			** Find the index of the child object and remove it from the collection
			*/
			int index=objs.indexOf(childObject);
			if(index!=-1)
			{
				objs.removeElementAt(index);
				try
				{
					/*
					** Delete the child object and ensure that we put the object back
					** if it fails the delete operation so we don't get an inconsistent
					** object graph 
					*/
					if(childObject.isPersistent())
					{
						childObject.delete(session);
					}
				}
				catch(java.sql.SQLException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.jdb.RollbackException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.util.ObjectAccessException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.util.ObjectPoolException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch(com.objectview.jdb.ConcurrencyException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
			}
		}
	}
	// Retrieve based on a specified primary key Dictionary
	public static WorkflowExecution retrieve(java.util.Hashtable keyDict)
											throws java.sql.SQLException,												com.objectview.jdb.RollbackException,												com.objectview.util.ObjectAccessException,												com.objectview.util.ObjectPoolException
	{
		// The key table must use attribute names as keys, as the Integer overloads below do with
		// workflowExecutionId.
		WorkflowExecution obj = (WorkflowExecution)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowExecution", keyDict);
		return obj;
	}
	/**
	 * Same behavior as retrieve(Integer) below: a null id throws ObjectAccessException before any
	 * lookup; otherwise the id becomes the single entry of the key table.
	 */
	public static WorkflowExecution findByPrimaryKey(java.lang.Integer workflowExecutionId)
											throws java.sql.SQLException,												com.objectview.jdb.RollbackException,												com.objectview.util.ObjectAccessException,												com.objectview.util.ObjectPoolException
	{
		// Capacity 1, because the key has exactly one attribute.
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		if(workflowExecutionId != null)
		{
			keyDict.put("workflowExecutionId", workflowExecutionId);
		}
		else
		{
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		WorkflowExecution obj = (WorkflowExecution)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowExecution", keyDict);
		return obj;
	}
	// Retrieve based on a specified primary key Dictionary
	public static WorkflowExecution retrieve(com.objectview.jdb.JDBSession session, java.util.Hashtable keyDict)
											throws java.sql.SQLException,												com.objectview.jdb.RollbackException,												com.objectview.util.ObjectAccessException
	{
		WorkflowExecution obj = (WorkflowExecution)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, keyDict);
		return obj;
	}
	/**
	 * Session form of findByPrimaryKey, with the same null-id check.
	 */
	public static WorkflowExecution findByPrimaryKey(com.objectview.jdb.JDBSession session, java.lang.Integer workflowExecutionId)
											throws java.sql.SQLException,												com.objectview.jdb.RollbackException,												com.objectview.util.ObjectAccessException,												com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		if(workflowExecutionId != null)
		{
			keyDict.put("workflowExecutionId", workflowExecutionId);
		}
		else
		{
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		WorkflowExecution obj = (WorkflowExecution)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, keyDict);
		return obj;
	}
	public static WorkflowExecution retrieve(java.lang.Integer workflowExecutionId)
											throws java.sql.SQLException,												com.objectview.jdb.RollbackException,												com.objectview.util.ObjectAccessException,												com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		if(workflowExecutionId != null)
		{
			keyDict.put("workflowExecutionId", workflowExecutionId);
		}
		else
		{
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		WorkflowExecution obj = (WorkflowExecution)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowExecution", keyDict);
		return obj;
	}
	/**
	 * Session form of retrieve(Integer); it matches findByPrimaryKey(session, id) step for step.
	 */
	public static WorkflowExecution retrieve(com.objectview.jdb.JDBSession session, java.lang.Integer workflowExecutionId)
											throws java.sql.SQLException,												com.objectview.jdb.RollbackException,												com.objectview.util.ObjectAccessException,												com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		if(workflowExecutionId != null)
		{
			keyDict.put("workflowExecutionId", workflowExecutionId);
		}
		else
		{
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}
		WorkflowExecution obj = (WorkflowExecution)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, keyDict);
		return obj;
	}
	/**
	 * No filter is passed, so the base class is asked for this class's rows with no where table or
	 * clause.
	 */
	public static Vector retrieveAll()
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution");
		return collection;
	}
	public static Vector retrieveAll(com.objectview.jdb.JDBSession session)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", session);
		return collection;
	}
	/**
	 * The where clause is passed on as SQL text, so it names columns rather than attributes, as
	 * getInProgressWorkflowExecutions does with WORKFLOW_EXECUTION.IN_PROGRESS_B.
	 */
	public static Vector retrieveAll(String customWhereClause)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", customWhereClause);
		return collection;
	}
	public static Vector retrieveAll(com.objectview.jdb.JDBSession session, String customWhereClause)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, customWhereClause);
		return collection;
	}
	/**
	 * whereDict maps attribute names, the ATTR_ constants, to values, as in retrieveByWorkflowName
	 * and retrieveByRequestId.
	 */
	public static Vector retrieveAll(java.util.Hashtable whereDict)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", whereDict);
		return collection;
	}
	public static Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, whereDict);
		return collection;
	}
	/**
	 * Combines an attribute table with a SQL where fragment in one call; the session form follows
	 * below.
	 */
	public static Vector retrieveAll(java.util.Hashtable whereDict, String customWhereClause)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", whereDict, customWhereClause);
		return collection;
	}
	public static Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict, String customWhereClause)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, whereDict, customWhereClause);
		return collection;
	}
	/**
	 * Adds an order-by string between the table and the clause; all three are handed to the base
	 * class unchanged.
	 */
	public static Vector retrieveAll(java.util.Hashtable whereDict, String orderBy, String customWhereClause)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", whereDict, orderBy, customWhereClause);
		return collection;
	}
	public static Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict, String orderBy, String customWhereClause)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, whereDict, orderBy, customWhereClause);
		return collection;
	}
	/**
	 * sqlString is a whole query handed to the base class; the caller writes all of it.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException,										com.objectview.util.ObjectPoolException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.WorkflowExecution", sqlString);
		return collection;
	}
	/**
	 * Session form of the raw-SQL lookup.
	 */
	public static Vector retrieveAllUsingSQL(com.objectview.jdb.JDBSession session, String sqlString)
									throws java.sql.SQLException,										com.objectview.jdb.RollbackException,										com.objectview.util.ObjectAccessException
	{
		Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.WorkflowExecution", session, sqlString);
		return collection;
	}
	
	public void preInsert()
	{
		// Stamps creation time with a java.sql.Timestamp; going through the setter also raises the
		// dirty flag.
		setInsertDatetime(new java.sql.Timestamp( System.currentTimeMillis() ));
	}
	
	public void preSave()
	{
		// Every save refreshes the update time, which by itself marks the object dirty.
		setUpdateDatetime(new java.sql.Timestamp( System.currentTimeMillis() ));
		// Caps errorMessage at 4000 characters: for example, a 4500-character message keeps
		// characters 0 to 3999. errorDetail and errorCode are not limited here.
		if (getErrorMessage() != null && getErrorMessage().length() > 4000)
			setErrorMessage(getErrorMessage().substring(0,4000));
	}

        /**
         * Generic id accessor. Please consider
         * using getWorkflowExecutionId() since it's type-safe.
         */
	public Integer getId() {
		// The parent lookups key their TransitionExecution queries on this value.
		return getWorkflowExecutionId();
	}

  /**
   *   Retrieves a collection of workflow execution instances
   *    for the given workflow name.
   *   @param workflowName Workflow name of the workflow execution.
   *   @return Collection of workflow execution instances.
   **/
	public static Collection retrieveByWorkflowName(
                          String workflowName) {
		// A null name returns null rather than an empty collection, so callers have to test for
		// both.
		if (workflowName == null) return null;
		try {
			Hashtable whereClause = new Hashtable();
			// Keyed by attribute name, so only executions whose workflowName equals the argument
			// exactly are returned.
			whereClause.put(ATTR_workflowName, workflowName);
			Collection workflowExecutions = retrieveAll(whereClause);
			return workflowExecutions;

		} catch (ObjectViewApplicationException ex) {
			// Persistence and SQL failures are rethrown as DeploymentSystemException with the
			// general deployment error code and the original as cause; together the two catches
			// cover every checked exception retrieveAll declares.
			throw new DeploymentSystemException(
				 	ErrorCode.unexpectedDeploymentError, ex.getMessage(),
				 	ex);

		} catch (SQLException ex) {
			throw new DeploymentSystemException(
				 	ErrorCode.unexpectedDeploymentError, ex.getMessage(),
				 	ex);
		}
	}

	/**
	 * Returns the first execution whose triggeredByRequestId equals the given id, or null for a
	 * null id or no match; when several rows match only one is returned, and the query sets no
	 * order.
	 */
	public static WorkflowExecution retrieveByRequestId(Integer requestId) {
	    if (requestId == null) return null;
		try {
			Hashtable whereClause = new Hashtable();
			whereClause.put(ATTR_triggeredByRequestId, requestId);
			Collection workflowExecutions = retrieveAll(whereClause);
			Iterator workflowExecutionsIter = workflowExecutions.iterator();
			if (workflowExecutionsIter.hasNext()) {
			    return (WorkflowExecution)workflowExecutionsIter.next();
			}

		} catch (ObjectViewApplicationException ex) {
			throw new DeploymentSystemException(
				 	ErrorCode.unexpectedDeploymentError, ex.getMessage(),
				 	ex);

		} catch (SQLException ex) {
			throw new DeploymentSystemException(
				 	ErrorCode.unexpectedDeploymentError, ex.getMessage(),
				 	ex);
		}
		// Reached only when the query returned no rows.
		return null;
	}

        /**
         * Deletes along the nesting chain and returns 1 unless an exception is thrown; it never
         * reports 0.
         */
        public int delete(JDBSession session) throws
            SQLException,
            RollbackException,
            ObjectAccessException,
            ConcurrencyException,
            ObjectPoolException {
                // The request is read first, while this row and its transitions still exist, so it
                // is still in hand after they are deleted.
                Request request = this.getTriggeredByRequest(session);

                //Check whether this instance is part of another workflow execution
                Hashtable ht = new Hashtable(1);
                // Looks for transitions of some other run that embed this execution as a
                // sub-workflow.
                ht.put("embeddedWorkflowExecutionId", this.getId());
                Vector v = TransitionExecution.retrieveAll(session, ht);
                // Not embedded: delete this run's own transitions, then this row, then the
                // triggering request.
                if (v.isEmpty()) {
                        //This instance does not belong to another workflow execution

                        //Delete workflow transition executions
                    	Collection transitionExecutions = this.getTransitionExecutions(session);
                    	Iterator iterTransitionExecution = transitionExecutions.iterator();
                    	while (iterTransitionExecution.hasNext()) {
                    		TransitionExecution transitionExecution = (TransitionExecution)iterTransitionExecution.next();
                    		// Children go before the owning row, each through
                    		// TransitionExecution.delete with the same session.
                    		transitionExecution.delete(session);
                    	}

                        // Removes this row through the base class rather than recursing into this
                        // override.
                        super.delete(session);

                        if (request != null) {
                            //Check whether the associated request occurs in another workflow execution
                            ht = new Hashtable(1);
                            // If the request is itself embedded in another run's transition, that
                            // owning run is deleted first, which enters this method again on the
                            // owner before the request goes.
                            ht.put("embeddedRequestId", request.getRequestId());
                            v = TransitionExecution.retrieveAll(session, ht);
                            if (!v.isEmpty()) {
                                //the request is part of another workflow execution
                                //let's get this parent workflow
                                TransitionExecution te = (TransitionExecution)v.firstElement();
                                WorkflowExecution parentExecution = te.getWorkflowExecution(session);
                                if (parentExecution != null) {
                                        parentExecution.delete(session);
                                }
                            }
                            request.delete(session);
                        }

                        return 1;

                } else {
                    //This instance is part of an ancestor workflow execution
                    TransitionExecution te = (TransitionExecution)v.firstElement();
                    // Embedded: deletion is handed to the first enclosing execution found, and
                    // this call deletes nothing itself. Example: if run A has a transition whose
                    // embeddedWorkflowExecutionId equals B's id, deleting B deletes A instead and
                    // returns 1.
                    WorkflowExecution parentExecution = te.getWorkflowExecution(session);
                    parentExecution.delete(session);
                    return 1;
                }
        }

        public static int deleteById(Integer workflowExecutionId) throws
            SQLException,
            RollbackException,
            ObjectAccessException,
            ConcurrencyException,
            ObjectPoolException {

                WorkflowExecution workflowExecution = null;
                // Looks up without a session; a null id throws ObjectAccessException from retrieve
                // rather than returning 0.
                workflowExecution = retrieve(workflowExecutionId);
                if (workflowExecution == null) {
                        //not found, nothing deleted
                        return 0;
                } else {
                    // Calls the no-argument delete inherited from the base class, not the session
                    // overload above, and returns its count.
                    return workflowExecution.delete();
                }

        }

	public String toString() {
		// Appends the workflow name to the base class text; a name not yet set prints as "null".
		return super.toString() + " For workflow: " + this.getWorkflowName();
	}

        /**
         * Same as setInProgressB
         * @param inProgress True if workflow is still in-progress
         */
        public void setInProgress( boolean inProgress ) {
            // Goes through setInProgressB, so the dirty-flag rules apply unchanged.
            setInProgressB( inProgress );
        }

        /**
         * Same as isInProgressB
         **/
        public boolean isInProgress() {
            return isInProgressB();
        }

        /**
         * Same as setSuccessFlagB
         **/
        public void setSuccessful( boolean success ) {
            // Goes through setSuccessFlagB, so an unchanged value does not raise the dirty flag.
            setSuccessFlagB( success );
        }

        /**
         * Same as isSuccessFlagB
         **/
        public boolean isSuccessful() {
            return isSuccessFlagB();
        }

        public static Collection getInProgressWorkflowExecutions() {
          try {
            // Selects rows whose IN_PROGRESS_B column holds 'Y'; failures are wrapped with the
            // deployment engine error code, not the code retrieveByWorkflowName uses.
            Collection result = WorkflowExecution.retrieveAll(
                "WORKFLOW_EXECUTION.IN_PROGRESS_B='Y'");
            return result;
          } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
          } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
          }
        }

        public void setExceptionInfo(Exception exception) {
            // A null exception returns at once and leaves the success flag as it was, while
            // passing a null KanahaException to the overload below marks the run successful.
            if (exception == null) return;

            KanahaException kanahaException = null;
            if (exception instanceof KanahaException) {
                kanahaException = (KanahaException)exception;
            } else {
                // Any other exception is wrapped with the engine error code, keeping its message
                // and the original as cause.
                kanahaException = new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, 
                                                                exception.getMessage(), exception);
            }
            // The variable's static type is KanahaException, so this binds to the overload below
            // and does not recurse.
            setExceptionInfo(kanahaException);
        }

        public void setExceptionInfo(KanahaException kanahaException) {
            // Success is decided only by whether an exception was given.
            setSuccessful(kanahaException == null);
            // On success the earlier error fields are kept, not cleared.
            if (kanahaException == null) return;

            // The code's name, the message and the log string fill the three error columns;
            // preSave later caps only the message, at 4000 characters.
            setErrorCode(kanahaException.getErrorCode().getName());
            setErrorMessage(kanahaException.getMessage());
            setErrorDetail(kanahaException.getLogString());
        }

        /**
         * Caller name of the workflow
         * Currently, first try to get the trigger request's
         * caller name.
         * If there's no request associated, then try
         * to get the parent's caller name.
         * This generally occurs when this workflow execution
         * is embedded.
         **/
        public String getCallerName() {
            try {
                // A triggering request wins: its update user is the caller. Lookup failures are
                // rethrown with the engine error code.
                Request parentRequest = getTriggeredByRequest();
                if (parentRequest != null) {
                    return parentRequest.getUpdateUser();
                }
            } catch (SQLException ex) {
			    throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
		    } catch (ObjectViewApplicationException ex) {
			    throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
		    }

            // With no request, the parent's caller name is used, and each step recurses up the
            // nesting chain. Example: a run embedded in a request-triggered run yields that
            // request's update user; a top-level run with no request yields null.
            WorkflowExecution parentWorkflowExecution =
                getParentWorkflowExecution();
            if (parentWorkflowExecution != null) {
                return parentWorkflowExecution.getCallerName();
            }

            return null;
        }

        public WorkflowExecution getParentWorkflowExecution() {
              try {
                Hashtable whereClause = new Hashtable();
                // The parent is the run that owns a transition embedding this execution's id; this
                // query runs without a session.
                whereClause.put("embeddedWorkflowExecutionId", getId());
				Collection transitionExecutions = TransitionExecution.retrieveAll(whereClause);
                if (transitionExecutions != null && transitionExecutions.size() > 0) {
                    // When several transitions embed this run, only the first one returned is
                    // used.
                    TransitionExecution parentTransitionExecution = (TransitionExecution)transitionExecutions.iterator().next();
                    return parentTransitionExecution.getWorkflowExecution();
                }
                return null;
			} catch (SQLException ex) {
			    throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
		    } catch (ObjectViewApplicationException ex) {
			    throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentEngineError, ex.getMessage(), ex);
		    }
        }


        /* Supplies the next primary key value for a new instance.
         */
        public static Object getNewObjectId(String javaClassName, JDBSession session) throws SQLException {
           // Draws the next value of the named id counter through the session's connection and
           // boxes it as an Integer; the session must not be null, since it is dereferenced.
           return new Integer(DatabaseHelper.getNextId(
                session.getConnection(),"workflow_execution_id"));
        }

}

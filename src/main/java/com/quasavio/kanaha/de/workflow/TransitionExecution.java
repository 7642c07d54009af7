/*
 * Stores one step of a workflow run as a JDBPersistentObject. The record holds the command and
 * transition that ran, the execution mode code, its position in the run, a timestamp and error
 * details. Every setter except the primary-key setter compares the new value with the old one and
 * raises the object's dirty flag on a change. Related objects are read and written through the
 * inherited getRole and setRole under fixed role names, and each result is also cached in a field.
 * These are the parent workflow execution, an embedded request, an embedded workflow execution and
 * the runtime context variables. Static finders pass this class's qualified name to the base
 * class's retrieve and retrieveAll, while preSave, delete and getNewObjectId control how a record
 * is written, removed and numbered.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaException;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * One transition execution record, keyed by transitionExecutionId, which getId also returns.
 */
public class
TransitionExecution
extends JDBPersistentObject
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Northwind Labs\n" +
        "5724-F75\n" +
        "(C) Copyright Northwind Labs.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";


    ////////////////////////////////////////////////////////////////////////////////
    // Attributes

    // Unique ID of this transition execution
    private java.lang.Integer transitionExecutionId = null;

    // Description of the command
    private java.lang.String commandDescription = null;

    // Name of the command
    private java.lang.String commandName = null;

    // Type of the command
    private java.lang.String commandType = null;

    // Date and time when this execution occured
    private java.sql.Timestamp datetime = null;

    // ID of an embedded request
    private java.lang.Integer embeddedRequestId = null;

    // ID of an embedded workflow execution
    private java.lang.Integer embeddedWorkflowExecutionId = null;

    // Error code (if in error mode)
    private java.lang.String errorCode = null;

    // Details from the exception
    private java.lang.String errorDetail = null;

    // Short detail from the exception
    private java.lang.String errorMessage = null;

    // Execution mode used for this transition (e.g. do, undo, recover)
    private java.lang.String executionMode = null;

    // Position in the workflow execution
    private int positionInWorkflowExecution = 0;

    // Is this transition in retry mode?
    private boolean retryRequested = false;

    // Description of the transition that was run
    private java.lang.String transitionDescription = null;

    // Name of this transition
    private java.lang.String transitionName = null;

    // Unique ID of the workflow execution that contains this transition
    private java.lang.Integer workflowExecutionId = null;


    ////////////////////////////////////////////////////////////////////////////////
    // Constants

    // Fields
    public static final String FLD_TRANSITION_EXECUTION_ID = "TRANSITION_EXECUTION_ID";
    /**
     * Each FLD_ constant names the stored field of one attribute, written in upper case with
     * underscores, as FLD_TRANSITION_EXECUTION_ID above does for transitionExecutionId.
     */
    public static final String FLD_COMMAND_DESCRIPTION = "COMMAND_DESCRIPTION";
    public static final String FLD_COMMAND_NAME = "COMMAND_NAME";
    public static final String FLD_COMMAND_TYPE = "COMMAND_TYPE";
    public static final String FLD_DATETIME = "DATETIME";
    public static final String FLD_EMBEDDED_REQUEST_ID = "EMBEDDED_REQUEST_ID";
    /**
     * Shorter than its attribute name embeddedWorkflowExecutionId, so the two cannot be derived
     * from each other mechanically.
     */
    public static final String FLD_EMBEDDED_WORKFLOW_EXEC_ID = "EMBEDDED_WORKFLOW_EXEC_ID";
    public static final String FLD_ERROR_CODE = "ERROR_CODE";
    public static final String FLD_ERROR_DETAIL = "ERROR_DETAIL";
    public static final String FLD_ERROR_MESSAGE = "ERROR_MESSAGE";
    public static final String FLD_EXECUTION_MODE = "EXECUTION_MODE";
    /**
     * Pairs with the attribute positionInWorkflowExecution despite the shorter name.
     */
    public static final String FLD_POSITION = "POSITION";
    public static final String FLD_RETRY_REQUESTED = "RETRY_REQUESTED";
    public static final String FLD_TRANSITION_DESCRIPTION = "TRANSITION_DESCRIPTION";
    public static final String FLD_TRANSITION_NAME = "TRANSITION_NAME";
    public static final String FLD_WORKFLOW_EXECUTION_ID = "WORKFLOW_EXECUTION_ID";


    // Attributes
    public static final String ATTR_transitionExecutionId = "transitionExecutionId";
    /**
     * Each ATTR_ constant equals the Java field name exactly; the finders key their lookup
     * Hashtable by ATTR_transitionExecutionId, not by the FLD_ name.
     */
    public static final String ATTR_commandDescription = "commandDescription";
    public static final String ATTR_commandName = "commandName";
    public static final String ATTR_commandType = "commandType";
    public static final String ATTR_datetime = "datetime";
    public static final String ATTR_embeddedRequestId = "embeddedRequestId";
    public static final String ATTR_embeddedWorkflowExecutionId = "embeddedWorkflowExecutionId";
    public static final String ATTR_errorCode = "errorCode";
    public static final String ATTR_errorDetail = "errorDetail";
    public static final String ATTR_errorMessage = "errorMessage";
    public static final String ATTR_executionMode = "executionMode";
    public static final String ATTR_positionInWorkflowExecution = "positionInWorkflowExecution";
    public static final String ATTR_retryRequested = "retryRequested";
    public static final String ATTR_transitionDescription = "transitionDescription";
    public static final String ATTR_transitionName = "transitionName";
    public static final String ATTR_workflowExecutionId = "workflowExecutionId";


    ////////////////////////////////////////////////////////////////////////////////
    // Helper Attributes for the Pseudo-Master/Detail Relationship

    // The parent that this object is part of
    private WorkflowExecution workflowExecution = null;

    // The list of runtime variables associated with this transition
    private Vector runtimeContextVariables = null;

    // An embdded workflow execution if this transition launches one
    private WorkflowExecution embeddedWorkflowExecution = null;

    // An embdded request if this transition launches one
    private Request embeddedRequest = null;


    ////////////////////////////////////////////////////////////////////////////////
    // Getters and Setters

    public java.lang.Integer getTransitionExecutionId() {
        return transitionExecutionId;
    }
    public java.lang.String getCommandDescription() {
        return commandDescription;
    }
    public java.lang.String getCommandName() {
        return commandName;
    }
    public java.lang.String getCommandType() {
        return commandType;
    }
    public java.sql.Timestamp getDatetime() {
        return datetime;
    }
    public java.lang.Integer getEmbeddedRequestId() {
        return embeddedRequestId;
    }
    public java.lang.Integer getEmbeddedWorkflowExecutionId() {
        return embeddedWorkflowExecutionId;
    }
    public java.lang.String getErrorCode() {
        return errorCode;
    }
    public java.lang.String getErrorDetail() {
        return errorDetail;
    }
    public java.lang.String getErrorMessage() {
        return errorMessage;
    }
    public java.lang.String getExecutionMode() {
        return executionMode;
    }
    public int getPositionInWorkflowExecution() {
        return positionInWorkflowExecution;
    }
    public boolean getRetryRequested() {
        return retryRequested;
    }
    /**
     * Returns the same flag as getRetryRequested, so either accessor name can be used.
     */
    public boolean isRetryRequested() {
        return getRetryRequested();
    }
    public java.lang.String getTransitionDescription() {
        return transitionDescription;
    }
    public java.lang.String getTransitionName() {
        return transitionName;
    }
    public java.lang.Integer getWorkflowExecutionId() {
        return workflowExecutionId;
    }
    /**
     * Unlike every other setter in this class, assigns the key without reading or raising the
     * dirty flag.
     */
    public void setTransitionExecutionId(java.lang.Integer value) {

        transitionExecutionId = value;
    }
    /**
     * The dirty flag is only computed while the object is still clean, and once raised no setter
     * clears it, even if the old value is later set back. The null-aware test raises it on null to
     * a value, a value to null, or two unequal values: "a" to "a" leaves it clean, while null to
     * "a" raises it. Every reference-typed setter below repeats this pattern under this class's
     * qualified name.
     */
    public void setCommandDescription(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((commandDescription == null) && (value != null)) ||
            ((commandDescription != null) && (value == null)) ||
            ((commandDescription != null) && (value != null) &&
                    (!commandDescription.equals(value))));

        commandDescription = value;
    }
    public void setCommandName(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((commandName == null) && (value != null)) ||
            ((commandName != null) && (value == null)) ||
            ((commandName != null) && (value != null) &&
                    (!commandName.equals(value))));

        commandName = value;
    }
    public void setCommandType(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((commandType == null) && (value != null)) ||
            ((commandType != null) && (value == null)) ||
            ((commandType != null) && (value != null) &&
                    (!commandType.equals(value))));

        commandType = value;
    }
    /**
     * Both sides are Timestamps, so equality includes nanoseconds, and a fresh stamp from preSave
     * counts as a change.
     */
    public void setDatetime(java.sql.Timestamp value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((datetime == null) && (value != null)) ||
            ((datetime != null) && (value == null)) ||
            ((datetime != null) && (value != null) &&
                    (!datetime.equals(value))));

        datetime = value;
    }
    public void setEmbeddedRequestId(java.lang.Integer value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((embeddedRequestId == null) && (value != null)) ||
            ((embeddedRequestId != null) && (value == null)) ||
            ((embeddedRequestId != null) && (value != null) &&
                    (!embeddedRequestId.equals(value))));

        embeddedRequestId = value;
    }
    public void setEmbeddedWorkflowExecutionId(java.lang.Integer value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((embeddedWorkflowExecutionId == null) && (value != null)) ||
            ((embeddedWorkflowExecutionId != null) && (value == null)) ||
            ((embeddedWorkflowExecutionId != null) && (value != null) &&
                    (!embeddedWorkflowExecutionId.equals(value))));

        embeddedWorkflowExecutionId = value;
    }
    public void setErrorCode(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((errorCode == null) && (value != null)) ||
            ((errorCode != null) && (value == null)) ||
            ((errorCode != null) && (value != null) &&
                    (!errorCode.equals(value))));

        errorCode = value;
    }
    public void setErrorDetail(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((errorDetail == null) && (value != null)) ||
            ((errorDetail != null) && (value == null)) ||
            ((errorDetail != null) && (value != null) &&
                    (!errorDetail.equals(value))));

        errorDetail = value;
    }
    public void setErrorMessage(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((errorMessage == null) && (value != null)) ||
            ((errorMessage != null) && (value == null)) ||
            ((errorMessage != null) && (value != null) &&
                    (!errorMessage.equals(value))));

        errorMessage = value;
    }
    public void setExecutionMode(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((executionMode == null) && (value != null)) ||
            ((executionMode != null) && (value == null)) ||
            ((executionMode != null) && (value != null) &&
                    (!executionMode.equals(value))));

        executionMode = value;
    }
    /**
     * Primitive values are compared with !=, and the dirty-flag check comes first, so an object
     * that is already dirty skips the comparison.
     */
    public void setPositionInWorkflowExecution(int value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution")
                && (positionInWorkflowExecution != value))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            true);

        positionInWorkflowExecution = value;
    }
    /**
     * Only an actual flip of the boolean raises the dirty flag.
     */
    public void setRetryRequested(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution")
                && (retryRequested != value))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            true);

        retryRequested = value;
    }
    public void setTransitionDescription(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((transitionDescription == null) && (value != null)) ||
            ((transitionDescription != null) && (value == null)) ||
            ((transitionDescription != null) && (value != null) &&
                    (!transitionDescription.equals(value))));

        transitionDescription = value;
    }
    public void setTransitionName(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((transitionName == null) && (value != null)) ||
            ((transitionName != null) && (value == null)) ||
            ((transitionName != null) && (value != null) &&
                    (!transitionName.equals(value))));

        transitionName = value;
    }
    /**
     * Assigns the raw parent key only; setWorkflowExecution sets the parent object through setRole
     * instead, and neither method calls the other.
     */
    public void setWorkflowExecutionId(java.lang.Integer value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.TransitionExecution"))
            setDirtyForMap(
            "com.quasavio.kanaha.de.workflow.TransitionExecution",
            ((workflowExecutionId == null) && (value != null)) ||
            ((workflowExecutionId != null) && (value == null)) ||
            ((workflowExecutionId != null) && (value != null) &&
                    (!workflowExecutionId.equals(value))));

        workflowExecutionId = value;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Navigation methods - Getters and Setters

    public Vector getRuntimeContextVariables(String customOrderBy, String customWhere) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        runtimeContextVariables = (Vector)getRole("runtimeContextVariables",customOrderBy,customWhere,true);
        return runtimeContextVariables;
    }
    public Vector getRuntimeContextVariables(JDBSession aSession, String customOrderBy, String customWhere)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        // A null session is rejected at once with an unchecked exception rather than falling back
        // to the sessionless overload.
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        runtimeContextVariables = (Vector) getRole("runtimeContextVariables",aSession,customOrderBy,customWhere,true);
        return runtimeContextVariables;
    }
    public Vector getRuntimeContextVariables(String customOrderBy) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        runtimeContextVariables = (Vector)getRole("runtimeContextVariables",customOrderBy,null,true);
        return runtimeContextVariables;
    }
    public Vector getRuntimeContextVariables(JDBSession aSession, String customOrderBy) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        // Same load as the session overload above, with no where text.
        runtimeContextVariables = (Vector) getRole("runtimeContextVariables",aSession,customOrderBy,null,true);
        return runtimeContextVariables;
    }
    /**
     * Passes neither order nor filter. addToRuntimeContextVariables, deleteRuntimeContextVariable
     * and getRuntimeContextVariable use this form.
     */
    public Vector getRuntimeContextVariables() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        runtimeContextVariables = (Vector)getRole("runtimeContextVariables",true);
        return runtimeContextVariables;
    }
    public Vector getRuntimeContextVariables(JDBSession aSession)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        // Delegates with a null order-by, so the null-session check happens in the called
        // overload.
        return getRuntimeContextVariables(aSession, null);
    }
    /**
     * Gives the cache and the role the same vector instance. The add methods call this after
     * changing the cache, so the role receives the updated list.
     */
    public void setRuntimeContextVariables(Vector value) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        runtimeContextVariables = value;
        setRole("runtimeContextVariables",value);
    }
    /**
     * Adds a variable to the cached list at most once, judged by its unique primary-key signature
     * rather than object identity. The list is prepared first: a transient owner starts an empty
     * vector, and a persistent owner loads its stored list only when the new child is not yet
     * persistent. If the owner and child are both persistent and no list was loaded before, the
     * cache stays null and nothing is added. A null child throws an unchecked exception.
     */
    public void addToRuntimeContextVariables(RuntimeContextVariable aRuntimeContextVariable) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {

        if (aRuntimeContextVariable == null) {
            throw new UnexpectedValueRuntimeException("Cannot add null element to runtimeContextVariables");
        }
        if (runtimeContextVariables == null) {
            if (isPersistent()) {
                if (!aRuntimeContextVariable.isPersistent()) {
                    getRuntimeContextVariables();
                }

            } else {
                runtimeContextVariables = new Vector();
            }
        }
        if (runtimeContextVariables != null) {
            // collectionAsUniquePK turns the list into key signatures, so a second object with the
            // same key as one already held is skipped.
            if (!JDBPersistentObject.collectionAsUniquePK(runtimeContextVariables).contains(aRuntimeContextVariable.uniqueSignaturePK())) {
                runtimeContextVariables.addElement(aRuntimeContextVariable);
                // Registers the changed vector with the role again after each actual addition.
                setRuntimeContextVariables(runtimeContextVariables);
            }
        }
    }
    /**
     * Follows the same steps as the sessionless form, but loads the list through the given
     * session; the final setRuntimeContextVariables call takes no session.
     */
    public void addToRuntimeContextVariables(RuntimeContextVariable aRuntimeContextVariable, JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {

        if (aRuntimeContextVariable == null) {
            throw new UnexpectedValueRuntimeException("Cannot add null element to runtimeContextVariables");
        }
        if (runtimeContextVariables == null) {
            if (isPersistent()) {
                if (!aRuntimeContextVariable.isPersistent()) {
                    getRuntimeContextVariables(session);
                }

            } else {
                runtimeContextVariables = new Vector();
            }
        }
        if (runtimeContextVariables != null) {
            if (!JDBPersistentObject.collectionAsUniquePK(runtimeContextVariables).contains(aRuntimeContextVariable.uniqueSignaturePK())) {
                runtimeContextVariables.addElement(aRuntimeContextVariable);
                setRuntimeContextVariables(runtimeContextVariables);
            }
        }
    }
    /**
     * Removes the child from the loaded list first, then deletes its stored row if it has one. If
     * the delete throws any of the five declared exceptions, the child goes back at its old index
     * before the exception is rethrown, so the list is left as it was. Nothing happens when this
     * owner is not persistent or when indexOf, which uses equals, does not find the child.
     */
    public void deleteRuntimeContextVariable(com.quasavio.kanaha.de.workflow.RuntimeContextVariable childObject) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException {
        if (isPersistent()) {
            Vector objs = getRuntimeContextVariables();
            int index = objs.indexOf(childObject);
            if (index != -1) {
                objs.removeElementAt(index);
                try {
                    // A child that was never stored is only dropped from the list, with no
                    // database call.
                    if (childObject.isPersistent()) {
                        childObject.delete();
                    }
                } catch (java.sql.SQLException e) {
                    // Restores the list position before rethrowing; each catch clause below does
                    // the same for its own exception type.
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.jdb.RollbackException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.util.ObjectAccessException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.util.ObjectPoolException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.jdb.ConcurrencyException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                }
            }
        }
    }
    /**
     * Same remove, delete and restore sequence as above, with both the list load and the child
     * delete going through the given session.
     */
    public void deleteRuntimeContextVariable(com.quasavio.kanaha.de.workflow.RuntimeContextVariable childObject, JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException {
        if (isPersistent()) {
            Vector objs = getRuntimeContextVariables(session);
            int index = objs.indexOf(childObject);
            if (index != -1) {
                objs.removeElementAt(index);
                try {
                    if (childObject.isPersistent()) {
                        childObject.delete(session);
                    }
                } catch (java.sql.SQLException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.jdb.RollbackException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.util.ObjectAccessException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.util.ObjectPoolException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (com.objectview.jdb.ConcurrencyException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                }
            }
        }
    }
    /**
     * Loads the parent role and caches it in workflowExecution; the session form below does the
     * same inside the given session.
     */
    public WorkflowExecution getWorkflowExecution() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {

        workflowExecution = (WorkflowExecution)getRole("workflowExecution",true);
        return workflowExecution;
    }
    public WorkflowExecution getWorkflowExecution(JDBSession aSession)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {

        if(aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        workflowExecution = (WorkflowExecution) getRole("workflowExecution",aSession,null,null,true);
        return  workflowExecution;
    }
    /**
     * Sets the parent role, then asks the new parent to add this object to its transition
     * executions, so each side refers to the other. A null value clears the role and skips the
     * parent call, and the previous parent is not told.
     */
    public void setWorkflowExecution(WorkflowExecution value)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        workflowExecution = value;
        setRole("workflowExecution",value);

        // Add this transition execution to the parent's collection
        if (value != null)
        {
            // Runs after setRole, so the role already refers to the new parent when the parent
            // adds this object.
            value.addToTransitionExecutions(this);
        }
    }
    /**
     * Loads and caches the embedded request role; setEmbeddedRequest sets the same cache and role
     * without touching embeddedRequestId.
     */
    public Request getEmbeddedRequest() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {

        embeddedRequest = (Request)getRole("embeddedRequest",true);
        return embeddedRequest;
    }
    public Request getEmbeddedRequest(JDBSession aSession)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {

        if(aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        embeddedRequest = (Request) getRole("embeddedRequest",aSession,null,null,true);
        return  embeddedRequest;
    }
    public void setEmbeddedRequest(Request value)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        embeddedRequest = value;
        setRole("embeddedRequest",value);
    }
    /**
     * Both embedded workflow execution getters pass false as getRole's last argument, while the
     * parent and request getters pass true.
     */
    public WorkflowExecution getEmbeddedWorkflowExecution() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {

        embeddedWorkflowExecution = (WorkflowExecution)getRole("embeddedWorkflowExecution",false);
        return embeddedWorkflowExecution;
    }
    public WorkflowExecution getEmbeddedWorkflowExecution(JDBSession aSession)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {

        if(aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        embeddedWorkflowExecution = (WorkflowExecution) getRole("embeddedWorkflowExecution",aSession,null,null,false);
        return  embeddedWorkflowExecution;
    }
    public void setEmbeddedWorkflowExecution(WorkflowExecution value)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // Sets cache and role only; embeddedWorkflowExecutionId is left as it was.
        embeddedWorkflowExecution = value;
        setRole("embeddedWorkflowExecution",value);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Finders

    public static TransitionExecution retrieve(Hashtable keyDict) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        // Passes the key table as given; its entries should be keyed by ATTR_ names, as
        // findByPrimaryKey does.
        TransitionExecution obj = (TransitionExecution)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.TransitionExecution",keyDict);
        return obj;
    }
    /**
     * Wraps the id in a one-entry key Hashtable under ATTR_transitionExecutionId. A null id throws
     * ObjectAccessException before any lookup. retrieve(Integer) below does the same, so the two
     * names are interchangeable.
     */
    public static TransitionExecution findByPrimaryKey(java.lang.Integer transitionExecutionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (transitionExecutionId != null) {
            keyDict.put(ATTR_transitionExecutionId,transitionExecutionId);
            TransitionExecution obj = (TransitionExecution)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.TransitionExecution",keyDict);
            return obj;
        } else {
            throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    public static TransitionExecution retrieve(JDBSession session, Hashtable keyDict) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        // Same as retrieve(Hashtable), but the lookup runs in the given session.
        TransitionExecution obj = (TransitionExecution)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.TransitionExecution",session,keyDict);
        return obj;
    }
    /**
     * Session form of findByPrimaryKey, with the same null-key exception.
     */
    public static TransitionExecution findByPrimaryKey(JDBSession session, java.lang.Integer transitionExecutionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (transitionExecutionId != null) {
            keyDict.put(ATTR_transitionExecutionId,transitionExecutionId);
            TransitionExecution obj = (TransitionExecution)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.TransitionExecution",session,keyDict);
            return obj;
        } else {
            throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    /**
     * Same body as findByPrimaryKey(Integer).
     */
    public static TransitionExecution retrieve(java.lang.Integer transitionExecutionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (transitionExecutionId != null) {
            keyDict.put(ATTR_transitionExecutionId,transitionExecutionId);
            TransitionExecution obj = (TransitionExecution)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.TransitionExecution",keyDict);
            return obj;
        } else {
            throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    /**
     * Same body as findByPrimaryKey(JDBSession, Integer).
     */
    public static TransitionExecution retrieve(JDBSession session, java.lang.Integer transitionExecutionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (transitionExecutionId != null) {
            keyDict.put(ATTR_transitionExecutionId,transitionExecutionId);
            TransitionExecution obj = (TransitionExecution)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.TransitionExecution",session,keyDict);
            return obj;
        } else {
            throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    public static Vector retrieveAll() throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        // Each retrieveAll overload forwards this class's qualified name along with whichever of
        // session, where table, order-by and custom where text it takes. All sessionless forms
        // declare ObjectPoolException, as does the session form that takes only a custom where.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution");
        return collection;
    }
    public static Vector retrieveAll(JDBSession session) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", session);
        return collection;
    }
    public static Vector retrieveAll(String customWhereClause) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        // The custom where text is passed through unchanged.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, String customWhereClause) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", session, customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(Hashtable whereDict) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        // The where table holds attribute-to-value pairs, keyed like the findByPrimaryKey key
        // table.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", whereDict);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", session, whereDict);
        return collection;
    }
    public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", whereDict, customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", session, whereDict, customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", whereDict, orderBy, customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.TransitionExecution", session, whereDict, orderBy, customWhereClause);
        return collection;
    }
    /**
     * Passes a complete SQL statement unchanged, together with this class's qualified name.
     */
    public static Vector retrieveAllUsingSQL(String sqlString) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException  {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.TransitionExecution", sqlString);
        return collection;
    }
    public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString) throws
    java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException  {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.TransitionExecution", session, sqlString);
        return collection;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Statics and Constants

    public static final String IN_PROGRESS_MODE = "P";
    /**
     * Single-letter codes stored in executionMode; IN_PROGRESS_MODE above is "P".
     */
    public static final String DO_MODE = "D";
    public static final String ERROR_MODE = "E";
    public static final String EXCEPTION_MODE = "X";
    public static final String RECOVER_MODE = "R";
    public static final String UNDO_MODE = "U";

    /**
     * Maps each mode code to its constant's name for display, for example "U" to "UNDO_MODE". It
     * is filled once, in the static block below, when the class loads, and a lookup of an unknown
     * code returns null.
     */
    public static Hashtable MODE_DESCRIPTION = new Hashtable();

    static
    {
        MODE_DESCRIPTION.put(IN_PROGRESS_MODE, "IN_PROGRESS_MODE");
        MODE_DESCRIPTION.put(DO_MODE, "DO_MODE");
        MODE_DESCRIPTION.put(ERROR_MODE, "ERROR_MODE");
        MODE_DESCRIPTION.put(EXCEPTION_MODE, "EXCEPTION_MODE");
        MODE_DESCRIPTION.put(RECOVER_MODE, "RECOVER_MODE");
        MODE_DESCRIPTION.put(UNDO_MODE, "UNDO_MODE");
    }

    // The max size of errorMessage
    private static final int MAX_ERROR_MESSAGE_LENGTH = 4000;

    //////////////////////////////////////////////////////////////////////////////
    // Methods

    public com.quasavio.kanaha.de.workflow.RuntimeContextVariable getRuntimeContextVariable(String name)
    {
        // Returns the first variable whose name matches the given one ignoring case, so "Host"
        // matches "HOST". A null name or no match returns null. The list is loaded through the
        // sessionless getter and replaces the cache.
        if (name == null) return null;

        try {
        Collection runtimeParams =
            this.getRuntimeContextVariables();
        for (Iterator iterParam = runtimeParams.iterator(); iterParam.hasNext();)
        {
            com.quasavio.kanaha.de.workflow.RuntimeContextVariable param =
                (com.quasavio.kanaha.de.workflow.RuntimeContextVariable) iterParam.next();
            if (name.equalsIgnoreCase(param.getName())) return param;
        }
        } catch (java.sql.SQLException ex) {
            // Loading failures become a DeploymentSystemException with unexpectedDeploymentError
            // and the original as cause. It must be unchecked, because this method declares no
            // exceptions.
            throw new DeploymentSystemException(
                    ErrorCode.unexpectedDeploymentError,
                    ex.getMessage(),
                    ex);
        } catch (ObjectViewApplicationException ex) {
            // This clause also handles the getter's other declared exceptions besides
            // SQLException.
            throw new DeploymentSystemException(
                    ErrorCode.unexpectedDeploymentError,
                    ex.getMessage(),
                    ex);
        }
        return null;
    }
    /**
     * Returns the matching variable's new value, or null when none matches, so a null result does
     * not distinguish a missing variable from one whose value is null.
     */
    public String getRuntimeVariableNewValue(String commandVariableName)
    {
        com.quasavio.kanaha.de.workflow.RuntimeContextVariable param =
            this.getRuntimeContextVariable(commandVariableName);
        if (param == null) return null;
        return param.getNewValue();
    }
    /**
     * Same lookup, but returns the old value.
     */
    public String getRuntimeVariableOldValue(String commandVariableName)
        throws DeploymentException
    {
        com.quasavio.kanaha.de.workflow.RuntimeContextVariable param =
            this.getRuntimeContextVariable(commandVariableName);
        if (param == null) return null;
        return param.getOldValue();
    }

    /**
     * Caps errorMessage at MAX_ERROR_MESSAGE_LENGTH characters and stamps datetime with the
     * current time. A longer message keeps its first 3977 characters and gains the 23-character
     * marker, so a 5000-character message becomes exactly 4000 characters. A message of 4000 or
     * fewer is kept whole.
     */
    public void preSave()
    {
        if ((this.errorMessage != null) &&
                (this.errorMessage.length() > MAX_ERROR_MESSAGE_LENGTH))
        {
            String truncated = "[TRUNCATED TO MAX SIZE]";
            // Writes the field directly, not through setErrorMessage, so this step does not itself
            // raise the dirty flag.
            this.errorMessage =
                this.errorMessage.substring(0, MAX_ERROR_MESSAGE_LENGTH -
                                               truncated.length()) + truncated;
        }
        // Uses setDatetime, so the new time raises the dirty flag like any other change.
        this.setDatetime(new java.sql.Timestamp(System.currentTimeMillis()));
    }

    /**
     * Removes this record and what depends on it, all in one session and in a fixed order. Each
     * runtime context variable is deleted first, then this object through the base class, then any
     * embedded workflow execution. The embedded execution is fetched before anything is deleted
     * and held in a local that shadows the field. The method always returns 1 once it completes.
     */
    public int delete(JDBSession session)
            throws java.sql.SQLException,
            com.objectview.jdb.RollbackException,
            com.objectview.util.ObjectAccessException,
            com.objectview.jdb.ConcurrencyException,
            com.objectview.util.ObjectPoolException

    {
        WorkflowExecution embeddedWorkflowExecution = getEmbeddedWorkflowExecution(session);

        // Must delete children first!
        Collection runtimeVariables = getRuntimeContextVariables(session);
        for (Iterator iterRuntimeVariable = runtimeVariables.iterator(); iterRuntimeVariable.hasNext();)
        {
        RuntimeContextVariable variable = (RuntimeContextVariable) iterRuntimeVariable.next();
        // Variables are deleted one at a time; an exception ends the loop, with the earlier
        // deletes already issued in the session.
        variable.delete(session);
        }

        // Runs only after every runtime context variable has been deleted.
        super.delete(session);
        // The embedded execution is deleted last, after this record's own row.
        if (embeddedWorkflowExecution != null) embeddedWorkflowExecution.delete(session);
        return 1;
    }
    /**
     * Ignores null. A KanahaException is recorded as it is. Any other exception is wrapped in a
     * DeploymentSystemException with unexpectedDeploymentEngineError, its message and itself as
     * cause, so every recorded error has an error code.
     */
    public void setExceptionInfo(Exception exception)
    {
        if (exception == null) return;

        // Get the ErrorCode from the exception if it is there
        KanahaException kanahaException = null;
        if (exception instanceof KanahaException)
        {
            kanahaException = (KanahaException) exception;
        }
        else
        {
            kanahaException = new DeploymentSystemException(
                    ErrorCode.unexpectedDeploymentEngineError,
                    exception.getMessage(),
                    exception);
        }

        // The local's static type is KanahaException, so this call resolves to the overload below
        // rather than recursing.
        setExceptionInfo(kanahaException);
    }
    /**
     * Copies the error code name, message and log string through the setters, so any change raises
     * the dirty flag. The exception and its error code must be non-null. The message may exceed
     * the limit at this point; preSave trims it later.
     */
    public void setExceptionInfo(KanahaException kanahaException)
    {
        this.setErrorCode(kanahaException.getErrorCode().getName());
        this.setErrorMessage(kanahaException.getMessage());
        this.setErrorDetail(kanahaException.getLogString());

    }
    /**
     * Appends the transition name, which shows as "null" when unset, to the base description.
     */
    public String toString()
    {
        return super.toString() + " For Transition Named: " + getTransitionName();
    }
    /**
     * Returns the primary key under a generic name.
     */
    public Integer getId() {
        return getTransitionExecutionId();
    }
    /**
     * Draws the next "transition_execution_id" value from DatabaseHelper over the session's
     * connection and returns it as an Integer. javaClassName is not used, and the session must be
     * non-null.
     */
    public static Object getNewObjectId(String javaClassName, JDBSession session) throws java.sql.SQLException
    {
        return new Integer(DatabaseHelper.getNextId(session.getConnection(),"transition_execution_id"));
    }

}

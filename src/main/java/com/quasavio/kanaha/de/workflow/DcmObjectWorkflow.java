package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Persistent link between a DCM object id and a workflow id, with finders that wrap the generic
 * JDBPersistentObject retrieval by class name.
 */
public class DcmObjectWorkflow extends JDBPersistentObject {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n" + "(C) Copyright IBM Corp.  2003\n" + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Together with workflowId this forms the composite primary key used by findByPrimaryKey.
     */
    private java.lang.Integer dcmObjectId = null;

    private java.lang.String workflowId = null;

    /**
     * FLD_ constants are column names for SQL where clauses; ATTR_ constants are attribute names
     * for key and where hashtables. Mixing them up makes lookups miss.
     */
    public static final String FLD_DCM_OBJECT_ID = "DCM_OBJECT_ID";

    public static final String ATTR_dcmObjectId = "dcmObjectId";

    public static final String FLD_WORKFLOW_ID = "WORKFLOW_ID";

    public static final String ATTR_workflowId = "workflowId";

    // Navigability roles
    private Workflow workflow = null;

    // ************* Value getters *************

    public java.lang.Integer getDcmObjectId() {
        return dcmObjectId;
    }

    public java.lang.String getWorkflowId() {
        return workflowId;
    }

    // ************* Value setters *************

    public void setDcmObjectId(java.lang.Integer value) {
        dcmObjectId = value;
    }

    public void setWorkflowId(java.lang.String value) {
        workflowId = value;
    }

    /**
     * Get the workflow currently associated with this DcmObjectworkflow. This will load the values in if not
     * already in memory
     */
    public Workflow getWorkflow() throws SQLException, RollbackException, ObjectAccessException,
            ObjectPoolException {
        // The loaded role also replaces the cached workflow field.
        workflow = (Workflow) getRole("workflow", true);
        return workflow;
    }

    /**
     * Get the workflow currently associated with this DcmObjectworkflow. Use the specified session to load values
     * if the object is not already in memory
     */
    public Workflow getWorkflow(JDBSession aSession) throws SQLException, RollbackException,
            ObjectAccessException {
        // No fallback to a default session: a null session is a runtime error, not a checked
        // exception.
        if (aSession == null)
            throw new UnexpectedValueRuntimeException("A session must be specified");
        workflow = (Workflow) getRole("workflow", aSession, null, null, true);
        return workflow;
    }

    /** Set the workflow associated with this DcmObjectworkflow */
    public void setWorkflow(Workflow value) throws SQLException, RollbackException,
            ObjectAccessException, ObjectPoolException {
        workflow = value;
        // The cached field is assigned before setRole, so it already holds value even if setRole
        // throws.
        setRole("workflow", value);
    }

    //
    // retrieval methods
    //

    /**
     * Creates a new DcmObjectWorkflow, and then retrieves from the database, returning the DcmObjectWorkflow. This
     * is used when the primary key values are in a hashtable.
     */
    public static DcmObjectWorkflow retrieve(java.util.Hashtable keyDict) throws SQLException,
            RollbackException, ObjectAccessException, ObjectPoolException {
        // The class name string must match this class's fully qualified name. Moving or renaming
        // the class means updating every such literal in this file.
        DcmObjectWorkflow obj = (DcmObjectWorkflow) JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", keyDict);
        return obj;
    }

    /**
     * Creates a new DcmObjectWorkflow, and then retrieves from the database, returning the DcmObjectWorkflow.
     * Values are passed to the method for each of the primary key values.
     */
    public static DcmObjectWorkflow findByPrimaryKey(java.lang.Integer dcmObjectId,
            java.lang.String workflowId) throws SQLException, RollbackException,
            ObjectAccessException, ObjectPoolException {
        // Both key parts are required. A null in either throws ObjectAccessException before any
        // database access. Keys are attribute names, not column names.
        Hashtable keyDict = new Hashtable(2);
        if (dcmObjectId != null) {
            keyDict.put(ATTR_dcmObjectId, dcmObjectId);
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        if (workflowId != null) {
            keyDict.put(ATTR_workflowId, workflowId);
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        DcmObjectWorkflow obj = (DcmObjectWorkflow) JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", keyDict);
        return obj;
    }

    /**
     * Creates a new DcmObjectWorkflow, and then retrieves from the database, returning the DcmObjectWorkflow.
     * Uses the passed in session. This is used when the primary key values are in a hashtable.
     */
    public static DcmObjectWorkflow retrieve(JDBSession session,
            java.util.Hashtable keyDict) throws SQLException, RollbackException,
            ObjectAccessException {
        DcmObjectWorkflow obj = (DcmObjectWorkflow) JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, keyDict);
        return obj;
    }

    /**
     * Creates a new DcmObjectWorkflow, and then retrieves from the database, returning the DcmObjectWorkflow.
     * Uses the passed in session. Values are passed to the method for each of the primary key values.
     */
    public static DcmObjectWorkflow findByPrimaryKey(JDBSession session,
            java.lang.Integer dcmObjectId, java.lang.String workflowId) throws SQLException,
            RollbackException, ObjectAccessException, ObjectPoolException {
        // Same null checks as the sessionless finder, but the given session is used for the
        // lookup.
        Hashtable keyDict = new Hashtable(2);
        if (dcmObjectId != null) {
            keyDict.put(ATTR_dcmObjectId, dcmObjectId);
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        if (workflowId != null) {
            keyDict.put(ATTR_workflowId, workflowId);
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        DcmObjectWorkflow obj = (DcmObjectWorkflow) JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, keyDict);
        return obj;
    }

    //
    // retrieveAll methods
    //

    /** Retrieves all DcmObjectWorkflow */
    public static java.util.Vector retrieveAll() throws SQLException, RollbackException,
            ObjectAccessException, ObjectPoolException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow");
        return collection;
    }

    /** Retrieves all DcmObjectWorkflow using the specified session */
    public static java.util.Vector retrieveAll(JDBSession session) throws SQLException,
            RollbackException, ObjectAccessException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session);
        return collection;
    }

    /** Retrieves all DcmObjectWorkflow that match a custom criteria, for example "DcmObjectWorkflow_NAME like 'joe%' */
    public static java.util.Vector retrieveAll(String customWhereClause) throws SQLException,
            RollbackException, ObjectAccessException, ObjectPoolException {
        // The clause is raw SQL over column names such as FLD_WORKFLOW_ID, not attribute names.
        // Callers must quote their own literals, as retrieveByWorkflow does.
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", customWhereClause);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a custom criteria, for example "DcmObjectWorkflow_NAME like 'joe%' using
     * the specified session
     */
    public static java.util.Vector retrieveAll(JDBSession session, String customWhereClause)
            throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, customWhereClause);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a set of values in a Hashtable, where the keys are the attribute
     * names of the DcmObjectWorkflow
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereDict) throws SQLException,
            RollbackException, ObjectAccessException, ObjectPoolException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", whereDict);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a set of values in a Hashtable, where the keys are the attribute
     * names of the DcmObjectWorkflow using the specified session
     */
    public static java.util.Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict)
            throws SQLException, RollbackException, ObjectAccessException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, whereDict);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a set of values in a Hashtable, where the keys are the attribute
     * names of the DcmObjectWorkflow, with an additional custom where clause
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereDict,
            String customWhereClause) throws SQLException, RollbackException,
            ObjectAccessException, ObjectPoolException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", whereDict, customWhereClause);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a set of values in a Hashtable, where the keys are the attribute
     * names of the DcmObjectWorkflow, with an additional custom where clause, using the specified session
     */
    public static java.util.Vector retrieveAll(JDBSession session,
            java.util.Hashtable whereDict, String customWhereClause) throws SQLException,
            RollbackException, ObjectAccessException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, whereDict,
                customWhereClause);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a set of values in a Hashtable, where the keys are the attribute
     * names of the DcmObjectWorkflow
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereDict,
            String orderBy, String customWhereClause) throws SQLException, RollbackException,
            ObjectAccessException, ObjectPoolException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", whereDict, orderBy,
                customWhereClause);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow that match a set of values in a Hashtable, where the keys are the attribute
     * names of the DcmObjectWorkflow using the specified session
     */
    public static java.util.Vector retrieveAll(JDBSession session,
            java.util.Hashtable whereDict, String orderBy, String customWhereClause)
            throws SQLException, RollbackException, ObjectAccessException {
        java.util.Vector collection = JDBPersistentObject.retrieveAll(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, whereDict,
                orderBy, customWhereClause);
        return collection;
    }

    /**
     * Retrieve all DcmObjectWorkflows using a complete sql statement. Note that the statement must return one column per
     * attribute, in the order the attributes appear on this object
     */
    public static java.util.Vector retrieveAllUsingSQL(String sqlString) throws SQLException,
            RollbackException, ObjectAccessException, ObjectPoolException {
        // The statement needs two columns, DCM_OBJECT_ID then WORKFLOW_ID, matching the field
        // order of this class.
        java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", sqlString);
        return collection;
    }

    /**
     * Retrieve all DcmObjectWorkflows using a complete sql statement, using the specified session. Note that the
     * statement must return one column per attribute, in the order the attributes appear on this object
     */
    public static java.util.Vector retrieveAllUsingSQL(JDBSession session, String sqlString)
            throws SQLException, RollbackException, ObjectAccessException {
        java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
                "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow", session, sqlString);
        return collection;
    }

    /**
     * Retrieves all DcmObjectWorkflow for a given workflow
     * 
     * @param workflowId
     */
    public static java.util.Collection retrieveByWorkflow(java.lang.String workflowId) {
        // A null id gives null, not an empty collection, so callers must check for null.
        if (workflowId == null)
            return null;

        try {
            StringBuffer whereClause = new StringBuffer();
            // Single quotes are doubled so the id stays one SQL string literal: a workflowId of
            // ab'c yields (WORKFLOW_ID='ab''c'). Removing the replace lets a quote end the literal
            // early.
            whereClause.append("(").append(FLD_WORKFLOW_ID).append("='").append(workflowId.replace("'", "''"))
                    .append("')");
            return DcmObjectWorkflow.retrieveAll(whereClause.toString());
        } catch (ObjectViewApplicationException ex) {
            // Checked framework and SQL errors become an unchecked DeploymentSystemException
            // carrying unexpectedDeploymentError, with the original kept as the cause.
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Retrieves all DcmObjectWorkflow for a given workflow using specified session
     * 
     * @param session
     * @param workflowId
     */
    public static java.util.Collection retrieveByWorkflow(JDBSession session,
            java.lang.String workflowId) {
        if (workflowId == null)
            return null;

        try {
            StringBuffer whereClause = new StringBuffer();
            whereClause.append("(").append(FLD_WORKFLOW_ID).append("='").append(workflowId.replace("'", "''"))
                    .append("')");
            return DcmObjectWorkflow.retrieveAll(session, whereClause.toString());
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Retrieves all DcmObjectWorkflow for a given dcmObject
     * 
     * @param dcmObjectId
     */
    public static java.util.Collection retrieveByDcmObject(int dcmObjectId) {
        try {
            StringBuffer whereClause = new StringBuffer();
            // The id is an int, so it needs no quoting: 42 gives (DCM_OBJECT_ID = 42).
            whereClause.append("(").append(FLD_DCM_OBJECT_ID).append(" = ").append(dcmObjectId)
                    .append(")");
            return DcmObjectWorkflow.retrieveAll(whereClause.toString());
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Retrieves DcmObjectWorkflow for a given dcmObject and workflow
     * 
     * @param dcmObjectId
     * @param workflowId
     */
    public static DcmObjectWorkflow retrieveByDcmObjectAndWorkflow(int dcmObjectId,
            String workflowId) {
        try {
            java.util.Hashtable ht = new java.util.Hashtable();
            // These literal keys equal ATTR_dcmObjectId and ATTR_workflowId and must stay in step
            // with them.
            ht.put("dcmObjectId", new Integer(dcmObjectId));
            // Hashtable rejects null values, so a null workflowId throws NullPointerException
            // here. That exception is not caught below, unlike the null check in
            // retrieveByWorkflow.
            ht.put("workflowId", workflowId);
            java.util.Collection col = DcmObjectWorkflow.retrieveAll(ht);

            // Only the first result is returned, and null when nothing matches.
            return (col.size() > 0) ? ((DcmObjectWorkflow) col.iterator().next()) : null;
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Retrieves a DcmObjectWorkflow for a given dcmObject and request domain
     * 
     * @param dcmObjectId
     * @param requestDomainId
     */
    public static DcmObjectWorkflow retrieveByDcmObjectAndRequestDomain(int dcmObjectId,
            String requestDomainId) {
        try {
            java.util.Collection assocs = retrieveByDcmObject(dcmObjectId);

            // The first association whose workflow matches wins. Order is whatever retrieveAll
            // returns, since no orderBy is given.
            for (java.util.Iterator iterAssoc = assocs.iterator(); iterAssoc.hasNext();) {
                DcmObjectWorkflow assoc = (DcmObjectWorkflow) iterAssoc.next();
                // Each association loads its workflow separately, so the cost grows with the
                // number of rows returned for this object.
                Workflow _workflow = assoc.getWorkflow();

                String currentRequestDomainId = _workflow.getTriggeredByRequestDomainId();
                // The match ignores case. A workflow without a request domain is skipped, and a
                // null requestDomainId never matches because equalsIgnoreCase returns false for
                // null.
                if (currentRequestDomainId != null
                        && currentRequestDomainId.equalsIgnoreCase(requestDomainId))
                    return assoc;
            }
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
        // Reached when nothing matched, including when the object has no associations at all.
        return null;
    }
}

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
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.command.SimpleCommandCommon;
import com.quasavio.kanaha.de.util.DEHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A persistent request domain that owns a one-to-many set of workflows. It is stored as a command
 * subtype identified by its discriminator value.
 */
public class RequestDomain extends SimpleCommandCommon {

    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -"
            + "Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    // private data members corresponding to fields in the database
    private String requestDomainId  = null;
    private String ejbInteractionMethod  = null;
    private String ejbInteractionProxy  = null;

    // attribute dependencies
    public static final String FLD_REQUEST_DOMAIN_ID = "REQUEST_DOMAIN_ID";
    /**
     * FLD_ constants name database columns and ATTR_ constants name object attributes. The literal
     * "requestDomainId" used in the key lookups must stay equal to ATTR_requestDomainId.
     */
    public static final String ATTR_requestDomainId = "requestDomainId";
    public static final String FLD_EJB_INTERACTION_METHOD = "EJB_INTERACTION_METHOD";
    public static final String ATTR_ejbInteractionMethod = "ejbInteractionMethod";
    public static final String FLD_EJB_INTERACTION_PROXY = "EJB_INTERACTION_PROXY";
    public static final String ATTR_ejbInteractionProxy = "ejbInteractionProxy";

    public String getRequestDomainId(){
        return requestDomainId;
    }

    public String getEjbInteractionMethod(){
        return ejbInteractionMethod;
    }

    public String getEjbInteractionProxy(){
        return ejbInteractionProxy;
    }

    /**
     * Unlike the other two setters, this one does not touch the dirty flag.
     */
    public void setRequestDomainId(String value){
        requestDomainId = value;
    }
    public void setEjbInteractionMethod(String value){
        // The check runs only while the object is still clean. Once a real change has marked it
        // dirty, later calls cannot clear the flag, even when they restore the original value. The
        // expression is true only when the value actually changes, counting null to non-null and
        // non-null to null.
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RequestDomain")) {
            setDirtyForMap("com.quasavio.kanaha.de.workflow.RequestDomain",
                (ejbInteractionMethod == null && value != null        // went null->notnull
                    || ejbInteractionMethod != null && value == null    // went notnull->null
                    || ((ejbInteractionMethod != null && value != null)
                        && !ejbInteractionMethod.equals(value))));     // changed
        }
        ejbInteractionMethod = value;
    }
    public void setEjbInteractionProxy(String value){
        // Same dirty-flag rule as the interaction-method setter, applied to the proxy value.
        if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RequestDomain")) {
            setDirtyForMap("com.quasavio.kanaha.de.workflow.RequestDomain",
                (ejbInteractionProxy == null && value != null        // went null->notnull
                    || ejbInteractionProxy != null && value == null    // went notnull->null
                    || ((ejbInteractionProxy != null && value != null)
                        && !ejbInteractionProxy.equals(value))));     // changed
        }
        ejbInteractionProxy = value;
    }
    /**
     * This is the reference to the role workflows.
     *
     */
    private Vector workflows  = null;

    /**
     * Populates the Vector workflows with a OneToMany relationship where
     * RequestDomain maps to Workflow.
     *
     * A derivable extended attribute cannot be null because this function will
     * always return a valid collection.
     *
     * @return Vector the Vector containing the associated object Workflow.
     *         The following are instances of Workflow:
     *             instances of Workflow.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     */
    public Vector getWorkflows(String customOrderBy, String customWhere) throws
                             SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Each call replaces the cached workflows field with the result, so a call with a custom
        // where clause leaves only the filtered subset cached.
        workflows  = (Vector) getRole("workflows", customOrderBy, customWhere, true);
        return workflows;
    }

    /**
     * Populates the Vector workflows with the associations for the
     * RequestDomain mapped to Workflow. The following are instances of Workflow:
     * according to the where clause.
     *
     * @param aSession specifies the database transaction session
     * @param customOrderBy specifies the ordering of the result
     * @param customWhere specifies a where clause to constrain the result to
     *                    a subset of the potential Objects
     * @return Vector Vector containing the associated object Workflow.
     *         The following are instances of Workflow:*
     *             instances of Workflow.
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception RollbackException if the transaction has been rolled back
     * @exception SQLException A SQLException exception
     */
    public Vector getWorkflows(JDBSession aSession, String customOrderBy,
                           String customWhere) throws SQLException, RollbackException,
                                        ObjectAccessException {
        // A null session is rejected outright instead of falling back to a pooled connection.
        if (aSession == null)
            throw new UnexpectedValueRuntimeException("A session must be specified");
        workflows = (Vector) getRole("workflows", aSession, customOrderBy, customWhere, true);
        return (workflows);
    }

    /**
     * Populates the Vector workflows with a OneToMany relationship where
     * RequestDomain maps to Workflow.
     *
     * A derivable extended attribute cannot be null because this function will
     * always return a valid collection.
     *
     * @return Vector the Vector containing the associated object Workflow.
     *         The following are instances of Workflow:
     *             instances of Workflow.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     */
    public Vector getWorkflows(String customOrderBy) throws
                             SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        workflows  = (Vector) getRole("workflows", customOrderBy, null, true);
        return workflows;
    }

    /**
     * Populates the Vector workflows with the associations for the
     * RequestDomain mapped to Workflow. The following are instances of Workflow:
     * in the given order.
     *
     * @param aSession specifies the database transaction session
     * @param customOrderBy specifies the ordering of the result
     * @return Vector Vector containing the associated object Workflow.
     *         The following are instances of Workflow:*
     *             instances of Workflow.
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception RollbackException if the transaction has been rolled back
     * @exception SQLException A SQLException exception
     */
    public Vector getWorkflows(JDBSession aSession, String customOrderBy) throws SQLException,
                                        RollbackException, ObjectAccessException {
        if (aSession == null)
            throw new UnexpectedValueRuntimeException("A session must be specified");
        workflows = (Vector) getRole("workflows", aSession, customOrderBy, null, true);
        return (workflows);
    }
    /**
     * Populates the Vector workflows with a OneToMany relationship where
     * RequestDomain maps to Workflow.
     *
     * A derivable extended attribute cannot be null because this function will
     * always return a valid collection.
     *
     * @return Vector the Vector containing the associated object Workflow.
     *         The following are instances of Workflow:
     *             instances of Workflow.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     */
    public Vector getWorkflows() throws
                             SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        workflows  = (Vector) getRole("workflows", true);
        return workflows;
    }

    /**
     * Populates the Vector workflows with the associations for the
     * RequestDomain mapped to Workflow. The following are instances of Workflow:
     * .
     *
     * @param aSession specifies the database transaction session
     * @return Vector Vector containing the associated object Workflow.
     *         The following are instances of Workflow:*
     *             instances of Workflow.
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception RollbackException if the transaction has been rolled back
     * @exception SQLException A SQLException exception
     */
    public Vector getWorkflows(JDBSession aSession) throws SQLException,
                                        RollbackException, ObjectAccessException {
        // Delegates with no ordering.
        return (getWorkflows(aSession, null));
    }

    /**
     * <p>Relate workflows with Workflow over a OneToMany relationship
     * to the primary key of this instance.</p>
     *
     * @param value The set of Workflow to relate to the workflows
     *          role.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     */
    public void setWorkflows(Vector value) throws SQLException,
                                 RollbackException, ObjectAccessException, ObjectPoolException {
        // The field is assigned before the role is set, so the cached list and the role always
        // refer to the same vector.
        workflows = value;
        setRole("workflows", value);

    }


    /**
     * <p>Relate workflows with Workflow over a OneToMany relationship
     * to the primary key of this instance.</p>
     *
     * @param aWorkflow The instance of Workflow to
     *                   add to the workflows set.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     */
    public void addToWorkflows(Workflow aWorkflow) throws SQLException,
                                     RollbackException, ObjectAccessException, ObjectPoolException {
        if (aWorkflow == null)
            throw new UnexpectedValueRuntimeException(
                            "Cannot add null element to workflows");
        // With no cached list: a transient parent starts an empty list, and a persistent parent
        // loads the stored list only when the new workflow is transient. When both are persistent
        // nothing is loaded, the list stays null and the add below is skipped.
        if (workflows == null) {
            if (isPersistent()) {
                if (!aWorkflow.isPersistent()) {
                    getWorkflows();
                }
            } else {
                workflows = new Vector();
            }
        }
        // Duplicates are detected by unique primary-key signature, not by equals, and are ignored
        // silently. The whole list is then handed back to setWorkflows so the role is set again
        // with the new element included.
        if (workflows != null && !JDBPersistentObject.collectionAsUniquePK(workflows)
                .contains(aWorkflow.uniqueSignaturePK())) {
            workflows.addElement(aWorkflow);
            setWorkflows(workflows);
        }
    }

    /**
     * <p>Relate workflows with Workflow over a OneToMany relationship
     * to the primary key of this instance.</p>
     *
     * @param aWorkflow The instance of Workflow to
     *                   add to the workflows set.
     * @param session The session to use
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     */
    public void addToWorkflows(Workflow aWorkflow,
                           JDBSession session) throws SQLException,
                                     RollbackException, ObjectAccessException, ObjectPoolException {
        if (aWorkflow == null)
            throw new UnexpectedValueRuntimeException(
                            "Cannot add null element to workflows");
        // Same rule as the session-less overload, but the stored list is loaded through the given
        // session.
        if (workflows == null) {
            if (isPersistent()) {
                if (!aWorkflow.isPersistent()) {
                    getWorkflows(session);
                }
            } else {
                workflows = new Vector();
            }
        }
        if (workflows != null && !JDBPersistentObject.collectionAsUniquePK(workflows)
                .contains(aWorkflow.uniqueSignaturePK())) {
            workflows.addElement(aWorkflow);
            // The role is set again without the session that was used to load the list.
            setWorkflows(workflows);
        }
    }

    /**
     * <p>Delete a workflow member of the workflows set. The transaction must be in progress. The specific conditions under which
     * the <tt>commit()</tt> or <tt>rollback()</tt> must be invoked are difficult to enumerate. If an exception
     * is raised under any circumstances <tt>rollback()</tt> must be invoked before doing anything else.
     * The <tt>commit()</tt> method must be run under any other conditions.
     * <ol>
     * <li>Start a transaction using the <tt>getTransaction()</tt><li>Load the workflow</li>
     * object
     * using the <tt>retrieve()</tt> method, having the primary key attributes as argument.
     * <li>Catch exception and <tt>rollback()</tt> the transaction</li>
     * <li>Delete the database row corresponding to
     * the object using its <tt>delete()</tt> method, passing the connection tied to the transaction
     * as its argument or using the <tt>deleteWorkflow()</tt> method.</li>
     * <li>Catch exception and <tt>rollback()</tt> the transaction</li>
     * <li><tt>commit()</tt> the transaction</li></ol></p>
     *
     * @param childObject The instance of Workflow to
     *                   remove from the workflows set.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     * @exception ConcurrencyException
     */
    public void deleteWorkflow(Workflow childObject) throws SQLException,
                                     RollbackException, ObjectAccessException, ObjectPoolException,
                                     ConcurrencyException {
      // A transient parent has no stored workflows, so the call does nothing. Otherwise the list
      // is reloaded first, which also replaces the cached field, and the child is located with
      // equals.
      if (isPersistent()) {
        Vector objs = getWorkflows();
        int index = objs.indexOf(childObject);
        if (index != -1) {
          // The element is removed before the database delete is tried, so the in-memory list
          // already reflects the deletion when the delete succeeds.
          objs.removeElementAt(index);
          try {
            // A transient child has no database row, so it is only dropped from the list.
            if (childObject.isPersistent())
              childObject.delete();
          } catch (SQLException e) {
            // On failure the child goes back at its original index, leaving the list in its
            // previous order, and the same exception is rethrown.
            objs.insertElementAt(childObject, index);
            throw e;
          } catch (RollbackException f) {
            objs.insertElementAt(childObject, index);
            throw f;
          } catch (ObjectAccessException g) {
            objs.insertElementAt(childObject, index);
            throw g;
          } catch (ObjectPoolException p) {
            objs.insertElementAt(childObject, index);
            throw p;
          } catch (ConcurrencyException c) {
            objs.insertElementAt(childObject, index);
            throw c;
          }
        }
      }
    }

    /**
     * <p>Delete a workflow member of the workflows set. The transaction must be in progress. The specific conditions under which
     * the <tt>commit()</tt> or <tt>rollback()</tt> must be invoked are difficult to enumerate. If an exception
     * is raised under any circumstances <tt>rollback()</tt> must be invoked before doing anything else.
     * The <tt>commit()</tt> method must be run under any other conditions.
     * <ol>
     * <li>Start a transaction using the <tt>getTransaction()</tt><li>Load the workflow</li>
     * object
     * using the <tt>retrieve()</tt> method, having the primary key attributes as argument.
     * <li>Catch exception and <tt>rollback()</tt> the transaction</li>
     * <li>Delete the database row corresponding to
     * the object using its <tt>delete()</tt> method, passing the connection tied to the transaction
     * as its argument or using the <tt>deleteWorkflow()</tt> method.</li>
     * <li>Catch exception and <tt>rollback()</tt> the transaction</li>
     * <li><tt>commit()</tt> the transaction</li></ol></p>
     *
     * @param session The session to use
     * @param childObject The instance of Workflow to
     *                   remove from the workflows set.
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception SQLException A SQLException exception
     * @exception ConcurrencyException
     */
    public void deleteWorkflow(Workflow childObject,
                           JDBSession session) throws SQLException,
                                     RollbackException, ObjectAccessException, ObjectPoolException,
                                     ConcurrencyException {
      // Same as the session-less overload, but the list is loaded and the child deleted through
      // the given session.
      if (isPersistent()) {
        Vector objs = getWorkflows(session);
        int index = objs.indexOf(childObject);
        if (index != -1) {
          objs.removeElementAt(index);
          try {
            if (childObject.isPersistent())
              childObject.delete(session);
          } catch (SQLException e) {
            objs.insertElementAt(childObject, index);
            throw e;
          } catch (RollbackException f) {
            objs.insertElementAt(childObject, index);
            throw f;
          } catch (ObjectAccessException g) {
            objs.insertElementAt(childObject, index);
            throw g;
          } catch (ObjectPoolException p) {
            objs.insertElementAt(childObject, index);
            throw p;
          } catch (ConcurrencyException c) {
            objs.insertElementAt(childObject, index);
            throw c;
          }
        }
      }
    }

    public static final String UNKNOWN_ID = "0";
    public static final String ADD_SERVER_TO_CLUSTER_ID= "10001";
    public static final String REMOVE_SERVER_FROM_CLUSTER_ID = "10002";
    public static final String REMOVE_FAILED_SERVER_FROM_CLUSTER_ID = "10003";
    public static final String ADD_REPAIRED_SERVER_TO_CLUSTER_ID = "10004";
    public static final String ARGUMENT_POSITION_FIELD = "ARGUMENT_POSITION";
    public static final int MAX_ATTEMPTS = 2;
    public static final String DRIVER_TYPE_DE_ID = "60";

    /**
     * Each call returns a new Integer. The constructor casts the result to Integer, so the return
     * type must stay an Integer.
     */
    public static Object subTypeDiscriminatorValue() {
        return new Integer(TYPE_ABSTRACT_COMMAND_ID);
    }

    //
    // Create a retrieve method for the class RequestDomain.
    public static com.objectview.jdb.JDBPersistentObject retrieve( Hashtable keyDict )
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.RequestDomain",
                                               keyDict);
            return(obj);
    }

    //
    // Find a single instance of RequestDomain based on its primary key signature.
    public static com.objectview.jdb.JDBPersistentObject findByPrimaryKey(String requestDomainId)
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
            Hashtable keyDict = new Hashtable( 1 );
            // A null id is refused before the lookup, partly because Hashtable rejects null
            // values. The key string must match ATTR_requestDomainId.
            if (requestDomainId != null) {
                keyDict.put("requestDomainId", requestDomainId);
                JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.RequestDomain",
                                                   keyDict);
                return(obj);
            } else
                throw new ObjectAccessException("Cannot retrieve based " +
                         "on null primary key values");
    }

    //
    // Create a retrieve method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static com.objectview.jdb.JDBPersistentObject retrieve(  JDBSession session,
                                              Hashtable keyDict )
                   throws SQLException, RollbackException, ObjectAccessException
    {
        JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.RequestDomain",
                                           session, keyDict);
        return(obj);
    }

    //
    // Find a single instance of RequestDomain based on its primary key signature.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static com.objectview.jdb.JDBPersistentObject findByPrimaryKey( JDBSession session,
                                                       String requestDomainId)
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
        Hashtable keyDict = new Hashtable( 1 );
        // Same null-key rule as the session-less overload.
        if (requestDomainId != null) {
            keyDict.put("requestDomainId", requestDomainId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.RequestDomain",
                                               session, keyDict);
            return(obj);
        } else
            throw new ObjectAccessException("Cannot retrieve based " +
                     "on null primary key values");
    }

    //
    // Create a retrieve method for the class RequestDomain.
    public static com.objectview.jdb.JDBPersistentObject retrieve(  String requestDomainId)
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
        Hashtable keyDict = new Hashtable( 1 );
        // Same as findByPrimaryKey(String): a null id throws ObjectAccessException instead of
        // returning null.
        if (requestDomainId != null) {
            keyDict.put("requestDomainId", requestDomainId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.RequestDomain",
                                               keyDict);
            return(obj);
        } else
            throw new ObjectAccessException("Cannot retrieve based " +
                     "on null primary key values");
    }

    //
    // Create a retrieve method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static com.objectview.jdb.JDBPersistentObject retrieve(  JDBSession session,
                                              String requestDomainId)
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
        Hashtable keyDict = new Hashtable( 1 );
        // Same null-key rule, with the lookup run through the given session.
        if (requestDomainId != null) {
            keyDict.put("requestDomainId", requestDomainId);
            JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.RequestDomain",
                                               session, keyDict);
            return(obj);
        } else
            throw new ObjectAccessException("Cannot retrieve based " +
                     "on null primary key values");
    }


    //
    // Create a retrieveAll method for the class RequestDomain.
    public static Vector retrieveAll()
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {

            Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain");
            return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static Vector retrieveAll( JDBSession session )
                   throws SQLException, RollbackException, ObjectAccessException
    {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                        session);
        return(collection);
    }


    //
    // Create a retrieveAll method for the class RequestDomain.
    public static Vector retrieveAll( String customWhereClause )
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException 
    {
            // The clause is passed through as SQL text, so any quoting is up to the caller, as
            // retrieveByName does for names.
            Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                            customWhereClause);
            return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static Vector retrieveAll( JDBSession session,
                                      String customWhereClause )
                   throws SQLException, RollbackException, ObjectAccessException 
    {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                        session, customWhereClause);
        return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    public static Vector retrieveAll( Hashtable whereDict )
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
            Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                            whereDict);
            return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static Vector retrieveAll( JDBSession session,
                                      Hashtable whereDict )
                   throws SQLException, RollbackException, ObjectAccessException 
    {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                        session, whereDict);
        return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    public static Vector retrieveAll( Hashtable whereDict, String customWhereClause )
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
            Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                            whereDict, customWhereClause);
            return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static Vector retrieveAll( JDBSession session,
                                      Hashtable whereDict, String customWhereClause )
                   throws SQLException, RollbackException, ObjectAccessException 
    {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                        session, whereDict, customWhereClause);
        return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    public static Vector retrieveAll( Hashtable whereDict, String orderBy, String customWhereClause )
                   throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                        whereDict, orderBy, customWhereClause);
        return(collection);
    }

    //
    // Create a retrieveAll method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static Vector retrieveAll( JDBSession session,
                                      Hashtable whereDict, String orderBy, String customWhereClause )
                   throws SQLException, RollbackException, ObjectAccessException 
    {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RequestDomain",
                                   session, whereDict, orderBy, customWhereClause);
        return(collection);
    }

    //
    // Create a retrieve method for the class RequestDomain.
    public static Vector retrieveAllUsingSQL( String sqlString )
           throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException
    {
        // The whole SQL statement comes from the caller and is passed through as it is.
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.RequestDomain", sqlString);
        return(collection);
    }

    //
    // Create a retrieve method for the class RequestDomain.
    // This method takes a JDBSession object in as a parameter and it can be
    // used in notification situations.
    public static Vector retrieveAllUsingSQL( JDBSession session,
                                              String sqlString )
           throws SQLException, RollbackException, ObjectAccessException
    {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.RequestDomain",
                                                    session, sqlString);
        return(collection);
    }

    /**
     * Create a Request Domain object that can be used to call
     * retrieve
     * and retrieveAll methods.
     */
     public RequestDomain() {
       super();
       // Every new instance is stamped with this subclass's discriminator, so the shared command
       // table can tell request domains apart from other command types.
       setCommandTypeId((Integer) subTypeDiscriminatorValue());
     }

    /**
     * Retrieve a RequestDomain by its name.
     *
     *  @param requestDomainName the RequestDomain name
     *  @return RequestDomain the RequestDomain object whose name is requestDomainName,
     *                                         or null if no such RequestDomain object exists
     */
    public static RequestDomain retrieveByName(String requestDomainName)
		throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
		
		// A null name returns null without querying, whereas a null id passed to findByPrimaryKey
		// throws. Any other name is matched exactly, e.g. a'b is sent as (NAME = 'a''b').
		if(requestDomainName == null){
		
		 	return null;
		}

		// quotes in the name are doubled so it stays a single SQL literal
		Vector requestDomains = retrieveAll(
								new StringBuffer().
								append("(NAME = '").
								append(requestDomainName.replace("'", "''")).
								append("')").toString());
								
		// No match yields null rather than an exception.
		if(requestDomains.size() == 0){
		
		 	return null;
		}
		
		// If several rows share the name, the first one returned wins. No ordering is requested,
		// so which one that is depends on the database.
		return(RequestDomain)requestDomains.firstElement(); 								
    }

    /**
     * @see DeploymentEngineElement#getId
     */
    public String getId() {
        // The request domain id serves as the generic element id, and compile builds its cache key
        // from it.
        return getRequestDomainId();
    }

    public void preUpdate() {
        super.preUpdate();
    }

    public void preInsert() {
        super.preInsert();
    }

    //
    /**
     * <p>Returns the definition of a specific variable.</p>
     *
     * @param variableName
     *     The name of the variable.
     * @return
     *     The definition or null if the variable does not exist.
     */
    public CommandVariableDescriptor getCommandVariableDescriptor(String variableName)
    {
        JDBSession session = null;
        try {
            // The pooled connection is released in the finally block whether the lookup succeeds
            // or fails. If acquisition itself fails, session is still null when the release is
            // attempted.
            session = JDBSystem.acquireConnection();
            return (getCommandVariableDescriptor(session, variableName));
        } catch (ObjectPoolException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } finally {
            // A SQLException from the release is thrown from the finally block, and by Java rules
            // it replaces any exception already leaving the try block.
            try {
                JDBSystem.releaseConnection(session);
            } catch (SQLException ex) {
                throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
            }
        }
    }

    //
    /**
     * <p>Returns the definition of a specific variable.</p>
     *
     * @param session
     *     The optional active JDBSystem session to use.
     * @param variableName
     *     The name of the variable.
     * @return
     *     The definition or null if the variable does not exist.
     */
    public CommandVariableDescriptor getCommandVariableDescriptor(JDBSession session, String variableName)
    {
        Collection variables;
        try {
            // All descriptors are loaded with no ordering or filter and scanned in memory, so each
            // lookup costs a full load.
            variables = this.getCommandVariableDescriptors(session, null, null);
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
        Iterator iterVariable = variables.iterator();
        CommandVariableDescriptor variable;
        while (iterVariable.hasNext()) {
            variable = (CommandVariableDescriptor) iterVariable.next();
            // The name match ignores case, and the first match in load order wins. A null
            // variableName throws NullPointerException here.
            if (variableName.equalsIgnoreCase(variable.getVariableName())) {
                return variable;
            }
        }
        return null;
    }

    /**
     * Delete this object from the database.
     *
     * @param session the transaction connection to use for deletion.\nBefore calling this method, Java objects should be
     *                marked for deletion. This is done by
     *                invoking the <tt>delete()</tt> method. Marked objects are in memory, but
     *                not in the database. They will be removed from the database by this method.
     *                <p>
     *                To delete an object, the following guidlines should be
     *                followed:<br>
     *
     *                <ol>generally
     *                <li>Start a transaction using the <tt>getTransaction()</tt>
     *                <li>Load the object and all its foreign keys in the
     *                same transaction. Use specific transactions only when
     *                you have a strong reason why the loads of other
     *                objects must be included in the transaction.  In general
     *                a transaction should only have one load() as its
     *                arguiment.</li>
     *                <li>Catch exception and <tt>rollback()</tt> the transaction</li>
     *                <li>Delete the database row corresponding to
     *                the object using this <tt>delete()</tt> method, passing
     *                a connection that is tied to the above transaction.</li>
     *                <li>Catch exception and <tt>rollback()</tt> the transaction</li>
     *                <li>Once the deletion is successful, <tt>commit()</tt> the transaction</li>
     *                <li>Because of the caching mechanism of JDB, there may be
     *                things that reference the deleted object.  It is best practice to call the
     *                session the object was deleted in, to be cleared. Use the
     * {@link com.objectview.jdb.JDBSession#clearAllCaches JDBSession.clearAllCaches()} method on JDBSession.</li></ol></p>
     *
     * @exception RollbackException if the transaction has been rolled back
     * @exception ObjectAccessException if a transaction system
     *                                       access error occurs
     * @exception ObjectPoolException if an object pool access error occurs
     * @exception ConcurrencyException If a value contained in
     *                   the database differs from the value loaded for this    
     *                   object. This indicates the value in the
     *                   database was changed after the
     *                   object was loaded.
     * @exception SQLException A SQLException exception
     * @see JDBSession
     */
    public int delete( JDBSession session ) throws SQLException,
                        RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
        return super.delete(session);
    }
    public void loadForExport() {
        super.loadForExport();
    }

    /**
     * Load the object and any objects contained therein for an "export" operation
     */
    public static RequestDomain loadForExport(String id) throws SQLException, RollbackException,
        ObjectAccessException, ObjectPoolException {        
        // A null id makes retrieve throw ObjectAccessException before the export load is
        // attempted.
        RequestDomain requestType = (RequestDomain)RequestDomain.retrieve(id);
        requestType.loadForExport();
        return requestType;
    }

    public static String getReasonForInvalidName(String name) {
        return DEHelper.getReasonForInvalidName(name);
    }
    public static String getReasonForInvalidDescription(String description) {
        return DEHelper.getReasonForInvalidDescription(description);
    }

    /**
     * Generate a String representation of this RequestDomain.
     *
     * @return String The String representation.
     */
    public String toString() {
        // The text is built from the inherited name, not the id, so two domains with the same name
        // print alike.
        return "RequestDomain=" + getName();
    }

    /**
     * Get the driver type for this command.
     * @return The driver type for this command.
     */
    public DriverType getDriverType() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The driver type is looked up by the fixed DRIVER_TYPE_DE_ID key on every call, not taken
        // from a stored field.
        return DriverType.retrieve(DRIVER_TYPE_DE_ID);
    }
    /**
     * <p>Compile the deployment engine object.</p>
     *
     * @param alreadyCompiledObjects
     *     Collection used to track objects that have already been
     *     processed.  If null, then a new Collection should be created.
     * @return
     *     The design error, null if no design error.
     */
    public String compile(HashMap alreadyCompiledObjects)
    {
        // A null map is replaced by a new one local to this call, so the caller cannot see which
        // objects were visited.
        if (alreadyCompiledObjects == null)
        {
            alreadyCompiledObjects = new HashMap();
        }
        // The cache key is the prefix followed directly by the id with no separator, e.g. id "5"
        // gives "request-type5".
        String compiledObjectKey = "request-type" + this.getId();
        Object object = alreadyCompiledObjects.get(compiledObjectKey);
        if (object != null)
        {
            // Any entry under a "request-type" key is cast to RequestDomain, so no other kind of
            // object may be stored in the map under that prefix. The result is the design error
            // already recorded for that object in this compile pass.
            return ((RequestDomain) object).getDesignError();
        }
        // Validity and the design error are captured before they are cleared, so the comparison
        // after the workflows are compiled can tell whether anything changed.
        String oldDesignError = this.getDesignError();
        boolean wasValid = this.isValid();
        // The design error and warning are cleared first so messages from an earlier compile do
        // not carry over into this one.
        this.setDesignError(null);
        this.setDesignWarning(null);
        String result = null;
        // The object is registered under its key before its workflows are compiled, so a workflow
        // that leads back to this request domain finds the entry and stops instead of recursing
        // forever. Because the design error was already cleared, such a re-entrant lookup gets
        // null rather than the previous error.
        alreadyCompiledObjects.put(compiledObjectKey, this);
        try {
        // The local collection shadows the workflows field, and this call also replaces the field
        // with a fresh load.
        Collection workflows = this.getWorkflows();
        Iterator iterWorkflow = workflows.iterator();
        while (iterWorkflow.hasNext())
        {
            Workflow workflow = (Workflow) iterWorkflow.next();
            workflow.compile(alreadyCompiledObjects);
        }
        // The superclass compile runs when the validity flag differs from the snapshot taken
        // before the messages were cleared.
        if (wasValid != this.isValid() || result != null && !result.equals(oldDesignError)) {
            super.compile(alreadyCompiledObjects);
        }
        return (result);
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
                
    }
  }

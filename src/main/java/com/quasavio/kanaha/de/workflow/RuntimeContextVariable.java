package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.util.CryptoUtils;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Persistent row of RUNTIME_CONTEXT_VARIABLE. Each field setter marks the object dirty only when
 * the value really changes, compared null-safely: null to "x", "x" to null and "x" to "y" all
 * count, while null to null does not. Once dirty, setting the old value back does not clear the
 * flag. The id setter never marks the object dirty.
 */
public class RuntimeContextVariable extends com.objectview.jdb.JDBPersistentObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";


    private java.lang.Integer runtimeContextVariableId = null;
    private java.lang.String description = null; 
    private boolean encrypted = false; 
    private boolean input = false; 
    private java.lang.String name = null; 
    private java.lang.String newValue = null; 
    private java.lang.String oldValue = null; 
    private boolean output = false; 
    private java.lang.Integer transitionExecutionId = null;

    /** 
     * This attribute maps to the column RUNTIME_CONTEXT_VARIABLE_ID in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_RUNTIME_CONTEXT_VARIABLE_ID = "RUNTIME_CONTEXT_VARIABLE_ID";
    /**
     * This attribute name, not the column name in FLD_RUNTIME_CONTEXT_VARIABLE_ID, is the key the
     * primary-key lookups below put into their key table.
     */
    public static final String ATTR_runtimeContextVariableId = "runtimeContextVariableId";
    /** 
     * This attribute maps to the column DESCRIPTION in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_DESCRIPTION = "DESCRIPTION";
    public static final String ATTR_description = "description";
    /** 
     * This attribute maps to the column ENCRYPTED_B in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_ENCRYPTED_B = "ENCRYPTED_B";
    public static final String ATTR_encrypted = "encrypted";
    /** 
     * This attribute maps to the column INPUT_B in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_INPUT_B = "INPUT_B";
    public static final String ATTR_input = "input";
    /** 
     * This attribute maps to the column NAME in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_NAME = "NAME";
    public static final String ATTR_name = "name";
    /** 
     * This attribute maps to the column NEW_VALUE in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_NEW_VALUE = "NEW_VALUE";
    public static final String ATTR_newValue = "newValue";
    /** 
     * This attribute maps to the column OLD_VALUE in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_OLD_VALUE = "OLD_VALUE";
    public static final String ATTR_oldValue = "oldValue";
    /** 
     * This attribute maps to the column OUTPUT_B in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_OUTPUT_B = "OUTPUT_B";
    public static final String ATTR_output = "output";
    /** 
     * This attribute maps to the column TRANSITION_EXECUTION_ID in the RUNTIME_CONTEXT_VARIABLE table.
     */
    public static final String FLD_TRANSITION_EXECUTION_ID = "TRANSITION_EXECUTION_ID";
    public static final String ATTR_transitionExecutionId = "transitionExecutionId";
    /** 
     * This attribute represents the value of the relationship "transitionExecution".
     */
    private TransitionExecution transitionExecution = null;
    /**
     * @return Returns the runtimeContextVariableId.
     */
    public java.lang.Integer getRuntimeContextVariableId() { return runtimeContextVariableId; }
    /**
     * @return Returns the description.
     */
    public java.lang.String getDescription() { return description; }
    /**
     * @return Returns the encrypted.
     */
    public boolean getEncrypted() { return encrypted; }    
    /**
     * Delegates to getEncrypted(), so overriding the getter changes both.
     */
    public boolean isEncrypted() { return getEncrypted(); }
    /**
     * @return Returns the input.
     */
    public boolean getInput() { return input; }    
    /**
     * Delegates to getInput(), so overriding the getter changes both.
     */
    public boolean isInput() { return getInput(); }
    /**
     * @return Returns the name.
     */
    public java.lang.String getName() { return name; }
    /**
     * @return Returns the newValue.
     */
    public java.lang.String getNewValue() { return newValue; }
    /**
     * @return Returns the oldValue.
     */
    public java.lang.String getOldValue() { return oldValue; }
    /**
     * @return Returns the output.
     */
    public boolean getOutput() { return output; }    
    /**
     * Delegates to getOutput(), so overriding the getter changes both.
     */
    public boolean isOutput() { return getOutput(); }
    /**
     * @return Returns the transitionExecutionId.
     */
    public java.lang.Integer getTransitionExecutionId() { return transitionExecutionId; }
    /**
     * @param value The runtimeContextVariableId to set.
     */
    public void setRuntimeContextVariableId(java.lang.Integer value) { this.runtimeContextVariableId = value; }
    /**
     * @param value The description to set.
     */
    public void setDescription(java.lang.String value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", (description == null && value != null) || (description != null && value == null) || (description != null && value != null && !description.equals(value))); }this.description = value; }
    /**
     * @param value The encrypted to set.
     */
    public void setEncrypted(boolean value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { if ( this.encrypted != value ) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", true); } }this.encrypted = value; }
    /**
     * @param value The input to set.
     */
    public void setInput(boolean value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { if ( this.input != value ) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", true); } }this.input = value; }
    /**
     * @param value The name to set.
     */
    public void setName(java.lang.String value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", (name == null && value != null) || (name != null && value == null) || (name != null && value != null && !name.equals(value))); }this.name = value; }
    /**
     * @param value The newValue to set.
     */
    public void setNewValue(java.lang.String value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", (newValue == null && value != null) || (newValue != null && value == null) || (newValue != null && value != null && !newValue.equals(value))); }this.newValue = value; }
    /**
     * @param value The oldValue to set.
     */
    public void setOldValue(java.lang.String value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", (oldValue == null && value != null) || (oldValue != null && value == null) || (oldValue != null && value != null && !oldValue.equals(value))); }this.oldValue = value; }
    /**
     * @param value The output to set.
     */
    public void setOutput(boolean value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { if ( this.output != value ) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", true); } }this.output = value; }
    /**
     * @param value The transitionExecutionId to set.
     */
    public void setTransitionExecutionId(java.lang.Integer value) { if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable")) { setDirtyForMap("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", (transitionExecutionId == null && value != null) || (transitionExecutionId != null && value == null) || (transitionExecutionId != null && value != null && !transitionExecutionId.equals(value))); }this.transitionExecutionId = value; }
    /**
     * This method returns the value of the relationship "transitionExecution".
     * @return TransitionExecution object referred by transitionExecution attribute.
     */    public TransitionExecution getTransitionExecution() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException { this.transitionExecution = (TransitionExecution) getRole("transitionExecution", true); return this.transitionExecution; } public TransitionExecution getTransitionExecution(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException { if (aSession == null) { throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified");}this.transitionExecution = (TransitionExecution) getRole("transitionExecution", aSession, null, null, true); return this.transitionExecution; }/**
     * This method sets the value of the relationship "transitionExecution".
     * @param value TransitionExecution object.
     */    public void setTransitionExecution(TransitionExecution value) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException { this.transitionExecution = value; setRole("transitionExecution", value);if(value != null) value.addToRuntimeContextVariables(this); }
    /**
     * This method retrieves an object of this type from the data store based on its primary key 
     * attributes.
     * @param keyDict A collection of key-value pairs to find by.
     */
    public static RuntimeContextVariable retrieve(java.util.Hashtable keyDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // Unlike the Integer overloads, this passes keyDict on unchecked. Any null or missing key
        // values are left to the persistence layer.
        RuntimeContextVariable obj = (RuntimeContextVariable) retrieve("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", keyDict);
        return obj;
    }
    /**
     * This method retrieves an object of this type from the data store based on its primary key 
     * attributes.
     * @param runtimeContextVariableId Unique identifier for RUNTIME_CONTEXT_VARIABLE.RUNTIME_CONTEXT_VARIABLE_ID.
     */
    public static RuntimeContextVariable findByPrimaryKey(java.lang.Integer runtimeContextVariableId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // Capacity 1 because the primary key has exactly one attribute.
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        // A null id is rejected with ObjectAccessException before any lookup is attempted.
        if (runtimeContextVariableId == null) { throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");}
        keyDict.put(ATTR_runtimeContextVariableId, runtimeContextVariableId);
        RuntimeContextVariable obj = (RuntimeContextVariable) retrieve("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", keyDict);
        return obj;
    }
    /**
     * This method retrieves an object of this type from the data store based on its primary key 
     * attributes.
     * @param session JDBSession instance to use wile reading the data.
     * @param keyDict A collection of key-value pairs to find by.
     */
    public static RuntimeContextVariable retrieve(com.objectview.jdb.JDBSession session, java.util.Hashtable keyDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        RuntimeContextVariable obj = (RuntimeContextVariable) retrieve("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, keyDict);
        return obj;
    }
    /**
     * This method retrieves an object of this type from the data store based on its primary key 
     * attributes.
     * @param session JDBSession instance to use wile reading the data.
     * @param runtimeContextVariableId Unique identifier for RUNTIME_CONTEXT_VARIABLE.RUNTIME_CONTEXT_VARIABLE_ID.
     */
    public static RuntimeContextVariable findByPrimaryKey(com.objectview.jdb.JDBSession session, java.lang.Integer runtimeContextVariableId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        // Same null-id guard as the session-less form. Here the lookup runs in the caller's
        // session.
        if (runtimeContextVariableId == null) { throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");}
        keyDict.put(ATTR_runtimeContextVariableId, runtimeContextVariableId);
        RuntimeContextVariable obj = (RuntimeContextVariable) retrieve("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, keyDict);
        return obj;
    }
    /**
     * This method retrieves an object of this type from the data store based on its primary key 
     * attributes.
     * @param runtimeContextVariableId Unique identifier for RUNTIME_CONTEXT_VARIABLE.RUNTIME_CONTEXT_VARIABLE_ID.
     */
    public static RuntimeContextVariable retrieve(java.lang.Integer runtimeContextVariableId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        // This overload does the same as findByPrimaryKey(Integer).
        if (runtimeContextVariableId == null) { throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");}
        keyDict.put(ATTR_runtimeContextVariableId, runtimeContextVariableId);
        RuntimeContextVariable obj = (RuntimeContextVariable) retrieve("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", keyDict);
        return obj;
    }
    /**
     * This method retrieves an object of this type from the data store based on its primary key 
     * attributes.
     * @param session JDBSession instance to use wile reading the data.
     * @param runtimeContextVariableId Unique identifier for RUNTIME_CONTEXT_VARIABLE.RUNTIME_CONTEXT_VARIABLE_ID.
     */
    public static RuntimeContextVariable retrieve(com.objectview.jdb.JDBSession session, java.lang.Integer runtimeContextVariableId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        // This overload does the same as findByPrimaryKey(JDBSession, Integer).
        if (runtimeContextVariableId == null) { throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");}
        keyDict.put(ATTR_runtimeContextVariableId, runtimeContextVariableId);
        RuntimeContextVariable obj = (RuntimeContextVariable) retrieve("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, keyDict);
        return obj;
    }
    /**
     * This method retrieves all objects of this type from the data store.
     */
    public static java.util.Vector retrieveAll() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // Must stay qualified with JDBPersistentObject. An unqualified retrieveAll(String) would
        // bind to this class's own retrieveAll(String customWhereClause), which would call itself
        // with the class name as a where clause.
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable");
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store.
     * @param session JDBSession instance to use wile reading the data.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param customWhereClause Custom where clause to use.
     */
    public static java.util.Vector retrieveAll(java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // The where-clause text is handed to the persistence layer as given. Nothing here checks
        // or escapes it.
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", customWhereClause);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param session JDBSession instance to use wile reading the data.
     * @param customWhereClause Custom where clause to use.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, customWhereClause);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param whereDict A collection of column-value pairs of attributes for the where clause.
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", whereDict);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param session JDBSession instance to use wile reading the data.
     * @param whereDict A collection of column-value pairs of attributes for the where clause.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, whereDict);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param whereDict A collection of column-value pairs of attributes for the where clause.
     * @param customWhereClause Custom where clause to use.
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", whereDict, customWhereClause);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param session JDBSession instance to use wile reading the data.
     * @param whereDict A collection of column-value pairs of attributes for the where clause.
     * @param customWhereClause Custom where clause to use.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, whereDict, customWhereClause);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param whereDict A collection of column-value pairs of attributes for the where clause.
     * @param orderBy Columns to order the output by.
     * @param customWhereClause Custom where clause to use.
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, java.lang.String orderBy, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // orderBy and customWhereClause are passed on as raw text.
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", whereDict, orderBy, customWhereClause);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store based on a where clause.
     * @param session JDBSession instance to use wile reading the data.
     * @param whereDict A collection of column-value pairs of attributes for the where clause.
     * @param orderBy Columns to order the output by.
     * @param customWhereClause Custom where clause to use.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereDict, java.lang.String orderBy, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = retrieveAll("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, whereDict, orderBy, customWhereClause);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store using the sql specified.
     * @param sqlString Custom SQL query to execute.
     */
    public static java.util.Vector retrieveAllUsingSQL(java.lang.String sqlString) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        // The SQL text is run as given. Its result columns have to map onto this class for the
        // rows to load.
        java.util.Vector collection = retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", sqlString);
		return collection;
	}
    /**
     * This method retrieves all objects of this type from the data store using the sql specified.
     * @param session JDBSession instance to use wile reading the data.
     * @param sqlString Custom SQL query to execute.
     */
    public static java.util.Vector retrieveAllUsingSQL(com.objectview.jdb.JDBSession session, java.lang.String sqlString) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.RuntimeContextVariable", session, sqlString);
		return collection;
	}
    public java.lang.String toString() {
        // Shows "null" after "named:" when no name is set.
        return super.toString() + " named:" + getName();
    }
    
    /**
     * Used only by save() to warn when a value is truncated.
     */
    private static Logger log = Logger.getLogger(RuntimeContextVariable.class.getName());

    /**
     * Upper bound applied to newValue and oldValue in save(). It counts Java chars, not bytes.
     */
    private static final int VALUE_MAX_LENGTH=4000;
    
    public RuntimeContextVariable() {
    }
    
    /**
     * Copies the descriptor's settings into a new, unsaved variable. The id, the values and the
     * transition execution stay null. Note the mapping: input takes isRequired() and output takes
     * isPublished(). Because the setters compare against the field defaults, a non-null name or
     * description, or any flag that is true, marks the new object dirty.
     */
    public RuntimeContextVariable(CommandVariableDescriptor commandVariableDescriptor) {
        setName(commandVariableDescriptor.getName());
        setDescription(commandVariableDescriptor.getDescription());
        setInput(commandVariableDescriptor.isRequired());
        setOutput(commandVariableDescriptor.isPublished());
        setEncrypted(commandVariableDescriptor.isEncrypted());
    }

    /**
     * Converts both stored values in place with CryptoUtils.dbEncrypt. It does nothing unless the
     * encrypted flag is set. Each call transforms the current values again, so calls to encrypt()
     * and decrypt() have to be paired by the caller.
     */
    public void encrypt()
    {
        if (!isEncrypted()) {
            return;
        }
        try {
            // newValue is converted before oldValue. If the second call fails, newValue is already
            // converted and oldValue is not.
            this.setNewValue( CryptoUtils.dbEncrypt(this.getNewValue()) );
            this.setOldValue( CryptoUtils.dbEncrypt(this.getOldValue()) );
        } catch (SQLException ex) {
            // The checked SQLException is rethrown as the unchecked DeploymentSystemException,
            // with the cause and message kept, so this method declares no checked exceptions.
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Reverses encrypt() with CryptoUtils.dbDecrypt. As with encrypt(), it is a no-op unless the
     * encrypted flag is set.
     */
    public void decrypt()
    {
        if (!isEncrypted()) {
            return;
        }
        try {
            // Same ordering as in encrypt(): a failure on oldValue leaves newValue already
            // decrypted.
            this.setNewValue( CryptoUtils.dbDecrypt(this.getNewValue()) );
            this.setOldValue( CryptoUtils.dbDecrypt(this.getOldValue()) );
        } catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Allocates the next id for a new row from the RUNTIME_CONTEXT_VARIABLE_ID sequence.
     */
    public static Object getNewObjectId(String javaClassName,
            JDBSession session) throws SQLException {
        // The sequence is picked by the column-name constant, so renaming
        // FLD_RUNTIME_CONTEXT_VARIABLE_ID changes which id sequence is read. The session must be
        // non-null because its connection is taken directly.
        return new Integer(DatabaseHelper.getNextId(session.getConnection(),FLD_RUNTIME_CONTEXT_VARIABLE_ID));

    }
    
    /**
     * Truncates values longer than the column limit before saving.
     */
    public synchronized int save(JDBSession session) 
            throws SQLException, RollbackException, ObjectAccessException, 
                   ConcurrencyException, ObjectPoolException {

        // The check runs on whatever string is held at save time. If encrypt() has run, it is the
        // encrypted text that is measured and cut. The null check comes first because length() on
        // a null value would throw.
        if (this.getNewValue()!=null && this.getNewValue().length()>VALUE_MAX_LENGTH) {
            log.warn(getClassName()+".newValue is longer than "+VALUE_MAX_LENGTH+" characters. It will be truncated to max length.");
            // Goes through the setter rather than the field so the shortened value marks the
            // object dirty and gets written. Example: a 4500-character value is saved as its first
            // 4000 characters, and the last 500 are dropped.
            this.setNewValue(this.getNewValue().substring(0,VALUE_MAX_LENGTH));
        }

        if (this.getOldValue()!=null && this.getOldValue().length()>VALUE_MAX_LENGTH) {
            log.warn(getClassName()+".oldValue is longer than "+VALUE_MAX_LENGTH+" characters. It will be truncated to max length.");
            this.setOldValue(this.getOldValue().substring(0,VALUE_MAX_LENGTH));
        }
        
        // The truncation steps above must stay before this call, or the full-length value is what
        // gets handed to the data store.
        return super.save(session);
    }
}

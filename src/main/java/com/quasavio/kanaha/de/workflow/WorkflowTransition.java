package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBSession;
import com.objectview.jdb.JDBSystem;
import com.objectview.jdb.RollbackException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.command.Command;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.DriverVariableDescriptor;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.util.DEHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

public class WorkflowTransition extends com.objectview.jdb.JDBPersistentObject {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\n" +
		"All Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private java.lang.String transitionId = null;
    private java.lang.String commandId = null;
    private java.lang.String description = null;
    private java.lang.String designError = null;
    private java.lang.String designWarning = null;
    private boolean ignoreDoFail = false;
    private boolean ignoreUndoFail = false;
    private int maxDoRetry;
    private int maxUndoRetry;
    private java.lang.String name = null;
    private java.lang.String nextTransitionId = null;
    private java.lang.String recoverTransitionId = null;
    private int retryWaitSeconds;
    
    public static final String FLD_TRANSITION_ID = "TRANSITION_ID";
    public static final String ATTR_transitionId = "transitionId";

    public static final String FLD_COMMAND_ID = "COMMAND_ID";
    public static final String ATTR_commandId = "commandId";

    public static final String FLD_DESCRIPTION = "DESCRIPTION";
    public static final String ATTR_description = "description";

    public static final String FLD_DESIGN_ERROR = "DESIGN_ERROR";
    public static final String ATTR_designError = "designError";

    public static final String FLD_DESIGN_WARNING = "DESIGN_WARNING";
    public static final String ATTR_designWarning = "designWarning";

    public static final String FLD_IGNORE_DO_FAIL = "IGNORE_DO_FAIL";
    public static final String ATTR_ignoreDoFail = "ignoreDoFail";

    public static final String FLD_IGNORE_UNDO_FAIL = "IGNORE_UNDO_FAIL";
    public static final String ATTR_ignoreUndoFail = "ignoreUndoFail";

    public static final String FLD_MAX_DO_RETRY = "MAX_DO_RETRY";
    public static final String ATTR_maxDoRetry = "maxDoRetry";

    public static final String FLD_MAX_UNDO_RETRY = "MAX_UNDO_RETRY";
    public static final String ATTR_maxUndoRetry = "maxUndoRetry";

    public static final String FLD_NAME = "NAME";
    public static final String ATTR_name = "name";

    public static final String FLD_NEXT_TRANSITION_ID = "NEXT_TRANSITION_ID";
    public static final String ATTR_nextTransitionId = "nextTransitionId";

    public static final String FLD_RECOVER_TRANSITION_ID = "RECOVER_TRANSITION_ID";
    public static final String ATTR_recoverTransitionId = "recoverTransitionId";

    public static final String FLD_RETRY_WAIT_SECONDS = "RETRY_WAIT_SECONDS";
    public static final String ATTR_retryWaitSeconds = "retryWaitSeconds";

    private Command command = null;
    private WorkflowTransition previousWorkflowTransition = null;
    private WorkflowTransition nextWorkflowTransition = null;
    private WorkflowTransition recoverWorkflowTransition = null;
    private java.util.Vector variableMaps = null;
    private WorkflowTransition recoveredTransition = null;
    
	// PUBLIC STATIC FINAL VARIABLES
	public static final int REQUIRED_VARIABLE_TYPE = 1;
    public static final int PUBLISHED_VARIABLE_TYPE = 2;
    
    public static final String WORKFLOW_TRANSITION_OBJECT = "workflowTransitionObject@mappingDict";
	
	// PRIVATE VARIABLES
	private Workflow parentWorkflow = null;
	private static final String NO_OPERATION_COMMAND_ID = "1"; 
	private java.util.Hashtable variableNameTranslationDictionary = null;
	
	/**
	 * Get the method for the id attribute.
	 */
	public java.lang.String getTransitionId() { return transitionId; }
	public java.lang.String getCommandId() { return commandId; }
	public java.lang.String getDescription() { return description; }
	public java.lang.String getDesignError() { return designError; }
	public java.lang.String getDesignWarning() { return designWarning; }
	public boolean getIgnoreDoFail() { return ignoreDoFail; }
	/**
	 * Convenience boolean getter for the ignoreDoFail attribute.
	 */
	public boolean isIgnoreDoFail() { return getIgnoreDoFail(); }
	public boolean getIgnoreUndoFail() { return ignoreUndoFail; }
	/**
	 * Convenience boolean getter for the ignoreUndoFail attribute.
	 */
	public boolean isIgnoreUndoFail() { return getIgnoreUndoFail(); }
	public int getMaxDoRetry() { return maxDoRetry; }
	public int getMaxUndoRetry() { return maxUndoRetry; }
	public java.lang.String getName() { return name; }
	public java.lang.String getNextTransitionId() { return nextTransitionId; }
	public java.lang.String getRecoverTransitionId() { return recoverTransitionId; }
	public int getRetryWaitSeconds() { return retryWaitSeconds; }
	/**
	 * Set the method for the id attribute.
	 */
	public void setTransitionId(java.lang.String value) { transitionId = value; }
	public void setCommandId(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (commandId == null && value != null) || (commandId != null && value == null) || (commandId != null && value != null && !commandId.equals(value)));
		}
		commandId = value;
		
	}
	public void setDescription(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (description == null && value != null) || (description != null && value == null) || (description != null && value != null && !description.equals(value)));
		}
		description = value;
		
	}
	public void setDesignError(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (designError == null && value != null) || (designError != null && value == null) || (designError != null && value != null && !designError.equals(value)));
		}
		designError = value;
		
	}
	public void setDesignWarning(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (designWarning == null && value != null) || (designWarning != null && value == null) || (designWarning != null && value != null && !designWarning.equals(value)));
		}
		designWarning = value;
		
	}
	public void setIgnoreDoFail(boolean value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			if (ignoreDoFail != value)
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", true);
		}
		ignoreDoFail = value;
		
	}
	public void setIgnoreUndoFail(boolean value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			if (ignoreUndoFail != value)
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", true);
		}
		ignoreUndoFail = value;
		
	}
	public void setMaxDoRetry(int value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			if (maxDoRetry != value)
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", true);
		}
		maxDoRetry = value;
		
	}
	public void setMaxUndoRetry(int value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			if (maxUndoRetry != value)
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", true);
		}
		maxUndoRetry = value;
		
	}
	public void setName(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (name == null && value != null) || (name != null && value == null) || (name != null && value != null && !name.equals(value)));
		}
		name = value;
		
	}
	public void setNextTransitionId(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (nextTransitionId == null && value != null) || (nextTransitionId != null && value == null) || (nextTransitionId != null && value != null && !nextTransitionId.equals(value)));
		}
		nextTransitionId = value;
		
	}
	public void setRecoverTransitionId(java.lang.String value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", (recoverTransitionId == null && value != null) || (recoverTransitionId != null && value == null) || (recoverTransitionId != null && value != null && !recoverTransitionId.equals(value)));
		}
		recoverTransitionId = value;
		
	}
	public void setRetryWaitSeconds(int value) {
		if (this.isDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition") == false) {
			if (retryWaitSeconds != value)
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.WorkflowTransition", true);
		}
		retryWaitSeconds = value;
		
	}

    /**
     * Get the command property using shared reads and the
     * default pessimistic locking mode.
     */
    public Command getCommand() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        command = (Command)this.getRole("command",true);
        return command;
    }
    /**
     * Get the command property using shared reads and the
     * specified session.
     */
    public Command getCommand(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        command = (Command)this.getRole("command",session,null,null,true);
        return command;
    }
    /**
     * Set the command property using the default pessimistic
     * locking mode.
     */
    public void setCommand(Command _command) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        command = _command;
        this.setRole("command",_command);
    }

    /**
     * Get the command property subclass.
     * Use this method when the transitions command is being
     * loaded as a subclass of Command.
     * Using shared reads and the default pessimistic locking mode.
     */
    public Command getCommandSubType() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        command = (Command)this.getRole("command",true);
        return command;
    }
    /**
     * Get the command property subclass.
     * Use this method when the transitions command is being
     * loaded as a subclass of Command.
     * Using shared reads and the specified session.
     */
    public Command getCommandSubType(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        command = (Command)this.getRole("command",session,null,null,true);
        return command;
    }

    /**
     * Get the previousTransition property using shared reads and the
     * default pessimistic locking mode.
     */

    public WorkflowTransition getPreviousWorkflowTransition() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        previousWorkflowTransition = (WorkflowTransition)this.getRole("previousWorkflowTransition",true);
        return previousWorkflowTransition;
    }
    /**
     * Get the previousTransition property using shared reads and the
     * specified session.
     */
    public WorkflowTransition getPreviousWorkflowTransition(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        previousWorkflowTransition = (WorkflowTransition)this.getRole("previousWorkflowTransition",session,null,null,true);
        return previousWorkflowTransition;
    }
    /**
     * Set the previousTransition property using the default pessimistic
     * locking mode.
     */
    public void setPreviousWorkflowTransition(WorkflowTransition workflowTransitionObject) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        previousWorkflowTransition = workflowTransitionObject;
        this.setRole("previousWorkflowTransition",workflowTransitionObject);
        if (workflowTransitionObject != null) {
            workflowTransitionObject.setRole("nextWorkflowTransition",this);
        }
    }

    /**
     * Get the nextTransition property using shared reads and the
     * default pessimistic locking mode.
     */


    public WorkflowTransition getNextWorkflowTransition() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        nextWorkflowTransition = (WorkflowTransition)this.getRole("nextWorkflowTransition",true);
        return nextWorkflowTransition;
    }
    /**
     * Get the nextTransition property using shared reads and the
     * specified session.
     */
    public WorkflowTransition getNextWorkflowTransition(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        nextWorkflowTransition = (WorkflowTransition)this.getRole("nextWorkflowTransition",session,null,null,true);
        return nextWorkflowTransition;
    }
    /**
     * Set the nextTransition property using the default pessimistic
     * locking mode.
     */
    public void setNextWorkflowTransition(WorkflowTransition workflowTransitionObject) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        nextWorkflowTransition = workflowTransitionObject;
        this.setRole("nextWorkflowTransition",workflowTransitionObject);
        if (workflowTransitionObject != null) {
            workflowTransitionObject.setRole("previousWorkflowTransition",this);
        }
    }

    /**
     * Get the recoverTransition property using shared reads and the
     * default pessimistic locking mode.
     */


    public WorkflowTransition getRecoverWorkflowTransition() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        recoverWorkflowTransition = (WorkflowTransition)this.getRole("recoverWorkflowTransition",true);
        return recoverWorkflowTransition;
    }
    /**
     * Get the recoverTransition property using shared reads and the
     * specified session.
     */
    public WorkflowTransition getRecoverWorkflowTransition(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        recoverWorkflowTransition = (WorkflowTransition)this.getRole("recoverWorkflowTransition",session,null,null,true);
        return recoverWorkflowTransition;
    }
    /**
     * Set the recoverTransition property using the default pessimistic
     * locking mode.
     */
    public void setRecoverWorkflowTransition(WorkflowTransition workflowTransitionObject) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        recoverWorkflowTransition = workflowTransitionObject;
        this.setRole("recoverWorkflowTransition",workflowTransitionObject);
        if (workflowTransitionObject != null) {
            workflowTransitionObject.setRole("recoveredTransition",this);
        }
    }

    /**
     * Get the variableMaps property sorted by a custom order by string
     * and a custom where clause string.
     * Using shared reads and the
     * default pessimistic locking mode.
     */


    public java.util.Vector getVariableMaps(String customOrderBy, String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = (java.util.Vector)this.getRole("variableMaps",customOrderBy,customWhereClause,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property sorted by a custom order by string
     * and a custom where clause string.
     * Using shared reads and the specified session.
     */
    public java.util.Vector getVariableMaps(com.objectview.jdb.JDBSession session, String customOrderBy, String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        variableMaps = (java.util.Vector)this.getRole("variableMaps",session,customOrderBy,customWhereClause,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property sorted by a custom order by string.
     * Using shared reads and the
     * default pessimistic locking mode.
     */
    public java.util.Vector getVariableMaps(String customOrderBy) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = (java.util.Vector)this.getRole("variableMaps",customOrderBy,null,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property sorted by a custom order by string.
     * Using shared reads and the specified session.
     */
    public java.util.Vector getVariableMaps(com.objectview.jdb.JDBSession session, String customOrderBy) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        variableMaps = (java.util.Vector)this.getRole("variableMaps",session,customOrderBy,null,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property.
     * Using shared reads and the
     * default pessimistic locking mode.
     */
    public java.util.Vector getVariableMaps() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = (java.util.Vector)this.getRole("variableMaps",true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property using shared reads and the
     * specified session.
     */
    public java.util.Vector getVariableMaps(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        return (getVariableMaps(session,null));
    }
    /**
     * Set the variableMaps property using the default pessimistic
     * locking mode.
     */
    public void setVariableMaps(java.util.Vector objects) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = objects;
        this.setRole("variableMaps",objects);
    }

    /**
     * Add the specified VariableMap to the collection of VariableMaps.
     * Need to load the collection of VariableMaps
     * using the default pessimistic locking mode.
     */
    public void addToVariableMaps(VariableMap aVariableMap) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
    {
        if (aVariableMap == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException("Cannot add null element to variableMaps");
        }
        if (variableMaps == null) {
            if (this.isPersistent()) {
                if (!aVariableMap.isPersistent()) {
                    this.getVariableMaps();
                }
            }
            else {
                variableMaps = new java.util.Vector();
            }
        }
        if (variableMaps != null && 
            !(com.objectview.jdb.JDBPersistentObject.collectionAsUniquePK(variableMaps).contains(aVariableMap.uniqueSignaturePK())))
        {
            variableMaps.addElement(aVariableMap);
            this.setVariableMaps(variableMaps);
        }
    }

    /**
     * Add the specified VariableMap to the collection of VariableMaps.
     * Need to load the collection of VariableMaps
     * using the specified session.
     */
    public void addToVariableMaps(VariableMap aVariableMap, com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
    {
        if (aVariableMap == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException("Cannot add null element to variableMaps");
        }
        if (variableMaps == null) {
            if (this.isPersistent()) {
                if (!aVariableMap.isPersistent()) {
                    this.getVariableMaps(session);
                }
            }
            else {
                variableMaps = new java.util.Vector();
            }
        }
        if (variableMaps != null && 
            !(com.objectview.jdb.JDBPersistentObject.collectionAsUniquePK(variableMaps).contains(aVariableMap.uniqueSignaturePK()))) 
        {
            variableMaps.addElement(aVariableMap);
            this.setVariableMaps(variableMaps);
        }
    }

    /**
     * Get the variableMaps property sorted by a custom order by string
     * and a custom where clause string.
     * Using shared reads and the
     * default pessimistic locking mode.
     */
    public java.util.Vector getVariableMapsSubType(String customOrderBy, String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = (java.util.Vector)this.getRole("variableMaps",customOrderBy,customWhereClause,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property sorted by a custom order by string
     * and a custom where clause string.
     * Using shared reads and the specified session.
     */
    public java.util.Vector getVariableMapsSubType(com.objectview.jdb.JDBSession session, String customOrderBy, String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        variableMaps = (java.util.Vector)this.getRole("variableMaps",session,customOrderBy,customWhereClause,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property sorted by a custom order by string.
     * Using shared reads and the
     * default pessimistic locking mode.
     */
    public java.util.Vector getVariableMapsSubType(String customOrderBy) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = (java.util.Vector)this.getRole("variableMaps",customOrderBy,null,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property sorted by a custom order by string.
     * Using shared reads and the specified session.
     */
    public java.util.Vector getVariableMapsSubType(com.objectview.jdb.JDBSession session, String customOrderBy) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        variableMaps = (java.util.Vector)this.getRole("variableMaps",session,customOrderBy,null,true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property.
     * Using shared reads and the
     * default pessimistic locking mode.
     */
    public java.util.Vector getVariableMapsSubType() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        variableMaps = (java.util.Vector)this.getRole("variableMaps",true);
        return variableMaps;
    }
    /**
     * Get the variableMaps property using shared reads and the
     * specified session.
     */
    public java.util.Vector getVariableMapsSubType(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        return (getVariableMapsSubType(session,null));
    }


    
    public void deleteVariableMap(VariableMap childObject) throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
    	com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException 
    {
        if (this.isPersistent()) {
            java.util.Vector objs = this.getVariableMaps();
            int index = objs.indexOf(childObject);
            if (index != -1) {
                objs.removeElementAt(index);
                try {
                    if (childObject.isPersistent()) {
                        childObject.delete();
                    }
                }
                catch (java.sql.SQLException ex)
                {
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.jdb.RollbackException ex)
                {   
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.util.ObjectAccessException ex)
                {   
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.util.ObjectPoolException ex)
                {   
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.jdb.ConcurrencyException ex)
                {   
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
            }
        }
    }
    public void deleteVariableMap(VariableMap childObject, com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException {
        if (this.isPersistent()) {
            java.util.Vector objs = this.getVariableMaps(session);
            int index = objs.indexOf(childObject);
            if (index != -1) {
                objs.removeElementAt(index);
                try {
                    if (childObject.isPersistent()) {
                        childObject.delete(session);
                    }
                }
                catch (java.sql.SQLException ex)
                {
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.jdb.RollbackException ex)
                {
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.util.ObjectAccessException ex)
                {
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.util.ObjectPoolException ex)
                {
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
                catch (com.objectview.jdb.ConcurrencyException ex)
                {
                    objs.insertElementAt(childObject,index);
                    throw ex;
                }
            }
        }
    }
	/**
	 * Get the recoveredTransition property using shared reads and the
	 * default pessimistic locking mode.
	 */
	public WorkflowTransition getRecoveredTransition() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException { 
        recoveredTransition = (WorkflowTransition)this.getRole("recoveredTransition",true);
        return recoveredTransition;
	}
    /**
     * Get the recoveredTransition property using shared reads and the
     * specified session.
     */
    public WorkflowTransition getRecoveredTransition(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        if (session == null) {
            throw new com.objectview.jdb.UnexpectedValueRuntimeException ("A session must be specified");
        }
        recoveredTransition = (WorkflowTransition)this.getRole("recoveredTransition",session,null,null,true);
        return recoveredTransition;
    }
    /**
     * Set the recoveredTransition property using the default pessimistic
     * locking mode.
     */
    public void setRecoveredTransition(WorkflowTransition anObject) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        recoveredTransition = anObject;
        this.setRole("recoveredTransition",anObject);
        if (anObject != null) {
            anObject.setRole("recoverWorkflowTransition",this);
        }
    }
	/**
	 * Retrieve the object using the key values in the specified dictionary.
	 */
	public static WorkflowTransition retrieve(java.util.Hashtable keyObjectsDictionary) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        WorkflowTransition obj = (WorkflowTransition)com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowTransition",keyObjectsDictionary);
        return obj;
	}
    /**
	 * Find the object from the underlying persistent store using the
	 * primary key values specified in the parameters.
	 * Using the default JDBSession.
     * @param transitionId java.lang.String
	 * @return a WorkflowTransition object.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static WorkflowTransition findByPrimaryKey(java.lang.String transitionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDictionary = new Hashtable(1);
        if (transitionId != null) {
            keyDictionary.put(WorkflowTransition.ATTR_transitionId, transitionId);
            WorkflowTransition obj = (WorkflowTransition) com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowTransition", keyDictionary);
            return obj;
        }	
        throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
    }
    /**
	 * Find the object from the underlying persistent store using the
	 * primary key values specified in the parameters.
	 * Using the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
     * @param transitionId java.lang.String
	 * @return a WorkflowTransition object.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static WorkflowTransition findByPrimaryKey(com.objectview.jdb.JDBSession session, java.lang.String transitionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDictionary = new Hashtable(1);
        if (transitionId != null) {
            keyDictionary.put(WorkflowTransition.ATTR_transitionId, transitionId);
            WorkflowTransition obj = (WorkflowTransition) com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, keyDictionary);
            return obj;
        }	
        throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
    }
    /**
	 * Retrieve the object from the underlying persistent store using the
	 * primary key values specified in the parameters.
	 * Using the default JDBSession.
     * @param transitionId java.lang.String
	 * @return a WorkflowTransition object.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static WorkflowTransition retrieve(java.lang.String transitionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDictionary = new Hashtable(1);
        if (transitionId != null) {
            keyDictionary.put(WorkflowTransition.ATTR_transitionId, transitionId);
            WorkflowTransition obj = (WorkflowTransition) com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowTransition", keyDictionary);
            return obj;
        }	
        throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
    }
    /**
	 * Retrieve the object from the underlying persistent store using the
	 * primary key values specified in the parameters.
	 * Using the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
     * @param transitionId java.lang.String
	 * @return a WorkflowTransition object.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static WorkflowTransition retrieve(com.objectview.jdb.JDBSession session, java.lang.String transitionId) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Hashtable keyDictionary = new Hashtable(1);
        if (transitionId != null) {
            keyDictionary.put(WorkflowTransition.ATTR_transitionId, transitionId);
            WorkflowTransition obj = (WorkflowTransition) com.objectview.jdb.JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, keyDictionary);
            return obj;
        }	
        throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
    }
    /**
	 * Retrieve the objects from the underlying persistent store.
	 * Use the default JDBSession. 
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition");
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store.
	 * Use the specified JDBSession. 
     * @param session com.objectview.jdb.JDBSession
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", session);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the where by clause.
	 * Use the default JDBSession.
	 *
	 * @param customWhereClause java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", customWhereClause);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the where by clause.
	 * Use the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
	 * @param customWhereClause java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, customWhereClause);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the Hashtable of attribute name-object pairs
	 * specified.
	 * Use the default JDBSession.

     * @param whereByDictionary java.util.Hashtable
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereByDictionary) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", whereByDictionary);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the Hashtable of attribute name-object pairs
	 * specified.
	 * Use the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
     * @param whereByDictionary java.util.Hashtable
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereByDictionary) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, whereByDictionary);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the Hashtable of attribute name-object pairs
	 * and the custom where clause string specified.
	 * Use the default JDBSession.
     * @param whereByDictionary java.util.Hashtable
     * @param customWhereClause java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereByDictionary, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", whereByDictionary, customWhereClause);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the Hashtable of attribute name-object pairs
	 * and the custom where clause string specified.
	 * Use the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
     * @param whereByDictionary java.util.Hashtable
     * @param customWhereClause java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereByDictionary, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, whereByDictionary, customWhereClause);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the Hashtable of attribute name-object pairs,
	 * the order by string and the custom where clause string specified.
	 * Use the default JDBSession.
     * @param whereByDictionary java.util.Hashtable
     * @param orderBy java.lang.String
     * @param customWhereClause java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(java.util.Hashtable whereByDictionary, java.lang.String orderBy, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", whereByDictionary, orderBy, customWhereClause);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the Hashtable of attribute name-object pairs,
	 * the order by string and the custom where clause string specified.
	 * Use the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
     * @param whereByDictionary java.util.Hashtable
     * @param orderBy java.lang.String
     * @param customWhereClause java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session, java.util.Hashtable whereByDictionary, java.lang.String orderBy, java.lang.String customWhereClause) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, whereByDictionary, orderBy, customWhereClause);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the SQL string specified.
	 * Use the default JDBSession.
     * @param sqlString java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAllUsingSQL(java.lang.String sqlString) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.WorkflowTransition", sqlString);
        return collection;
    }
    /**
	 * Retrieve the objects from the underlying persistent store
	 * according to the SQL string specified.
	 * Use the specified JDBSession.
     * @param session com.objectview.jdb.JDBSession
     * @param sqlString java.lang.String
	 * @return The result of looking up all the objects from the
	 * underlying persistent store.
     * @exception java.sql.SQLException
     *                Thrown if there is an error in the database.
     * @exception com.objectview.jdb.RollbackException
     *                Thrown if an error occurs; the data store and the
     *                objects in memory are rolled back to their original
     *                state at the start of the transaction.
     * @exception com.objectview.util.ObjectAccessException
     *                Thrown if an error occurs; some of the objects in memory
     *                may not have been restored to their original state at
     *                the start of the transaction.
     */
    public static java.util.Vector retrieveAllUsingSQL(com.objectview.jdb.JDBSession session, java.lang.String sqlString) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
        java.util.Vector collection = com.objectview.jdb.JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.WorkflowTransition", session, sqlString);
        return collection;
    }

		// CUSTOMER CODE AFTER THIS POINT, DO NOT EDIT BEFORE THIS POINT
		// CUSTOMER ADDITIONS, DO NOT EDIT THIS COMMENT ----------------------------------------



	//------------------------------------------------------------
	//	Finds the parent workflow given any workflow transition
	//-------------------------------------------------------------
	public synchronized Workflow getParentWorkflow()
	{
		JDBSession session = null;
		try
		{
			session = JDBSystem.acquireConnection();
			return getParentWorkflow(session);
		} 
		catch (ObjectPoolException ex)
		{
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}
		finally
		{
			try
			{
				JDBSystem.releaseConnection(session);
			}
			catch (SQLException ex)
			{
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
		}
	}

	//------------------------------------------------------------
	//	Finds the parent workflow given any workflow transition
	//-------------------------------------------------------------
	public synchronized Workflow getParentWorkflow(JDBSession session)
	{
		WorkflowTransition previousTransition = null;
		if (parentWorkflow == null)
		{
			try
			{
				// Walk back through the previous or recovered transition;
				// only the initial transition is looked up directly.
				previousTransition = this.getPreviousWorkflowTransition(session);
				if (previousTransition != null)
				{
					return previousTransition.getParentWorkflow(session);
				}
				else
				{
					previousTransition = this.getRecoveredTransition(session);
					if (previousTransition != null)
					{
						return previousTransition.getParentWorkflow(session);
					}
					else
					{
						if (this.getId() == null)
							return null;
							
						Hashtable ht = new Hashtable();
						ht.put("initialTransitionId", this.getId());
						Vector v = Workflow.retrieveAll(session, ht);
						if (v.size() > 0)
							parentWorkflow =  (Workflow)v.firstElement();
					}
				}
			}
			catch (ObjectViewApplicationException ex)
			{
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
			catch (SQLException ex)
			{
				throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
			}
		}
		return parentWorkflow;
	}

	//----------------------------------------------------------
	// Determines whether the string is a valid string, and not null
	//----------------------------------------------------------------
	protected boolean isValidString(String str)
	{
		if (str == null || str.length() == 0)
			return false;
		return true;
	}

	//------------------------------------------------------------
	// Returns the transition id
	//-------------------------------------------------------------
	public String getId()
	{
		return getTransitionId();
	}

	//----------------------------------------------------------------
	//	Deletes all the variable maps associated with this transition
	//----------------------------------------------------------------
	public void deleteVariableMaps(JDBSession session)
		throws	java.sql.SQLException,
				com.objectview.jdb.RollbackException,
				com.objectview.util.ObjectAccessException,
				com.objectview.util.ObjectPoolException,
				com.objectview.jdb.ConcurrencyException
	{

        Collection varMaps = getVariableMaps(session, null, null);
        Iterator iterVarMap = varMaps.iterator();
        while(iterVarMap.hasNext())
        {
            VariableMap varMap = (VariableMap)iterVarMap.next();
            varMap.refresh(session);
            varMap.delete (session);
        } // end while
	}
	
	//----------------------------------------------------------------
	//	Deletes all the variable maps associated with this transition.
	//  The transition is retrieved again before its mappings are deleted.
	//----------------------------------------------------------------
	public void deleteVariableMaps()
	{
		try
		{
			WorkflowTransition thisTransition = WorkflowTransition.retrieve(getId());
	        Collection varMaps = thisTransition.getVariableMaps();
	        Iterator iterVarMap = varMaps.iterator();
	        while(iterVarMap.hasNext())
	        {
	            VariableMap varMap = (VariableMap)iterVarMap.next();
	            varMap.delete ();
	        } // end while
	    } 
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
    }

	//------------------------------------------------------------
	//	Deletes a single variable mapping
	//------------------------------------------------------------
	public void deleteFromVariableMaps(VariableMap mapping)
	{
		VariableMap varMap;
		try
		{
			Collection varMaps = getVariableMaps();
	        Iterator iterVarMap = varMaps.iterator();
	        while(iterVarMap.hasNext())
	        {
	            varMap = (VariableMap)iterVarMap.next();
	            if (varMap.getId().equalsIgnoreCase(mapping.getId()))
	            {
	            	variableMaps.remove(varMap);
					varMap.delete();
	        	    return;
                }
            }
		}
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
	}
	
	//------------------------------------------------------------
	//	Verifies that a command variable is mapped appropriately
	//------------------------------------------------------------
	public String getReasonForVariableInvalidMapping(CommandVariableDescriptor variableDescriptor)
		throws DeploymentException
	{
		return getReasonForVariableInvalidMapping(variableDescriptor, null);
	}
	
	//------------------------------------------------------------------------------
	//	Verifies that a command variable is mapped appropriately given a collection
	//  of companion mappings
	//------------------------------------------------------------------------------
	public String getReasonForVariableInvalidMapping(CommandVariableDescriptor variableDescriptor, Collection variableMappings)
	{
		if (variableDescriptor.isRequired() == false)
			return null;
			
		//
		//	If we have a default value for it then there is no issue 
		//	at the moment since nothing has to be mapped
		//
		if (variableDescriptor.getDefaultValue() != null)
		{
			return null;
		}
		
		//
		//	We have a required variable with no default value
		//
		try
		{
			if (variableMappings == null)
			{
				variableMappings = getVariableMaps();
			}
	        Iterator iterVarMaps = variableMappings.iterator();
	        while (iterVarMaps.hasNext())
	        {
	            VariableMap varMap = (VariableMap)iterVarMaps.next();
	            if ((varMap.getMappedVariableDescriptorId() != null) && (variableDescriptor.getId() != null))
	            {
		            if (varMap.getMappedVariableDescriptorId().equalsIgnoreCase(variableDescriptor.getId()) == true)
		            {
		            	return null;
	                }
                }
                else
                {
					if (varMap.getMappedVariableDescriptor() == variableDescriptor)
					{				
						return null;				
					}
                }
            } 
	    } 
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        //
        //	We did not find a mapping, this variable is unmapped and therefore invalid
        //
        return new StringBuffer()
        			.append("Variable '")
        			.append(variableDescriptor.getName())
        			.append("' is declared as Required but it is not initialized.")
        			.toString();
            
    }

	//----------------------------------------------------------------
	//	Verifies that a driver variable is mapped appropriately
	//----------------------------------------------------------------
	public String getReasonForDriverVariableInvalidMapping(DriverVariableDescriptor variableDescriptor, Collection variableMappings)
	{
		if (variableDescriptor.isRequired() == false)
			return null;
			
		//
		//	If we have a default value for it then there is no issue 
		//	at the moment since nothing has to be mapped
		//
		if (variableDescriptor.getDefaultValue() != null)
		{
			return null;
		}

		//
		//	We have a required variable with no default value
		//
		try
		{
			if (variableMappings == null)
			{
				variableMappings = getVariableMaps();
			}
	        Iterator iterVarMaps = variableMappings.iterator();
	        while (iterVarMaps.hasNext())
	        {
	            VariableMap varMap = (VariableMap)iterVarMaps.next();
				if (varMap.getMappedVariableDescriptor().getName().equalsIgnoreCase(variableDescriptor.getName()) == true)
				{				
					return null;				
				}
            } 
	    } 
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        //
        //	We did not find a mapping, this variable is unmapped and therefore invalid
        //
        return new StringBuffer()
        			.append("Variable '")
        			.append(variableDescriptor.getName())
        			.append("' is declared as Required but it is not initialized.")
        			.toString();
            
    }
	//------------------------------------------------------------
	//	Verifies that a command variable is mapped appropriately
	//------------------------------------------------------------
	public boolean variableHasValidMapping(CommandVariableDescriptor variableDescriptor)
		throws DeploymentException
	{
		return (getReasonForVariableInvalidMapping(variableDescriptor) == null);
	}

	//------------------------------------------------------------
	//	Get whether the workflow transition is valid 
	//------------------------------------------------------------
	public boolean isValid()
	{
		return (this.getDesignError() == null);
	}

	//------------------------------------------------------------
	//	Compile a transition, calculating the design errors and
	//  design warnings
	//------------------------------------------------------------
	public String compile(HashMap alreadyCompiledObjects)
	{
		if (alreadyCompiledObjects == null)
		{
			alreadyCompiledObjects = new HashMap();
			//This is the first transition being compiled
		}
		String compiledObjectKey = "workflow-transition" + this.getId();
		Object object = alreadyCompiledObjects.get(compiledObjectKey);
		if (object != null)
		{
			WorkflowTransition alreadyCompiled = (WorkflowTransition)object;
			return alreadyCompiled.getDesignError();			
		}

		this.setDesignError(null);
		this.setDesignWarning(null);
		String result = null;
		
        alreadyCompiledObjects.put(compiledObjectKey, this);
        try
        {
	    	Command command = this.getCommand();
			if ( command.isRequestDomain() == false )
	        {
		    	result = command.compile(alreadyCompiledObjects);
		    	if (result != null)
		    	{
		    		this.setDesignError(result);
		        }
        	}
	
			//
			//	Only if the command compiled well can we continue to verify that the
			//	transition is ok.
			//
			if (result == null)
			{
				//
				//	Pull all of the mappings from ObjectView, and check for each required 
				//	variable whether they have a mapping.
	 			//
				Collection varMappings = this.getVariableMaps();			
				Collection varDescList = command.getCommandVariableDescriptors();
				Iterator iterVarDesc = varDescList.iterator();
				while (iterVarDesc.hasNext() && (result == null))
				{
					CommandVariableDescriptor varDesc = (CommandVariableDescriptor)iterVarDesc.next();
					result = getReasonForVariableInvalidMapping(varDesc, varMappings);
	        		if (result != null)
		        	{
		    	     	this.setDesignError(result);
		    		}
    			}
    		}

	        //
	        //	Verify now the recovery workflow transition
	        //
			if (result == null)
		    {		    			
		    	WorkflowTransition recoveryTransition = this.getRecoverWorkflowTransition();
		    	if (recoveryTransition != null)
		    	{
			    	result = recoveryTransition.compile(alreadyCompiledObjects);
			    	if (result != null)
			    	{
			    		result = "Recovery transition: " + result;
				    	this.setDesignError(result);
			    	}
		    	}
			}
			
			this.save();

			//
			//	Update the parent workflow as well
			//
			Workflow workflow = this.getParentWorkflow();
			if (workflow != null)
			{
				workflow.compile(alreadyCompiledObjects);
			}

	    }
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
	    return result;
	}

	//----------------------------------------------------------------
	//	Returns the workflows using the given command
	//----------------------------------------------------------------
	public static Collection getWorkflowsUsingCommand(String commandId)
		throws DeploymentException
	{
		if (commandId == null)
			return null;

		//
		//	Pull the command from ObjectView and ask for the 
		//	workfows using it.
		//
		Command aCommand = null;
		try
		{
			aCommand  = ((Command)Command.retrieve(commandId));
		}
		catch (com.objectview.util.ObjectViewApplicationException e)
		{
			throw new DeploymentException(ErrorCode.unexpectedKanahaException, e);
		}
		catch (java.sql.SQLException e)
		{
			throw new DeploymentException(ErrorCode.unexpectedKanahaException, e);
		}

		return aCommand.getUsedByWorkflows();
	}
	
	//----------------------------------------------------------------
	//	Get the input or output (intput on stack, output on map) command 
	//  associated
	//----------------------------------------------------------------
	public VariableMap getVariableMapByMappedVariableId(String mappedVariableId)
	{
		Collection varMappings = null;
		try
		{
			varMappings = this.getVariableMaps();
		}
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 

	    Iterator iterVarMap = varMappings.iterator();
        while (iterVarMap.hasNext())
        {
            VariableMap varMap = (VariableMap)iterVarMap.next();
            if (varMap.getMappedVariableDescriptorId().equalsIgnoreCase(mappedVariableId) == true)
            {
                return varMap;
            }
        }
        return null;
	}
	
	//----------------------------------------------------------------
	//	Get the input or output (intput on stack, output on map) command 
	//  associated
	//----------------------------------------------------------------
	public VariableMap getVariableMapByMappedVariableName(String mappedVariableName)
	{
		if ((mappedVariableName == null) || (mappedVariableName.length() == 0))
			return null;
			
		Collection varMappings = null;
		try
		{
			varMappings = this.getVariableMaps();

		    Iterator iterVarMap = varMappings.iterator();
	        while (iterVarMap.hasNext())
	        {
	            VariableMap varMap = (VariableMap)iterVarMap.next();
	            if (mappedVariableName.equalsIgnoreCase(varMap.getMappedVariableDescriptor().getName()))
	            {
    	            return varMap;
                }
            }
        }
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
		return null;
	}

	//----------------------------------------------------------------
	//	Get the input or output (intput on stack, output on map) command 
	//  associated
	//-----------------------------------------------------------------------------------
	public VariableMap getVariableMapByStackVariableId(JDBSession session, String stackVariableId)
		throws java.sql.SQLException,
				com.objectview.jdb.RollbackException,
				com.objectview.util.ObjectAccessException,
				com.objectview.util.ObjectPoolException
	{
	    Iterator iterVarMap = this.getVariableMaps(session, null, null).iterator();
        while (iterVarMap.hasNext())
        {
            VariableMap varMap = (VariableMap)iterVarMap.next();
            if (varMap.getStackVariableDescriptorId().equalsIgnoreCase(stackVariableId) == true)
            {
                return varMap;
            }
        }
        return null;
	}

	//----------------------------------------------------------------
	//	Get the input or output (intput on stack, output on map) command 
	//  associated
	//-----------------------------------------------------------------------------------
	public VariableMap getVariableMapByStackVariableId(String stackVariableId)
		throws java.sql.SQLException,
				com.objectview.jdb.RollbackException,
				com.objectview.util.ObjectAccessException,
				com.objectview.util.ObjectPoolException
	{
	    Iterator iterVarMap = this.getVariableMaps().iterator();
        while (iterVarMap.hasNext())
        {
            VariableMap varMap = (VariableMap)iterVarMap.next();
            if (varMap.getStackVariableDescriptorId().equalsIgnoreCase(stackVariableId) == true)
            {
                return varMap;
            }
        }
        return null;
	}

	//----------------------------------------------------------------
	//	Get the input or output (intput on stack, output on map) command 
	//  associated
	//-----------------------------------------------------------------------------------
	public VariableMap getVariableMapByStackVariableName(JDBSession session, String stackVariableName)
		throws java.sql.SQLException,
				com.objectview.jdb.RollbackException,
				com.objectview.util.ObjectAccessException,
				com.objectview.util.ObjectPoolException
	{
		if (stackVariableName == null)
			return null;
			
		Iterator iterVarMap = this.getVariableMaps(session, null, null).iterator();
	    while (iterVarMap.hasNext())
	    {
	        VariableMap varMap = (VariableMap)iterVarMap.next();
	        if (stackVariableName.equalsIgnoreCase(varMap.getStackVariableDescriptor().getName()))
	        {
            	return varMap;
            }
        }
        return null;
	}

	//----------------------------------------------------------------
	//	Get the input or output (intput on stack, output on map) command 
	//  associated
	//-----------------------------------------------------------------------------------
	public VariableMap getVariableMapByStackVariableName(String stackVariableName)
		throws java.sql.SQLException,
				com.objectview.jdb.RollbackException,
				com.objectview.util.ObjectAccessException,
				com.objectview.util.ObjectPoolException
	{
		if (stackVariableName == null)
			return null;
			
		Iterator iterVarMap = this.getVariableMaps().iterator();
	    while (iterVarMap.hasNext())
	    {
	        VariableMap varMap = (VariableMap)iterVarMap.next();
	        if (stackVariableName.equalsIgnoreCase(varMap.getStackVariableDescriptor().getName()))
	        {
            	return varMap;
            }
        }
        return null;
	}

	//----------------------------------------------------------------
	//	Load the stack variable descrptor
	//----------------------------------------------------------------
	public CommandVariableDescriptor getStackVariableDescriptor(String stackVariableDescriptorId)
	{
		if (stackVariableDescriptorId == null)
			return null;
		
		CommandVariableDescriptor variableDescriptor = null;
		try
		{
			variableDescriptor = (CommandVariableDescriptor)CommandVariableDescriptor.retrieve(stackVariableDescriptorId);
		}
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        return variableDescriptor;
	}
    /**
     * Returns the id of the "no operation" command.
     */
    public static String getDefaultCommandId()
    {
    	return NO_OPERATION_COMMAND_ID;
    }
	
	//----------------------------------------------------------------
	// Deletes all the transitions associated with recovery
	//----------------------------------------------------------------
	public void deleteRecoverWorkflowTransition(JDBSession session)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException
	{
		WorkflowTransition nextTransition;

        WorkflowTransition recoveryTransition = this.getRecoverWorkflowTransition(session);
        if (recoveryTransition == null)
            return;

		this.setRecoverTransitionId(null);
		this.save(session);

		while (recoveryTransition != null)
		{
			nextTransition = recoveryTransition.getNextWorkflowTransition(session);
			recoveryTransition.delete(session);
			recoveryTransition = nextTransition;
		}
	}
	
	
	public Hashtable getVariableNameTranslationDictionary()
	{
		if (variableNameTranslationDictionary == null)
		{
			try 
			{
				variableNameTranslationDictionary = new Hashtable();
				Vector vMaps = this.getVariableMaps();
				VariableMap vmap = null;
				for (int i = 0; i < vMaps.size(); i++)
				{
					vmap = (VariableMap)vMaps.elementAt(i);

			    	Object varName = vmap.getMappedVariableDescriptor().getName();
			    	Object stackVarName = vmap.getStackVariableDescriptor().getName();
			    	variableNameTranslationDictionary.put(varName, stackVarName);
			    }
			    
			    variableNameTranslationDictionary.put(WORKFLOW_TRANSITION_OBJECT, this);
			} 
			catch (ObjectViewApplicationException ex) 
			{
        		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex);
	        } 
	        catch (SQLException ex) 
	        {
        		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex);
	        } 
		}
		
		return variableNameTranslationDictionary;
	}

    /**
     * Returns true if this transition is the last transition in the workflow.
     */
    public boolean isLastTransition() throws SQLException,
                                                    RollbackException,
                                                    ObjectAccessException,
                                                    ObjectPoolException 
    {        
    	return this.getNextWorkflowTransition() == null;
    }        
	
    /**
     * Deletes this WorkflowTransition. This deletes any associated non-shared
     * commands.
     */
    public int delete (com.objectview.jdb.JDBSession session)
        throws java.sql.SQLException,
                com.objectview.jdb.RollbackException,
                com.objectview.util.ObjectAccessException,
                com.objectview.jdb.ConcurrencyException,
                com.objectview.util.ObjectPoolException
    {        
    	return delete(session, false);
    }        

    /**
     * Deletes this WorkflowTransition. This deletes any associated non-shared
     * commands if dontTouchCommand is not true.
     */
    public int delete (com.objectview.jdb.JDBSession session, boolean dontTouchCommand)
        throws java.sql.SQLException,
                com.objectview.jdb.RollbackException,
                com.objectview.util.ObjectAccessException,
                com.objectview.jdb.ConcurrencyException,
                com.objectview.util.ObjectPoolException
    {        
    	deleteVariableMaps(session);
        
        Command command = this.getCommand(session);
        deleteRecoverWorkflowTransition(session);
        
        int delCount = super.delete(session);

        if (dontTouchCommand == false)
        {
			if (command.isSingleUse() == true)
			{
				command.delete(session);
			}
        }
        return delCount;
    }   
	
	
	//------------------------------------------------------------------------------
	//	Clones all the variable mappings, to allow to capture the 
	//  complete configuration of a workflow
	//------------------------------------------------------------------------------
	private void cloneVariableMappingsTo(WorkflowTransition toTransition, Workflow cloneParentWorkflow)
	{
		Collection varMappings = null;
		try
		{
			varMappings = this.getVariableMaps();

		    Iterator iterVarMapping = varMappings.iterator();
	        while (iterVarMapping.hasNext())
	        {
	            VariableMap varMapping = (VariableMap)iterVarMapping.next();
	            VariableMap cloneVarMapping = new VariableMap();
	            String mappedVarName = varMapping.getMappedVariableDescriptor().getName();
	            cloneVarMapping.setMappedVariableDescriptor(
	            				toTransition.getCommand().getCommandVariableDescriptor(mappedVarName));
	            String stackVarName = varMapping.getStackVariableDescriptor().getName();
	            cloneVarMapping.setStackVariableDescriptor(
	            				cloneParentWorkflow.getCommandVariableDescriptor(stackVarName));
	            cloneVarMapping.setVariableMapType(varMapping.getVariableMapType());
	            toTransition.addToVariableMaps(cloneVarMapping);
	        }
	    }
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
	}
	
	
	public void cloneTo(WorkflowTransition toTransition, Workflow cloneParentWorkflow)
	{
		//For each command being referenced by the transition, we have to clone them:
		try
		{
			//	Building the clone from the current transition
			toTransition.setName(getName());
			toTransition.setDescription(getDescription());
			Command command = getCommand();
			if (command.isSingleUse())
			{
				//Single use commands are cloned as well
				SimpleCommand newCommand = new SimpleCommand();
				((SimpleCommand)command).cloneTo(newCommand);
				toTransition.setCommand(newCommand);
			} else
			{
				//Shared commands are only assigned to the transition
				toTransition.setCommand(command);
			}
			toTransition.setIgnoreDoFail(getIgnoreDoFail());
			toTransition.setIgnoreUndoFail(getIgnoreUndoFail());
			toTransition.setMaxDoRetry(getMaxDoRetry());
			toTransition.setMaxUndoRetry(getMaxUndoRetry());
			toTransition.setRetryWaitSeconds(getRetryWaitSeconds());

			//
			//	Copy variable mappings
			//
			cloneVariableMappingsTo(toTransition, cloneParentWorkflow);
			
			// Cloning the 'recover' workflow transition.
			WorkflowTransition recoveryTransition = this.getRecoverWorkflowTransition();
			if (recoveryTransition != null)
			{
				WorkflowTransition cloneRecoveryTransition = new WorkflowTransition();
				recoveryTransition.cloneTo(cloneRecoveryTransition, cloneParentWorkflow);
				toTransition.setRecoverWorkflowTransition(cloneRecoveryTransition);
			}		
                    
        }
        catch (ObjectViewApplicationException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
        catch (SQLException ex) 
        {
        	throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        } 
	}
	
	//------------------------------------------------------------------------------
	//	Returns a view of this transition as a tree, where embedded workflows
	//  are visited recursively. The next transition is visited before the
	//  recover transition.
	//------------------------------------------------------------------------------
	protected WorkflowTreeNode asWorkflowTree(WorkflowTreeNode root, Workflow workflow)
	throws SQLException, ObjectViewApplicationException
	{
		if (root == null)
		{
			//
			//	This is the root of the tree
			//
			root = new WorkflowTreeNode(workflow, this);			
			root.loadCallingStack(workflow);
		}

		if (this.getCommandSubType().isWorkflow() == true)
		{
			Workflow embeddedWorkflow = (Workflow)this.getCommandSubType();
			WorkflowTransition initialTransition = embeddedWorkflow.getInitialWorkflowTransition();
			if ( (initialTransition != null) && (root.hasWorkflowInCallingStack(embeddedWorkflow) == false) ) // skips workflows already on the calling stack
			{			
				//
				//	If it is a workflow, then we have to embed its workflow look ahead processing
				//
				root.loadCallingStack(embeddedWorkflow);
				WorkflowTreeNode newNode = root.addNewNode(embeddedWorkflow, initialTransition, WorkflowTreeNode.INITIAL_TRANSITION_NODE_TYPE);
				initialTransition.asWorkflowTree(newNode, embeddedWorkflow);
				root.unloadCallingStack();
			}
		}
	
		//
		//	If we have a next transition, we need to follow it as well
		//
		if (this.getNextWorkflowTransition() != null)
		{
			WorkflowTransition nextTransition = this.getNextWorkflowTransition();
			WorkflowTreeNode newNode = root.addNewNode(workflow, nextTransition, WorkflowTreeNode.NEXT_TRANSITION_NODE_TYPE);
			nextTransition.asWorkflowTree(newNode, workflow);			
		}
		
		//
		//	If we have a recover transition, we need to follow it as well
		//
		if (this.getRecoverWorkflowTransition() != null)
		{
			WorkflowTransition recoveryTransition = this.getRecoverWorkflowTransition();
			WorkflowTreeNode newNode = root.addNewNode(workflow, recoveryTransition, WorkflowTreeNode.RECOVER_TRANSITION_NODE_TYPE);
			recoveryTransition.asWorkflowTree(newNode, workflow);
		}
				
		return root;
	}

	//------------------------------------------------------------------------------
	//	Load the workflow transition and all the related data that will be needed
	//  for exporting it
	//------------------------------------------------------------------------------
    public void loadForExport(boolean loadTransitionCommandData, boolean loadDriverData) throws java.sql.SQLException,
    																			com.objectview.jdb.RollbackException,
																				com.objectview.util.ObjectAccessException,
																				com.objectview.util.ObjectPoolException
    {
		//
		//	Load each of the variable mappings for this transition.
		//
        Collection varMaps = getVariableMaps();
        Iterator iterVarMap = varMaps.iterator();
        while (iterVarMap.hasNext())
        {
            VariableMap varMap = (VariableMap)iterVarMap.next();
            varMap.loadForExport();
        }

        if (loadTransitionCommandData == true)
        {
			Command cmd = getCommandSubType();
			if (cmd.isSimpleCommand() == true)
			{
				SimpleCommand simpleCommand = (SimpleCommand)cmd;
				simpleCommand.loadForExport(loadDriverData);
			} else if (cmd.isRequestDomain() == true) 
			{
				RequestDomain requestDomain = (RequestDomain)cmd;
				requestDomain.loadForExport( );
			
			} else
			{
				//	Reusable workflow, we have to recursively traverse into it as well
				Workflow workflow = (Workflow)cmd;
				workflow.loadForExport(loadTransitionCommandData, loadDriverData);
			}
		} else
		{
			String commandId = getCommandId();
			Command command = (Command)Command.retrieve(commandId);
			if (command.isSingleUse() == true)
			{
				SimpleCommand simpleCommand = (SimpleCommand)getCommand();				
				simpleCommand.loadForExport(loadDriverData);
			}
		}
			
        //
        //	Now, if we have a recover transition, load its full structure as well
        //
        WorkflowTransition recoveryTransition = getRecoverWorkflowTransition();
        if (recoveryTransition != null)
        {
        	recoveryTransition.loadForExport(loadTransitionCommandData, loadDriverData);
        }
    }
	
	//------------------------------------------------------------------------------
	//	Load the workflow transition and all the related data that will be needed
	//  for exporting it
	//------------------------------------------------------------------------------
    public static WorkflowTransition loadForExport(String id, boolean loadTransitionCommandData, boolean loadDriverData) throws java.sql.SQLException,
																			com.objectview.jdb.RollbackException,
																			com.objectview.util.ObjectAccessException,
																			com.objectview.util.ObjectPoolException
	{
		WorkflowTransition transition = WorkflowTransition.retrieve(id);
		transition.loadForExport(loadTransitionCommandData, loadDriverData);
		return transition;
	}

    /**
     * Returns the transition name or Command name if transition name is NULL
     */
    public String getDefaultName() throws java.sql.SQLException,
			com.objectview.jdb.RollbackException,
			com.objectview.util.ObjectAccessException,
			com.objectview.util.ObjectPoolException
    {
    	String defaultName = this.getName();
    	if ( defaultName == null || defaultName.trim().length() == 0 ) {
    		Command _command = this.getCommand();
    		if ( _command != null ) {
    			defaultName = _command.getName();
    		}
    	}
    	return defaultName;
    }
    
	//	Fix the name and description of the transition
    public void preSave()
    {
    	this.setName(DEHelper.fixName(this.getName()));
    	this.setDescription(DEHelper.fixDescription(this.getDescription()));
    }
    
    //	Returns why the name is invalid
    public static String getReasonForInvalidName(String name)
    {
    	return DEHelper.getReasonForInvalidName(name);
    }
    
    //	Returns why the description is invalid
    public static String getReasonForInvalidDescription(String description)
    {
    	return DEHelper.getReasonForInvalidDescription(description);
    }
    
    //------------------------------------------
	//	Prints the object for debugging purpose
	//------------------------------------------
    private static Logger log = Logger.getLogger(WorkflowTransition.class);
	public String toString()
	{
		String defaultName = null;
		try {
			defaultName = this.getDefaultName();
		}
		catch (Exception e) {
			log.error("toString method failure", e);
		}
	    if ( defaultName != null ) {
		    return super.toString() + " Named: " + defaultName;
	    } else {
	    	return super.toString();
	    }
	}
	
    /**
     * Returns the variables of the parent workflow ordered by name.
     */
	public Collection getWorkflowVariables()
	{
		try
		{
			return getParentWorkflow().getCommandVariableDescriptorsOrderedByName();
		} catch (ObjectViewApplicationException ex)
		{
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (SQLException ex)
		{
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}
	}

    /**
     * Saves the command with a check, then checks the persistent status
     * of this transition and saves it.
     */
    public void saveWithCheck(com.objectview.jdb.JDBSession session)
        throws java.sql.SQLException, com.objectview.jdb.RollbackException,
        com.objectview.util.ObjectAccessException, com.objectview.jdb.ConcurrencyException,
        com.objectview.util.ObjectPoolException
    {        
        if (command != null) {
        	command.saveAllWithCheck(session);
		}
        this.checkPersistentStatus(session);
        this.save(session);
    } // end saveWithCheck

	/**
	 * saveAll
	 */
	public void saveAll(com.objectview.jdb.JDBSession session)
			throws java.sql.SQLException,
				   com.objectview.jdb.RollbackException,
				   com.objectview.util.ObjectAccessException,
				   com.objectview.jdb.ConcurrencyException,
				   com.objectview.util.ObjectPoolException
	{
		Command oldCommand = null;
		Command commandToBeDeleted = null;
		if ( this.getId() != null ) {
			WorkflowTransition transition = WorkflowTransition.retrieve(this.getId());
			oldCommand = transition.getCommand();
			//
			// Only delete single use Commands if the Command being saved
			// has a different id than the current Command associated with the
			// WorkflowTransition.
			//
			if ( oldCommand.isSingleUse()) {
				Command currentCommand = this.getCommand();
				if ( currentCommand.getId() == null
					 || currentCommand.getId().equalsIgnoreCase(oldCommand.getId()) == false ) {
					commandToBeDeleted = oldCommand;
				}
			}
		}
		super.saveAll(session);
		//
		// If the command is being replaced (e.g. workflow transition command changed),
		// we should delete the old command.
		//
		if ( commandToBeDeleted != null ) {
			commandToBeDeleted.delete(session);
		}
	}
	
	/** 
	 * Specialized saveAll method which first deletes the given orphaned
	 * VariableMap objects, all in one transaction.
	 */
	public void saveAll(Collection variableMappingsToBeDeleted) throws
			java.sql.SQLException,
			com.objectview.jdb.RollbackException,
			com.objectview.util.ObjectAccessException,
			com.objectview.jdb.ConcurrencyException,
			com.objectview.util.ObjectPoolException
	{
		JDBSession session = null;
        try 
        {
        	session = JDBSystem.acquireConnection();
        	
            session.beginTransaction();
            
            //
            // Delete all orphaned object mappings first.
            //
            if ( variableMappingsToBeDeleted != null ) {
				Iterator iterMapping = variableMappingsToBeDeleted.iterator();
				while ( iterMapping.hasNext() ) {
					VariableMap mapping = (VariableMap)iterMapping.next();
					mapping.delete(session);
				}
			}
            this.saveAll(session);

            session.commitTransaction();
        }
        catch (ObjectPoolException e) 
        {
            try 
            {
                if (session != null)
                    session.rollbackTransaction();
            }
            catch (java.sql.SQLException x)
            {
                String rollbackMessage = "ObjectView reported an error in rollback.";
                throw new RollbackException(rollbackMessage, x, e);
            }
            throw e;
        }
        catch (java.sql.SQLException e) 
        {
            try 
            {
                if (session != null)
                    session.rollbackTransaction();
            }
            catch (java.sql.SQLException x)
            {
                String rollbackMessage = "ObjectView reported an error in rollback.";
                throw new RollbackException(rollbackMessage, x, e);
            }
            throw e;
        }
        catch (com.objectview.jdb.RollbackException e)
        {
            throw e;
        }
        catch (com.objectview.util.ObjectAccessException e) 
        {
            try 
            {
                if (session != null)
                    session.rollbackTransaction();
            }
            catch (java.sql.SQLException x)
            {
                String rollbackMessage = "ObjectView reported an error in rollback.";
                throw new RollbackException(rollbackMessage, x, e);
            }
            throw e;
        }
        catch (com.objectview.jdb.ConcurrencyException e) 
        {
            try 
            {
                if (session != null)
                    session.rollbackTransaction();
            }
            catch (java.sql.SQLException x)
            {
                String rollbackMessage = "ObjectView reported an error in rollback.";
                throw new RollbackException(rollbackMessage, x, e);
            }
            throw e;
        }
        catch (RuntimeException e) 
        {
            try 
            {
                if (session != null)
                    session.rollbackTransaction();
            }
            catch (java.sql.SQLException x)
            {
                String rollbackMessage = "ObjectView reported an error in rollback.";
                throw new RollbackException(rollbackMessage, x, e);
            }
            throw e;
        }
        catch (java.lang.Error e) 
        {
            try 
            {
                if (session != null)
                    session.rollbackTransaction();
            }
            catch (java.sql.SQLException x)
            {
                String rollbackMessage = "ObjectView reported an error in rollback.";
                throw new RollbackException(rollbackMessage, x, e);
            }
            throw e;
        }
        finally 
        {
        	JDBSystem.releaseConnection(session);
        } 		
		
	}

}

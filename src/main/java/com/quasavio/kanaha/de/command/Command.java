package com.quasavio.kanaha.de.command;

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
import com.quasavio.kanaha.de.util.DEHelper;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.util.XmlSetting;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

/**
 * Persistent deployment command: a simple command, a workflow or a logical operation.
 */
public class Command extends JDBPersistentObject {
    public static final java.lang.String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //primary keys
    private String commandId = null;

    //databean fields
    private boolean approvedB = false;
    private java.lang.Integer commandTypeId = null;
    private String copyrightDesc = null;
    private String description = null;
    private String designError = null;
    private String designWarning = null;
    private String name = null;
    /**
     * The promotion target is kept both as this string column and as the promotedToCommand role.
     */
    private String promotedTo = null;
    private boolean templateB = false;
    private boolean transactionalB = false;
    private boolean undoable = false;
    private Timestamp updateDatetime = null;
    private Integer updateNum = null;
    private String updateUser = null;

    //field names
    public static final String FLD_COMMAND_ID = "COMMAND_ID";
    public static final String ATTR_commandId = "commandId";
    public static final String FLD_APPROVED_B = "APPROVED_B";
    public static final String ATTR_approvedB = "approvedB";
    public static final String FLD_COMMAND_TYPE_ID = "COMMAND_TYPE_ID";
    public static final String ATTR_commandTypeId = "commandTypeId";
    public static final String FLD_COPYRIGHT_DESC = "COPYRIGHT_DESC";
    public static final String ATTR_copyrightDesc = "copyrightDesc";
    public static final String FLD_DESCRIPTION = "DESCRIPTION";
    public static final String ATTR_description = "description";
    public static final String FLD_DESIGN_ERROR = "DESIGN_ERROR";
    public static final String ATTR_designError = "designError";
    public static final String FLD_DESIGN_WARNING = "DESIGN_WARNING";
    public static final String ATTR_designWarning = "designWarning";
    public static final String FLD_NAME = "NAME";
    public static final String ATTR_name = "name";
    public static final String FLD_PROMOTED_TO = "PROMOTED_TO";
    public static final String ATTR_promotedTo = "promotedTo";
    public static final String FLD_TEMPLATE_B = "TEMPLATE_B";
    public static final String ATTR_templateB = "templateB";
    public static final String FLD_TRANSACTIONAL_B = "TRANSACTIONAL_B";
    public static final String ATTR_transactionalB = "transactionalB";
    public static final String FLD_UNDOABLE_B = "UNDOABLE_B";
    public static final String ATTR_undoable = "undoable";
    public static final String FLD_UPDATE_DATETIME = "UPDATE_DATETIME";
    public static final String ATTR_updateDatetime = "updateDatetime";
    public static final String FLD_UPDATE_NUM = "UPDATE_NUM";
    public static final String ATTR_updateNum = "updateNum";
    public static final String FLD_UPDATE_USER = "UPDATE_USER";
    public static final String ATTR_updateUser = "updateUser";

    //role fields
    private Vector commandVariableDescriptors = null;
    private Command promotedToCommand = null;
    private Vector commandCategories = null;

    //Accessor Methods
    /**
     * Getter method for property commandId.
     */
    public String getCommandId() {
        return (commandId);
    }

    /**
     * Getter method for property approvedB.
     */
    public boolean getApprovedB() {
        return (approvedB);
    }
    public boolean isApprovedB() {
        return getApprovedB();
    }
    /**
     * Getter method for property commandTypeId.
     */
    public java.lang.Integer getCommandTypeId() {
        return (commandTypeId);
    }
    /**
     * Getter method for property copyrightDesc.
     */
    public java.lang.String getCopyrightDesc() {
        return (copyrightDesc);
    }
    /**
     * Getter method for property description.
     */
    public java.lang.String getDescription() {
        return (description);
    }
    /**
     * Getter method for property designError.
     */
    public java.lang.String getDesignError() {
        return (designError);
    }
    /**
     * Getter method for property designWarning.
     */
    public java.lang.String getDesignWarning() {
        return (designWarning);
    }
    /**
     * Getter method for property name.
     */
    public java.lang.String getName() {
        return (name);
    }
    /**
     * Getter method for property promotedTo.
     */
    public java.lang.String getPromotedTo() {
        return (promotedTo);
    }
    /**
     * Getter method for property templateB.
     */
    public boolean getTemplateB() {
        return (templateB);
    }
    public boolean isTemplateB() {
        return getTemplateB();
    }
    /**
     * Getter method for property transactionalB.
     */
    public boolean getTransactionalB() {
        return (transactionalB);
    }
    public boolean isTransactionalB() {
        return getTransactionalB();
    }

    /**
     * Getter method for property undoable.
     */
    public boolean getUndoable() {
        return (undoable);
    }
    public boolean isUndoable() {
        return getUndoable();
    }
    /**
     * Getter method for property updateDatetime.
     */
    public java.sql.Timestamp getUpdateDatetime() {
        return (updateDatetime);
    }
    /**
     * Getter method for property updateNum.
     */
    public java.lang.Integer getUpdateNum() {
        return (updateNum);
    }
    /**
     * Getter method for property updateUser.
     */
    public java.lang.String getUpdateUser() {
        return (updateUser);
    }
    //Accessor Methods Ends
    //Mutator Methods
    /**
     * Setter method for property commandId.
     */
    public void setCommandId(String value) {
        // The primary key setter does not touch the dirty flag.
        commandId = value;
    }

    /**
     * Setter method for property approvedB.
     */
    public void setApprovedB(boolean value) {
        // The boolean setters raise the dirty flag only when the value actually changes. The flag
        // is never cleared here, so a later set back to the original value still leaves the object
        // dirty.
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")
            && (this.approvedB != value)) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",true);
        }
        this.approvedB = value;
    }

    /**
     * Setter method for property commandTypeId.
     */
    public void setCommandTypeId(java.lang.Integer value) {
        // The guard keeps an unchanged assignment from calling setDirtyForMap(false) and clearing
        // a flag raised by an earlier change. The map key must be the fully qualified class name
        // used by every setter. The comparison treats null as a value: null to non-null, non-null
        // to null and unequal values all count as changes.
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.commandTypeId== null)
                    && (value != null))
                    || ((this.commandTypeId != null)
                    && (value == null))
                    || ((this.commandTypeId != null)
                    && (value != null)
                    && !this.commandTypeId.equals(value)));
        }
        this.commandTypeId = value;
    }

    /**
     * Setter method for property copyrightDesc.
     */
    public void setCopyrightDesc(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.copyrightDesc== null)
                    && (value != null))
                    || ((this.copyrightDesc != null)
                    && (value == null))
                    || ((this.copyrightDesc != null)
                    && (value != null)
                    && !this.copyrightDesc.equals(value)));
        }
        this.copyrightDesc = value;
    }

    /**
     * Setter method for property description.
     */
    public void setDescription(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.description== null)
                    && (value != null))
                    || ((this.description != null)
                    && (value == null))
                    || ((this.description != null)
                    && (value != null)
                    && !this.description.equals(value)));
        }
        this.description = value;
    }

    /**
     * Setter method for property designError.
     */
    public void setDesignError(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.designError== null)
                    && (value != null))
                    || ((this.designError != null)
                    && (value == null))
                    || ((this.designError != null)
                    && (value != null)
                    && !this.designError.equals(value)));
        }
        this.designError = value;
    }

    /**
     * Setter method for property designWarning.
     */
    public void setDesignWarning(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.designWarning== null)
                    && (value != null))
                    || ((this.designWarning != null)
                    && (value == null))
                    || ((this.designWarning != null)
                    && (value != null)
                    && !this.designWarning.equals(value)));
        }
        this.designWarning = value;
    }

    /**
     * Setter method for property name.
     */
    public void setName(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.name== null)
                    && (value != null))
                    || ((this.name != null)
                    && (value == null))
                    || ((this.name != null)
                    && (value != null)
                    && !this.name.equals(value)));
        }
        this.name = value;
    }

    /**
     * Setter method for property promotedTo.
     */
    public void setPromotedTo(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.promotedTo== null)
                    && (value != null))
                    || ((this.promotedTo != null)
                    && (value == null))
                    || ((this.promotedTo != null)
                    && (value != null)
                    && !this.promotedTo.equals(value)));
        }
        this.promotedTo = value;
    }

    /**
     * Setter method for property templateB.
     */
    public void setTemplateB(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")
            && (this.templateB != value)) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",true);
        }
        this.templateB = value;
    }

    /**
     * Setter method for property transactionalB.
     */
    public void setTransactionalB(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")
            && (this.transactionalB != value)) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",true);
        }
        this.transactionalB = value;
    }

    /**
     * Setter method for property undoable.
     */
    public void setUndoable(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")
            && (this.undoable != value)) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",true);
        }
        this.undoable = value;
    }

    /**
     * Setter method for property updateDatetime.
     */
    public void setUpdateDatetime(java.sql.Timestamp value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.updateDatetime== null)
                    && (value != null))
                    || ((this.updateDatetime != null)
                    && (value == null))
                    || ((this.updateDatetime != null)
                    && (value != null)
                    && !this.updateDatetime.equals(value)));
        }
        this.updateDatetime = value;
    }

    /**
     * Setter method for property updateNum.
     */
    public void setUpdateNum(java.lang.Integer value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.updateNum== null)
                    && (value != null))
                    || ((this.updateNum != null)
                    && (value == null))
                    || ((this.updateNum != null)
                    && (value != null)
                    && !this.updateNum.equals(value)));
        }
        this.updateNum = value;
    }

    /**
     * Setter method for property updateUser.
     */
    public void setUpdateUser(java.lang.String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.Command")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.Command",((this.updateUser== null)
                    && (value != null))
                    || ((this.updateUser != null)
                    && (value == null))
                    || ((this.updateUser != null)
                    && (value != null)
                    && !this.updateUser.equals(value)));
        }
        this.updateUser = value;
    }

    //Mutator Methods Ends
    /**
     * get / set 'commandVariableDescriptors'
     * Use customWhere to filter or customOrderBy to order the objects returned
     */
    public Vector getCommandVariableDescriptors(String customOrderBy, String customWhere)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Every role getter fetches through getRole and overwrites the cached field, so later add
        // and delete calls work on the most recently fetched vector. customOrderBy and customWhere
        // are passed on as SQL text.
        this.commandVariableDescriptors = (java.util.Vector)getRole("commandVariableDescriptors",
                customOrderBy, customWhere, true);

        return (this.commandVariableDescriptors);
    }
    /**
     * get / set 'commandVariableDescriptors'
     * Use customWhere to filter or customOrderBy to order the objects returned
     */
    public Vector getCommandVariableDescriptors(JDBSession aSession,
            String customOrderBy,
            String customWhere)
    throws SQLException, RollbackException, ObjectAccessException {
        // Session overloads reject a null session with UnexpectedValueRuntimeException before any
        // lookup.
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        this.commandVariableDescriptors = (java.util.Vector)getRole("commandVariableDescriptors",
                aSession,
                customOrderBy, customWhere, true);

        return (this.commandVariableDescriptors);
    }
    /**
     * get / set 'commandVariableDescriptors'
     * Use customOrderBy to order the objects returned
     */
    public Vector getCommandVariableDescriptors(String customOrderBy)
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.commandVariableDescriptors = (java.util.Vector)getRole("commandVariableDescriptors",
                customOrderBy, null, true);

        return (this.commandVariableDescriptors);
    }
    /**
     * get / set 'commandVariableDescriptors'
     * Use customOrderBy to order the objects returned
     */
    public Vector getCommandVariableDescriptors(JDBSession aSession, String customOrderBy)
    throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        this.commandVariableDescriptors = (java.util.Vector)getRole("commandVariableDescriptors",
                aSession,
                customOrderBy, null, true);

        return (this.commandVariableDescriptors);
    }
    /**
     * get / set 'commandVariableDescriptors'
     *
     */
    public Vector getCommandVariableDescriptors()
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.commandVariableDescriptors = (java.util.Vector)getRole("commandVariableDescriptors",
                true);

        return (this.commandVariableDescriptors);
    }
    /**
     * get / set 'commandVariableDescriptors'
     *
     */
    public Vector getCommandVariableDescriptors(JDBSession aSession)
    throws SQLException, RollbackException, ObjectAccessException {
        // Delegates with no ordering, which leads on to the null-session check in the two-argument
        // overload.
        return getCommandVariableDescriptors(aSession, null);
    }
    public void setCommandVariableDescriptors(Vector value)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The field and the framework role are updated together; both must change, or the cached
        // vector and the persisted role diverge.
        this.commandVariableDescriptors = value;
        setRole("commandVariableDescriptors", value);
    }

    /**
     * Adds an object to 'commandVariableDescriptors' unless an object with the same
     * unique key is already contained.
     *
     * If the role has not been loaded yet and this object is persistent, the role is
     * loaded first when the added object is transient.
     */
    public void addToCommandVariableDescriptors(CommandVariableDescriptor aCommandVariableDescriptor)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        if (aCommandVariableDescriptor == null) {
            throw new UnexpectedValueRuntimeException(
                    "Cannot add null element to commandVariableDescriptors");
        }

        // A transient owner gets a fresh empty Vector. A persistent owner adding a transient child
        // loads the role first, so the duplicate check sees the rows already stored. When both
        // owner and child are persistent and the role was never loaded, the field stays null and
        // nothing is added.
        if (this.commandVariableDescriptors == null) {
            if (isPersistent()) {
                if (!aCommandVariableDescriptor.isPersistent()) {
                    this.getCommandVariableDescriptors();
                }
            } else {
                this.commandVariableDescriptors = new java.util.Vector();
            }
        }

        // Duplicates are detected by unique signature key, not by object identity. After adding,
        // the vector is passed back through the setter so the framework registers the changed
        // role.
        if ((this.commandVariableDescriptors != null)
                    && !collectionAsUniquePK(this.commandVariableDescriptors)
                            .contains(aCommandVariableDescriptor.uniqueSignaturePK())) {
            this.commandVariableDescriptors.addElement(aCommandVariableDescriptor);
            this.setCommandVariableDescriptors(this.commandVariableDescriptors);
        }
    }

    /**
     * Adds an object to 'commandVariableDescriptors' unless an object with the same
     * unique key is already contained.
     *
     * If the role has not been loaded yet and this object is persistent, the role is
     * loaded first through the given session when the added object is transient.
     */
    public void addToCommandVariableDescriptors(CommandVariableDescriptor aCommandVariableDescriptor,
            JDBSession session)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        if (aCommandVariableDescriptor == null) {
            throw new UnexpectedValueRuntimeException(
                    "Cannot add null element to commandVariableDescriptors");
        }

        // Same rules as the sessionless overload, but the role is loaded through the given
        // session.
        if (this.commandVariableDescriptors == null) {
            if (isPersistent()) {
                if (!aCommandVariableDescriptor.isPersistent()) {
                    this.getCommandVariableDescriptors(session);
                }
            } else {
                this.commandVariableDescriptors = new java.util.Vector();
            }
        }

        if ((this.commandVariableDescriptors != null)
                    && !collectionAsUniquePK(this.commandVariableDescriptors)
                            .contains(aCommandVariableDescriptor.uniqueSignaturePK())) {
            this.commandVariableDescriptors.addElement(aCommandVariableDescriptor);
            this.setCommandVariableDescriptors(this.commandVariableDescriptors);
        }
    }

    /**
     * Delete an object from 'commandVariableDescriptors'
     *
     */
    public void deleteCommandVariableDescriptor(CommandVariableDescriptor childObject)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
            ConcurrencyException {
        // Nothing is stored for a transient owner, so there is nothing to remove.
        if (!isPersistent())
        //just don't do anything - nothing to delete since we're still transient
        {
            return;
        }

        Vector objs = getCommandVariableDescriptors();
        // Lookup uses Vector.indexOf, so the child is matched by equals. A child not in the role
        // leaves everything unchanged.
        int index = objs.indexOf(childObject);

        if (index != -1) {
            objs.removeElementAt(index);

            try {
                //only worry about a referenced object if it's persistent
                //if it's transient, just remove it from the vector is enough
                if (childObject.isPersistent()) {
                    //If 1:M then you can just delete the "many object" since
                    //by deleting the "many object" will also delete the 1:M relationship.
                    //So essentially you have deleted the role
                    childObject.delete();
                }
            } catch (SQLException e) {
                // On any failure the child is put back at its old index, so the in-memory role
                // keeps matching the database before the exception is rethrown.
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (RollbackException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectAccessException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectPoolException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ConcurrencyException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            }
        }
    }
    /**
    * Delete an object from 'commandVariableDescriptors'
    *
    */
    public void deleteCommandVariableDescriptor(CommandVariableDescriptor childObject, JDBSession session)
        throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
            ConcurrencyException {
        // Same as the sessionless overload, with loading and deletion done through the given
        // session.
        if (!isPersistent())
        //just don't do anything - nothing to delete since we're still transient
        {
            return;
        }

        Vector objs = getCommandVariableDescriptors(session);
        int index = objs.indexOf(childObject);

        if (index != -1) {
            objs.removeElementAt(index);

            try {
                //only worry about a referenced object if it's persistent
                //if it's transient, just remove it from the vector is enough
                if (childObject.isPersistent()) {
                    //If 1:M then you can just delete the "many object" since
                    //by deleting the "many object" will also delete the 1:M relationship.
                    //So essentially you have deleted the role
                    childObject.delete(session);
                }
            } catch (SQLException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (RollbackException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectAccessException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectPoolException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ConcurrencyException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            }
        }
    }

    /**
     * get / set 'promotedToCommand'
     *
     */
    public Command getPromotedToCommand()
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.promotedToCommand = (com.quasavio.kanaha.de.command.Command)getRole("promotedToCommand",
                true);

        return (this.promotedToCommand);
    }
    /**
     * get / set 'promotedToCommand'
     *
     */
    public Command getPromotedToCommand(JDBSession aSession)
    throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        this.promotedToCommand = (com.quasavio.kanaha.de.command.Command)getRole("promotedToCommand",
                aSession,
                null, null, true);

        return (this.promotedToCommand);
    }
    public void setPromotedToCommand(Command value)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.promotedToCommand = value;
        // The field and the framework role are updated together, as in the other role setters.
        setRole("promotedToCommand", value);
    }
    /**
     * get 'promotedToCommand' as its subtype
     */
    public Command getPromotedToCommandSubType()
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Same lookup as getPromotedToCommand; the object returned is whatever getRole yields for
        // the role.
        this.promotedToCommand = (com.quasavio.kanaha.de.command.Command)getRole("promotedToCommand",
                true);

        return (this.promotedToCommand);
    }
    /**
     * get 'promotedToCommand' as its subtype
     */
    public Command getPromotedToCommandSubType(JDBSession aSession)
    throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        this.promotedToCommand = (com.quasavio.kanaha.de.command.Command)getRole("promotedToCommand",
                aSession,
                null, null, true);

        return (this.promotedToCommand);
    }

    /**
     * get / set 'commandCategories'
     * Use customWhere to filter or customOrderBy to order the objects returned
     */
    public Vector getCommandCategories(String customOrderBy, String customWhere)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.commandCategories = (java.util.Vector)getRole("commandCategories", customOrderBy,
                customWhere, true);

        return (this.commandCategories);
    }
    /**
     * get / set 'commandCategories'
     * Use customWhere to filter or customOrderBy to order the objects returned
     */
    public Vector getCommandCategories(JDBSession aSession, String customOrderBy, String customWhere)
    throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        this.commandCategories = (java.util.Vector)getRole("commandCategories", aSession,
                customOrderBy, customWhere, true);

        return (this.commandCategories);
    }
    /**
     * get / set 'commandCategories'
     * Use customOrderBy to order the objects returned
     */
    public Vector getCommandCategories(String customOrderBy)
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.commandCategories = (java.util.Vector)getRole("commandCategories", customOrderBy, null,
                true);

        return (this.commandCategories);
    }
    /**
     * get / set 'commandCategories'
     * Use customOrderBy to order the objects returned
     */
    public Vector getCommandCategories(JDBSession aSession, String customOrderBy)
    throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        this.commandCategories = (java.util.Vector)getRole("commandCategories", aSession,
                customOrderBy, null, true);

        return (this.commandCategories);
    }
    /**
     * get / set 'commandCategories'
     *
     */
    public Vector getCommandCategories()
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.commandCategories = (java.util.Vector)getRole("commandCategories", true);

        return (this.commandCategories);
    }
    /**
     * get / set 'commandCategories'
     *
     */
    public Vector getCommandCategories(JDBSession aSession)
    throws SQLException, RollbackException, ObjectAccessException {
        return getCommandCategories(aSession, null);
    }
    public void setCommandCategories(Vector value)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.commandCategories = value;
        setRole("commandCategories", value);
    }

    /**
     * Adds an object to 'commandCategories' unless an object with the same
     * unique key is already contained.
     *
     * If the role has not been loaded yet and this object is persistent, the role is
     * loaded first when the added object is transient.
     */
    public void addToCommandCategories(CommandCategory aCommandCategory)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        if (aCommandCategory == null) {
            throw new UnexpectedValueRuntimeException("Cannot add null element to commandCategories");
        }

        if (this.commandCategories == null) {
            if (isPersistent()) {
                if (!aCommandCategory.isPersistent()) {
                    this.getCommandCategories();
                }
            } else {
                this.commandCategories = new java.util.Vector();
            }
        }

        if ((this.commandCategories != null)
                    && !collectionAsUniquePK(this.commandCategories)
                            .contains(aCommandCategory.uniqueSignaturePK())) {
            this.commandCategories.addElement(aCommandCategory);
            this.setCommandCategories(this.commandCategories);
        }
    }

    /**
     * Adds an object to 'commandCategories' unless an object with the same
     * unique key is already contained.
     *
     * If the role has not been loaded yet and this object is persistent, the role is
     * loaded first through the given session when the added object is transient.
     */
    public void addToCommandCategories(CommandCategory aCommandCategory, JDBSession session)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        if (aCommandCategory == null) {
            throw new UnexpectedValueRuntimeException("Cannot add null element to commandCategories");
        }

        if (this.commandCategories == null) {
            if (isPersistent()) {
                if (!aCommandCategory.isPersistent()) {
                    this.getCommandCategories(session);
                }
            } else {
                this.commandCategories = new java.util.Vector();
            }
        }

        if ((this.commandCategories != null)
                    && !collectionAsUniquePK(this.commandCategories)
                            .contains(aCommandCategory.uniqueSignaturePK())) {
            this.commandCategories.addElement(aCommandCategory);
            this.setCommandCategories(this.commandCategories);
        }
    }

    /**
     * Delete an object from 'commandCategories'
     *
     */
    public void deleteCommandCategory(CommandCategory childObject)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
            ConcurrencyException {
        // Same removal rules as deleteCommandVariableDescriptor, applied to the category link
        // rows.
        if (!isPersistent())
        //just don't do anything - nothing to delete since we're still transient
        {
            return;
        }

        Vector objs = getCommandCategories();
        int index = objs.indexOf(childObject);

        if (index != -1) {
            objs.removeElementAt(index);

            try {
                //only worry about a referenced object if it's persistent
                //if it's transient, just remove it from the vector is enough
                if (childObject.isPersistent()) {
                    //If 1:M then you can just delete the "many object" since
                    //by deleting the "many object" will also delete the 1:M relationship.
                    //So essentially you have deleted the role
                    childObject.delete();
                }
            } catch (SQLException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (RollbackException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectAccessException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectPoolException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ConcurrencyException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            }
        }
    }
    /**
    * Delete an object from 'commandCategories'
    *
    */
    public void deleteCommandCategory(CommandCategory childObject, JDBSession session)
        throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
            ConcurrencyException {
        if (!isPersistent())
        //just don't do anything - nothing to delete since we're still transient
        {
            return;
        }

        Vector objs = getCommandCategories(session);
        int index = objs.indexOf(childObject);

        if (index != -1) {
            objs.removeElementAt(index);

            try {
                //only worry about a referenced object if it's persistent
                //if it's transient, just remove it from the vector is enough
                if (childObject.isPersistent()) {
                    //If 1:M then you can just delete the "many object" since
                    //by deleting the "many object" will also delete the 1:M relationship.
                    //So essentially you have deleted the role
                    childObject.delete(session);
                }
            } catch (SQLException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (RollbackException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectAccessException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ObjectPoolException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            } catch (ConcurrencyException e) {
                objs.insertElementAt(childObject, index);
                throw e;
            }
        }
    }

    /**
     * get / set 'categories'
     *
     */
    public Vector getCategories()
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Returns a new Vector each call, holding the Category of every link in link order.
        // Changing it does not change the role.
        Vector collection = new Vector();
        Vector assocTableObjects = getCommandCategories();

        Iterator iterator = assocTableObjects.iterator();

        while (iterator.hasNext()) {
            CommandCategory assocTableObject = (CommandCategory)iterator.next();
            Category object = assocTableObject.getCategory();
            collection.addElement(object);
        }

        return (collection);
    }
    /**
     * get / set 'categories'
     *
     */
    public Vector getCategories(JDBSession aSession)
    throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        Vector collection = new Vector();
        Vector assocTableObjects = getCommandCategories(aSession);

        Iterator iterator = assocTableObjects.iterator();

        while (iterator.hasNext()) {
            CommandCategory assocTableObject = (CommandCategory)iterator.next();
            Category object = assocTableObject.getCategory(aSession);
            collection.addElement(object);
        }

        return (collection);
    }

    /**
     * A null list sets the role to null. Otherwise each category reuses its existing link row when
     * the category is persistent and this command has an id; the first row whose COMMAND_ID
     * matches is taken. A new link row is created otherwise.
     */
    public void setCategories(Vector relatedObjects)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector mToMs = null;

        if (relatedObjects != null) {
            mToMs = new Vector();

            Iterator iterator = relatedObjects.iterator();

            while (iterator.hasNext()) {
                CommandCategory mToM = null;
                Category relatedObj = (Category)iterator.next();

                // A null element aborts the call before setCommandCategories runs, so the role is
                // left unchanged.
                if (relatedObj == null) {
                    throw new UnexpectedValueRuntimeException(
                            "null objects cannot be added as roles");
                }

                if (relatedObj.isPersistent() && isIdentifiable()) {
                    // AsDBString turns the id into a database literal, so it is not concatenated
                    // raw into the where clause.
                    String where = FLD_COMMAND_ID +
                        "=" + com.objectview.util.AsDBString.asDBString(getCommandId());
                    Vector temps = relatedObj.getCommandCategories("", where);

                    if (temps.size() > 0) {
                        mToM = (CommandCategory)temps.firstElement();
                    }
                }

                if (mToM == null) {
                    mToM = new CommandCategory();
                }

                mToM.setCategory(relatedObj);
                mToMs.addElement(mToM);
            }
        }

        setCommandCategories(mToMs);
    }

    /**
     * Same link-reuse rules as the sessionless overload, with the lookup done through the given
     * session.
     */
    public void setCategories(JDBSession aSession, Vector relatedObjects)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }

        Vector mToMs = null;

        if (relatedObjects != null) {
            mToMs = new Vector();

            Iterator iterator = relatedObjects.iterator();

            while (iterator.hasNext()) {
                CommandCategory mToM = null;
                Category relatedObj = (Category)iterator.next();

                if (relatedObj == null) {
                    throw new UnexpectedValueRuntimeException(
                            "null objects cannot be added as roles");
                }

                if (relatedObj.isPersistent() && isIdentifiable()) {
                    String where = FLD_COMMAND_ID +
                        "=" + com.objectview.util.AsDBString.asDBString(getCommandId());
                    Vector temps = relatedObj.getCommandCategories(aSession, null, where);

                    if (temps.size() > 0) {
                        mToM = (CommandCategory)temps.firstElement();
                    }
                }

                if (mToM == null) {
                    mToM = new CommandCategory();
                }

                mToM.setCategory(relatedObj);
                mToMs.addElement(mToM);
            }
        }

        setCommandCategories(mToMs);
    }

    /**
     * Delete an object from 'categories'
     *
     */
    public void deleteCategory(Category childObject)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
            ConcurrencyException {
        // Only acts when both sides are persistent. The link is found by comparing cache keys of
        // both ends, and only the first matching link is deleted before the loop stops.
        if (childObject.isPersistent() && isPersistent()) {
            Vector associationClassObjs = getCommandCategories();

            for (int i = 0; i < associationClassObjs.size(); i++) {
                CommandCategory temp = (CommandCategory)associationClassObjs.elementAt(i);

                if (cacheKey(temp.getCommand()
                                 .keyValues())
                                    .equals(cacheKey(this.keyValues()))
                            && cacheKey(temp.getCategory()
                                                .keyValues())
                            .equals(cacheKey(childObject.keyValues()))) {
                    deleteCommandCategory(temp);

                    break;
                }
            }
        }
    }
    /**
     * Delete an object from 'categories'
     *
     */
    public void deleteCategory(Category childObject, JDBSession aSession)
    throws
            SQLException, RollbackException, ObjectAccessException, ObjectPoolException,
            ConcurrencyException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A database session must be specified");
        }

        // Same matching as the sessionless overload, with every lookup and the deletion done
        // through the given session.
        if (
            childObject.isPersistent() && isPersistent()) {
            Vector associationClassObjs = getCommandCategories(aSession);

            for (int i = 0; i < associationClassObjs.size(); i++) {
                CommandCategory temp = (CommandCategory)associationClassObjs.elementAt(i);

                if (cacheKey(temp.getCommand(aSession)
                                 .keyValues())
                                    .equals(cacheKey(this.keyValues()))
                            && cacheKey(temp.getCategory(aSession)
                                                .keyValues())
                            .equals(cacheKey(childObject.keyValues()))) {
                    deleteCommandCategory(temp, aSession);

                    break;
                }
            }
        }
    }

    /**
     * Method isRequestDomain.
     */
    public boolean isRequestDomain() {
        // The type id must be set; calling equals on a null id throws NullPointerException. The
        // same holds for isSimpleCommand and isWorkflow.
        return (getCommandTypeId().equals(COMMAND_TYPE_CMDREQUEST));
    }

    /**
     * Method isSimpleCommand.
     */
    public boolean isSimpleCommand() {
        return (getCommandTypeId().equals(COMMAND_TYPE_COMMAND));
    }

    /**
     * Method isWorkflow.
     */
    public boolean isWorkflow() {
        return (getCommandTypeId().equals(COMMAND_TYPE_WORKFLOW));
    }

    /**
     * Type ids stored in COMMAND_TYPE_ID, with their display names. Changing an id breaks stored
     * rows of that type.
     */
    public static final int TYPE_SIMPLE_COMMAND_ID = 1;
    public static final int TYPE_WORKFLOW_COMMAND_ID = 2;
    public static final int TYPE_ABSTRACT_COMMAND_ID = 3;
    public static final String TYPE_SIMPLE_COMMAND_NAME = "Command";
    public static final String TYPE_WORKFLOW_NAME = "Workflow";
    public static final String TYPE_ABSTRACT_COMMAND_NAME = "Logical Operation";
    private static final Integer COMMAND_TYPE_COMMAND = new Integer(TYPE_SIMPLE_COMMAND_ID);
    private static final Integer COMMAND_TYPE_WORKFLOW = new Integer(TYPE_WORKFLOW_COMMAND_ID);
    private static final Integer COMMAND_TYPE_CMDREQUEST = new Integer(TYPE_ABSTRACT_COMMAND_ID);
    /**
     * Recorded as updateUser on insert or update when no user has been set.
     */
    private static final String UPDATE_USER = "ThinkControl";

    //Object creator & lookup methods
    /**
    * Retrieves the object identified by the given primary key dictionary.
    * This method can cause database access to take place.
    * <p>
    * @param keyDict dictionary with key/value set for the members of the primary key.
    * @return JDBPersistentObject object that was returned based on the given primary key.
    *
    * @exception SQLException if there were any failures accessing the database.
    * @exception RollbackException if the current jdb transaction rolled back because of an error caused
    * by the execution of this method.
    * @exception ObjectAccessException if the underlying object unexpectedly does not exist.
    */
    public static JDBPersistentObject retrieve(Hashtable keyDict)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.Command",
                keyDict);

        return obj;
    }
    /**
    * Retrieves the object identified by the given primary key value.
    * This method can cause database access to take place.
    * <p>
    * @param commandId value of the primary key property; must not be null.
    *
    * @exception SQLException if there were any failures accessing the database.
    * @exception RollbackException if the current jdb transaction rolled back because of an error caused
    * by the execution of this method.
    * @exception ObjectAccessException if the primary key value is null or the underlying object
    * unexpectedly does not exist.
    */
    public static JDBPersistentObject findByPrimaryKey(String commandId)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        JDBPersistentObject obj = null;
        // The key dictionary is keyed by the attribute name "commandId", not the column name. A
        // null id is rejected before any database access.
        Hashtable keyDict = new Hashtable(1);

        if (commandId != null) {
            keyDict.put(ATTR_commandId, commandId);
            obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.Command", keyDict);

            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    /**
    * Retrieves the object identified by the given primary key dictionary.
    * This method can cause database access to take place.
    * <p>
    * @param session jdb session for which this operation is to be performed
    * @param keyDict dictionary with key/value set for the members of the primary key.
    * @return JDBPersistentObject object that was returned based on the given primary key.
    *
    * @exception SQLException if there were any failures accessing the database.
    * @exception RollbackException if the current jdb transaction rolled back because of an error caused
    * by the execution of this method.
    * @exception ObjectAccessException if the underlying object unexpectedly does not exist.
    */
    public static JDBPersistentObject retrieve(JDBSession session, Hashtable keyDict)
        throws SQLException, RollbackException, ObjectAccessException {
        JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.Command",
                session, keyDict);

        return obj;
    }
    /**
    * Retrieves the object identified by the given primary key value.
    * This method can cause database access to take place.
    * <p>
    * @param session jdb session for which this operation is to be performed
    * @param commandId value of the primary key property; must not be null.
    *
    * @exception SQLException if there were any failures accessing the database.
    * @exception RollbackException if the current jdb transaction rolled back because of an error caused
    * by the execution of this method.
    * @exception ObjectAccessException if the primary key value is null or the underlying object
    * unexpectedly does not exist.
    */
    public static JDBPersistentObject findByPrimaryKey(JDBSession session, String commandId)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        JDBPersistentObject obj = null;
        Hashtable keyDict = new Hashtable(1);

        if (commandId != null) {
            keyDict.put(ATTR_commandId, commandId);
            obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.Command", session,
                    keyDict);

            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    /**
    * Retrieves the object identified by the given primary key value.
    *
    * @param commandId value of the primary key property; must not be null.
    * @exception SQLException if there were any failures accessing the database.
    * @exception RollbackException if the current jdb transaction rolled back because of an error caused
    * by the execution of this method.
    * @exception ObjectAccessException if the primary key value is null or the underlying object
    * unexpectedly does not exist.
    */
    public static JDBPersistentObject retrieve(String commandId)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        JDBPersistentObject obj = null;
        Hashtable keyDict = new Hashtable(1);

        if (commandId != null) {
            keyDict.put(ATTR_commandId, commandId);

            obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.Command", keyDict);

            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    /**
    * Retrieves the object identified by the given primary key value.
    *
    * @param session jdb session for which this operation is to be performed
    * @param commandId value of the primary key property; must not be null.
    * @exception SQLException if there were any failures accessing the database.
    * @exception RollbackException if the current jdb transaction rolled back because of an error caused
    * by the execution of this method.
    * @exception ObjectAccessException if the primary key value is null or the underlying object
    * unexpectedly does not exist.
    */
    public static JDBPersistentObject retrieve(JDBSession session, String commandId)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        JDBPersistentObject obj = null;
        Hashtable keyDict = new Hashtable(1);

        if (commandId != null) {
            keyDict.put(ATTR_commandId, commandId);

            obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.Command", session,
                    keyDict);

            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }
    /**
     * Retrieves all commands.
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     */

    public static Vector retrieveAll()
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command");

        return collection;
    }
    /**
     * Retrieves all commands.
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param session JDBSession
     */

    public static Vector retrieveAll(JDBSession session)
        throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                session);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where clause.
     * @return Vector of com.objectview.jdb.JDBPersistentObject
     * @param customWhereClause where clause used to retrieve records
     */
    public static Vector retrieveAll(String customWhereClause)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The clause is passed on as raw SQL, so any values it contains must already be quoted by
        // the caller.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                customWhereClause);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where clause.
     * <p>
     * @return Vector of com.objectview.jdb.JDBPersistentObject
     * @param session JDBSession
     * @param customWhereClause where clause used to retrieve records
     */

    public static Vector retrieveAll(JDBSession session, String customWhereClause)
        throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                session,
                customWhereClause);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where dictionary.
     *
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param whereDict Hashtable
     */
    public static Vector retrieveAll(Hashtable whereDict)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                whereDict);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where dictionary.
     *
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param session JDBSession
     * @param whereDict Hashtable
     */
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                session, whereDict);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where dictionary and where clause.
     *
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param whereDict Hashtable
     * @param customWhereClause String
     */
    public static Vector retrieveAll(Hashtable whereDict, String customWhereClause)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                whereDict, customWhereClause);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where dictionary and where clause.
     *
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param session JDBSession
     * @param whereDict Hashtable
     * @param customWhereClause String
     */
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause)
        throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                session, whereDict, customWhereClause);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where dictionary and where clause, ordered.
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param whereDict Hashtable
     * @param orderBy String
     * @param customWhereClause String
     */
    public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                whereDict, orderBy, customWhereClause);

        return collection;
    }

    /**
     * Retrieves all commands matching the given where dictionary and where clause, ordered.
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param session JDBSession
     * @param whereDict Hashtable
     * @param orderBy String
     * @param customWhereClause String
     */
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause)
        throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.Command",
                session, whereDict, orderBy, customWhereClause);

        return collection;
    }

    /**
     * Retrieves all commands returned by the given SQL query.
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param sqlString String
     */
    public static Vector retrieveAllUsingSQL(String sqlString)
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // sqlString is run as given and must select rows that map to Command.
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.Command",
                sqlString);

        return collection;
    }

    /**
     * Retrieves all commands returned by the given SQL query.
     * @return java.util.Vector of com.objectview.jdb.JDBPersistentObject
     * @param session JDBSession
     * @param sqlString String
     */
    public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString)
        throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.Command",
                session, sqlString);

        return collection;
    }

    /**
     * Returns the variable descriptor with the given name (case-insensitive), or null.
     */
    public CommandVariableDescriptor getCommandVariableDescriptor(String variableName)
        throws RollbackException, ObjectAccessException, ObjectPoolException, SQLException {
        // Matches case-insensitively and returns the first match. variableName must be non-null,
        // since equalsIgnoreCase is called on it.
        Collection variables = getCommandVariableDescriptors();
        Iterator iterVariable = variables.iterator();

        while (iterVariable.hasNext()) {
            CommandVariableDescriptor variable = (CommandVariableDescriptor)iterVariable.next();

            if (variableName.equalsIgnoreCase(variable.getVariableName())) {
                return variable;
            }
        }

        return null;
    }

    public boolean isApproved() {
        return isApprovedB();
    }

    /**
     * Method setApproved.
     * @param value
     */
    public void setApproved(boolean value) {
        // Goes through setApprovedB, so dirty tracking still applies.
        setApprovedB(value);
    }
    public boolean isTransactional() {
        return isTransactionalB();
    }
    public void setTransactional(boolean value) {
        setTransactionalB(value);
    }

    /**
     * Method getId.
     * @return String
     */
    public String getId() {
        // Alias for the primary key. getUsedByWorkflows builds its transition query from this
        // value.
        return (getCommandId());
    }

    /**
     * Method getTypeName.
     * @return String
     */
    public String getTypeName() {
        // Any id other than 1 or 2 is reported as a logical operation. A null id throws
        // NullPointerException on intValue.
        if (getCommandTypeId().intValue() == TYPE_SIMPLE_COMMAND_ID) {
            return (TYPE_SIMPLE_COMMAND_NAME);
        } else if (getCommandTypeId().intValue() == TYPE_WORKFLOW_COMMAND_ID) {
            return (TYPE_WORKFLOW_NAME);
        } else
        {
            return (TYPE_ABSTRACT_COMMAND_NAME);
        }
    }

    /**
     * Method isValid.
     * @return boolean
     */
    public boolean isValid() {
        // Valid means no design error text at all. Warnings are ignored, and an empty error string
        // still counts as invalid.
        return (getDesignError() == null);
    }

    /**
     * Method compile.
     * @param alreadyCompiledObjects
     * @return String
     */
    public String compile(HashMap alreadyCompiledObjects) {
        // Recompiles every workflow that uses this command, passing the same map so that workflows
        // can share compile state. The method itself always returns null.
        Collection usedBy = getUsedByWorkflows();
        Iterator iterUsedBy = usedBy.iterator();

        while (iterUsedBy.hasNext()) {
            Workflow workflow = (Workflow)iterUsedBy.next();
            workflow.compile(alreadyCompiledObjects);
        }

        return null;
    }

    /**
     * Method preUpdate.
     */
    public void preUpdate() {
        // Name and description go through their setters so the dirty flag is raised whenever
        // DEHelper's normalisation changes them. The timestamp and user are written straight to
        // the fields, which bypasses dirty tracking. The timestamp is refreshed on every update.
        // The user is only defaulted when none was set, so an explicit user is kept.
        setName(DEHelper.fixName(getName()));
        setDescription(DEHelper.fixDescription(getDescription()));
        updateDatetime = new Timestamp(System.currentTimeMillis());

        if (updateUser == null) {
            updateUser = UPDATE_USER;
        }
    }

    /**
     * Method preInsert.
     */
    public void preInsert() {
        // On insert the timestamp is only filled when absent, so a value set before the first save
        // is kept; preUpdate, by contrast, always overwrites it.
        setName(DEHelper.fixName(getName()));
        setDescription(DEHelper.fixDescription(getDescription()));

        if (updateDatetime == null) {
            updateDatetime = new Timestamp(System.currentTimeMillis());
        }

        if (updateUser == null) {
            updateUser = UPDATE_USER;
        }
        
        if (getCopyrightDesc() == null || getCopyrightDesc().length() == 0){
            String copyrightDefaultText = XmlSetting.getUserInterfaceConfig().getChildText("copyright_statement");
            this.copyrightDesc = copyrightDefaultText;
        }
    }

    /**
     * Method getUsedByWorkflows.
     * @return Collection
     * @throws DeploymentSystemException
     */
    public Collection getUsedByWorkflows() {
        // The pooled connection is released in the finally block whether the lookup succeeds or
        // fails. An exception thrown while releasing replaces any exception already propagating
        // from the try block.
        JDBSession session = null;

        try {
            session = JDBSystem.acquireConnection();

            Collection usedByWorkflows = getUsedByWorkflows(session);

            return usedByWorkflows;
        } catch (ObjectPoolException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } finally {
            try {
                JDBSystem.releaseConnection(session);
            } catch (SQLException ex1) {
                throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                    ex1.getMessage(), ex1);
            }
        }
    }

    /**
     * Method getUsedByWorkflows.
     * @param session
     * @return Collection
     * @throws DeploymentSystemException
     */
    public Collection getUsedByWorkflows(JDBSession session) {
        // Keyed by workflow id so that a workflow holding several transitions that call this
        // command is returned only once. Transitions with no parent workflow are skipped. The
        // returned values view has no defined order.
        HashMap workflows = new HashMap();
        Collection transitions = null;

        try {
            String id = getId();
            // quotes in the id are doubled so they stay inside the SQL literal
            transitions = WorkflowTransition.retrieveAll(session,
                    "command_id = '" + (id == null ? null : id.replace("'", "''")) + "'");
        } catch (ObjectViewApplicationException e) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                e.getMessage(), e);
        } catch (SQLException e) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                e.getMessage(), e);
        }

        // Loading failures have already been rethrown as DeploymentSystemException, so transitions
        // is non-null from here on.
        Iterator it = transitions.iterator();

        while (it.hasNext()) {
            WorkflowTransition workflowTransition = (WorkflowTransition)it.next();
            Workflow workflow = workflowTransition.getParentWorkflow(session);

            if (workflow != null) {
                workflows.put(workflow.getId(), workflow);
            }
        }

        return workflows.values();
    }

    /**
     * Method deleteAllCommandVariableDescriptors.
     * @param session
     * @return number of deleted descriptors
     * @throws DeploymentSystemException
     */
    public int deleteAllCommandVariableDescriptors(JDBSession session) {
        // Counts the descriptors loaded at call time and deleted one by one in the given session.
        // The first failure stops the loop and is rethrown as DeploymentSystemException, so the
        // descriptors already deleted stay deleted within that session.
        int deletedRecordCount = 0;
        Collection cmdVarDescriptors = null;

        try {
            cmdVarDescriptors = getCommandVariableDescriptors(session, null, null);

            java.util.Iterator iterVarDesc = cmdVarDescriptors.iterator();

            while (iterVarDesc.hasNext()) {
                CommandVariableDescriptor commandVariableDescriptor = (CommandVariableDescriptor)iterVarDesc.next();
                commandVariableDescriptor.delete(session);
                deletedRecordCount++;
            }

            return deletedRecordCount;
        } catch (RollbackException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (ObjectAccessException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (ObjectPoolException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (ConcurrencyException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        }
    }

    /**
     * Method cloneCommandVariableDescriptorsTo.
     * @param toCommand
     * @throws DeploymentSystemException
     */
    protected void cloneCommandVariableDescriptorsTo(Command toCommand) {
        Collection cmdVarDescriptors = null;

        try {
            cmdVarDescriptors = getCommandVariableDescriptors();

            java.util.Iterator iterVarDesc = cmdVarDescriptors.iterator();

            while (iterVarDesc.hasNext()) {
                // Each copy is pointed at toCommand before it is added, and
                // addToCommandVariableDescriptors drops one whose unique key toCommand already
                // holds.
                CommandVariableDescriptor newVar = new CommandVariableDescriptor();
                CommandVariableDescriptor oldVar = (CommandVariableDescriptor)iterVarDesc.next();
                oldVar.cloneTo(newVar);
                newVar.setCommand(toCommand);
                toCommand.addToCommandVariableDescriptors(newVar);
            }
        } catch (RollbackException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (ObjectAccessException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (ObjectPoolException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        }
    }

    /**
     * Method cloneTo.
     * @param toCommand
     */
    protected void cloneTo(Command toCommand) {
        // Single-use commands get a time-stamped name so that each clone differs. For "Deploy_3"
        // at time 12345, lastIndexOf('_') is 6, giving "Deploy12345": the text from the last '_'
        // on, including the '_', is replaced. With no '_', or a '_' only at index 0, the name
        // becomes "Single-Use-Command_12345".
        if (isSingleUse()) {
            String newName = getName();
            int at = newName.lastIndexOf('_');

            if (at > 0) { //replace the part from the last '_' on with the current time
                newName = newName.substring(0, at) + System.currentTimeMillis();
                toCommand.setName(newName);
            } else {
                newName = "Single-Use-Command_" + System.currentTimeMillis();
            }

            toCommand.setName(newName);
        } else {
            toCommand.setName(getName());
        }

        // Only description and the approved, transactional and undoable flags are copied here. The
        // type id, template flag, promotion target and design error/warning text are left as they
        // are on toCommand.
        toCommand.setDescription(getDescription());
        toCommand.setApproved(isApproved());
        toCommand.setTransactional(isTransactional());
        toCommand.setUndoable(isUndoable());

        try {
            Collection commandCategories = getCommandCategories();
            Iterator iterCommandCategory = commandCategories.iterator();

            while (iterCommandCategory.hasNext()) {
                // Each category link is recreated as a new row that points at the source's
                // category id and at toCommand's id. addToCommandCategories skips a link whose
                // unique key toCommand already holds.
                CommandCategory commandCategory = (CommandCategory)iterCommandCategory.next();
                CommandCategory newCommandCategory = new CommandCategory();

                newCommandCategory.setCategoryId(commandCategory.getCategoryId());
                newCommandCategory.setCommandId(toCommand.getId());
                toCommand.addToCommandCategories(newCommandCategory);
            }
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        }

        // Variable descriptors are cloned after the categories; any failure there surfaces as
        // DeploymentSystemException.
        cloneCommandVariableDescriptorsTo(toCommand);
    }

    /**
     * Method getUniqueName.
     * 
     * @param max maximum length of the name
     * @param oldName
     * @return String
     */
    protected String getUniqueName(int max, String oldName) {
        // A null oldName yields "Cloned workflow" instead of "Copy of null".
        String uniqueName = null;

        if (oldName != null) {
            uniqueName = "Copy of " + oldName;
        } else {
            uniqueName = "Cloned workflow";
        }

        // Five characters are reserved below max. A too-long name is cut to maxNameLength - 3
        // characters plus "...", so it ends up exactly maxNameLength long. For example, max 20
        // gives maxNameLength 15, and "Copy of Deployment Plan" (23 chars) becomes "Copy of
        // Depl...". max must be at least 8, or the substring end index turns negative when
        // truncating.
        int maxNameLength = max - 5;

        if (uniqueName.length() > maxNameLength)
        {
            uniqueName = uniqueName.substring(0, maxNameLength - 3) + "...";
        }

        // pad with a random number of trailing blanks
        Random rand = new Random();
        int len = rand.nextInt(max - uniqueName.length());

        for (int i = 0; i < len; i++) {
            uniqueName += ' ';
        }

        return uniqueName;
    }

    public static String getReasonForInvalidName(String name) {
        return DEHelper.getReasonForInvalidName(name);
    }
    public static String getReasonForInvalidDescription(String description) {
        return DEHelper.getReasonForInvalidDescription(description);
    }

    public String toString() {
        // A null name prints as "null".
        return super.toString() + " Named: " + this.getName();
    }
    
    /**
     * Despite the names, these constants are combined so that SECONDS_PER_HOUR * _1_SECOND is
     * milliseconds per hour and SECONDS_PER_MINUTE * _1_SECOND is milliseconds per minute.
     */
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int _1_SECOND = 1000;
    
    /**
     * Splits a duration into hours, minutes, seconds and milliseconds. For example, 3723004 ms is
     * 1 h (3600000), leaving 123004. That is 2 min (120000), leaving 3004, which is 3 s and 4 ms,
     * giving "01:02:03.004". Hours have at least two digits and grow past 99; the other fields are
     * fixed width.
     */
    public static String millisecondsToString(long ms){
        long hours = ms / (SECONDS_PER_HOUR * _1_SECOND);
        ms = ms % (SECONDS_PER_HOUR * _1_SECOND);
        
        long minutes = ms / (SECONDS_PER_MINUTE * _1_SECOND);
        ms = ms % (SECONDS_PER_MINUTE * _1_SECOND);
        
        long seconds = ms / _1_SECOND;
        long milliseconds = ms % _1_SECOND;
        
        MessageFormat formatter = new MessageFormat("{0,number,#00}:{1,number,00}:{2,number,00}.{3,number,000}");
        
        return formatter.format(new Object[] { new Long(hours), new Long(minutes), new Long(seconds), new Long(milliseconds) });
    }   
    
    public Vector getCommandVariableDescriptorsOrderedByName()
        throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // "VARIABLE_NAME" is an ORDER BY column, so ordering is done by the database.
        return getCommandVariableDescriptors("VARIABLE_NAME");
    }

    /**
     * Method loadForExport.
     *
     */
    public void loadForExport() {
        // Both roles are fetched only so that they are cached in the fields before export; the
        // return values are not needed.
        try {
            //load command variables for export
            this.getCommandVariableDescriptors();
            this.getCommandCategories(); //used for single-use
        } catch (SQLException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        } catch (ObjectViewApplicationException ex) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                ex.getMessage(), ex);
        }
    }

    /**
     * Method isSingleUse.
     * @return boolean
     */
    public boolean isSingleUse() {
        // True as soon as any category link has category id 1. The categories role is reloaded on
        // each call. Database and framework errors surface as the unchecked
        // DeploymentSystemException, which is why callers such as cloneTo need no throws clause
        // for it.
        try {
            Iterator ccs = this.getCommandCategories().iterator();

            while (ccs.hasNext()) {
                CommandCategory cc = (CommandCategory)ccs.next();

                if (
                    cc.getCategoryId().intValue() == Category.SINGLE_USE) {
                    return (true);
                }
            }

            return (false);
        } catch (SQLException e) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                e.getMessage(), e);
        } catch (ObjectViewApplicationException e) {
            throw new DeploymentSystemException(com.quasavio.kanaha.util.exception.ErrorCode.unexpectedDeploymentError,
                e.getMessage(), e);
        }
    }
    /**
     * The association rows linking this command to categories are deleted first, each in the given
     * session, and the command row itself goes last. This way no CommandCategory row is left
     * pointing at a command that no longer exists. Keep this order when adding other dependent
     * rows.
     */
    public int delete(JDBSession session)
            throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException,
                    ObjectPoolException {
                Collection categories = getCommandCategories(session, null, null);
                Iterator iterCategory = categories.iterator();
                while (iterCategory.hasNext()) {
                    CommandCategory cc = (CommandCategory) iterCategory.next();
                    cc.delete(session);
                }

                return super.delete(session);
            }
}

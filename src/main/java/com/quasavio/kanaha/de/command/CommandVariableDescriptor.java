/*
 * Holds one command variable descriptor as a persistent row, accessed through the objectview jdb
 * layer. Each column has a field, a FLD_ column name and an ATTR_ attribute name. Setters mark the
 * object dirty under the class-name map key once a value changes. Role accessors link the
 * descriptor to its Command and DriverVariableDescriptor, and the setters register this object on
 * the other side. Static finders all pass the fully qualified class name to JDBPersistentObject.
 * delete clears VariableMap entries before removing the row and then re-saves the owning command.
 * getObjectValueFromString turns stored text into a typed value using the argumentType code.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.workflow.VariableMap;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Subtype of VariableDescriptor. The no-argument constructor stamps the subtype discriminator, and
 * the static methods shadow the base finders with this class name fixed.
 */
public class CommandVariableDescriptor extends VariableDescriptor {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Sample Vendor Inc.\n" +
            "5724-F75\n" +
            "(C) Copyright Sample Vendor Inc.  2003\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    /**
     * Primary key. Every key dictionary built in this class stores it under the attribute name
     * "commandVariableDescriptorId", which matches ATTR_commandVariableDescriptorId.
     */
    private String commandVariableDescriptorId = null;
    /**
     * Starts at 0. Its setter compares primitives with != to decide whether the object became
     * dirty.
     */
    private int argumentPosition = 0;
    /**
     * Expected to hold one of the single-letter codes S, I, D or B declared near the end of the
     * class. If it is null or any other text, getObjectValueFromString throws instead of
     * converting.
     */
    private String argumentType = null;
    private String commandId = null;
    private String defaultValue = null;
    private String designError = null;
    private String designWarning = null;
    private String driverVariableDescriptorId = null;
    /**
     * publishedB and requiredB can each be read through getXxxB, isXxxB and isXxx. All three
     * return the same field.
     */
    private boolean publishedB = false;
    private boolean requiredB = false;
    private String variableName = null;
    /**
     * FLD_ constants name database columns and ATTR_ constants name the Java attributes. Key and
     * where dictionaries use the ATTR_ form, for example "commandVariableDescriptorId" as a key
     * with the id as its value.
     */
    public static final String FLD_COMMAND_VARIABLE_DESCRIPTOR_ID = "COMMAND_VARIABLE_DESCRIPTOR_ID";
    public static final String ATTR_commandVariableDescriptorId = "commandVariableDescriptorId";
    public static final String FLD_ARGUMENT_POSITION = "ARGUMENT_POSITION";
    public static final String ATTR_argumentPosition = "argumentPosition";
    public static final String FLD_ARGUMENT_TYPE = "ARGUMENT_TYPE";
    public static final String ATTR_argumentType = "argumentType";
    public static final String FLD_COMMAND_ID = "COMMAND_ID";
    public static final String ATTR_commandId = "commandId";
    public static final String FLD_DEFAULT_VALUE = "DEFAULT_VALUE";
    public static final String ATTR_defaultValue = "defaultValue";
    public static final String FLD_DESIGN_ERROR = "DESIGN_ERROR";
    public static final String ATTR_designError = "designError";
    public static final String FLD_DESIGN_WARNING = "DESIGN_WARNING";
    public static final String ATTR_designWarning = "designWarning";
    public static final String FLD_DRIVER_VARIABLE_DESCRIPTOR_ID = "DRIVER_VARIABLE_DESCRIPTOR_ID";
    public static final String ATTR_driverVariableDescriptorId = "driverVariableDescriptorId";
    public static final String FLD_PUBLISHED_B = "PUBLISHED_B";
    public static final String ATTR_publishedB = "publishedB";
    public static final String FLD_REQUIRED_B = "REQUIRED_B";
    public static final String ATTR_requiredB = "requiredB";
    public static final String FLD_VARIABLE_NAME = "VARIABLE_NAME";
    public static final String ATTR_variableName = "variableName";
    public String getCommandVariableDescriptorId() {
        return this.commandVariableDescriptorId;
    }

    public int getArgumentPosition() {
        return this.argumentPosition;
    }

    public String getArgumentType() {
        return this.argumentType;
    }

    public String getCommandId() {
        return this.commandId;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getDesignError() {
        return this.designError;
    }

    public String getDesignWarning() {
        return this.designWarning;
    }

    public String getDriverVariableDescriptorId() {
        return this.driverVariableDescriptorId;
    }

    public boolean getPublishedB() {
        return this.publishedB;
    }

    public boolean isPublishedB() {
        return getPublishedB();
    }

    public boolean getRequiredB() {
        return this.requiredB;
    }

    public boolean isRequiredB() {
        return getRequiredB();
    }

    public String getVariableName() {
        return this.variableName;
    }

    /**
     * Unlike the other column setters, this one assigns directly without reading or changing the
     * dirty flag.
     */
    public void setCommandVariableDescriptorId(String value) {
        this.commandVariableDescriptorId = value;
    }

    /**
     * The dirty flag is only ever raised here, never cleared. Once the map is dirty the comparison
     * is skipped. Example: position 2, then set 2 leaves the object clean, set 3 marks it dirty,
     * and set back to 2 keeps it dirty.
     */
    public void setArgumentPosition(int value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")
                && this.argumentPosition != value) {
            setDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor", true);
        }
        this.argumentPosition = value;
    }

    /**
     * This null-safe change test is true when exactly one side is null or both are non-null and
     * unequal. Example: null to "S" gives true, and "S" to "S" gives false. Passing false is
     * harmless because the call only happens while the map is still clean.
     */
    public void setArgumentType(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.argumentType == null && value != null)
                            || (this.argumentType != null && value == null) || (this.argumentType != null
                            && value != null && !this.argumentType.equals(value))));
        }
        this.argumentType = value;
    }

    /**
     * Same null-safe change test as setArgumentType, applied to the owning command's id.
     */
    public void setCommandId(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.commandId == null && value != null)
                            || (this.commandId != null && value == null) || (this.commandId != null
                            && value != null && !this.commandId.equals(value))));
        }
        this.commandId = value;
    }

    /**
     * Same change test. A changed default here is what cloneTo copies to a target through this
     * setter.
     */
    public void setDefaultValue(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.defaultValue == null && value != null)
                            || (this.defaultValue != null && value == null) || (this.defaultValue != null
                            && value != null && !this.defaultValue.equals(value))));
        }
        this.defaultValue = value;
    }

    /**
     * Same change test. Going from a message to null also counts as a change and marks the object
     * dirty.
     */
    public void setDesignError(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.designError == null && value != null)
                            || (this.designError != null && value == null) || (this.designError != null
                            && value != null && !this.designError.equals(value))));
        }
        this.designError = value;
    }

    public void setDesignWarning(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.designWarning == null && value != null)
                            || (this.designWarning != null && value == null) || (this.designWarning != null
                            && value != null && !this.designWarning.equals(value))));
        }
        this.designWarning = value;
    }

    /**
     * Same change test, applied to the id of the linked driver variable descriptor.
     */
    public void setDriverVariableDescriptorId(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.driverVariableDescriptorId == null && value != null)
                            || (this.driverVariableDescriptorId != null && value == null) || (this.driverVariableDescriptorId != null
                            && value != null && !this.driverVariableDescriptorId.equals(value))));
        }
        this.driverVariableDescriptorId = value;
    }

    /**
     * Same rule as setArgumentPosition: the flag is raised only when the boolean actually flips.
     * setPublished reaches this setter too.
     */
    public void setPublishedB(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")
                && this.publishedB != value) {
            setDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor", true);
        }
        this.publishedB = value;
    }

    public void setRequiredB(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")
                && this.requiredB != value) {
            setDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor", true);
        }
        this.requiredB = value;
    }

    /**
     * Same null-safe change test, applied to the variable name.
     */
    public void setVariableName(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor")) {
            setDirtyForMap(
                    "com.quasavio.kanaha.de.command.CommandVariableDescriptor",
                    ((this.variableName == null && value != null)
                            || (this.variableName != null && value == null) || (this.variableName != null
                            && value != null && !this.variableName.equals(value))));
        }
        this.variableName = value;
    }

    /**
     * Cache shared by getCommand, getCommand(JDBSession) and both getCommandSubType overloads.
     * Each call overwrites it, so it holds whatever the last fetch returned.
     */
    private Command command = null;

    /**
     * Getter for role command.
     */
    public Command getCommand() throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException, ObjectPoolException {
        // Resolves the "command" role through the persistence layer on every call rather than
        // returning the cached field.
        this.command = (Command) getRole("command", true);
        return this.command;
    }

    /**
     * Getter for role command.
     */
    public Command getCommand(JDBSession aSession) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException {
        // A null session is rejected with a runtime exception before any role lookup, so delete
        // also fails fast when given no session.
        if (aSession == null)
            throw new UnexpectedValueRuntimeException("A session must be specified");
        this.command = (Command) getRole("command", aSession, null, null, true);
        return this.command;
    }

    /**
     * Setter for role command.
     */
    public void setCommand(Command value) throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException, ObjectPoolException {
        // Order: cache the value, store the role, then ask the command to add this descriptor to
        // its collection. Passing null clears the role and makes no back-link call.
        this.command = value;
        setRole("command", value);
        if (value != null) {
            value.addToCommandVariableDescriptors(this);
        }
    }

    /**
     * Getter for role commandSubType.
     */
    public Command getCommandSubType() throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException, ObjectPoolException {
        // Reads the same "command" role as getCommand and writes the same cache, so both getters
        // return the same object.
        this.command = (Command) getRole("command", true);
        return this.command;
    }

    /**
     * Getter for role commandSubType.
     */
    public Command getCommandSubType(JDBSession aSession) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException {
        if (aSession == null)
            throw new UnexpectedValueRuntimeException("A session must be specified");
        // Same session check and role lookup as getCommand(JDBSession).
        this.command = (Command) getRole("command", aSession, null, null, true);
        return this.command;
    }

    private DriverVariableDescriptor driverVariableDescriptor = null;

    /**
     * Getter for role driverVariableDescriptor.
     */
    public DriverVariableDescriptor getDriverVariableDescriptor() throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        // Resolves the "driverVariableDescriptor" role on each call and refreshes its own cache
        // field.
        this.driverVariableDescriptor = (DriverVariableDescriptor) getRole(
                "driverVariableDescriptor", true);
        return this.driverVariableDescriptor;
    }

    /**
     * Getter for role driverVariableDescriptor.
     */
    public DriverVariableDescriptor getDriverVariableDescriptor(JDBSession aSession)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
        if (aSession == null)
            throw new UnexpectedValueRuntimeException("A session must be specified");
        this.driverVariableDescriptor = (DriverVariableDescriptor) getRole(
                "driverVariableDescriptor", aSession, null, null, true);
        return this.driverVariableDescriptor;
    }

    /**
     * Setter for role driverVariableDescriptor.
     */
    public void setDriverVariableDescriptor(DriverVariableDescriptor value) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        // Mirrors setCommand: cache, set the role, then register this descriptor with the driver
        // descriptor when the value is non-null.
        this.driverVariableDescriptor = value;
        setRole("driverVariableDescriptor", value);
        if (value != null) {
            value.addToCommandVariableDescriptors(this);
        }
    }

    /**
     * Returns a new Integer 1 on each call. The no-argument constructor uses this value as the
     * variable descriptor type id.
     */
    public static java.lang.Object subTypeDiscriminatorValue() {
        return new Integer(1);
    }

    /**
     * Single key retieve method.
     * 
     * @param keyDict Hashtable
     * @return JDBPersistentObject
     */
    public static JDBPersistentObject retrieve(java.util.Hashtable keyDict) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        // Passes the caller's key dictionary through unchecked, so the caller must use ATTR_ names
        // as keys.
        JDBPersistentObject obj = JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.command.CommandVariableDescriptor", keyDict);
        return obj;
    }

    /**
     * Single key retieve method.
     * 
     * @param commandVariableDescriptorId
     * @return JDBPersistentObject
     */
    public static JDBPersistentObject findByPrimaryKey(String commandVariableDescriptorId)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException,
            ObjectPoolException {
        // A null id throws ObjectAccessException before any database access. Hashtable would
        // reject a null value anyway.
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        if (commandVariableDescriptorId != null) {
            keyDict.put("commandVariableDescriptorId", commandVariableDescriptorId);
        } else {
            throw new ObjectAccessException(
                    "Cannot retrieve based on null primary key values");
        }
        JDBPersistentObject obj = JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.command.CommandVariableDescriptor", keyDict);
        return obj;
    }

    /**
     * Single key retieve method.
     * 
     * @param session JDBSession
     * @param keyDict Hashtable
     * @return JDBPersistentObject
     */
    public static JDBPersistentObject retrieve(
            JDBSession session,
            java.util.Hashtable keyDict) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException {
        // Same as retrieve(Hashtable) but runs in the given session. This overload does not
        // declare ObjectPoolException.
        JDBPersistentObject obj = JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, keyDict);
        return obj;
    }

    /**
     * Single key retieve method.
     * 
     * @param session JDBSession
     * @param commandVariableDescriptorId
     * @return JDBPersistentObject
     */
    public static JDBPersistentObject findByPrimaryKey(JDBSession session,
            String commandVariableDescriptorId) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        if (commandVariableDescriptorId != null) {
            keyDict.put("commandVariableDescriptorId", commandVariableDescriptorId);
        } else {
            throw new ObjectAccessException(
                    "Cannot retrieve based on null primary key values");
        }
        JDBPersistentObject obj = JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, keyDict);
        return obj;
    }

    /**
     * Single key retieve method.
     * 
     * @param commandVariableDescriptorId
     * @return JDBPersistentObject
     */
    public static JDBPersistentObject retrieve(String commandVariableDescriptorId)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException,
            ObjectPoolException {
        // Behaves the same as findByPrimaryKey(String): null is rejected, otherwise it does a
        // single-key lookup outside any session.
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        if (commandVariableDescriptorId != null) {
            keyDict.put("commandVariableDescriptorId", commandVariableDescriptorId);
        } else {
            throw new ObjectAccessException(
                    "Cannot retrieve based on null primary key values");
        }
        JDBPersistentObject obj = JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.command.CommandVariableDescriptor", keyDict);
        return obj;
    }

    /**
     * Single key retieve method.
     * 
     * @param session JDBSession
     * @param commandVariableDescriptorId
     * @return JDBPersistentObject
     */
    public static JDBPersistentObject retrieve(JDBSession session,
            String commandVariableDescriptorId) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        // When the argument is a String, Java picks this overload over retrieve(JDBSession,
        // Object) because it is more specific, so the null check here applies.
        java.util.Hashtable keyDict = new java.util.Hashtable(1);
        if (commandVariableDescriptorId != null) {
            keyDict.put("commandVariableDescriptorId", commandVariableDescriptorId);
        } else {
            throw new ObjectAccessException(
                    "Cannot retrieve based on null primary key values");
        }
        JDBPersistentObject obj = JDBPersistentObject.retrieve(
                "com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, keyDict);
        return obj;
    }

    /**
     * Collection retieve method.
     * 
     * @return Vector
     */
    public static Vector retrieveAll() throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException, ObjectPoolException {
        // Returns every stored row of this class as a Vector. The overloads below narrow the
        // result by session, where dictionary, custom clause or ordering.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor");
        return collection;
    }

    /**
     * Collection retieve method.
     * 
     * @param session JDBSession
     * @return Vector
     */
    public static Vector retrieveAll(JDBSession session) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param customWhereClause
     * @return Vector
     */
    public static Vector retrieveAll(String customWhereClause) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        // customWhereClause is handed to the persistence layer as raw text, with no checking in
        // this class.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", customWhereClause);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param session JDBSession
     * @param customWhereClause
     * @return Vector
     */
    public static Vector retrieveAll(JDBSession session, String customWhereClause)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, customWhereClause);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param whereDict Hashtable
     * @return Vector
     */
    public static Vector retrieveAll(java.util.Hashtable whereDict) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", whereDict);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param session JDBSession
     * @param whereDict Hashtable
     * @return Vector
     */
    public static Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, whereDict);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param whereDict Hashtable
     * @param customWhereClause
     * @return Vector
     */
    public static Vector retrieveAll(java.util.Hashtable whereDict, String customWhereClause)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException,
            ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", whereDict, customWhereClause);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param session JDBSession
     * @param whereDict Hashtable
     * @param customWhereClause
     * @return Vector
     */
    public static Vector retrieveAll(
            JDBSession session,
            java.util.Hashtable whereDict,
            String customWhereClause) throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, whereDict, customWhereClause);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param whereDict Hashtable
     * @param orderBy String
     * @param customWhereClause
     * @return Vector
     */
    public static Vector retrieveAll(
            java.util.Hashtable whereDict,
            String orderBy,
            String customWhereClause) throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException, ObjectPoolException {
        // Adds an orderBy string to the where-dictionary and custom-clause filters. The session
        // overload below takes the same four filters.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", whereDict, orderBy, customWhereClause);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param session JDBSession
     * @param whereDict Hashtable
     * @param orderBy String
     * @param customWhereClause
     * @return Vector
     */
    public static Vector retrieveAll(
            JDBSession session,
            java.util.Hashtable whereDict,
            String orderBy,
            String customWhereClause) throws SQLException, com.objectview.jdb.RollbackException,
            ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, whereDict, orderBy, customWhereClause);
        return collection;
    }

    /**
     * Collection retrieve method
     * 
     * @param sqlString
     * @return Vector
     */
    public static Vector retrieveAllUsingSQL(String sqlString) throws SQLException,
            com.objectview.jdb.RollbackException, ObjectAccessException, ObjectPoolException {
        // Runs caller-supplied SQL and maps the resulting rows to this class.
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.CommandVariableDescriptor", sqlString);
        return collection;
    }

    /**
     * Collection retrieve method.
     * 
     * @param session JDBSession
     * @param sqlString
     * @return Vector
     */
    public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString)
            throws SQLException, com.objectview.jdb.RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, sqlString);
        return collection;
    }

    public CommandVariableDescriptor()
    {
        // Every instance built through this constructor carries discriminator 1 as its variable
        // descriptor type id.
        this.setVariableDescriptorTypeId((Integer) subTypeDiscriminatorValue());
    }

    public static JDBPersistentObject retrieve(
           JDBSession session,
           java.lang.Object pkValue)
       throws java.sql.SQLException,
              com.objectview.jdb.RollbackException,
              com.objectview.util.ObjectAccessException,
              com.objectview.util.ObjectPoolException
    {
       // No null check here. Hashtable.put throws NullPointerException for a null pkValue.
       java.util.Hashtable pk = new java.util.Hashtable();
       pk.put("commandVariableDescriptorId", pkValue);
       return JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.CommandVariableDescriptor", session, pk);
    }

    /**
     * Lets callers avoid checked persistence exceptions. Each of the four checked types is wrapped
     * in DeploymentSystemException with ErrorCode.unexpectedDeploymentError, keeping the message
     * and cause.
     */
    public static CommandVariableDescriptor retrieveCommandVariableDescriptorById (String id)
    {
        CommandVariableDescriptor commandVariableDescriptor = null;
        try {
            // Goes through retrieve(String), so a null id raises ObjectAccessException, which is
            // then wrapped below.
            commandVariableDescriptor = (CommandVariableDescriptor) retrieve(id);
        }
        catch (RollbackException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
        catch (ObjectAccessException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
        catch (ObjectPoolException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
        catch (SQLException ex) {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
        return commandVariableDescriptor;
    }

    /**
     * @return Returns the published.
     */
    public boolean isPublished() {
        // isPublished, setPublished, isRequired and setRequired route through the B accessors, so
        // the dirty tracking still applies.
        return getPublishedB();
    }
    /**
     * @param published The published to set.
     */
    public void setPublished(boolean published) {
        setPublishedB(published);
    }
    /**
     * @return Returns the required.
     */
    public boolean isRequired() {
        return getRequiredB();
    }

    /**
     * @param required The required to set.
     */
    public void setRequired(boolean required) {
        setRequiredB(required);
    }

    /**
     * Returns the primary key. delete uses it to find VariableMap entries that refer to this
     * descriptor.
     */
    public String getId()
    {
        return getCommandVariableDescriptorId();
    }

    public int delete(JDBSession session)
            throws SQLException,
                   RollbackException,
                   ObjectAccessException,
                   ConcurrencyException,
                   ObjectPoolException
    {
        // Removes the mapping entries where this id is the mapped variable, then those where it is
        // the workflow variable, before the descriptor row itself is deleted.
        VariableMap.deleteByMappedVariableId(session, getId());
        VariableMap.deleteByWorkflowVariableId(session, getId());
        // The owning command is fetched while this row still exists. A null session throws here,
        // before anything else changes.
        Command command = getCommand(session);

        // The row count from the base delete is what this method returns, regardless of the
        // command save.
        int result = super.delete(session);

        // The owning command is saved in the same session after the delete. A descriptor with no
        // command skips this step.
        if (command != null) {
            command.save(session);
        }

        return result;
    }

    /**
     * Argument type codes compared against argumentType: S keeps the text, I, D and B convert it
     * to Integer, Double or Boolean.
     */
    private static final String STRING_TYPE = "S";
    private static final String INTEGER_TYPE = "I";
    private static final String BOOLEAN_TYPE = "B";
    private static final String DOUBLE_TYPE = "D";


    public CommandVariableDescriptor(CommandVariableDescriptor fromCommandVariableDescriptor)
    {
        // The copy is built by having the source push its values into this new object through
        // cloneTo.
        fromCommandVariableDescriptor.cloneTo(this);
    }

    public void cloneTo(CommandVariableDescriptor toVariableDescriptor)
    {
        // Base-class fields are copied first. This level then copies published, required, default
        // value and encrypted through the target's setters, so the target is marked dirty where
        // values change.
        super.cloneTo(toVariableDescriptor);

        toVariableDescriptor.setPublished (isPublished());
        toVariableDescriptor.setRequired (isRequired());
        toVariableDescriptor.setDefaultValue (getDefaultValue());
        toVariableDescriptor.setEncrypted(isEncrypted());
    }

    public String toString()
    {
        // getName comes from the superclass; this method only appends it after the base
        // description.
        return super.toString() + " named:" + getName();
    }

    public Object getObjectValueFromString(String svalue) throws DeploymentException
    {
        // Null input returns null before the type code is checked, so a null value never throws
        // even when argumentType is unset.
        if (svalue == null) {
            return null;
        }

        // Refuses conversion when no type code is stored, naming this descriptor through toString
        // in the message.
        if (getArgumentType() == null) {
            throw new DeploymentException(ErrorCode.deInvalidVariableValue,
                    "Cannot perform type conversion for :"+this+
                    " because type information was not set. (Field argument_type is null ).");
        }

        if (getArgumentType().equals(STRING_TYPE)) {
            return svalue;
        } else if (getArgumentType().equals(INTEGER_TYPE)) {
            return new Integer(svalue);
        } else if (getArgumentType().equals(DOUBLE_TYPE)) {
            return new Double(svalue);
        } else if (getArgumentType().equals(BOOLEAN_TYPE)) {
            // new Boolean yields true only for "true" in any letter case. Any other text, such as
            // "yes", gives false without an error.
            return new Boolean(svalue);
        } else {
            // Any code other than the four known ones ends here, and the stored code is quoted in
            // the message.
            throw new DeploymentException(ErrorCode.deInvalidVariableValue,
                                          "Cannot perform type conversion for :"+this+
                                                  " because type information that was set has incorrect value. (Field argument_type is '"+getArgumentType()+"').");
        }
    }

    /**
     * synchronized on this instance, so two threads saving the same descriptor take turns. The
     * base save does the work and its result is returned unchanged.
     */
    public synchronized int save(JDBSession session)
            throws SQLException,
                   com.objectview.jdb.RollbackException,
                   com.objectview.util.ObjectAccessException,
                   com.objectview.jdb.ConcurrencyException,
                   com.objectview.util.ObjectPoolException
    {
        int result = super.save(session);
        return result;
    }

    public void saveWithCheck(JDBSession session) throws SQLException,
    		com.objectview.jdb.RollbackException,
    		com.objectview.util.ObjectAccessException,
    		com.objectview.jdb.ConcurrencyException,
    		com.objectview.util.ObjectPoolException {
    	// checkPersistentStatus runs first. If it throws, save is never reached and nothing is
    	// written.
    	this.checkPersistentStatus(session);
    	this.save(session);
	}



}

/*
 * Persistent simple command whose behaviour comes from one driver type, referenced both as a role
 * object and by its driverTypeDeId column. The static retrieve, findByPrimaryKey and retrieveAll
 * methods pass the mapped class name to JDBPersistentObject, with or without an explicit
 * JDBSession. compile validates the driver type first and then the inherited part, using a shared
 * map to stop repeated or cyclic compilation. clone and createForDriver build new commands from an
 * existing command or from a driver. The session-less getDriverType is what SimpleCommandCommon
 * calls to find the driver class to run.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SimpleCommand extends SimpleCommandCommon {
	
	public static final java.lang.String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private String simpleCommandId = null;
	private String driverTypeDeId = null;
	public final static String FLD_SIMPLE_COMMAND_ID= "SIMPLE_COMMAND_ID";
	public final static String ATTR_simpleCommandId= "simpleCommandId";
	public final static String FLD_DRIVER_TYPE_DE_ID= "DRIVER_TYPE_DE_ID";
	public final static String ATTR_driverTypeDeId= "driverTypeDeId";
	private DriverType driverType = null;
	
	/**
	 * predefined simple command - "NO_OPERATION"
	 */
	public final static String NO_OPERATION_COMMAND_ID = "1";
	
	/**
	 * predefined simple command - "ErrorInfoPublisher"
	 */
	public final static String ERROR_INFO_PUBLISHER_COMMAND_ID = "2";

	/**
	 * Passed with the original name to getUniqueName when clone is given no name.
	 */
	private static final int NAME_LENGTH = 40;

public SimpleCommand() {
	super();
   // Stores the same value that subTypeDiscriminatorValue returns, so a command built here carries
   // the type id of this subclass from the start.
   setCommandTypeId((Integer)SimpleCommand.subTypeDiscriminatorValue());
}

/**
 * Returns the design error, or null when there is none. The map is shared across one compile pass,
 * and a null map starts a new pass.
 */
public String compile(HashMap alreadyCompiledObjects) {
	if (alreadyCompiledObjects == null) {
		alreadyCompiledObjects = new HashMap();
	}
	// The key joins a fixed prefix and the id, so the same map can hold other object kinds without
	// clashes. For example, id 7 gives "simple-command7".
	String compiledObjectKey = "simple-command" + getId();
	Object object = alreadyCompiledObjects.get(compiledObjectKey);
	// A command already in the map, including one still being compiled higher up a cycle, is not
	// compiled again. The caller gets that command's current design error.
	if (object != null) {
		return ((SimpleCommand)object).getDesignError();
	}
	// The old error and validity are captured before the errors are cleared, so the later check
	// can tell whether anything really changed.
	String oldDesignError = getDesignError();
	boolean wasValid = isValid();
	setDesignError(null);
	setDesignWarning(null);
	String result = null;
	// Put in the hashmap to tell other objects it is compiled (or in the process of being compiled),
	// avoiding endless loops:
	alreadyCompiledObjects.put(compiledObjectKey,this);
	// The command goes into the map before the driver compiles, so a driver that reaches back to
	// this command stops at the map lookup instead of recursing.
	try {
		DriverType driver = getDriverType();	
		// Any non-null string from the driver becomes this command's design error, and also the
		// value returned.
		result = driver.compile(alreadyCompiledObjects);
		if ( result != null ) {
			setDesignError(result);
		}

			// The inherited compile and the save run only when validity flipped or a new non-null
			// error differs from the old one. For example, an old error "X" with a new result "X"
			// and unchanged validity causes no save.
			if (wasValid != isValid() || result != null && !result.equals(oldDesignError)) {
				super.compile(alreadyCompiledObjects);
				this.save();
			}
		
		return result;
	} catch (ObjectViewApplicationException ex) {
		// Both persistence failures are rethrown unchecked, so callers of compile do not declare
		// SQL or ObjectView exceptions.
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
	} catch (SQLException ex) {
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
	}
}
/**
 * GETTER METHODS.
 */
public String getSimpleCommandId() {
   return simpleCommandId;
}

public String getDriverTypeDeId() {
   return driverTypeDeId;
}
/**
 * SETTER METHODS.
 */
public void setSimpleCommandId(String value) {
   simpleCommandId = value;
}

public void setDriverTypeDeId(String value) {
   // Once the dirty flag for this map is set, it stays set. Later calls only overwrite the value
   // and never clear the flag.
   if (!isDirtyForMap("com.quasavio.kanaha.de.command.SimpleCommand")) {
     // The null-safe comparison marks the map dirty only on a real change. null to "5" is dirty,
     // while "5" to "5" and null to null are not.
     setDirtyForMap("com.quasavio.kanaha.de.command.SimpleCommand",
      driverTypeDeId == null && value != null
      || driverTypeDeId != null && value == null
      || driverTypeDeId != null && value != null
         && !driverTypeDeId.equals(value));
   }
   driverTypeDeId = value;
}
public com.quasavio.kanaha.de.command.DriverType
getDriverType() throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
        com.objectview.util.ObjectAccessException, 
        com.objectview.util.ObjectPoolException { 
    // Each call reloads the role through getRole and overwrites the cached driverType field with
    // the result.
    driverType = (DriverType)getRole("driverType", true);
    return driverType;
}
public com.quasavio.kanaha.de.command.DriverType
getDriverType(com.objectview.jdb.JDBSession aSession) throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
        com.objectview.util.ObjectAccessException { 
    // The session overload refuses a null session outright instead of falling back to the default
    // lookup.
    if (aSession == null) {
         throw new com.objectview.jdb.UnexpectedValueRuntimeException("A session must be specified"); 
         }
    driverType = (DriverType)getRole("driverType", aSession, null, null, true);
    return driverType;
}
public void setDriverType(com.quasavio.kanaha.de.command.DriverType value) 
    throws java.sql.SQLException, com.objectview.jdb.RollbackException, 
        com.objectview.util.ObjectAccessException, 
        com.objectview.util.ObjectPoolException {
    // The field and the role are both updated so that the cached copy and the persisted
    // relationship agree.
    driverType = value;
    setRole("driverType", value);
    return; }

public static java.lang.Object subTypeDiscriminatorValue() {
  return new Integer(TYPE_SIMPLE_COMMAND_ID);
}

public static JDBPersistentObject retrieve(Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
  JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.SimpleCommand", keyDict);
  return obj;
}

public static JDBPersistentObject findByPrimaryKey(String simpleCommandId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Hashtable keyDict = new Hashtable(1);
  // A null key is rejected with ObjectAccessException before any lookup is attempted. The same
  // check appears in every String-key overload.
  if (simpleCommandId != null) {
    keyDict.put("simpleCommandId", simpleCommandId);
    JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.SimpleCommand", keyDict);
    return obj;
    }
  else
    throw new ObjectAccessException("Cannot retrieve based on null primary key values");
}

public static JDBPersistentObject retrieve(JDBSession session, Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException {
  JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.SimpleCommand", session, keyDict);
  return obj;
}

public static JDBPersistentObject findByPrimaryKey(JDBSession session, String simpleCommandId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Hashtable keyDict = new Hashtable(1);
  if (simpleCommandId != null) {
    keyDict.put("simpleCommandId", simpleCommandId);
    JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.SimpleCommand", session, keyDict);
    return obj;
    }
  else
    throw new ObjectAccessException("Cannot retrieve based on null primary key values");
}

/**
 * Behaves the same as findByPrimaryKey(String).
 */
public static JDBPersistentObject retrieve(String simpleCommandId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Hashtable keyDict = new Hashtable(1);
  if (simpleCommandId != null) {
    keyDict.put("simpleCommandId", simpleCommandId);
    JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.SimpleCommand", keyDict);
    return obj;
    }
  else
    throw new ObjectAccessException("Cannot retrieve based on null primary key values");
}

public static JDBPersistentObject retrieve(JDBSession session, String simpleCommandId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Hashtable keyDict = new Hashtable(1);
  if (simpleCommandId != null) {
    keyDict.put("simpleCommandId", simpleCommandId);
    JDBPersistentObject obj = JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.SimpleCommand", session, keyDict);
    return obj;
    }
  else
    throw new ObjectAccessException("Cannot retrieve based on null primary key values");
}

public static Vector retrieveAll() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand");
  return collection;
}

public static Vector retrieveAll(JDBSession session)  throws SQLException, RollbackException, ObjectAccessException {
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", session);
  return collection;
}

public static Vector retrieveAll(String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", customWhereClause);
  return collection;
}

public static Vector retrieveAll(JDBSession session, String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException {
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", session, customWhereClause);
  return collection;
}

public static Vector retrieveAll(Hashtable whereDict)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", whereDict);
  return collection;
}

public static Vector retrieveAll(JDBSession session, Hashtable whereDict)  throws SQLException, RollbackException, ObjectAccessException {
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", session, whereDict);
  return collection;
}

public static Vector retrieveAll(Hashtable whereDict, String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", whereDict, customWhereClause);
  return collection;
}

public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException {
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", session, whereDict, customWhereClause);
  return collection;
}

public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", whereDict, orderBy, customWhereClause);
  return collection;
}

public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause)  throws SQLException, RollbackException, ObjectAccessException {
  Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.SimpleCommand", session, whereDict, orderBy, customWhereClause);
  return collection;
}

public static Vector retrieveAllUsingSQL(String sqlString)  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException{
  Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.SimpleCommand", sqlString);
  return collection;
}

public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString)  throws SQLException, RollbackException, ObjectAccessException {
  Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.SimpleCommand", session, sqlString);
  return collection;
}

/**
 * retrieve simple command by the driver type DE ID.
 */
public static Collection retrieveByDriverTypeId(String driverTypeId)
	throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {

	// A null id yields null, not an empty collection, so callers must check for null before
	// iterating.
	if (driverTypeId == null) {
		return null;
	}
	Hashtable where = new Hashtable();
	where.put(SimpleCommand.ATTR_driverTypeDeId, driverTypeId);
	return SimpleCommand.retrieveAll(where);
}

/**
 * retrieve simple command by the command name.
 */
public static SimpleCommand retrieveByName(String simpleCommandName) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {

	if ( simpleCommandName == null ) {
		return null;
	}

	// quotes in the name are doubled so the name stays a single SQL literal
	Vector simpleCommands = SimpleCommand.retrieveAll("(NAME = '" + simpleCommandName.replace("'", "''") + "')");
	
	// The empty case returns null. When several commands share the name, only the first in
	// retrieveAll's order is returned.
	if ( simpleCommands.size() == 0 ) {
		return null;
	}

	return (SimpleCommand) simpleCommands.firstElement();
}

public static Collection retrieveByDriverTypeId(JDBSession session, String driverTypeId)
	throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {

	if (driverTypeId == null) {
		return null;
	}
	Hashtable where = new Hashtable();
	where.put(SimpleCommand.ATTR_driverTypeDeId, driverTypeId);
	return SimpleCommand.retrieveAll(session, where);
}

/**
 * The inherited fields are copied first, then the driver link, which is copied by id only, not as
 * the role object.
 */
public void cloneTo(SimpleCommand toCommand) {
	super.cloneTo(toCommand);
	toCommand.setDriverTypeDeId(getDriverTypeDeId());
}

/** if cloneName is null, a unique name derived from the original name is used */
public SimpleCommand clone(String cloneName) {
	try {
		SimpleCommand clone = new SimpleCommand();
		this.cloneTo(clone);
		if (cloneName != null) {
			clone.setName(cloneName);
		} else {
			// Without an explicit name, the clone gets a unique name based on this command's name,
			// so it does not collide with the original.
			clone.setName(getUniqueName(NAME_LENGTH, getName()));
		}
		// The clone is persisted before it is returned, so the caller receives a command that is
		// already saved.
		clone.saveAll();
		return clone;
	} catch (ObjectViewApplicationException ex) {
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
	} catch (SQLException ex) {
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
	}
}

public void loadForExport(boolean loadDriverData) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
	super.loadForExport();
	if ( loadDriverData ) {
		this.getDriverType();
	}
}
/**
 * The id must name a stored command, because the retrieved object is used without a null check.
 * The driver type is loaded only when loadDriverData is true.
 */
public static SimpleCommand loadForExport(String id, boolean loadDriverData) throws SQLException, RollbackException,
	ObjectAccessException, ObjectPoolException {
	SimpleCommand command = (SimpleCommand) SimpleCommand.retrieve(id);
	command.loadForExport(loadDriverData);
	return command;
}

public String 	toString()
{
	return "Command: id="+getId()+", name="+getName();
}

/**
 * Builds an approved template command from the driver, with one command variable converted from
 * each driver variable descriptor. The command is not saved here. A null driver is rejected with
 * DeploymentSystemException.
 */
public static SimpleCommand createForDriver(DriverType driver) {
	if ( driver == null ) {
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, "Cannot create command for null driver");
	}
	
	SimpleCommand sc = new SimpleCommand();
	sc.setApproved(true);
	sc.setDescription(driver.getDescription());
	
	try {
		sc.setDriverType(driver);
		// The current time in milliseconds is appended to the driver name to tell commands made
		// for the same driver apart.
		sc.setName(driver.getName() + "_" + System.currentTimeMillis());
		sc.setTemplateB(true);
		sc.setUpdateUser("EXAMPLEVENDOR");
		
		Vector vars = new Vector();
		// The order of the command variables follows the iteration order of the driver's
		// descriptor collection.
		Iterator iter = driver.getDriverVariableDescriptors().iterator();
		while ( iter.hasNext() ) {
			DriverVariableDescriptor driverVariable = (DriverVariableDescriptor) iter.next();
			CommandVariableDescriptor commandVar = driverVariable.toCommandVariableDescriptor();
			vars.addElement(commandVar);
		}
		// The whole vector is set at once after conversion, so a failure partway through the loop
		// leaves the variables unset.
		sc.setCommandVariableDescriptors(vars);
	} catch (ObjectViewApplicationException ex) {
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
	} catch (SQLException ex) {
		throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
	}
	
	return sc;
}
}

/*
 * Runs a command by loading the Java class named by its driver type, creating a new instance by
 * reflection and handing it the runtime parameters. The time taken by each doIt is kept.
 * Subclasses supply the driver type through getDriverType. delete removes the command's variable
 * descriptors before the command itself, within the given session.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.de.javaplugin.CommandDriver;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.Vector;

public abstract class SimpleCommandCommon extends Command {
	
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * Milliseconds taken by the most recent doIt, including the time to create the driver
	 * instance. It is 0 until the first run.
	 */
	private long lastDoDuration = 0;
	private long lastUndoDuration = 0;

	/**
	 * Get last execution time for doIt
	 */
	public long getLastDoDuration() {
		return lastDoDuration;
	}
	/**
	 * Get last execution time for undoIt
	 */
	public long getLastUndoDuration() {
		return lastUndoDuration;
	}
	/**
	 * call this method to perform the command
	 * @param runtimeParameters runtime parameters, also the place where out parameters are set
	 */
	public void doIt(ParameterStack runtimeParameters) throws DeploymentException {
		// The timing starts before the driver is created, so time spent loading the class counts
		// toward lastDoDuration.
		long startTime = System.currentTimeMillis();
		try {
			CommandDriver driver = createDriverInstance();
			driver.doIt(runtimeParameters);
		} finally {
			// Set in finally, so a failed run still records how long it took before throwing.
			lastDoDuration = System.currentTimeMillis() - startTime;
		}
	}	
	/**
	 * A fresh driver object is made on every call. No instance is cached or shared between runs.
	 */
	protected CommandDriver createDriverInstance() throws DeploymentException {
		try {

			DriverType driverType = this.getDriverType();
			if ( driverType == null ) {
				throw new DeploymentException(ErrorCode.unexpectedDeploymentError, "Command '" + this.getName() +
					"' (ID=" + this.getCommandId() + ") does not have a driver type.");
			}
			
			// A null or empty class name is rejected here with a message naming the driver type,
			// instead of failing later inside Class.forName.
			String driverClassName = driverType.getDriverJavaClassName();
			if ( driverClassName == null || driverClassName.length() == 0 ) {
				throw new DeploymentException(ErrorCode.unexpectedDeploymentError, 
						"Driver type '" + driverType.getName() + "' (ID=" + driverType.getDriverTypeDeId() + ") does not have a valid Java class name.");
			}
			
			// Loading by name means the driver class must be on this class's loader path and must
			// offer a no-argument constructor that newInstance can call.
			Class driverClass = Class.forName(driverClassName);
			// The cast requires the loaded class to implement CommandDriver.
			return (CommandDriver)driverClass.newInstance();
		} catch (SQLException ex) {
			// Persistence failures while reading the driver type are rethrown as
			// DeploymentSystemException, while the reflection failures below become the checked
			// DeploymentException.
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (ObjectViewApplicationException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (InstantiationException ex) {
			throw new DeploymentException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (IllegalAccessException ex) {
			throw new DeploymentException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (ClassNotFoundException ex) {
			throw new DeploymentException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (NoClassDefFoundError ex) {
			// The class can be found but a class it depends on may be missing, which surfaces as
			// this error rather than ClassNotFoundException.
			throw new DeploymentException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}
	}
	
	/**
	 * override the base method to delete all command variable descriptors of the command.
	 * @param session JDBSession
	 * @throws SQLException
	 * @throws RollbackException
	 * @throws ObjectAccessException
	 * @throws ConcurrencyException
	 * @throws ObjectPoolException
	 */
	public int delete(JDBSession session)  throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
		// The descriptors are deleted first and in the same session, so the command is removed
		// only after its variable descriptors.
		this.deleteAllCommandVariableDescriptors(session);
		return super.delete(session);
	}

	/**
	 * retrieve command variable descriptors of a simple command, return list ordered by name.
	 * @return Vector of CommandVariableDescriptor
	 */
	public Vector getCommandVariableDescriptorsOrderedByName() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
		// The column name is passed as the ordering argument of the inherited getter.
		return this.getCommandVariableDescriptors("VARIABLE_NAME");
	}

	/**
	 * This is the lookup that createDriverInstance relies on. A null result there is reported as a
	 * missing driver type.
	 */
	public abstract DriverType getDriverType()  throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException;

}

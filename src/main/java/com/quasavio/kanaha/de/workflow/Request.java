/*
 * Stores one workflow request row: its status flags, attempt count, error text and audit fields,
 * plus links to a request domain, a list of context variables and a workflow execution. Most
 * scalar setters mark the object dirty for its persistence map only when the value really changes.
 * The relationship accessors load or store linked objects through the base class role methods and
 * cache the result in fields. Static retrieve, findByPrimaryKey and retrieveAll overloads pass
 * this class name with a key or filter to the base class, with or without an explicit session. On
 * save, preSave trims the error message and stamps the time, then postInsert or postUpdate writes
 * the error detail separately as a character stream.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.ObjectViewApplicationException;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class Request extends com.objectview.jdb.JDBPersistentObject {
	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of ExampleCo\n" +
		"5724-F75\n" +
		"(C) Copyright ExampleCo Corp.  2003\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp."; 

		/**
		 * Column-backed state. The three boolean flags end in B and map to the matching *_B
		 * columns below. Every setter except setRequestId runs the dirty check before assigning.
		 */
		private java.lang.Integer requestId = null;
		private int attempts = 0;
		private boolean cancelledB = false;
		private java.lang.String errorCode = null;
		private java.lang.String errorDetail = null;
		private java.lang.String errorMessage = null;
		private boolean inProgressB = false;
		private java.lang.String originalJmsMessageId = null;
		private java.lang.Integer pendingInteractionRequestId = null;
		private java.lang.String requestDomainId = null;
		private boolean successFlagB = false;
		private java.sql.Timestamp updateDatetime = null;
		private java.lang.Integer updateNum = null;
		private java.lang.String updateUser = null;
		private java.lang.String workflowId = null;
	
			/**
			 * Each FLD_ constant is a database column name, and the ATTR_ constant after it is the
			 * matching Java attribute name. Keys passed to the retrieve methods use the attribute
			 * form, as in "requestId".
			 */
			public final static java.lang.String FLD_REQUEST_ID = "REQUEST_ID";
			public final static java.lang.String ATTR_requestId = "requestId";
			public final static java.lang.String FLD_ATTEMPTS = "ATTEMPTS";
			public final static java.lang.String ATTR_attempts = "attempts";
			public final static java.lang.String FLD_CANCELLED_B = "CANCELLED_B";
			public final static java.lang.String ATTR_cancelledB = "cancelledB";
			public final static java.lang.String FLD_ERROR_CODE = "ERROR_CODE";
			public final static java.lang.String ATTR_errorCode = "errorCode";
			public final static java.lang.String FLD_ERROR_DETAIL = "ERROR_DETAIL";
			public final static java.lang.String ATTR_errorDetail = "errorDetail";
			public final static java.lang.String FLD_ERROR_MESSAGE = "ERROR_MESSAGE";
			public final static java.lang.String ATTR_errorMessage = "errorMessage";
			public final static java.lang.String FLD_IN_PROGRESS_B = "IN_PROGRESS_B";
			public final static java.lang.String ATTR_inProgressB = "inProgressB";
			public final static java.lang.String FLD_ORIGINAL_JMS_MESSAGE_ID = "ORIGINAL_JMS_MESSAGE_ID";
			public final static java.lang.String ATTR_originalJmsMessageId = "originalJmsMessageId";
			public final static java.lang.String FLD_PENDING_INTERACTION_REQUEST_ID = "PENDING_INTERACTION_REQUEST_ID";
			public final static java.lang.String ATTR_pendingInteractionRequestId = "pendingInteractionRequestId";
			public final static java.lang.String FLD_REQUEST_DOMAIN_ID = "REQUEST_DOMAIN_ID";
			public final static java.lang.String ATTR_requestDomainId = "requestDomainId";
			public final static java.lang.String FLD_SUCCESS_FLAG_B = "SUCCESS_FLAG_B";
			public final static java.lang.String ATTR_successFlagB = "successFlagB";
			public final static java.lang.String FLD_UPDATE_DATETIME = "UPDATE_DATETIME";
			public final static java.lang.String ATTR_updateDatetime = "updateDatetime";
			public final static java.lang.String FLD_UPDATE_NUM = "UPDATE_NUM";
			public final static java.lang.String ATTR_updateNum = "updateNum";
			public final static java.lang.String FLD_UPDATE_USER = "UPDATE_USER";
			public final static java.lang.String ATTR_updateUser = "updateUser";
			public final static java.lang.String FLD_WORKFLOW_ID = "WORKFLOW_ID";
			public final static java.lang.String ATTR_workflowId = "workflowId";
	
		/**
		 * These are caches of the linked objects. Each getter refreshes its field from getRole on
		 * every call, and each setter writes both the field and the role.
		 * addToRequestContextVariables and getRequestContextVariable read requestContextVariables
		 * directly, so they see whatever was loaded last.
		 */
		private com.quasavio.kanaha.de.workflow.RequestDomain requestDomain = null;
		private java.util.Vector requestContextVariables = null;
		private com.quasavio.kanaha.de.workflow.WorkflowExecution workflowExecution = null;



		/**
		 * Upper bound that preSave enforces on errorMessage, counting the truncation marker it
		 * appends.
		 */
		private static final int MAX_ERROR_MESSAGE_LENGTH = 4000;


	
	/**

	 * @return java.lang.Integer
	 */
	public java.lang.Integer getRequestId () {
		return requestId;
	}
	/**

	 * @return int
	 */
	public int getAttempts () {
		return attempts;
	}
	/**

	 * @return boolean
	 */
	public boolean getCancelledB () {
		return cancelledB;
	}
	
	/**
	 * The is-form wrappers return the same value as the get-form for each B flag. Callers use both
	 * forms.
	 */
	public boolean isCancelledB () {
		return getCancelledB();
	}
	
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getErrorCode () {
		return errorCode;
	}
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getErrorDetail () {
		return errorDetail;
	}
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getErrorMessage () {
		return errorMessage;
	}
	/**

	 * @return boolean
	 */
	public boolean getInProgressB () {
		return inProgressB;
	}
	
	public boolean isInProgressB () {
		return getInProgressB();
	}
	
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getOriginalJmsMessageId () {
		return originalJmsMessageId;
	}
	/**

	 * @return java.lang.Integer
	 */
	public java.lang.Integer getPendingInteractionRequestId () {
		return pendingInteractionRequestId;
	}
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getRequestDomainId () {
		return requestDomainId;
	}
	/**

	 * @return boolean
	 */
	public boolean getSuccessFlagB () {
		return successFlagB;
	}
	
	public boolean isSuccessFlagB () {
		return getSuccessFlagB();
	}
	
	/**

	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getUpdateDatetime () {
		return updateDatetime;
	}
	/**

	 * @return java.lang.Integer
	 */
	public java.lang.Integer getUpdateNum () {
		return updateNum;
	}
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getUpdateUser () {
		return updateUser;
	}
	/**

	 * @return java.lang.String
	 */
	public java.lang.String getWorkflowId () {
		return workflowId;
	}
		/**

		 * @param value java.lang.Integer
		 */
		public void setRequestId (java.lang.Integer  value) {
		 	// Unlike the other setters, this one assigns without consulting or changing the dirty
		 	// flag for the Request map.
		 	this.requestId = value;
		}
		/**

		 * @param value int
		 */
		public void setAttempts (int value) {
			// The dirty flag is only ever raised here, never cleared. If the object is already
			// dirty the check is skipped, and otherwise it is set only when the new int differs.
			// Example: attempts 2 set to 2 leaves it clean, and 2 set to 3 marks it dirty.
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request") &&(this.attempts!=value)) {
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", true);
			}
		 	this.attempts = value;
		}
		/**

		 * @param value boolean
		 */
		public void setCancelledB (boolean value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request") &&(this.cancelledB!=value)) {
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", true);
			}
		 	this.cancelledB = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setErrorCode (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				// The flag is computed as "value changed", with null-safe cases: null to "X" is
				// true, "X" to null is true, "X" to "Y" is true, and "X" to "X" or null to null is
				// false. A false result is written only while the object is not yet dirty, so it
				// cannot undo an earlier change. The same pattern repeats for every object-typed
				// setter below.
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((errorCode==null) && (value!=null)) || ((errorCode!=null) && (value==null)) || ((errorCode!=null) && (value!=null) && (errorCode.equals(value)==false))));
			}
		 	this.errorCode = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setErrorDetail (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((errorDetail==null) && (value!=null)) || ((errorDetail!=null) && (value==null)) || ((errorDetail!=null) && (value!=null) && (errorDetail.equals(value)==false))));
			}
		 	this.errorDetail = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setErrorMessage (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((errorMessage==null) && (value!=null)) || ((errorMessage!=null) && (value==null)) || ((errorMessage!=null) && (value!=null) && (errorMessage.equals(value)==false))));
			}
		 	this.errorMessage = value;
		}
		/**

		 * @param value boolean
		 */
		public void setInProgressB (boolean value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request") &&(this.inProgressB!=value)) {
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", true);
			}
		 	this.inProgressB = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setOriginalJmsMessageId (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((originalJmsMessageId==null) && (value!=null)) || ((originalJmsMessageId!=null) && (value==null)) || ((originalJmsMessageId!=null) && (value!=null) && (originalJmsMessageId.equals(value)==false))));
			}
		 	this.originalJmsMessageId = value;
		}
		/**

		 * @param value java.lang.Integer
		 */
		public void setPendingInteractionRequestId (java.lang.Integer  value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((pendingInteractionRequestId==null) && (value!=null)) || ((pendingInteractionRequestId!=null) && (value==null)) || ((pendingInteractionRequestId!=null) && (value!=null) && (pendingInteractionRequestId.equals(value)==false))));
			}
		 	this.pendingInteractionRequestId = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setRequestDomainId (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((requestDomainId==null) && (value!=null)) || ((requestDomainId!=null) && (value==null)) || ((requestDomainId!=null) && (value!=null) && (requestDomainId.equals(value)==false))));
			}
		 	this.requestDomainId = value;
		}
		/**

		 * @param value boolean
		 */
		public void setSuccessFlagB (boolean value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request") &&(this.successFlagB!=value)) {
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", true);
			}
		 	this.successFlagB = value;
		}
		/**

		 * @param value java.sql.Timestamp
		 */
		public void setUpdateDatetime (java.sql.Timestamp value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((updateDatetime==null) && (value!=null)) || ((updateDatetime!=null) && (value==null)) || ((updateDatetime!=null) && (value!=null) && (updateDatetime.equals(value)==false))));
			}
		 	this.updateDatetime = value;
		}
		/**

		 * @param value java.lang.Integer
		 */
		public void setUpdateNum (java.lang.Integer  value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((updateNum==null) && (value!=null)) || ((updateNum!=null) && (value==null)) || ((updateNum!=null) && (value!=null) && (updateNum.equals(value)==false))));
			}
		 	this.updateNum = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setUpdateUser (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((updateUser==null) && (value!=null)) || ((updateUser!=null) && (value==null)) || ((updateUser!=null) && (value!=null) && (updateUser.equals(value)==false))));
			}
		 	this.updateUser = value;
		}
		/**

		 * @param value java.lang.String
		 */
		public void setWorkflowId (java.lang.String value) {
			if (!this.isDirtyForMap("com.quasavio.kanaha.de.workflow.Request")){
				this.setDirtyForMap("com.quasavio.kanaha.de.workflow.Request", (((workflowId==null) && (value!=null)) || ((workflowId!=null) && (value==null)) || ((workflowId!=null) && (value!=null) && (workflowId.equals(value)==false))));
			}
		 	this.workflowId = value;
		}
	public com.quasavio.kanaha.de.workflow.RequestDomain getRequestDomain()throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// Loads the linked domain through the base class role lookup and keeps it in the field, so
		// each call replaces the cached reference.
		this.requestDomain = (com.quasavio.kanaha.de.workflow.RequestDomain)this.getRole("requestDomain",true);
		return this.requestDomain;
	}
	/**
	
	 * @param aSession com.objectview.jdb.JDBSession
	 */
	public com.quasavio.kanaha.de.workflow.RequestDomain getRequestDomain( JDBSession aSession )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		// A null session is rejected with a runtime exception before any lookup or cache change.
		// The other session-taking role getters below follow the same rule.
		if (aSession==null) {throw new UnexpectedValueRuntimeException("A session must be specified");}
		this.requestDomain = (com.quasavio.kanaha.de.workflow.RequestDomain)this.getRole("requestDomain",aSession,null,null,true);
		return this.requestDomain;
	}
	/**
	
	 * @param value com.quasavio.kanaha.de.workflow.RequestDomain
	 */
	public void setRequestDomain( com.quasavio.kanaha.de.workflow.RequestDomain value )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		this.requestDomain = value;
		// The field and the role are both assigned, so later reads through getRequestDomain see
		// the same object until the role lookup returns something else.
		this.setRole("requestDomain",value);
	}
	/**
	
	 * @param customOrderBy java.lang.String
	 * @param customWhere java.lang.String
	 */
	public java.util.Vector getRequestContextVariables( String customOrderBy , String customWhere ) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// customOrderBy and customWhere are handed to the role lookup to sort and filter the child
		// rows. The filtered result then becomes the cached list that getRequestContextVariable
		// searches.
		this.requestContextVariables = (java.util.Vector) this.getRole("requestContextVariables",customOrderBy , customWhere,true);
		return this.requestContextVariables;
	}
	/**
	
	 * @param aSession com.objectview.jdb.JDBSession
	 * @param customOrderBy java.lang.String
	 * @param customWhere java.lang.String
	 */
	public java.util.Vector getRequestContextVariables( JDBSession aSession, String customOrderBy , String customWhere )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		if (aSession==null) {throw new UnexpectedValueRuntimeException("A session must be specified");}
		this.requestContextVariables = (java.util.Vector)this.getRole("requestContextVariables",aSession,customOrderBy , customWhere,true);
		return this.requestContextVariables;
	}
	/**
	
	 * @param customOrderBy java.lang.String
	 */
	public java.util.Vector getRequestContextVariables( String customOrderBy ) throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		this.requestContextVariables = (java.util.Vector) this.getRole("requestContextVariables",customOrderBy,null,true);
		return this.requestContextVariables;
	}
	/**
	
	 * @param aSession com.objectview.jdb.JDBSession
	 * @param customOrderBy java.lang.String
	 */
	public java.util.Vector getRequestContextVariables( JDBSession aSession,String customOrderBy )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		if (aSession==null) {throw new UnexpectedValueRuntimeException("A session must be specified");}
		this.requestContextVariables = (java.util.Vector)this.getRole("requestContextVariables",aSession,customOrderBy,null,true);
		return this.requestContextVariables;
	}
	public java.util.Vector getRequestContextVariables()throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		this.requestContextVariables = (java.util.Vector) this.getRole("requestContextVariables",true);
		return this.requestContextVariables;
	}
	/**
	
	 * @param aSession com.objectview.jdb.JDBSession
	 */
	public java.util.Vector getRequestContextVariables(JDBSession aSession)throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		// Delegates to the (session, orderBy) overload with a null order, which in turn passes a
		// null where clause. Like that overload, it therefore rejects a null session.
		return this.getRequestContextVariables(aSession,null);
	}
	/**
	
	 * @param value java.util.Vector
	 */
	public void setRequestContextVariables( java.util.Vector value )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		this.requestContextVariables = value;
		this.setRole("requestContextVariables",value);
	}
	/**
	
	 * @param aRequestContextVariable com.quasavio.kanaha.de.workflow.RequestContextVariable
	 */
	public void addToRequestContextVariables( RequestContextVariable aRequestContextVariable )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		if (aRequestContextVariable==null) throw new UnexpectedValueRuntimeException("Cannot add null element to requestContextVariables");
		// The list is resolved three ways. A persistent request adding a new child first loads the
		// existing children. A request that is not yet persistent starts from an empty Vector. If
		// both request and child are already persistent and nothing is cached, the list stays null
		// and the add below does not happen.
		if (requestContextVariables==null) {
			if (isPersistent()) {
				if (!aRequestContextVariable.isPersistent()) {
					this.getRequestContextVariables();
				}
			}
			else {
				requestContextVariables = new java.util.Vector();
			}
		}
		if (requestContextVariables!=null) {
			// Duplicates are detected by each element's unique primary-key signature, not by
			// object identity. Adding the same stored variable twice therefore leaves the list
			// unchanged.
			Collection coll = collectionAsUniquePK(requestContextVariables);
			if (!coll.contains(aRequestContextVariable.uniqueSignaturePK()))
			{requestContextVariables.addElement(aRequestContextVariable);
			// The grown list is passed back through setRequestContextVariables so the role is
			// updated as well as the field.
			this.setRequestContextVariables(requestContextVariables);
		}}
	}
	/**
	
	 * @param aRequestContextVariable com.quasavio.kanaha.de.workflow.RequestContextVariable
	 * @param session com.objectview.jdb.JDBSession
	 */
	public void addToRequestContextVariables( RequestContextVariable aRequestContextVariable , JDBSession session )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		if (aRequestContextVariable==null) throw new UnexpectedValueRuntimeException("Cannot add null element to requestContextVariables");
		if (requestContextVariables==null) {
			if (isPersistent()) {
				if (!aRequestContextVariable.isPersistent()) {
					// Same flow as the session-less add, except the existing children are loaded
					// through the given session.
					this.getRequestContextVariables(session);
				}
			}
			else {
				requestContextVariables = new java.util.Vector();
			}
		}
		if (requestContextVariables!=null) {
			Collection coll = collectionAsUniquePK(requestContextVariables);
			if (!coll.contains(aRequestContextVariable.uniqueSignaturePK()))
			{requestContextVariables.addElement(aRequestContextVariable);
			this.setRequestContextVariables(requestContextVariables);
		}}
	}
	/**
	
	 * @param childObject com.quasavio.kanaha.de.workflow.RequestContextVariable
	 */
	public void deleteRequestContextVariable( RequestContextVariable childObject )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException {
		// Works only on a persistent request. For a new request the call does nothing, even if the
		// child is in the cached list.
		if (this.isPersistent()){
			Vector objs = this.getRequestContextVariables();
			// indexOf matches by equals, and the index is kept so the element can be put back
			// exactly where it was.
			int index = objs.indexOf(childObject);
			if (index != -1) {
				objs.removeElementAt(index);
				// The child is dropped from the list first and deleted from the database second.
				// If the delete throws any of the listed exceptions, the child is reinserted at
				// its old index and the exception is rethrown, so the in-memory list still matches
				// the stored rows. A child that was never saved is simply removed from the list.
				try {
					if (childObject.isPersistent()) {
						childObject.delete();
					}
				}
				catch (java.sql.SQLException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.jdb.RollbackException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.util.ObjectAccessException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.util.ObjectPoolException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.jdb.ConcurrencyException e) { objs.insertElementAt(childObject,index);throw e;}
				}
			}
	}
	/**
	
	 * @param childObject com.quasavio.kanaha.de.workflow.RequestContextVariable
	 * @param session com.objectview.jdb.JDBSession
	 */
	public void deleteRequestContextVariable( RequestContextVariable childObject , JDBSession session )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException, com.objectview.jdb.ConcurrencyException {
		if (this.isPersistent()){
			// Same remove, delete and restore sequence as the overload above, using the caller's
			// session for both the load and the child delete.
			Vector objs = this.getRequestContextVariables(session);
			int index = objs.indexOf(childObject);
			if (index != -1) {
				objs.removeElementAt(index);
				try {
					if (childObject.isPersistent()) {
						childObject.delete(session);
					}
				}
				catch (java.sql.SQLException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.jdb.RollbackException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.util.ObjectAccessException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.util.ObjectPoolException e) { objs.insertElementAt(childObject,index);throw e;}
				catch (com.objectview.jdb.ConcurrencyException e) { objs.insertElementAt(childObject,index);throw e;}
				}
			}
	}
	public com.quasavio.kanaha.de.workflow.WorkflowExecution getWorkflowExecution() throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		this.workflowExecution = (com.quasavio.kanaha.de.workflow.WorkflowExecution)this.getRole("workflowExecution",true);
		return this.workflowExecution;
	}
	/**
	
	 * @param aSession com.objectview.jdb.JDBSession
	 */
	public com.quasavio.kanaha.de.workflow.WorkflowExecution getWorkflowExecution( JDBSession aSession )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		if (aSession==null) {throw new UnexpectedValueRuntimeException("A session must be specified");}
		this.workflowExecution = (com.quasavio.kanaha.de.workflow.WorkflowExecution)this.getRole("workflowExecution",aSession,null,null,true);
		return this.workflowExecution;
	}
	/**
	
	 * @param value com.quasavio.kanaha.de.workflow.WorkflowExecution
	 */
	public void setWorkflowExecution( com.quasavio.kanaha.de.workflow.WorkflowExecution value )throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		this.workflowExecution = value;
		this.setRole("workflowExecution",value);
		// Also links the execution back to this request through its triggeredByRequest role, so
		// both sides point at each other. A null value only clears this side.
		if (value !=null) {value.setRole("triggeredByRequest",this);}
	}
	/**
	
	 * @return Request
	 * @param keyDict java.util.Hashtable
	 */
	public static Request retrieve ( java.util.Hashtable keyDict ) 
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// Looks up by an arbitrary attribute-keyed Hashtable, with no null check on the key
		// values.
		Request obj =  (Request) com.objectview.jdb.JDBPersistentObject.retrieve( "com.quasavio.kanaha.de.workflow.Request",keyDict);
		return obj;
	}
	/**
	
	 * @return Request
	 * @param requestId java.lang.Integer
	 */
	public static Request findByPrimaryKey (java.lang.Integer requestId) 
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		// A null id is refused with ObjectAccessException before any lookup. Otherwise a one-entry
		// key map of requestId is built for the base class retrieve.
		if ( (requestId!=null)){
			keyDict.put("requestId", requestId);
			Request obj =  (Request) com.objectview.jdb.JDBPersistentObject.retrieve( "com.quasavio.kanaha.de.workflow.Request",keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}
	/**
	
	 * @return Request
	 * @param session JDBSession
	 * @param keyDict java.util.Hashtable
	 */
	public static Request retrieve( JDBSession session , java.util.Hashtable keyDict )
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
		// Same as the keyed retrieve, but the lookup runs in the given session.
		Request obj = ( Request ) com.objectview.jdb.JDBPersistentObject.retrieve( "com.quasavio.kanaha.de.workflow.Request",session,keyDict);
		return obj;
	}
	/**
	
	 * @return Request
	 * @param session JDBSession
	 * @param requestId java.lang.Integer
	 */
	public static Request findByPrimaryKey( JDBSession session , java.lang.Integer requestId )
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		// Same null-key rule as the session-less findByPrimaryKey, with the lookup done in the
		// given session.
		if ((requestId!=null)){
			keyDict.put("requestId", requestId);
			Request obj = ( Request ) com.objectview.jdb.JDBPersistentObject.retrieve( "com.quasavio.kanaha.de.workflow.Request",session,keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}
	/**
	
	 * @return Request
	 * @param requestId java.lang.Integer
	 */
	public static Request retrieve(java.lang.Integer requestId) 

		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		// Behaves like findByPrimaryKey(Integer): a null id throws, otherwise it retrieves by
		// requestId.
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		if ( (requestId!=null)){
			keyDict.put("requestId", requestId);
			Request obj =  (Request) com.objectview.jdb.JDBPersistentObject.retrieve( "com.quasavio.kanaha.de.workflow.Request",keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}
	/**
	
	 * @return Request
	 * @param session JDBSession
	 * @param requestId java.lang.Integer
	 */
	public static Request retrieve( JDBSession session , java.lang.Integer requestId )
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
		java.util.Hashtable keyDict = new java.util.Hashtable(1);
		// Session form of retrieve(Integer), with the same null-id rule.
		if ((requestId!=null)){
			keyDict.put("requestId", requestId);
			Request obj = ( Request ) com.objectview.jdb.JDBPersistentObject.retrieve( "com.quasavio.kanaha.de.workflow.Request",session,keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}
	/**
	
	 * @return java.util.Vector
	 */
	public static java.util.Vector retrieveAll()
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
			// Returns every Request row as a Vector, through the base class, with no filter.
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request");
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param session JDBSession
	 */
	public static java.util.Vector retrieveAll(JDBSession session)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",session);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param customWhereClause java.lang.String
	 */
	public static java.util.Vector retrieveAll(String customWhereClause)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
			// customWhereClause is a raw SQL condition passed straight through to the base class.
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",customWhereClause);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param session JDBSession
	 * @param customWhereClause java.lang.String
	 */
	public static java.util.Vector retrieveAll(JDBSession session, String customWhereClause)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",session,customWhereClause);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param whereDict java.util.Hashtable
	 */
	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict )
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
			// whereDict holds attribute-to-value pairs used as the filter, in the same key form as
			// the ATTR_ constants.
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",whereDict );
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param session JDBSession
	 * @param whereDict java.util.Hashtable
	 */
	public static java.util.Vector retrieveAll(JDBSession session,java.util.Hashtable whereDict) 
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",session,whereDict);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param whereDict java.util.Hashtable
	 * @param customWhereClause java.lang.String
	 */
	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, String customWhereClause)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
			// The attribute map and the raw where clause are both handed to the base class in one
			// call.
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",whereDict, customWhereClause);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param session JDBSession
	 * @param whereDict java.util.Hashtable
	 * @param customWhereClause java.lang.String
	 */
	public static java.util.Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict, String customWhereClause)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",session,whereDict, customWhereClause);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param whereDict java.util.Hashtable
	 * @param orderBy java.lang.String
	 * @param customWhereClause java.lang.String
	 */
	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, String orderBy, String customWhereClause)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
			// orderBy sets the sort order of the returned rows.
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",whereDict, orderBy, customWhereClause);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param session JDBSession
	 * @param whereDict java.util.Hashtable
	 * @param orderBy java.lang.String
	 * @param customWhereClause java.lang.String
	 */
	public static java.util.Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict, String orderBy, String customWhereClause) 
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
			java.util.Vector collection =  JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.Request",session,whereDict,orderBy,customWhereClause);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param sqlString java.lang.String
	 */
	public static java.util.Vector retrieveAllUsingSQL(String sqlString)
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
			// sqlString is a full SQL statement whose result rows are mapped to Request objects by
			// the base class.
			java.util.Vector collection =  JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.Request",sqlString);
			return collection;
	}
	/**
	
	 * @return java.util.Vector
	 * @param session JDBSession
	 */
	public static java.util.Vector retrieveAllUsingSQL(JDBSession session, String sqlString) 
		throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException {
			java.util.Vector collection =  JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.Request",session,sqlString);
			return collection;
	}

	/**
	 * If errorMessage is longer than MAX_ERROR_MESSAGE_LENGTH, truncate it,
	 * then stamp updateDatetime with the current time.
	 */
	public void preSave() {
		// Example: a 5000-character message becomes its first 3977 characters plus the
		// 23-character marker, exactly 4000 in total. A message of 4000 characters or fewer, or a
		// null one, is left alone.
		if((this.errorMessage != null) && this.errorMessage.length()>MAX_ERROR_MESSAGE_LENGTH) {
			String truncated = "[TRUNCATED TO MAX SIZE]";
			this.errorMessage = this.errorMessage.substring(0,MAX_ERROR_MESSAGE_LENGTH-truncated.length()) + truncated;
		}
		
		// Both assignments write the fields directly, bypassing the setters, so the dirty flag is
		// not touched here. The timestamp is taken from the JVM clock on every save.
		this.updateDatetime = new java.sql.Timestamp(System.currentTimeMillis());
	}



	/**
	 * Returns the input value of the named variable, or null if the name is empty or no variable
	 * matches.
	 */
	public String getStringRequestVariableValue(String variableName) {
		RequestContextVariable variable = getRequestContextVariable(variableName);
		if (variable == null) return null;
		
		return variable.getValue();
	}


	public int getIntRequestVariableValue(String variableName) {
		String value = getStringRequestVariableValue(variableName);
		// There is no null guard here. A missing variable or a non-numeric value makes new Integer
		// throw NumberFormatException. Example: "42" gives 42.
		Integer intValue = new Integer(value);
		return intValue.intValue();
	}


	public Integer getIntegerRequestVariableValue(String variableName) {
		String value = getStringRequestVariableValue(variableName);
		// Unlike the int form, a missing variable yields null. A present but non-numeric value
		// still throws NumberFormatException.
		if (value == null) {
			return null;
		}
		return new Integer(value);
	}
	
	
	public Double getDoubleRequestVariableValue(String variableName) {
		String value = getStringRequestVariableValue(variableName);
		if (value == null) {
			return null;
		}
		// Parsed with Double's string constructor, so "1.5" gives 1.5 and "abc" throws
		// NumberFormatException.
		return new Double(value);
	}

	
	public boolean getBooleanRequestVariableValue(String variableName) {
		String value = getStringRequestVariableValue(variableName);
		// Boolean's string constructor gives true only for "true" in any letter case. "yes", "1",
		// or a missing variable (null) all give false.
		Boolean boolValue = new Boolean(value);
		return boolValue.booleanValue();
	}
	
	/**
	 * Same lookup as the input form but returns the variable's output value.
	 */
	public String getStringRequestOutputVariableValue(String variableName) {
		RequestContextVariable variable = getRequestContextVariable(variableName);
		if (variable == null) return null;
		
		return variable.getOutputValue();
	}
	

	public int getIntRequestOutputVariableValue(String variableName) {
		String value = getStringRequestOutputVariableValue(variableName);
		// Same parsing and exceptions as getIntRequestVariableValue, applied to the output value.
		Integer intValue = new Integer(value);
		return intValue.intValue();
	}
	

	public RequestContextVariable getRequestContextVariable(String variableName) {
		
		// Null or empty names short-circuit before any database access.
		if ((variableName == null) || (variableName.length() == 0)) {
			return null;
		}
		
		try {
			// The children are loaded only when nothing is cached. Later lookups reuse that list,
			// including any filtered list left by an earlier getRequestContextVariables call.
			if (requestContextVariables == null) requestContextVariables = getRequestContextVariables();
			if (requestContextVariables == null) {
				return null;
			}
			for(Iterator iterVariable=requestContextVariables.iterator(); iterVariable.hasNext();) {
				RequestContextVariable variable = (RequestContextVariable)iterVariable.next();
				// Names match case-insensitively and the first match in list order wins. Example:
				// looking up "hostName" finds a variable stored as "HOSTNAME".
				if (variableName.equalsIgnoreCase(variable.getName())) {
					return variable;
				}
			}
		} catch (RollbackException ex) {
			// Checked persistence exceptions are rewrapped as DeploymentSystemException with the
			// unexpected deployment error code. Because the method declares no checked exceptions,
			// callers need no try block.
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (ObjectAccessException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (ObjectPoolException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (SQLException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		}
		
		return null;
	}


	public void setSuccessFlag(boolean value) {
		// Routes through setSuccessFlagB so the change goes through the dirty check.
		this.setSuccessFlagB(value);	
	}
	

	public void setErrorInfo(KanahaException kanahaException) {

		// A null exception leaves the request untouched, including its success flag.
		if (kanahaException == null) return;

		// Marks failure and then copies the error code's name, the message and the exception's log
		// string into the three error fields, each through its dirty-tracking setter.
		setSuccessFlag(false);
		setErrorCode(kanahaException.getErrorCode().getName());
		setErrorMessage(kanahaException.getMessage());
		setErrorDetail(kanahaException.getLogString());
	}
	
	
	public Integer getId() {
		// Same value as getRequestId. toString and the lock-key filter in delete use it.
		return this.getRequestId();
	}

	
	public void setExceptionInfo(Exception exception) {
		if (exception == null) {
			return;
		}
		
		setSuccessFlag(false);
		
		// isAssignableFrom also accepts subclasses of KanahaException, which get the same
		// treatment as setErrorInfo.
		if (KanahaException.class.isAssignableFrom(exception.getClass())) {
			KanahaException kanahaException = (KanahaException) exception;
			setErrorCode(kanahaException.getErrorCode().getName());
			setErrorMessage(kanahaException.getMessage());
			setErrorDetail(kanahaException.getLogString());	
		} else {
			// For other exceptions, the code is the fully qualified class name and the message may
			// be null. The full stack trace becomes the detail.
			setErrorCode(exception.getClass().getName());
			setErrorMessage(exception.getMessage());
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			exception.printStackTrace(pw);
			setErrorDetail(sw.getBuffer().toString());
			// The trace has already been copied out of the buffer, so closing the writer does not
			// lose it.
			pw.close();
			pw = null;
		}
	}
	

	public boolean isInProgress() {
		return isInProgressB();
	}
	
	
	public boolean isExecutionFinished() {
		// The in-progress flag alone decides first: a request still marked in progress is never
		// finished.
		if (isInProgress()) {
			return false;
		}
		
		try {
			// A request with no linked workflow execution counts as not finished. Loading the link
			// can hit the database and rewraps its checked exceptions.
			if (getWorkflowExecution() == null) {
				return false;
			}
		} catch (SQLException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (ObjectPoolException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (ObjectAccessException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (RollbackException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		}

		// Finished means not in progress and has an execution. Example: inProgressB false with an
		// execution present gives true, whatever the success flag says. The success flag is read
		// separately through isSuccessful.
		return true;
	}
	
	//saving CLOBs
	private void clobSave(JDBSession session) throws SQLException, ObjectAccessException, IOException {
		
		
		// Save the error detail
		String msg = getErrorDetail();
		// A null or empty detail skips the statement entirely.
		if (msg != null && msg.length() > 0) {
			// The update runs on the session's own connection, so it joins the same connection as
			// the row save that triggered it.
			PreparedStatement stmt = session.getConnection().
				prepareStatement("UPDATE request SET error_detail = ? WHERE request_id = ?");
			try {

				// getRequestId must be non-null here. Otherwise intValue throws before the
				// statement executes.
				stmt.setInt(2,this.getRequestId().intValue());
				// The detail is sent as a character stream of msg.length() characters, so long
				// text is written in a form suited to a large text column.
				stmt.setCharacterStream(1, new StringReader(msg), msg.length());				
				stmt.executeUpdate();
			} finally {
				// The statement is closed in finally so it is released even when the update
				// throws.
				stmt.close();
			}
		}
	}

	//post save the data
	public void postInsert(JDBSession session) throws Exception {
		// Runs after the row has been inserted, so the UPDATE in clobSave has a row with this
		// request_id to hit.
		clobSave(session);
		
	}

	public void postUpdate(JDBSession session) throws Exception {
		// Rewrites the error detail after every update of the row.
		clobSave(session);
	}
	public String toString() {
		// Prints only the id. Example: a request with id 17 prints "Request: id=17".
		return "Request: id="+getId();
	}
	
	public void setInProgress(boolean value) {
		// Goes through setInProgressB so the dirty check applies.
		setInProgressB(value);
	}
	
	public int delete(JDBSession session) 
		throws SQLException, 
			   RollbackException, 
			   ObjectAccessException, 
			   com.objectview.jdb.ConcurrencyException, 
			   ObjectPoolException {
		
		
		
		// Child rows are removed before the request row. First every context variable is loaded
		// through the session and deleted one by one.
		Collection requestVariables = getRequestContextVariables(session, null, null);
		
		for (Iterator iterRequestVariables = requestVariables.iterator(); iterRequestVariables.hasNext();) {
			RequestContextVariable variable = (RequestContextVariable) iterRequestVariables.next();
			variable.delete(session);
		}
		
		// Then every ResourceRequestLockKey row whose request_id equals this id is loaded with a
		// raw where clause and deleted in the same session.
		Collection locks = ResourceRequestLockKey.retrieveAll(session, "request_id="+getId());
		for (Iterator iterLock = locks.iterator(); iterLock.hasNext();) {
			ResourceRequestLockKey lock = (ResourceRequestLockKey) iterLock.next();
			lock.delete(session);
		}
		
		// Only after both child sets are gone is the request row itself deleted. The base class
		// result is returned unchanged.
		return super.delete(session);
	}

	public boolean isSuccessful() {
		// Reports the stored success flag. It says nothing about whether execution has finished.
		return isSuccessFlagB();
	}
	
	
	public static Request retrieve(int requestId) {
		try {
			// Boxes the int and uses retrieve(Integer). Its checked exceptions are rewrapped, so
			// callers handle only the unchecked DeploymentSystemException.
			return Request.retrieve( new Integer(requestId) );
		} catch (java.sql.SQLException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		} catch (ObjectViewApplicationException ex) {
			// The other checked exceptions declared by retrieve(Integer) must be subtypes of
			// ObjectViewApplicationException for this method to compile without a throws clause.
			// This single catch covers them all.
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);				
		}		
	}
	
	public static Object getNewObjectId(String javaClassName, JDBSession session) throws SQLException {
		// Produces a new key by asking DatabaseHelper.getNextId for the REQUEST_ID column's next
		// number on the session's connection. The key is returned boxed as an Integer.
		return new Integer(DatabaseHelper.getNextId(session.getConnection(), FLD_REQUEST_ID));
	}

}

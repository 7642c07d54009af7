/*
 * Maps one persistent record, keyed by a dcmObjectId and a requestId, that also holds a lock key
 * and an acquire timestamp, on top of the JDBPersistentObject base class. The setters store field
 * values, and the two non-key setters raise a per-class dirty flag only when the value really
 * changes. getRequest and setRequest reach the related Request through the base class's role named
 * "request". Static methods build key or filter arguments and pass them, with this class's full
 * name, to the base class's retrieve, retrieveAll and retrieveAllUsingSQL, casting single results
 * to this type and returning lists as raw Vectors. Each lookup has a twin that takes an explicit
 * JDBSession.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.UnexpectedValueRuntimeException;

public class ResourceRequestLockKey extends JDBPersistentObject
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
	/**
	 * Together with requestId this forms the key that findByPrimaryKey demands non-null; all four
	 * fields start null until a setter assigns them.
	 */
	private java.lang.Integer dcmObjectId = null;
	private java.lang.Integer requestId = null;
	private java.sql.Timestamp acquireDatetime = null;
	private java.lang.Long lockKey = null;

	/**
	* Constant for field dcmObjectId
	**/
	public static final String FLD_DCM_OBJECT_ID = "DCM_OBJECT_ID";
	/**
	* Constant for field dcmObjectId
	**/
	public static final String ATTR_dcmObjectId = "dcmObjectId";

	/**
	* Constant for field requestId
	**/
	public static final String FLD_REQUEST_ID = "REQUEST_ID";
	/**
	* Constant for field requestId
	**/
	public static final String ATTR_requestId = "requestId";

	/**
	* Constant for field acquireDatetime
	**/
	public static final String FLD_ACQUIRE_DATETIME = "ACQUIRE_DATETIME";
	/**
	* Constant for field acquireDatetime
	**/
	public static final String ATTR_acquireDatetime = "acquireDatetime";

	/**
	* Constant for field lockKey
	**/
	public static final String FLD_LOCK_KEY = "LOCK_KEY";
	/**
	* Constant for field lockKey
	**/
	public static final String ATTR_lockKey = "lockKey";

	public java.lang.Integer getDcmObjectId()
	{
		return dcmObjectId;
	}

	public java.lang.Integer getRequestId()
	{
		return requestId;
	}

	public java.sql.Timestamp getAcquireDatetime()
	{
		return acquireDatetime;
	}

	public java.lang.Long getLockKey()
	{
		return lockKey;
	}

	/**
	 * Plain assignment: unlike setAcquireDatetime and setLockKey, this setter leaves the dirty
	 * flag for this class's map untouched.
	 */
	public void setDcmObjectId(java.lang.Integer value)
	{
		dcmObjectId = value;
	}

	/**
	 * Like setDcmObjectId, this assigns without changing the dirty flag.
	 */
	public void setRequestId(java.lang.Integer value)
	{
		requestId = value;
	}

	public void setAcquireDatetime(java.sql.Timestamp value)
	{
		// The flag is sticky: once it is set it is not recomputed here, so setting a value back to
		// its earlier one does not clear it.
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey"))
		{
			// Dirty only on a real change, compared with equals: null to a timestamp gives true, a
			// timestamp to null gives true, two equal timestamps give false, so setting the
			// current value again leaves the object clean.
			setDirtyForMap("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", (acquireDatetime == null && value != null) || (acquireDatetime != null && value == null) || (acquireDatetime != null && value != null && !acquireDatetime.equals(value)));
		}
		// Assigned only after the check, because the comparison must still see the old value.
		acquireDatetime = value;
	}

	public void setLockKey(java.lang.Long value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey"))
		{
			// Same rule for the Long: 5L replaced by 5L gives false, 5L by 6L gives true, and null
			// by null gives false.
			setDirtyForMap("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", (lockKey == null && value != null) || (lockKey != null && value == null) || (lockKey != null && value != null && !lockKey.equals(value)));
		}
		lockKey = value;
	}

	/**
	 * Holds the last Request returned by a getRequest call or passed to setRequest; the getters
	 * overwrite it on every call instead of reading it.
	 */
	private Request request = null;

	public Request getRequest()
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		// Looked up through the base class on each call, so the field only mirrors the latest
		// result.
		request = (Request)getRole("request", false);

		return request;
	}

	public Request getRequest(JDBSession aSession)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		// Checked first so no lookup runs without a session; a null session raises a runtime
		// exception rather than one of the declared checked ones.
		if (aSession == null)
		{
			throw new UnexpectedValueRuntimeException("A session must be specified");
		}

		request = (Request)getRole("request", aSession, null, null, false);

		return request;
	}

	public void setRequest(Request value)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		// Keeps the local field and the base-class role in step; the role is what getRequest reads
		// back.
		request = value;

		setRole("request", value);
	}


	//-------------------------------------------------
	// Retrieval/Factory methods
	//-------------------------------------------------

	public static ResourceRequestLockKey retrieve(java.util.Hashtable keyDict)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		// The class name selects the mapping in the base class; keyDict is forwarded as given,
		// with none of the null checks that findByPrimaryKey makes.
		ResourceRequestLockKey obj = ( ResourceRequestLockKey)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", keyDict);

		return obj;
	}

	public static ResourceRequestLockKey findByPrimaryKey(java.lang.Integer dcmObjectId, java.lang.Integer requestId)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		// Capacity two, one slot per key part; the key names match ATTR_dcmObjectId and
		// ATTR_requestId.
		java.util.Hashtable keyDict = new java.util.Hashtable(2);

		// Both parts are required, and a null in either throws ObjectAccessException before any
		// lookup: (7, null) fails at the inner check and (null, 9) at the outer one. Without these
		// checks the Hashtable would reject the null value with a NullPointerException instead.
		if (dcmObjectId != null)
		{
			keyDict.put("dcmObjectId", dcmObjectId);
			if (requestId != null)
			{
				keyDict.put("requestId", requestId);
			}
			else
			{
				throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
			}
		}
		else
		{
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}

		ResourceRequestLockKey obj = ( ResourceRequestLockKey)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", keyDict);

		return obj;
	}

	public static ResourceRequestLockKey retrieve(JDBSession session, java.util.Hashtable keyDict)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		ResourceRequestLockKey obj = ( ResourceRequestLockKey)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, keyDict);
		return obj;
	}

	/**
	 * Same checks and key names as the sessionless findByPrimaryKey, but the lookup runs in the
	 * given session.
	 */
	public static ResourceRequestLockKey findByPrimaryKey(JDBSession session, java.lang.Integer dcmObjectId, java.lang.Integer requestId)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict = new java.util.Hashtable(2);

		if (dcmObjectId != null)
		{
			keyDict.put("dcmObjectId", dcmObjectId);
			if (requestId != null)
			{
				keyDict.put("requestId", requestId);
			}
			else
			{
				throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
			}
		}
		else
		{
			throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
		}

		ResourceRequestLockKey obj = ( ResourceRequestLockKey)JDBPersistentObject.retrieve("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, keyDict);
		return obj;
	}

	/**
	 * Returns a raw Vector, so callers must cast each element themselves.
	 */
	public static java.util.Vector retrieveAll()
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey");

		return collection;
	}

	public static java.util.Vector retrieveAll(JDBSession session)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session);

		return collection;
	}

	/**
	 * The where clause is forwarded as a plain string. Its session twin below declares
	 * ObjectPoolException, which most other session overloads do not.
	 */
	public static java.util.Vector retrieveAll(String customWhereClause)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", customWhereClause);

		return collection;
	}

	public static java.util.Vector retrieveAll(JDBSession session, String customWhereClause)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, customWhereClause);

		return collection;
	}

	/**
	 * whereDict and customWhereClause can also be combined in the overloads below; each is
	 * forwarded unchanged.
	 */
	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", whereDict);

		return collection;
	}

	public static java.util.Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, whereDict);

		return collection;
	}

	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, String customWhereClause)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", whereDict, customWhereClause);

		return collection;
	}

	public static java.util.Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict, String customWhereClause)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, whereDict, customWhereClause);

		return collection;
	}

	/**
	 * Argument order is whereDict, then orderBy, then customWhereClause, the same order as the
	 * base call, so two swapped strings would still compile.
	 */
	public static java.util.Vector retrieveAll(java.util.Hashtable whereDict, String orderBy, String customWhereClause)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", whereDict, orderBy, customWhereClause);

		return collection;
	}

	public static java.util.Vector retrieveAll(JDBSession session, java.util.Hashtable whereDict, String orderBy, String customWhereClause)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, whereDict, orderBy, customWhereClause);

		return collection;
	}

	/**
	 * sqlString goes to the base class unchanged, together with this class's name, which selects
	 * the mapping for the results.
	 */
	public static java.util.Vector retrieveAllUsingSQL(String sqlString)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", sqlString);

		return collection;
	}

	public static java.util.Vector retrieveAllUsingSQL(JDBSession session, String sqlString)
	throws java.sql.SQLException, com.objectview.jdb.RollbackException, com.objectview.util.ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.workflow.ResourceRequestLockKey", session, sqlString);

		return collection;
	}
}

package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.util.CryptoUtils;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/** 
* Object that stores a data value that goes in and out of the context of a workflow node execution.
*/	
public class RequestContextVariable extends JDBPersistentObject 
{
	//
	// Statics
    // ----------------------
    private static Logger log = Logger.getLogger(RequestContextVariable.class.getName());
    public static final String IBM_COPYRIGHT ="Licensed Materials - Property of Acme Systems\n"
                                +"5724-F75\n"
                                +"(C) Copyright Acme Systems  2003\n"
                                +"All Rights Reserved\n"
                                +"US Government Users Restricted Rights -Use, duplication or \n"
                                +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	// 
	// Private member variables
    // ------------------------
	private Integer requestContextVariableId = null; 
	
	private String description = null; 
	
	/**
	 * When this is true, encrypt and decrypt transform value and outputValue. When it is false,
	 * both calls do nothing.
	 */
	private boolean encrypted = false; 
	
	/**
	 * The constructor that takes a descriptor fills this from isRequired.
	 */
	private boolean input = false; 
	
	private String name = null; 
	
	/**
	 * The constructor that takes a descriptor fills this from isPublished.
	 */
	private boolean output = false; 
	
	/**
	 * This is subject to the same length limit and encryption as value.
	 */
	private String outputValue = null; 
	
	private Integer requestId = null; 
	
	private String value = null; 
	
	
	// 
	// Statics - Attribute-related String names
    // 
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_REQUEST_CONTEXT_VARIABLE_ID = 	"REQUEST_CONTEXT_VARIABLE_ID";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_requestContextVariableId = 		"requestContextVariableId";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_DESCRIPTION = 	"DESCRIPTION";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_description = 		"description";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_ENCRYPTED_B = 	"ENCRYPTED_B";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_encrypted = 		"encrypted";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_INPUT_B = 	"INPUT_B";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_input = 		"input";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_NAME = 	"NAME";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_name = 		"name";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_OUTPUT_B = 	"OUTPUT_B";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_output = 		"output";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_OUTPUT_VALUE = 	"OUTPUT_VALUE";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_outputValue = 		"outputValue";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_REQUEST_ID = 	"REQUEST_ID";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_requestId = 		"requestId";
	
	/**
	 * Attribute name used for persistence and queries 
	 */
	public static final String FLD_VALUE = 	"VALUE";
	/**
	 * Attribute name used for internal data storage 
	 */
	public static final String ATTR_value = 		"value";
	
	
	// 
	// Private member variables - Role related objects
    // ------------------------
	private Request request = null; 


	////////////////////////////////////////////////////////////////////////////////
	//                                                                            //
    // 			      GENERATED persistent attribute accessor methods  			  //
    //                                                                            //
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Get the requestContextVariableId attribute<br>
	 */
    public Integer getRequestContextVariableId() { return requestContextVariableId; }
	
	
	/**
	 * Get the description attribute<br>
	 */
    public String getDescription() { return description; }
	
	
	/**
	 * Get the encrypted attribute<br>
	 */
    public boolean getEncrypted() { return encrypted; }

    /**
     * This is a bean-style alias that delegates to getEncrypted, so both always return the same
     * result.
     */
    public boolean isEncrypted() { return getEncrypted(); }
	
	
	/**
	 * Get the input attribute<br>
	 */
    public boolean getInput() { return input; }

    public boolean isInput() { return getInput(); }
	
	
	/**
	 * Get the name attribute<br>
	 */
    public String getName() { return name; }
	
	
	/**
	 * Get the output attribute<br>
	 * <br>
	 * Determines whether or not this variable is considered a return value of the request.
	 */
    public boolean getOutput() { return output; }

    public boolean isOutput() { return getOutput(); }
	
	
	/**
	 * Get the outputValue attribute<br>
	 */
    public String getOutputValue() { return outputValue; }
	
	
	/**
	 * Get the requestId attribute<br>
	 */
    public Integer getRequestId() { return requestId; }
	
	
	/**
	 * Get the value attribute<br>
	 */
    public String getValue() { return value; }
	
	
	////////////////////////////////////////////////////////////////////////////////
	//                                                                            //
    // 		         GENERATED persistent attribute modifier methods			  //
    //                                                                            //
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Modify the requestContextVariableId attribute<br>
	 */
    public void setRequestContextVariableId(Integer value) 
    {  
		// Unlike the other setters, this one never touches the dirty flag. Changing only the id
		// does not by itself mark the object dirty.
		requestContextVariableId = value; 
	}
	
	
	/**
	 * Modify the description attribute<br>
	 */
    public void setDescription(String value) 
    { 
 		// Once the object is marked dirty for this class's map, the check is skipped and the flag
 		// stays set. A later setter call can never clear it.
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			// This is a null-aware comparison. For example, null to "" marks the object dirty, "a"
			// to null marks it dirty, and "a" to "a" leaves it unchanged. Setting an equal value
			// therefore does not force a write.
			this.setDirtyForMap(RequestContextVariable.class.getName(),
				   (	 description == null
				&&		 value != null)
				|| (	 description != null
				&&		 value == null)
				|| (	 description != null
				&&		 value != null
				&&		 !description.equals(value)));
		}
		this.description =  value; 
	}
	
	
	/**
	 * Modify the encrypted attribute<br>
	 */
    public void setEncrypted(boolean value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			// Primitive booleans are compared directly. Only an actual flip from false to true or
			// true to false marks the object dirty.
			if (   encrypted != value)
			{
				this.setDirtyForMap(RequestContextVariable.class.getName(), true);
			}
		}
		this.encrypted =  value; 
	}
	
	
	/**
	 * Modify the input attribute<br>
	 */
    public void setInput(boolean value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			if (   input != value)
			{
				this.setDirtyForMap(RequestContextVariable.class.getName(), true);
			}
		}
		this.input =  value; 
	}
	
	
	/**
	 * Modify the name attribute<br>
	 */
    public void setName(String value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			this.setDirtyForMap(RequestContextVariable.class.getName(),
				   (	 name == null
				&&		 value != null)
				|| (	 name != null
				&&		 value == null)
				|| (	 name != null
				&&		 value != null
				&&		 !name.equals(value)));
		}
		this.name =  value; 
	}
	
	
	/**
	 * Modify the output attribute<br>
	 * Determines whether or not this variable is considered a return value of the request. 	 
	 */
    public void setOutput(boolean value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			if (   output != value)
			{
				this.setDirtyForMap(RequestContextVariable.class.getName(), true);
			}
		}
		this.output =  value; 
	}
	
	
	/**
	 * Modify the outputValue attribute<br>
	 */
    public void setOutputValue(String value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			this.setDirtyForMap(RequestContextVariable.class.getName(),
				   (	 outputValue == null
				&&		 value != null)
				|| (	 outputValue != null
				&&		 value == null)
				|| (	 outputValue != null
				&&		 value != null
				&&		 !outputValue.equals(value)));
		}
		this.outputValue =  value; 
	}
	
	
	/**
	 * Modify the requestId attribute<br>
	 */
    public void setRequestId(Integer value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			this.setDirtyForMap(RequestContextVariable.class.getName(),
				   (	 requestId == null
				&&		 value != null)
				|| (	 requestId != null
				&&		 value == null)
				|| (	 requestId != null
				&&		 value != null
				&&		 !requestId.equals(value)));
		}
		this.requestId =  value; 
	}
	
	
	/**
	 * Modify the value attribute<br>
	 */
    public void setValue(String value) 
    { 
 		if (!this.isDirtyForMap(RequestContextVariable.class.getName()))
	 	{	
			this.setDirtyForMap(RequestContextVariable.class.getName(),
				   (	 this.value == null
				&&		 value != null)
				|| (	 this.value != null
				&&		 value == null)
				|| (	 this.value != null
				&&		 value != null
				&&		 !this.value.equals(value)));
		}
		this.value =  value; 
	}
	
	

	////////////////////////////////////////////////////////////////////////////////
	//                                                                            //
    // 			GENERATED persistent role accessor methods and finders 			  //
    //                                                                            //
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Get the request role object<br>
	 * <br>
	 *  
	 * Method uses  the context session instance.
	 * @return			The desired objects instance. 
	 */	 
   	public Request getRequest
   	(
   	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// The role is looked up on every call and the result is kept in the request field. The
		// field therefore holds whatever the most recent lookup or setRequest left in it.
		request = (Request)this.getRole("request", true);
		return request;
	}
   	


	/**
	 * Get the request role object<br>
	 * <br>
	 *  
	 * @param aSession	Session to be use for the retrieval operation. 
	 * @return			The desired objects instance. 
	 */	 
   	public Request getRequest
   	(
   		JDBSession aSession
   	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
 	{
		// A null session is rejected with a runtime exception before any lookup is made.
		if(aSession == null)
		{
			throw(
				new UnexpectedValueRuntimeException(
					"A session must be specified")
				);
		}
		request = (Request)this.getRole("request", aSession, null, null, true);
		return request;
	}
   	

	/**
	 * Set the request role object<br>
	 * <br>
	 *  
	 * Method uses  the context session instance.
	 */	 
	public void setRequest
	(
		Request value
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// The role is set on this side, and this variable is then added to the request's own
		// collection so that both ends of the link agree. Passing null clears the link here
		// without touching the collection of any request that was linked before.
		request = value;
		this.setRole("request", value);
		if(value != null)
		{
			value.addToRequestContextVariables(this);
		}
	}


	/**
	 * Retrieve a single instance using a hashtable of name value pairs<br>
	 * <br>
	 *  
	 * Method uses the default values in the current context session and 
	 * current context role objects.
	 *
	 * @param keyDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap. 
	 */	 
	public static RequestContextVariable retrieve
	(
		java.util.Hashtable keyDict
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// The keys in keyDict must be attribute names such as ATTR_name, not column names such as
		// FLD_NAME.
		RequestContextVariable obj = (RequestContextVariable) JDBPersistentObject.retrieve(
			RequestContextVariable.class.getName(), keyDict);
		return obj;
	}

	public static RequestContextVariable findByPrimaryKey
	(
		Integer requestContextVariableId
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict=new java.util.Hashtable(1);
		// A null id is refused with ObjectAccessException rather than sent as a query. The map key
		// is the attribute name, which is the same as ATTR_requestContextVariableId, not the
		// column name.
		if(requestContextVariableId!=null){
			keyDict.put("requestContextVariableId", requestContextVariableId);
			RequestContextVariable obj = (RequestContextVariable) JDBPersistentObject.retrieve(
				RequestContextVariable.class.getName(), keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Retrieve a single instance using a hashtable of name value pairs<br>
	 * <br>
	 *  
	 * Method uses the following values:
	 * @param session	Session to be used for the retrieval operation
	 * @param keyDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap. 
	 */	 
	public static RequestContextVariable retrieve
	(
		JDBSession session,
		java.util.Hashtable keyDict
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException 
	{
		RequestContextVariable obj = (RequestContextVariable) JDBPersistentObject.retrieve(
			RequestContextVariable.class.getName(), session, keyDict);
		return obj;
	}

	public static RequestContextVariable findByPrimaryKey
	(
		JDBSession session,
		Integer requestContextVariableId
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict=new java.util.Hashtable(1);
		// This has the same null-id rule as the session-less variant, but the lookup runs in the
		// given session.
		if(requestContextVariableId!=null){
			keyDict.put("requestContextVariableId", requestContextVariableId);
			RequestContextVariable obj = (RequestContextVariable) JDBPersistentObject.retrieve(
				RequestContextVariable.class.getName(), session, keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	public static RequestContextVariable retrieve
	(
		Integer requestContextVariableId
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict=new java.util.Hashtable(1);
		// This is identical to findByPrimaryKey(Integer), including the null-id refusal.
		if(requestContextVariableId!=null){
			keyDict.put("requestContextVariableId", requestContextVariableId);
			RequestContextVariable obj = (RequestContextVariable) JDBPersistentObject.retrieve(
				RequestContextVariable.class.getName(), keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	public static RequestContextVariable retrieve
	(
		JDBSession session,
		Integer requestContextVariableId
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		java.util.Hashtable keyDict=new java.util.Hashtable(1);
		// This is identical to findByPrimaryKey(JDBSession, Integer), including the null-id
		// refusal.
		if(requestContextVariableId!=null){
			keyDict.put("requestContextVariableId", requestContextVariableId);
			RequestContextVariable obj = (RequestContextVariable) JDBPersistentObject.retrieve(
				RequestContextVariable.class.getName(), session, keyDict);
			return obj;
		}
		else throw new com.objectview.util.ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *  
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// Overloads without a session use the context session and may also throw
		// ObjectPoolException. Overloads that take a session do not declare that exception.
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName());

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *  
	 * @param session   The current JDBSession object
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			JDBSession session
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), session);

		return collection;
	}
	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *   adding possible where clause arguments.
	 *
	 * @param customWhereClause To exclude the where from the String use a leading space.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			String customWhereClause
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// The clause is handed through as raw SQL text. A leading space keeps the library from
		// prefixing "where".
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			customWhereClause);

		return collection;
	}


	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *   adding possible where clause arguments.
	 *
	 * @param session   The current JDBSession object
	 * @param customWhereClause To exclude the where from the String use a leading space.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			JDBSession session,
			String customWhereClause
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			session,
			customWhereClause);

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *  
	 * @param whereDict	Hashtable of name value pairs representing object values.
	 *					Names must be the JDBAttribute names from the JDBMap. 
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			java.util.Hashtable whereDict 
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			whereDict);

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *  
	 * @param session   The current JDBSession object
	 * @param whereDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap. 
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			JDBSession session,
			java.util.Hashtable whereDict 
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			session,
			whereDict);

		return collection;
	}
	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *   adding possible where clause arguments.
	 *
	 * @param whereDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap.
	 * @param customWhereClause To exclude the where from the String use a leading space.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			java.util.Hashtable whereDict, 
			String customWhereClause
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			whereDict, 
			customWhereClause);

		return collection;
	}


	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *   adding possible where clause arguments.
	 *
	 * @param session   The current JDBSession object
	 * @param whereDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap.
	 * @param customWhereClause To exclude the where from the String use a leading space.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			JDBSession session,
			java.util.Hashtable whereDict, 
			String customWhereClause
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			session,
			whereDict, 
			customWhereClause);

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *   adding possible order by and where clause arguments.
	 *
	 * @param whereDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap.
	 * @param orderBy   order-by string excluding the actual 'order by' phrase.
	 * @param customWhereClause To exclude the where from the String use a leading space.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			java.util.Hashtable whereDict, 
			String orderBy, 
			String customWhereClause
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// orderBy must not include the words "order by". They are added for it.
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			whereDict, 
			orderBy, 
			customWhereClause);

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *   adding possible order by and where clause arguments.
	 *
	 * @param session   The current JDBSession object
	 * @param whereDict	Hashtable of name value pairs representing objects values.
	 *					Names must be the JDBAttribute names from the JDBMap.
	 * @param orderBy   order-by string excluding the actual 'order by' phrase.
	 * @param customWhereClause To exclude the where from the String use a leading space.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAll
	(
			JDBSession session,
			java.util.Hashtable whereDict, 
			String orderBy, 
			String customWhereClause
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAll( 
			RequestContextVariable.class.getName(), 
			session,
			whereDict, 
			orderBy, 
			customWhereClause);

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *  
	 * @param sqlString A SQL select string can also use joins.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAllUsingSQL
	(
			String sqlString 
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException,
		com.objectview.util.ObjectPoolException
	{
		// The whole select statement is supplied by the caller and is passed through unchanged.
		java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
			RequestContextVariable.class.getName(), 
			sqlString);

		return collection;
	}

	/**
	 * Retrieve all instances of this class type<br>
	 * <br>
	 *  
	 * @param session   The current JDBSession object
	 * @param sqlString A SQL select string can also use joins.
	 * @returns The retrieved collection (a vector) of objects
	 */	 
	public static java.util.Vector retrieveAllUsingSQL
	(
			JDBSession session,
			String sqlString 
	) throws
		java.sql.SQLException,
		RollbackException,
		ObjectAccessException
	{
		java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
			RequestContextVariable.class.getName(), 
			session,
			sqlString);

		return collection;
	}

	// Add-on methods
	public int getValueAsInt()
	{
	    // This throws NumberFormatException when the value is null or not a decimal integer. When
	    // the encrypted flag is set, decrypt must run first, or the stored ciphertext is parsed.
	    return Integer.parseInt(getValue());
	}
	
	
    ////////////////////////////////////////////////////////////////////////////////
    //          
    //          Construction & CDM-specific methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    public RequestContextVariable(CommandVariableDescriptor commandVariableDescriptor){
        // Each field is set through its dirty-tracking setter. A freshly built instance with a
        // non-null name or description, or any true flag, therefore starts out dirty. The input
        // flag comes from isRequired and the output flag comes from isPublished.
        setName(commandVariableDescriptor.getName());
        setDescription(commandVariableDescriptor.getDescription());
        setInput(commandVariableDescriptor.isRequired());
        setOutput(commandVariableDescriptor.isPublished());
        setEncrypted(commandVariableDescriptor.isEncrypted());
    }
    
    /**
     * Every field keeps its default: the flags are false, and the strings and ids are null.
     */
    public RequestContextVariable(){}
    
    /**
     * Stores encrypted values instead of plain text.
     */
    public void encrypt()
    {
        if(!this.isEncrypted()){
            return;
        }
        
        try
        {
            // Both value and outputValue are replaced through their setters, so a change in either
            // one marks the object dirty.
            this.setValue(CryptoUtils.dbEncrypt(getValue()));
            this.setOutputValue(CryptoUtils.dbEncrypt(getOutputValue()));
        }
        catch(SQLException ex)
        {
            // The checked SQLException is rethrown as DeploymentSystemException. Because this
            // method declares no checked exceptions, that exception is unchecked and callers are
            // not forced to handle it.
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }

    /**
     * Restores plain text values from encrypted ones.
     */
    public void decrypt()
    {
        if(!this.isEncrypted()){
            return;
        }
        
        try
        {
            this.setValue(CryptoUtils.dbDecrypt(getValue()));
            this.setOutputValue(CryptoUtils.dbDecrypt(getOutputValue()));
        }
        catch(SQLException ex)
        {
            throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
        }
    }
	/**
	 * The id is taken from the database counter named like the primary-key column and boxed as an
	 * Integer. The session must be non-null because its connection is used directly.
	 */
	public static Object getNewObjectId(String javaClassName, JDBSession session) throws SQLException {
    	return new Integer( DatabaseHelper.getNextId( session.getConnection(), "REQUEST_CONTEXT_VARIABLE_ID" ));
    }

	/**
	 * This limit applies to both value and outputValue in save. Changing it changes how much of
	 * each column survives a save.
	 */
	private static final int VALUE_MAX_LENGTH = 4000;
	    
	/**
	 * Before delegating to the persistence layer, both text columns are cut to at most
	 * VALUE_MAX_LENGTH characters. For example, a 4500-character value is stored as its first 4000
	 * characters and the remaining 500 are lost without any exception. The truncation goes through
	 * the setters, so the object is marked dirty and the shortened text is what super.save writes.
	 */
	public synchronized int save(JDBSession session) throws java.sql.SQLException, RollbackException, ObjectAccessException, com.objectview.jdb.ConcurrencyException, com.objectview.util.ObjectPoolException 
	{
       // A null value is left alone. Only a non-null string longer than the limit is cut.
       if ( getValue() != null && getValue().length() > VALUE_MAX_LENGTH )
       {
           // The log text names the value field "inputValue", so search for that word when tracing
           // these warnings.
           log.warn
           (
               this.getClassName()+".inputValue is longer than "+VALUE_MAX_LENGTH+" characters. It will be truncated to max length."
           );
           setValue( getValue().substring(0, VALUE_MAX_LENGTH) );
       }
       if ( getOutputValue() != null && getOutputValue().length() > VALUE_MAX_LENGTH )
       {
           log.warn
           (
               this.getClassName()+".outputValue is longer than "+VALUE_MAX_LENGTH+" characters. It will be truncated to max length."
           );
           setOutputValue( getOutputValue().substring(0, VALUE_MAX_LENGTH) );
       }
		
		return super.save(session);
    }

    
}

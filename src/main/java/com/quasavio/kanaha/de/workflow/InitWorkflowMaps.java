/*
 * Builds the object-relational mapping metadata for the workflow persistence classes. For each
 * class, one method fills a JDBClassMap with its table, declared superclass, and cache and session
 * flags, then adds JDBAssociationMap links to other classes and JDBAttributeMap column bindings,
 * and finally hands the map to the inherited addMap. initMaps calls these builders one after
 * another in a fixed sequence. The only state they share is whatever addMap accumulates in the
 * JDBMapInitializer base. Builders refer to one another's classes only through class-name strings
 * and Java attribute names, so a rename in one builder must be matched in every association key
 * and parent name that mentions it elsewhere.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBAssociationMap;
import com.objectview.jdb.JDBAttributeMap;
import com.objectview.jdb.JDBClassMap;
import com.objectview.jdb.JDBJavaToDatabaseMap;
import com.objectview.jdb.JDBMapInitializer;

/**
 * Subclass of JDBMapInitializer whose whole behaviour is registering class maps. Each public init
 * method can also be called on its own, because none of them reads a map that another one built.
 * Calling the same builder twice hands addMap a second, separate map for the same Java class.
 */
public class InitWorkflowMaps extends JDBMapInitializer
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5724-F75\n(C) Copyright Sample Vendor  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * initMaps lists all the maps in the initialization order.
	 */
	public void initMaps()
	{
		// Runs the thirteen builders in sequence, so this list decides the registration order.
		// Each builder constructs its maps locally and ends with one addMap call. Links by name
		// run ahead of registration here: RequestDomain's map already names Workflow as an
		// association target before initWorkflowMap has added Workflow's own map.
		initRequestDomainMap();
		initWorkflowMap();
		initDcmObjectWorkflowMap();
		initRequestMap();
		initRequestContextVariableMap();
		initResourceRequestLockKeyMap();
		initRuntimeContextVariableMap();
		initTransitionExecutionMap();
		// VariableMap is registered just before CommandVariableMap, whose map names VariableMap as
		// its Java superclass and maps the same table, so parent and child are added in that
		// order.
		initVariableMapMap();
		initCommandVariableMapMap();
		initVariableMapTypeMap();
		initWorkflowExecutionMap();
		// WorkflowTransition is registered last, although Workflow's and VariableMap's maps
		// already name it as an association target. This sequence therefore registers association
		// sources ahead of their targets in several places.
		initWorkflowTransitionMap();	
	}

	/**
	 * initRequestDomainMap
	 * Creates Java to Database binding for the RequestDomain class
	 * @see com.quasavio.kanaha.de.workflow.RequestDomain
	 */
	public void initRequestDomainMap() {
		// Initialize the RequestDomain class
		JDBClassMap classMap = new JDBClassMap();
		// Table for RequestDomain rows. Each attribute's database name below is a column of this
		// table, and each Java name identifies the RequestDomain property bound to that column.
		classMap.setDatabaseName( "REQUEST_DOMAIN" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.RequestDomain" );
		// Declared superclass in the mapped hierarchy. Together with the subtype discriminator
		// value set a few lines down, it places RequestDomain as a subtype of SimpleCommandCommon
		// rather than directly under JDBPersistentObject.
		classMap.setJavaSuperclassName("com.quasavio.kanaha.de.command.SimpleCommandCommon");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		// Every class map in this initializer names this same class as its map initializer. Moving
		// a builder to another initializer means changing this string as well as the call in
		// initMaps.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		// Object caching, global caching, weak global caching, table caching and read-only are all
		// off here. Among the maps in this file, only VariableMapType's turns caching and
		// read-only on.
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		// The session pair is set identically on every class map in this initializer: internally
		// managed off, mixed managed on.
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		// Subtype discriminator value for RequestDomain. Workflow uses 2 and CommandVariableMap
		// uses 5. A new subtype under the same discriminator needs a value that no sibling already
		// uses, or its rows could not be told apart.
		classMap.setSubTypeDiscriminatorValue("3");
		// The same one-million instance limit and the same empty extra where-clause are set on
		// every class map in this initializer.
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the workflows attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.Workflow" );
		// Many-valued role. The keys pair this class's requestDomainId with Workflow's
		// triggeredByRequestDomainId, so a domain whose id is D collects every Workflow row whose
		// TRIGGERED_BY_REQUEST_DOMAIN_ID is D. Workflow's triggeredByRequestDomain role is the
		// mirror with the two keys swapped, so both ends must keep naming the same two attributes.
		association.setTargetCardinality( "m" );
		association.setRoleName( "workflows" );
		association.addForeignKey(   "requestDomainId" );
		association.addTargetKey(  "triggeredByRequestDomainId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		// Parent names the class whose primary key the link uses, which here is RequestDomain
		// itself. The opposite end, Workflow.triggeredByRequestDomain, also names RequestDomain,
		// so both ends agree on which side owns the key.
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.RequestDomain" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );		
		// Initialize the requestDomainId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		// String primary key that is not nullable and has no auto-incrementor, so a RequestDomain
		// needs its id set before it is inserted. Request and Workflow hold this same string value
		// as requestDomainId and triggeredByRequestDomainId.
		attributeMap.setJavaName( "requestDomainId" );
		attributeMap.setDatabaseName( "REQUEST_DOMAIN_ID" );
		// Saver and retriever are configured as a pair for each attribute. Changing a field's Java
		// type means replacing both with binders for the new type, as the int, Integer, Long, Clob
		// and timestamp pairs elsewhere in this file show.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the ejbInteractionMethod attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "ejbInteractionMethod" );
		attributeMap.setDatabaseName( "EJB_INTERACTION_METHOD" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the ejbInteractionProxy attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "ejbInteractionProxy" );
		attributeMap.setDatabaseName( "EJB_INTERACTION_PROXY" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}
	
	/**
	 * initWorkflowMap
	 * Creates Java to Database binding for the Workflow class
	 * @see com.quasavio.kanaha.de.workflow.Workflow
	 */
	public void initWorkflowMap() {
		// Initialize the Workflow class
		JDBClassMap classMap = new JDBClassMap();
		// Workflow rows live in their own table, while this map places Workflow under Command with
		// discriminator value 2.
		classMap.setDatabaseName( "WORKFLOW" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.Workflow" );
		classMap.setJavaSuperclassName("com.quasavio.kanaha.de.command.Command");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.setSubTypeDiscriminatorValue("2");
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the triggeredByRequestDomain attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.RequestDomain" );
		// Single-valued mirror of RequestDomain.workflows. This Workflow's
		// triggeredByRequestDomainId is matched to RequestDomain.requestDomainId, and the role is
		// marked optional, unlike the mandatory initial-transition role that follows.
		association.setTargetCardinality( "1" );
		association.setRoleName( "triggeredByRequestDomain" );
		association.addForeignKey( "triggeredByRequestDomainId" );
		association.addTargetKey( "requestDomainId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.RequestDomain" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the initialWorkflowTransition attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "initialWorkflowTransition" );
		// Links the workflow to the transition it starts from: Workflow.initialTransitionId is
		// matched to WorkflowTransition.transitionId. From that transition, the
		// nextWorkflowTransition role declared in WorkflowTransition's map leads through the rest
		// of the chain.
		association.addForeignKey( "initialTransitionId" );
		association.addTargetKey( "transitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );		
		// Initialize the workflowId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowId" );
		attributeMap.setDatabaseName( "WORKFLOW_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the initialTransitionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "initialTransitionId" );
		attributeMap.setDatabaseName( "INITIAL_TRANSITION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the maxAttempts attribute
		attributeMap = new JDBAttributeMap();
		// Stored through the primitive int binder pair rather than the Integer pair used for ids.
		// Request's attempts and WorkflowTransition's retry counts use the same int pair.
		attributeMap.setJavaName( "maxAttempts" );
		attributeMap.setDatabaseName( "MAX_ATTEMPTS" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBintSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBintRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the triggeredByRequestDomainId attribute
		attributeMap = new JDBAttributeMap();
		// Foreign-key attribute behind the triggeredByRequestDomain role. Its string binders match
		// RequestDomain's string key, and its Java name must stay equal to the text given to
		// addForeignKey above and to addTargetKey in RequestDomain's workflows role.
		attributeMap.setJavaName( "triggeredByRequestDomainId" );
		attributeMap.setDatabaseName( "TRIGGERED_BY_REQUEST_DOMAIN_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initDcmObjectWorkflowMap
	 * Creates Java to Database binding for the DcmObjectWorkflow class
	 * @see com.quasavio.kanaha.de.workflow.DcmObjectWorkflow
	 */
	public void initDcmObjectWorkflowMap() {
		// Initialize the DcmObjectWorkflow class
		JDBClassMap classMap = new JDBClassMap();
		// Link table between dcm objects and workflows. Unlike RequestDomain and Workflow, it is
		// declared directly under JDBPersistentObject and sets no subtype discriminator value.
		classMap.setDatabaseName( "DCM_OBJECT_WORKFLOW" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.DcmObjectWorkflow" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the workflow attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.Workflow" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "workflow" );
		// The key has the same Java name, workflowId, on both ends. The local workflowId is also
		// half of this class's primary key, so each row's link to Workflow comes from part of its
		// own identity.
		association.addForeignKey( "workflowId" );
		association.addTargetKey( "workflowId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Workflow" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );		
		// Initialize the dcmObjectId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "dcmObjectId" );
		attributeMap.setDatabaseName( "DCM_OBJECT_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		// Composite primary key together with workflowId below, so a row is identified by the
		// pair. For example, dcm object 7 may appear with workflows A and B, but the pair (7, A)
		// only once. Neither part has an auto-incrementor, so both must be set before insert.
		attributeMap.isPrimaryKey( true );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the workflowId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowId" );
		attributeMap.setDatabaseName( "WORKFLOW_ID" );
		// String binders here match Workflow.workflowId, while dcmObjectId above uses the Integer
		// pair, so the two halves of the key differ in type.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initRequestMap
	 * Creates Java to Database binding for the Request class
	 * @see com.quasavio.kanaha.de.workflow.Request
	 */
	public void initRequestMap() {
		// Initialize the Request class
		JDBClassMap classMap = new JDBClassMap();
		// Request table, a plain JDBPersistentObject subclass with a generated integer key.
		// Context variables, lock rows, transition executions and workflow executions all link
		// back to it by requestId.
		classMap.setDatabaseName( "REQUEST" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.Request" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the requestDomain attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.RequestDomain" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "requestDomain" );
		// Mandatory link from the request's requestDomainId string to
		// RequestDomain.requestDomainId. The local attribute has the same Java name as the target
		// key.
		association.addForeignKey( "requestDomainId" );
		association.addTargetKey( "requestDomainId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.RequestDomain" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the requestContextVariables attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.RequestContextVariable" );
		// Many-valued role that collects the RequestContextVariable rows whose requestId equals
		// this request's id. That class's request role is the single-valued reverse, using the
		// same key name on both sides.
		association.setTargetCardinality( "m" );
		association.setRoleName( "requestContextVariables" );
		association.addForeignKey( "requestId" );
		association.addTargetKey( "requestId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Request" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the workflowExecution attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "workflowExecution" );
		// Reverse of WorkflowExecution.triggeredByRequest, with the keys swapped. For requestId
		// 42, the role matches the WorkflowExecution whose TRIGGERED_BY_REQUEST_ID is 42. It is
		// marked optional here, while the reverse role is mandatory.
		association.addForeignKey( "requestId" );
		association.addTargetKey( "triggeredByRequestId" );
		// Refresh role is switched on here and on WorkflowTransition.command only; every other
		// association in this initializer leaves it off.
		association.setRefreshRole( true );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Request" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the requestId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "requestId" );
		attributeMap.setDatabaseName( "REQUEST_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isPrimaryKey( true );
		// Integer primary key marked auto-incremented. Its value is produced before insert by the
		// @GUID directive that names Request and its getNewObjectId method.
		// RequestContextVariable, RuntimeContextVariable, TransitionExecution and
		// WorkflowExecution use the same directive shape, each with its own class name.
		attributeMap.isAutoIncrementor( true );
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.de.workflow.Request, getNewObjectId)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the attempts attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "attempts" );
		attributeMap.setDatabaseName( "ATTEMPTS" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBintSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBintRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the cancelledB attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "cancelledB" );
		attributeMap.setDatabaseName( "CANCELLED_B" );
		// Boolean flags such as cancelledB are bound through the boolean-to-string saver and the
		// from-string retriever. Every _B column in this file uses this pair, and so do
		// RETRY_REQUESTED and the IGNORE_*_FAIL columns.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorCode attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorCode" );
		attributeMap.setDatabaseName( "ERROR_CODE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorDetail attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorDetail" );
		attributeMap.setDatabaseName( "ERROR_DETAIL" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBClobSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBClobRetriever" );
		// This is the only attribute in the initializer with the read-only flag.
		// TransitionExecution and WorkflowExecution also map an ERROR_DETAIL clob column but leave
		// it writable, so the callback handling described below concerns Request only.
		attributeMap.isReadOnly( true );
		attributeMap.setUserDocumentation("This attribute is managed in postInsert and postUpdate callback methods in Request class. " +
				"Was mapped as a readonly attribute and is not managed by ObjectView in insert and update statement");
		classMap.addAttribute( attributeMap );
		// Initialize the errorMessage attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorMessage" );
		attributeMap.setDatabaseName( "ERROR_MESSAGE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the inProgressB attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "inProgressB" );
		attributeMap.setDatabaseName( "IN_PROGRESS_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the originalJmsMessageId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "originalJmsMessageId" );
		attributeMap.setDatabaseName( "ORIGINAL_JMS_MESSAGE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the pendingInteractionRequestId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "pendingInteractionRequestId" );
		attributeMap.setDatabaseName( "PENDING_INTERACTION_REQUEST_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the requestDomainId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "requestDomainId" );
		attributeMap.setDatabaseName( "REQUEST_DOMAIN_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the successFlagB attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "successFlagB" );
		attributeMap.setDatabaseName( "SUCCESS_FLAG_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the updateDatetime attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "updateDatetime" );
		attributeMap.setDatabaseName( "UPDATE_DATETIME" );
		// Request's updateDatetime uses the plain timestamp binder pair. WorkflowExecution's
		// attribute of the same name uses the java.util.Date-to-timestamp pair, so the two
		// classes' fields are bound by different binders.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBTimestampSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBTimestampRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the updateNum attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "updateNum" );
		attributeMap.setDatabaseName( "UPDATE_NUM" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		// The only attribute in this initializer flagged as the update-controller incrementor. It
		// is an Integer column with no not-null flag.
		attributeMap.isUpdateControllerIncrementor( true );
		classMap.addAttribute( attributeMap );
		// Initialize the updateUser attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "updateUser" );
		attributeMap.setDatabaseName( "UPDATE_USER" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the workflowId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowId" );
		attributeMap.setDatabaseName( "WORKFLOW_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initRequestContextVariableMap
	 * Creates Java to Database binding for the RequestContextVariable class
	 * @see com.quasavio.kanaha.de.workflow.RequestContextVariable
	 */
	public void initRequestContextVariableMap() {
		// Initialize the RequestContextVariable class
		JDBClassMap classMap = new JDBClassMap();
		// Name/value variables owned by a Request. The shape parallels RuntimeContextVariable,
		// which hangs off TransitionExecution instead and keeps oldValue and newValue, where this
		// class keeps value and outputValue.
		classMap.setDatabaseName( "REQUEST_CONTEXT_VARIABLE" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.RequestContextVariable" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the request attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.Request" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "request" );
		// Mandatory link back to the owning request, using requestId on both sides. Combined with
		// the not-nullable requestId attribute below, each variable row names one request.
		association.addForeignKey( "requestId" );
		association.addTargetKey( "requestId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Request" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );		
		// Initialize the requestContextVariableId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "requestContextVariableId" );
		attributeMap.setDatabaseName( "REQUEST_CONTEXT_VARIABLE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		// Same generated-integer-key scheme as Request, with this class named in the directive, so
		// ids come from its own getNewObjectId.
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.de.workflow.RequestContextVariable, getNewObjectId)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the description attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "description" );
		attributeMap.setDatabaseName( "DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the encrypted attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "encrypted" );
		// The three flags encrypted, input and output are stored in _B columns and are not
		// nullable, as is name. Description, value and outputValue carry no not-null flag.
		attributeMap.setDatabaseName( "ENCRYPTED_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the input attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "input" );
		attributeMap.setDatabaseName( "INPUT_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the name attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "name" );
		attributeMap.setDatabaseName( "NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the output attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "output" );
		attributeMap.setDatabaseName( "OUTPUT_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the outputValue attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "outputValue" );
		attributeMap.setDatabaseName( "OUTPUT_VALUE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the requestId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "requestId" );
		attributeMap.setDatabaseName( "REQUEST_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the value attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "value" );
		attributeMap.setDatabaseName( "VALUE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initResourceRequestLockKeyMap
	 *
	 * Adding a lock table used for safe management of concurrent access
	 * @see com.quasavio.kanaha.de.workflow.ResourceRequestLockKey
	 */
	public void initResourceRequestLockKeyMap()
	{		
		JDBClassMap classMap = new JDBClassMap();
		// Lock table keyed by the pair of dcm object id and request id. The map binds four columns
		// and a single link to Request, and the user documentation on each attribute states its
		// role in locking.
		classMap.setDatabaseName( "RESOURCE_REQUEST_LOCK_KEY" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.ResourceRequestLockKey" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
				
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.Request" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "request" );
        // Both key names are requestId: the lock row's requestId attribute is matched to
        // Request.requestId.
        association.addForeignKey(   "requestId" );
        association.addTargetKey(  "requestId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Request" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		// Always-subtyped is off here and on TransitionExecution's embeddedWorkflowExecution role
		// only; every other association in this initializer sets it on.
		association.setAlwaysSubtyped(false);
        classMap.addAssociation( association );
		
		// Initialize the dcmObjectId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "dcmObjectId" );
		attributeMap.setDatabaseName( "DCM_OBJECT_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		// dcmObjectId and requestId together form the primary key; both are Integer and not
		// nullable. For dcm object 7, one row can exist per request, such as (7, 42) and (7, 43),
		// but (7, 42) cannot be inserted twice. Neither part has an auto-incrementor.
		attributeMap.isPrimaryKey( true);
		attributeMap.setNotNullable(true);
		attributeMap.setUserDocumentation("This is the id for the dcm object that gets locked.\n"+
				                           "At this point, only dcm objects can be locked for concurrent access.");
		classMap.addAttribute( attributeMap );
		
		// Initialize the requestId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "requestId" );
		attributeMap.setDatabaseName( "REQUEST_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isPrimaryKey( true);
		attributeMap.setNotNullable(true);
		attributeMap.setUserDocumentation("Represents the id for the request in which the lock has been placed.\n" +
				                          "DE internal implementation assures only one processor instance works\n" +
				                          "on one request at any time, but does not guarantee that one request is served by \n" +
				                          "one worker only.");
		classMap.addAttribute( attributeMap );
		
		// Initialize the acquireDatetime attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "acquireDatetime" );
		attributeMap.setDatabaseName( "ACQUIRE_DATETIME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBTimestampSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBTimestampRetriever" );
		attributeMap.setUserDocumentation("Time when lock was placed.");
		classMap.addAttribute( attributeMap );
		
		// Initialize the lockKey attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "lockKey" );
		attributeMap.setDatabaseName( "LOCK_KEY" );
		// Bound with the Long binder pair, the only long-typed column in this initializer.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBLongSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBLongRetriever" );
		attributeMap.setUserDocumentation("Key returned by lock method. \n" + "Same key needs to be used to unlock the object.");
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );				
	}
	
	/**
	 * initRuntimeContextVariableMap
	 * Creates Java to Database binding for the RuntimeContextVariable class
	 * @see com.quasavio.kanaha.de.workflow.RuntimeContextVariable
	 */
	public void initRuntimeContextVariableMap() {
		// Initialize the RuntimeContextVariable class
		JDBClassMap classMap = new JDBClassMap();
		// Per-transition variable rows, each linked to one TransitionExecution through
		// transitionExecutionId and keyed by a generated integer id.
		classMap.setDatabaseName( "RUNTIME_CONTEXT_VARIABLE" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.RuntimeContextVariable" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the transitionExecution attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.TransitionExecution" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "transitionExecution" );
		// Mandatory link that matches transitionExecutionId on both sides. TransitionExecution's
		// runtimeContextVariables role reads the same pairing from the other end, ordered by this
		// class's id column.
		association.addForeignKey( "transitionExecutionId" );
		association.addTargetKey( "transitionExecutionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.TransitionExecution" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );		
		// Initialize the runtimeContextVariableId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "runtimeContextVariableId" );
		attributeMap.setDatabaseName( "RUNTIME_CONTEXT_VARIABLE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.de.workflow.RuntimeContextVariable, getNewObjectId)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the description attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "description" );
		attributeMap.setDatabaseName( "DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the encrypted attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "encrypted" );
		attributeMap.setDatabaseName( "ENCRYPTED_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the input attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "input" );
		attributeMap.setDatabaseName( "INPUT_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the name attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "name" );
		attributeMap.setDatabaseName( "NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the newValue attribute
		attributeMap = new JDBAttributeMap();
		// oldValue and newValue are both strings with no not-null flag. Input, output, encrypted
		// and name are the not-null columns of this map.
		attributeMap.setJavaName( "newValue" );
		attributeMap.setDatabaseName( "NEW_VALUE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the oldValue attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "oldValue" );
		attributeMap.setDatabaseName( "OLD_VALUE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the output attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "output" );
		attributeMap.setDatabaseName( "OUTPUT_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the transitionExecutionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionExecutionId" );
		attributeMap.setDatabaseName( "TRANSITION_EXECUTION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initTransitionExecutionMap
	 * Creates Java to Database binding for the TransitionExecution class
	 * @see com.quasavio.kanaha.de.workflow.TransitionExecution
	 */
	public void initTransitionExecutionMap() {
		// Initialize the TransitionExecution class
		JDBClassMap classMap = new JDBClassMap();
		// One row per executed step of a workflow execution, with a generated integer key. It
		// links up to its WorkflowExecution, down to RuntimeContextVariable rows, and optionally
		// to an embedded Request and an embedded WorkflowExecution.
		classMap.setDatabaseName( "TRANSITION_EXECUTION" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.TransitionExecution" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the runtimeContextVariables attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.RuntimeContextVariable" );
		association.setTargetCardinality( "m" );
		association.setRoleName( "runtimeContextVariables" );
		association.addForeignKey( "transitionExecutionId" );
		association.addTargetKey( "transitionExecutionId" );
		// Orders by the RUNTIME_CONTEXT_VARIABLE_ID column, given by its database name rather than
		// the Java name runtimeContextVariableId. Variables with ids 10, 11 and 12 come back in
		// that order.
		association.setOrderBy( "RUNTIME_CONTEXT_VARIABLE_ID" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.TransitionExecution" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the workflowExecution attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "workflowExecution" );
		// Mandatory link up to the owning WorkflowExecution. WorkflowExecution's
		// transitionExecutions role is its many-valued reverse on the same workflowExecutionId
		// key.
		association.addForeignKey( "workflowExecutionId" );
		association.addTargetKey( "workflowExecutionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the embeddedRequest attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.Request" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "embeddedRequest" );
		// Optional link from embeddedRequestId to Request.requestId, with both sides bound through
		// the Integer pair.
		association.addForeignKey( "embeddedRequestId" );
		association.addTargetKey( "requestId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Request" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the embeddedWorkflowExecution attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "embeddedWorkflowExecution" );
		// Optional link from embeddedWorkflowExecutionId to WorkflowExecution.workflowExecutionId.
		// This class reaches WorkflowExecution through two roles on two different foreign keys, so
		// changing one key must not touch the other role.
		association.addForeignKey( "embeddedWorkflowExecutionId" );
		association.addTargetKey( "workflowExecutionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(false);
		classMap.addAssociation( association );		
		// Initialize the transitionExecutionId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionExecutionId" );
		attributeMap.setDatabaseName( "TRANSITION_EXECUTION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.de.workflow.TransitionExecution, getNewObjectId)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the commandDescription attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "commandDescription" );
		attributeMap.setDatabaseName( "COMMAND_DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the commandName attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "commandName" );
		attributeMap.setDatabaseName( "COMMAND_NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the commandType attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "commandType" );
		attributeMap.setDatabaseName( "COMMAND_TYPE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.setNotNullable( true);
		classMap.addAttribute( attributeMap );
		// Initialize the datetime attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "datetime" );
		attributeMap.setDatabaseName( "DATETIME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBTimestampSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBTimestampRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the embeddedRequestId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "embeddedRequestId" );
		attributeMap.setDatabaseName( "EMBEDDED_REQUEST_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the embeddedWorkflowExecutionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "embeddedWorkflowExecutionId" );
		// The column name is shortened to EMBEDDED_WORKFLOW_EXEC_ID instead of following the Java
		// name, so a search by the spelled-out name will not find this column.
		attributeMap.setDatabaseName( "EMBEDDED_WORKFLOW_EXEC_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorCode attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorCode" );
		attributeMap.setDatabaseName( "ERROR_CODE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorDetail attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorDetail" );
		attributeMap.setDatabaseName( "ERROR_DETAIL" );
		// Same clob binder pair as Request's errorDetail, but without the read-only flag, so this
		// column is written like the other attributes.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBClobSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBClobRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorMessage attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorMessage" );
		attributeMap.setDatabaseName( "ERROR_MESSAGE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the executionMode attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "executionMode" );
		attributeMap.setDatabaseName( "EXECUTION_MODE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the positionInWorkflowExecution attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "positionInWorkflowExecution" );
		// The Java name positionInWorkflowExecution is stored in a column named just POSITION. It
		// is a not-nullable int, and WorkflowExecution's transitionExecutions role orders by this
		// column.
		attributeMap.setDatabaseName( "POSITION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBintSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBintRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the retryRequested attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "retryRequested" );
		attributeMap.setDatabaseName( "RETRY_REQUESTED" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the transitionDescription attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionDescription" );
		attributeMap.setDatabaseName( "TRANSITION_DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the transitionName attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionName" );
		attributeMap.setDatabaseName( "TRANSITION_NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the workflowExecutionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowExecutionId" );
		attributeMap.setDatabaseName( "WORKFLOW_EXECUTION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );
	}

	/**
	 * initVariableMapMap
	 * Creates Java to Database binding for the VariableMap class
	 * @see com.quasavio.kanaha.de.workflow.VariableMap
	 */
	public void initVariableMapMap() {
		// Initialize the VariableMap class
		JDBClassMap classMap = new JDBClassMap();
		// Root of a two-level hierarchy on the VARIABLE_MAP table. VariableMap declares the
		// discriminator attribute, and CommandVariableMap maps the same table as its subtype.
		classMap.setDatabaseName( "VARIABLE_MAP" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.VariableMap" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the workflowTransition attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "workflowTransition" );
		association.addForeignKey( "transitionId" );
		association.addTargetKey( "transitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the variableMapType attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.VariableMapType" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "variableMapType" );
		// variableMapTypeId is both the foreign key to VariableMapType and the supertype
		// discriminator attribute declared below. A row's type link and its subtype selection
		// therefore come from the same column.
		association.addForeignKey( "variableMapTypeId" );
		association.addTargetKey( "variableMapTypeId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.VariableMapType" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the stackVariableDescriptor attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.command.CommandVariableDescriptor" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "stackVariableDescriptor" );
		// The stack descriptor is found by matching this row's workflowVariableId with
		// CommandVariableDescriptor.commandVariableDescriptorId. The mapped-descriptor role below
		// targets the same class and key through mappedVariableDescriptorId, so one row links two
		// descriptors.
		association.addForeignKey( "workflowVariableId" );
		association.addTargetKey( "commandVariableDescriptorId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.command.CommandVariableDescriptor" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the mappedVariableDescriptor attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.command.CommandVariableDescriptor" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "mappedVariableDescriptor" );
		association.addForeignKey( "mappedVariableDescriptorId" );
		association.addTargetKey( "commandVariableDescriptorId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.command.CommandVariableDescriptor" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the variableMapId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "variableMapId" );
		attributeMap.setDatabaseName( "VARIABLE_MAP_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		// String primary key generated before insert by the GUIDGenerator getNewGUID directive,
		// instead of the integer getNewObjectId keys used elsewhere. WorkflowTransition's
		// transitionId uses the same directive and string binder.
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.util.GUIDGenerator, getNewGUID)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the mappedVariableDescriptorId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "mappedVariableDescriptorId" );
		attributeMap.setDatabaseName( "MAPPED_VARIABLE_DESCRIPTOR_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the transitionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionId" );
		attributeMap.setDatabaseName( "TRANSITION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the variableMapTypeId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "variableMapTypeId" );
		attributeMap.setDatabaseName( "VARIABLE_MAP_TYPE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		// Marks this column as the supertype discriminator. CommandVariableMap declares subtype
		// value 5, so a VARIABLE_MAP row with VARIABLE_MAP_TYPE_ID 5 corresponds to
		// CommandVariableMap, and that row's variableMapType role points at the VariableMapType
		// row with id 5.
		attributeMap.isSuperTypeDiscriminator( true );
		classMap.addAttribute( attributeMap );
		// Initialize the workflowVariableId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowVariableId" );
		attributeMap.setDatabaseName( "WORKFLOW_VARIABLE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initCommandVariableMapMap
	 * Creates Java to Database binding for the CommandVariableMap class
	 * @see com.quasavio.kanaha.de.workflow.CommandVariableMap
	 */
	public void initCommandVariableMapMap() {
		// Initialize the CommandVariableMap class
		JDBClassMap classMap = new JDBClassMap();
		// CommandVariableMap maps the same VARIABLE_MAP table as its superclass VariableMap
		// instead of a table of its own.
		classMap.setDatabaseName( "VARIABLE_MAP" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.CommandVariableMap" );
		classMap.setJavaSuperclassName("com.quasavio.kanaha.de.workflow.VariableMap");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		// Subtype value paired with the variableMapTypeId discriminator declared in both maps. A 5
		// in that column selects this class.
		classMap.setSubTypeDiscriminatorValue("5");
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the variableMapId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "variableMapId" );
		attributeMap.setDatabaseName( "VARIABLE_MAP_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.util.GUIDGenerator, getNewGUID)" );
		// Each of the five attributes here repeats VariableMap's binding with the
		// imported-from-superclass flag set. A column added to or renamed in VariableMap's map has
		// to be repeated here in the same form. No associations are redeclared in this map.
		attributeMap.wasImportedFromSuperClass(true);
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the mappedVariableDescriptorId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "mappedVariableDescriptorId" );
		attributeMap.setDatabaseName( "MAPPED_VARIABLE_DESCRIPTOR_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.wasImportedFromSuperClass(true);
		classMap.addAttribute( attributeMap );
		// Initialize the transitionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionId" );
		attributeMap.setDatabaseName( "TRANSITION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.wasImportedFromSuperClass(true);
		classMap.addAttribute( attributeMap );
		// Initialize the variableMapTypeId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "variableMapTypeId" );
		attributeMap.setDatabaseName( "VARIABLE_MAP_TYPE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isSuperTypeDiscriminator( true );
		attributeMap.wasImportedFromSuperClass(true);
		classMap.addAttribute( attributeMap );
		// Initialize the workflowVariableId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowVariableId" );
		attributeMap.setDatabaseName( "WORKFLOW_VARIABLE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.wasImportedFromSuperClass(true);
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initVariableMapTypeMap
	 * Creates Java to Database binding for the VariableMapType class
	 * @see com.quasavio.kanaha.de.workflow.VariableMapType
	 */
	public void initVariableMapTypeMap() {
		// Initialize the VariableMapType class
		JDBClassMap classMap = new JDBClassMap();
		// Lookup table of variable map types, keyed by the integer that VariableMap uses both as
		// its type link and as its discriminator.
		classMap.setDatabaseName( "VARIABLE_MAP_TYPE" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.VariableMapType" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		// This is the only class map in this initializer with caching, global caching and
		// read-only turned on; every other map sets all three off.
		classMap.isCacheUsed( true );
		classMap.isGlobalCache( true );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( true );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the variableMapTypeId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "variableMapTypeId" );
		attributeMap.setDatabaseName( "VARIABLE_MAP_TYPE_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		// Integer primary key without an auto-incrementor, so type ids such as 5 are stored values
		// set with each row rather than generated.
		attributeMap.isPrimaryKey( true );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the description attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "description" );
		attributeMap.setDatabaseName( "DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the name attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "name" );
		attributeMap.setDatabaseName( "NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initWorkflowExecutionMap
	 * Creates Java to Database binding for the WorkflowExecution class
	 * @see com.quasavio.kanaha.de.workflow.WorkflowExecution
	 */
	public void initWorkflowExecutionMap() {
		// Initialize the WorkflowExecution class
		JDBClassMap classMap = new JDBClassMap();
		// One row per run of a workflow for a request, with a generated integer key. It points
		// back to the triggering Request and collects its TransitionExecution rows in position
		// order.
		classMap.setDatabaseName( "WORKFLOW_EXECUTION" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the triggeredByRequest attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.Request" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "triggeredByRequest" );
		// Mandatory link from triggeredByRequestId to Request.requestId. Request's
		// workflowExecution role is the reverse, with the keys swapped, and is optional.
		association.addForeignKey( "triggeredByRequestId" );
		association.addTargetKey( "requestId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.Request" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the transitionExecutions attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.TransitionExecution" );
		association.setTargetCardinality( "m" );
		association.setRoleName( "transitionExecutions" );
		association.addForeignKey( "workflowExecutionId" );
		association.addTargetKey( "workflowExecutionId" );
		// Orders transition executions by the POSITION column, which TransitionExecution maps as
		// positionInWorkflowExecution. Rows with positions 0, 1 and 2 come back in that order
		// whatever order they were inserted in.
		association.setOrderBy( "position" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowExecution" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the workflowExecutionId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowExecutionId" );
		attributeMap.setDatabaseName( "WORKFLOW_EXECUTION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.de.workflow.WorkflowExecution, getNewObjectId)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the errorCode attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorCode" );
		attributeMap.setDatabaseName( "ERROR_CODE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorDetail attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorDetail" );
		attributeMap.setDatabaseName( "ERROR_DETAIL" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBClobSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBClobRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the errorMessage attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "errorMessage" );
		attributeMap.setDatabaseName( "ERROR_MESSAGE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the executionMode attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "executionMode" );
		attributeMap.setDatabaseName( "EXECUTION_MODE" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		// executionMode is not nullable here, while TransitionExecution's column of the same name
		// carries no not-null flag.
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the inProgressB attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "inProgressB" );
		attributeMap.setDatabaseName( "IN_PROGRESS_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the insertDatetime attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "insertDatetime" );
		attributeMap.setDatabaseName( "INSERT_DATETIME" );
		// insertDatetime and updateDatetime here use the java.util.Date-to-timestamp binder pair,
		// not the plain timestamp pair that Request, TransitionExecution and the lock table use.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBJavaUtilDateToTimestampSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBJavaUtilDateFromTimestampRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the successFlagB attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "successFlagB" );
		attributeMap.setDatabaseName( "SUCCESS_FLAG_B" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		attributeMap.setNotNullable( true);
		classMap.addAttribute( attributeMap );
		// Initialize the triggeredByRequestId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "triggeredByRequestId" );
		attributeMap.setDatabaseName( "TRIGGERED_BY_REQUEST_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBIntegerSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBIntegerRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the updateDatetime attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "updateDatetime" );
		attributeMap.setDatabaseName( "UPDATE_DATETIME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBJavaUtilDateToTimestampSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBJavaUtilDateFromTimestampRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the workflowDescription attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowDescription" );
		attributeMap.setDatabaseName( "WORKFLOW_DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the workflowName attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "workflowName" );
		attributeMap.setDatabaseName( "WORKFLOW_NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}

	/**
	 * initWorkflowTransitionMap
	 * Creates Java to Database binding for the WorkflowTransition class
	 * @see com.quasavio.kanaha.de.workflow.WorkflowTransition
	 */
	public void initWorkflowTransitionMap() {
		// Initialize the WorkflowTransition class
		JDBClassMap classMap = new JDBClassMap();
		// Definition-time step of a workflow. Each transition points to one Command, to next and
		// recovery transitions in the same table, and to its set of VariableMap rows.
		classMap.setDatabaseName( "WORKFLOW_TRANSITION" );
		classMap.setJavaName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		classMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		classMap.setBrokerClassName( "DEFAULT_TO_RUNTIME" );  // this is the RDBMS broker set in the runtime.
		classMap.setMapInitializerClassName( "com.quasavio.kanaha.de.workflow.InitWorkflowMaps" );
		classMap.isCacheUsed( false );
		classMap.isGlobalCache( false );
		classMap.setGlobalWeakCache( false );
		classMap.isTableCache( false );
		classMap.isReadOnly( false );
		classMap.isView( false );
		classMap.isInternallyManagedDBsession(false);
		classMap.setMixedManagedDBsession(true);
		classMap.limitInstancesTo( 1000000 );
		classMap.setAdditionalWhereClause("");
		classMap.setUsedSetNull( true);
		// Initialize the command attribute
		JDBAssociationMap association = new JDBAssociationMap( "com.quasavio.kanaha.de.command.Command" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "command" );
		// String commandId matched to Command.commandId for the mandatory command role. This is
		// one of the two associations here with refresh role on.
		association.addForeignKey( "commandId" );
		association.addTargetKey( "commandId" );
		association.setRefreshRole( true );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.command.Command" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the previousWorkflowTransition attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "previousWorkflowTransition" );
		// Reverse of nextWorkflowTransition within the same table: this row's transitionId is
		// matched against another row's nextTransitionId. If transition A has nextTransitionId B,
		// then A.nextWorkflowTransition is B and B.previousWorkflowTransition is A. Cardinality 1
		// declares at most one predecessor per transition.
		association.addForeignKey( "transitionId" );
		association.addTargetKey( "nextTransitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the nextWorkflowTransition attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "nextWorkflowTransition" );
		// Forward link of the chain, marked optional, so a transition with no next step is
		// permitted by this role. Workflow's initialWorkflowTransition role supplies the chain's
		// first element.
		association.addForeignKey( "nextTransitionId" );
		association.addTargetKey( "transitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the recoverWorkflowTransition attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "recoverWorkflowTransition" );
		// Recovery link from recoverTransitionId to another transition's transitionId. The
		// recoveredTransition role below is its reverse.
		association.addForeignKey( "recoverTransitionId" );
		association.addTargetKey( "transitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the variableMaps attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.VariableMap" );
		// Many-valued role that collects the VariableMap rows whose transitionId equals this
		// transition's id. Its reverse is VariableMap's mandatory workflowTransition role on the
		// same key.
		association.setTargetCardinality( "m" );
		association.setRoleName( "variableMaps" );
		association.addForeignKey( "transitionId" );
		association.addTargetKey( "transitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(true);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the recoveredTransition attribute
		association = new JDBAssociationMap( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setTargetCardinality( "1" );
		association.setRoleName( "recoveredTransition" );
		// Example: if T1.recoverTransitionId is T9, then T1.recoverWorkflowTransition is T9 and
		// T9.recoveredTransition is T1. Cardinality 1 declares one recovered transition per
		// recovery target.
		association.addForeignKey( "transitionId" );
		association.addTargetKey( "recoverTransitionId" );
		association.setRefreshRole( false );
		association.isJoinSelect( false );
		association.setGenerateRoles( true );
		association.setFindMethodGenerated( false );
		association.setParentClassName( "com.quasavio.kanaha.de.workflow.WorkflowTransition" );
		association.setCascadeDeleteStrategy( 0 );
		association.setMandatoryRelationship(false);
		association.setAlwaysSubtyped(true);
		classMap.addAssociation( association );
		// Initialize the transitionId attribute
		JDBAttributeMap attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "transitionId" );
		attributeMap.setDatabaseName( "TRANSITION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		attributeMap.isPrimaryKey( true );
		attributeMap.isAutoIncrementor( true );
		// Generated string key from the GUIDGenerator directive. Its string binders match every
		// transition reference in this file: Workflow.initialTransitionId, the transitionId of
		// VariableMap and CommandVariableMap, and nextTransitionId and recoverTransitionId here.
		attributeMap.setPreInsertAutoIncrementorSQL( "@GUID(com.quasavio.kanaha.util.GUIDGenerator, getNewGUID)" );
		attributeMap.setNotNullable( true );
		classMap.addAttribute( attributeMap );
		// Initialize the commandId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "commandId" );
		attributeMap.setDatabaseName( "COMMAND_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the description attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "description" );
		attributeMap.setDatabaseName( "DESCRIPTION" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the designError attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "designError" );
		attributeMap.setDatabaseName( "DESIGN_ERROR" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the designWarning attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "designWarning" );
		attributeMap.setDatabaseName( "DESIGN_WARNING" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the ignoreDoFail attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "ignoreDoFail" );
		attributeMap.setDatabaseName( "IGNORE_DO_FAIL" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the ignoreUndoFail attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "ignoreUndoFail" );
		attributeMap.setDatabaseName( "IGNORE_UNDO_FAIL" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBbooleanToStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBbooleanFromStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the maxDoRetry attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "maxDoRetry" );
		attributeMap.setDatabaseName( "MAX_DO_RETRY" );
		// The retry limits and retryWaitSeconds are primitive int columns, and the two ignore
		// flags above are boolean string flags. None of these five carries a not-null flag.
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBintSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBintRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the maxUndoRetry attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "maxUndoRetry" );
		attributeMap.setDatabaseName( "MAX_UNDO_RETRY" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBintSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBintRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the name attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "name" );
		attributeMap.setDatabaseName( "NAME" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the nextTransitionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "nextTransitionId" );
		attributeMap.setDatabaseName( "NEXT_TRANSITION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the recoverTransitionId attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "recoverTransitionId" );
		attributeMap.setDatabaseName( "RECOVER_TRANSITION_ID" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBStringSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBStringRetriever" );
		classMap.addAttribute( attributeMap );
		// Initialize the retryWaitSeconds attribute
		attributeMap = new JDBAttributeMap();
		attributeMap.setJavaName( "retryWaitSeconds" );
		attributeMap.setDatabaseName( "RETRY_WAIT_SECONDS" );
		attributeMap.setAttributeSaverClass( "com.objectview.binders.JDBintSaver" );
		attributeMap.setAttributeRetrieverClass( "com.objectview.binders.JDBintRetriever" );
		classMap.addAttribute( attributeMap );
		// Finish the maps
		addMap( classMap );		
	}
}

/*
 * Builds the persistence mapping for the command domain. It creates one JDBClassMap per persisted
 * class and registers each one through addMap, which it inherits from JDBMapInitializer. Each map
 * ties a table name to a Java class name. It holds attribute maps, which pair a Java field with a
 * column and with saver and retriever binder classes, and association maps, which pair a role name
 * and cardinality with a foreign-key field and a target-key field. initMaps runs nine builder
 * methods in a fixed sequence, and each builder works only on the local map it creates. Classes
 * refer to each other only through class-name strings and key field names, so renaming a field or
 * class means editing every map that spells it.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.JDBAssociationMap;
import com.objectview.jdb.JDBAttributeMap;
import com.objectview.jdb.JDBClassMap;
import com.objectview.jdb.JDBMapInitializer;

/**
 * Map initializer for Category, Command, SimpleCommand, CommandCategory, DriverCategory,
 * DriverType, VariableDescriptor and the two VariableDescriptor subtypes. Every class map built
 * here names this class again through setMapInitializerClassName, so moving or renaming it means
 * editing that string in all nine builders.
 */
public class InitCommandMaps extends JDBMapInitializer {


	/**
	 * Registers all nine maps. Each call builds and adds its own map, so adding a persisted class
	 * means writing one more builder and calling it here. In this sequence VariableDescriptor is
	 * registered before the two subtypes that name it as their Java superclass, and Category and
	 * Command are registered before CommandCategory, which links them.
	 */
	public void initMaps() {
		initCategoryMap();
		initCommandMap();
		initSimpleCommandMap();
		initCommandCategoryMap();
		initDriverCategoryMap();
		initDriverTypeMap();
		initVariableDescriptorMap();
		initCommandVariableDescriptorMap();
		initDriverVariableDescriptorMap();
	}


	/**
	 * Maps the CATEGORY table onto Category as a self-referencing tree. parentCategoryId holds
	 * another row's categoryId, and the children and parent roles expose that link in both
	 * directions. commandCategories reaches the link rows that tie categories to commands.
	 */
	public void initCategoryMap() {
		JDBClassMap mainMap = new JDBClassMap();
		mainMap.setDatabaseName("CATEGORY");
		mainMap.setJavaName("com.quasavio.kanaha.de.command.Category");
		mainMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		mainMap.setBrokerClassName("DEFAULT_TO_RUNTIME");
		mainMap.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		// This block of flags is the same in every map of this initializer: every cache option is
		// off, the class is neither read-only nor a view, the DB session is mixed managed,
		// instances are limited to 1000000 and the extra where clause is empty. A change meant for
		// all classes has to be repeated in each builder.
		mainMap.isCacheUsed(false);
		mainMap.isGlobalCache(false);
		mainMap.setGlobalWeakCache(false);
		mainMap.isTableCache(false);
		mainMap.isReadOnly(false);
		mainMap.isView(false);
		mainMap.isInternallyManagedDBsession(false);
		mainMap.setMixedManagedDBsession(true);
		mainMap.limitInstancesTo(1000000);
		mainMap.setAdditionalWhereClause("");
		mainMap.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// Across all maps here, the foreign key names a field on the owning class and the target
		// key names a field on the target class. For to-many roles the foreign key is the owner's
		// own key. For to-one roles it is the owner's reference column. Here, every
		// CommandCategory row whose categoryId equals this category's categoryId belongs to
		// commandCategories.
		aMap = new JDBAssociationMap(
			"com.quasavio.kanaha.de.command.CommandCategory");
		aMap.setTargetCardinality("m");
		aMap.setRoleName("commandCategories");
		aMap.addForeignKey("categoryId");
		aMap.addTargetKey("categoryId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		// In every association of this initializer, setParentClassName names the class on the
		// "one" side of the link. That is the owner for to-many roles like this one, and the
		// target for to-one roles such as CommandCategory's command role.
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Category");
		// Every association in this initializer uses cascade delete strategy 0. Only three
		// associations are not mandatory: promotedToCommand, the driverVariableDescriptor role of
		// CommandVariableDescriptor, and its reverse, commandVariableDescriptors, on
		// DriverVariableDescriptor.
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		// children matches this category's categoryId against the parentCategoryId of other
		// Category rows. Example: rows 5 and 7 both carry parentCategoryId 2, so the children role
		// of category 2 yields rows 5 and 7, and nothing else unless another row also carries 2.
		aMap = new JDBAssociationMap(
			"com.quasavio.kanaha.de.command.Category");
		aMap.setTargetCardinality("m");
		aMap.setRoleName("children");
		aMap.addForeignKey("categoryId");
		aMap.addTargetKey("parentCategoryId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Category");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		// parent is the reverse of children. It reads this row's parentCategoryId and matches it
		// against another row's categoryId. Example: category 5 with parentCategoryId 2 resolves
		// its parent to category 2, and category 2 in turn lists 5 among its children.
		aMap = new JDBAssociationMap(
			"com.quasavio.kanaha.de.command.Category");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("parent");
		aMap.addForeignKey("parentCategoryId");
		aMap.addTargetKey("categoryId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Category");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		// Integer primary key that is not nullable and is marked as an auto-incrementor. Its
		// pre-insert directive names Category and getNewObjectId. Command and VariableDescriptor
		// use the same directive form with GUIDGenerator and getNewGUID. Among the integer keys,
		// only this one and DriverCategory's carry such a directive.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("categoryId");
		aAttMap.setDatabaseName("CATEGORY_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.isAutoIncrementor(true);
		aAttMap.setPreInsertAutoIncrementorSQL("@GUID(com.quasavio.kanaha.de.command.Category, getNewObjectId)");
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("description");
		aAttMap.setDatabaseName("DESCRIPTION");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("name");
		aAttMap.setDatabaseName("NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		// Holds the categoryId of the parent row. It uses the same Integer binder pair as
		// categoryId, the field that the parent and children roles compare it with, and it carries
		// no not-null flag.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("parentCategoryId");
		aAttMap.setDatabaseName("PARENT_CATEGORY_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		mainMap.addAttribute(aAttMap);

		// The map is registered only after every association and attribute has been added to it.
		// The same pattern closes each builder below.
		addMap(mainMap);
	}


	/**
	 * Maps the COMMAND table onto Command. CommandCategory and CommandVariableDescriptor rows
	 * point at it through commandId. Its commandTypeId attribute is flagged as the supertype
	 * discriminator, and through promotedTo one command can refer to another.
	 */
	public void initCommandMap() {
		JDBClassMap mainMap = new JDBClassMap();
		mainMap.setDatabaseName("COMMAND");
		mainMap.setJavaName("com.quasavio.kanaha.de.command.Command");
		mainMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		mainMap.setBrokerClassName("DEFAULT_TO_RUNTIME");
		mainMap.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		mainMap.isCacheUsed(false);
		mainMap.isGlobalCache(false);
		mainMap.setGlobalWeakCache(false);
		mainMap.isTableCache(false);
		mainMap.isReadOnly(false);
		mainMap.isView(false);
		mainMap.isInternallyManagedDBsession(false);
		mainMap.setMixedManagedDBsession(true);
		mainMap.limitInstancesTo(1000000);
		mainMap.setAdditionalWhereClause("");
		mainMap.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// commandVariableDescriptors collects every CommandVariableDescriptor row whose commandId
		// equals this command's string key. The reverse to-one role, command, is declared in
		// initCommandVariableDescriptorMap with the same commandId pair.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor");
		aMap.setTargetCardinality("m");
		aMap.setRoleName("commandVariableDescriptors");
		aMap.addForeignKey("commandId");
		aMap.addTargetKey("commandId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Command");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		// Self-reference on Command. The target is the Command whose commandId this command's
		// promotedTo column holds. The role is not mandatory, so a command with no such counterpart
		// is valid.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.Command");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("promotedToCommand");
		aMap.addForeignKey("promotedTo");
		aMap.addTargetKey("commandId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Command");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(false);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		// commandCategories is to-many over the CommandCategory link rows. Of all the associations
		// in this initializer, only this one adds an entry through getMToMAssocIds, which lets it
		// reach Category through the link class.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.CommandCategory");
		aMap.setTargetCardinality("m");
		aMap.setRoleName("commandCategories");
		aMap.addForeignKey("commandId");
		aMap.addTargetKey("commandId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Command");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		// The entry is one comma-separated string with three parts. Its first two parts name the
		// link class and Category. The third part, category, matches the to-one role toward
		// Category that initCommandCategoryMap declares, so renaming that role means editing this
		// string as well.
		aMap.getMToMAssocIds().addElement(
			"com.quasavio.kanaha.de.command.CommandCategory,com.quasavio.kanaha.de.command.Category,category");
		mainMap.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		// String primary key, unlike Category's integer key, and generated through a directive
		// that names GUIDGenerator and getNewGUID. The commandId fields of CommandCategory and
		// CommandVariableDescriptor use the same String binder pair, which keeps the joined values
		// of one type.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("commandId");
		aAttMap.setDatabaseName("COMMAND_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.isAutoIncrementor(true);
		aAttMap.setPreInsertAutoIncrementorSQL("@GUID(com.quasavio.kanaha.util.GUIDGenerator, getNewGUID)");
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		// approvedB, templateB, transactionalB and undoable all use the boolean-to-string binder
		// pair, so their columns hold string values rather than a numeric or boolean type. None of
		// them carries a not-null flag.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("approvedB");
		aAttMap.setDatabaseName("APPROVED_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("commandTypeId");
		aAttMap.setDatabaseName("COMMAND_TYPE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		// Flagged as the supertype discriminator and bound as an Integer. The Command map itself
		// sets no subtype discriminator value. Only the three subtype maps in this initializer set
		// one.
		aAttMap.isSuperTypeDiscriminator(true);
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("copyrightDesc");
		aAttMap.setDatabaseName("COPYRIGHT_DESC");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("description");
		aAttMap.setDatabaseName("DESCRIPTION");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("designError");
		aAttMap.setDatabaseName("DESIGN_ERROR");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("designWarning");
		aAttMap.setDatabaseName("DESIGN_WARNING");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("name");
		aAttMap.setDatabaseName("NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		// Bound with the same String binders as commandId, the field that the promotedToCommand
		// role compares it with. It carries no not-null flag.
		aAttMap.setJavaName("promotedTo");
		aAttMap.setDatabaseName("PROMOTED_TO");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("templateB");
		aAttMap.setDatabaseName("TEMPLATE_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("transactionalB");
		aAttMap.setDatabaseName("TRANSACTIONAL_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		mainMap.addAttribute(aAttMap);

		// The Java field is named undoable while the column is UNDOABLE_B. Code that looks
		// attributes up by Java name must use undoable here, whereas DriverType maps a column of
		// the same name to undoableB.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("undoable");
		aAttMap.setDatabaseName("UNDOABLE_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		mainMap.addAttribute(aAttMap);

		// updateDatetime uses the timestamp binder pair. It is the only timestamp attribute in
		// this initializer.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("updateDatetime");
		aAttMap.setDatabaseName("UPDATE_DATETIME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBTimestampSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBTimestampRetriever");
		mainMap.addAttribute(aAttMap);

		// updateNum is the only attribute in any map here flagged as the update-controller
		// incrementor, so only Command rows carry that update counter.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("updateNum");
		aAttMap.setDatabaseName("UPDATE_NUM");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		aAttMap.isUpdateControllerIncrementor(true);
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("updateUser");
		aAttMap.setDatabaseName("UPDATE_USER");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		addMap(mainMap);
	}


	/**
	 * Maps the SIMPLE_COMMAND table onto SimpleCommand, whose Java superclass is
	 * SimpleCommandCommon rather than JDBPersistentObject. It adds its own string key,
	 * simpleCommandId, with no auto-incrementor or pre-insert directive, plus a mandatory to-one
	 * link to DriverType.
	 */
	public void initSimpleCommandMap() {
		JDBClassMap subClass = new JDBClassMap();

		subClass.setDatabaseName("SIMPLE_COMMAND");
		subClass.setJavaName("com.quasavio.kanaha.de.command.SimpleCommand");
		subClass.setJavaSuperclassName("com.quasavio.kanaha.de.command.SimpleCommandCommon");
		subClass.setBrokerClassName("DEFAULT_TO_RUNTIME");
		subClass.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		subClass.isCacheUsed(false);
		subClass.isGlobalCache(false);
		subClass.setGlobalWeakCache(false);
		subClass.isTableCache(false);
		subClass.isReadOnly(false);
		subClass.isView(false);
		subClass.isInternallyManagedDBsession(false);
		subClass.setMixedManagedDBsession(true);
		// Only the three subtype maps set a discriminator value: "1" here and in
		// CommandVariableDescriptor, and "2" in DriverVariableDescriptor. The two descriptor
		// subtypes share VariableDescriptor as superclass, so their two values must stay
		// different.
		subClass.setSubTypeDiscriminatorValue("1");
		subClass.limitInstancesTo(1000000);
		subClass.setAdditionalWhereClause("");
		subClass.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// driverType reads this row's driverTypeDeId and matches it against DriverType's key. The
		// DriverType map declares no reverse role toward SimpleCommand; its only role is
		// driverVariableDescriptors.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.DriverType");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("driverType");
		aMap.addForeignKey("driverTypeDeId");
		aMap.addTargetKey("driverTypeDeId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.DriverType");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		subClass.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		// The key is not nullable. It has no auto-incrementor or pre-insert directive, unlike the
		// generated keys of Command and VariableDescriptor.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("simpleCommandId");
		aAttMap.setDatabaseName("SIMPLE_COMMAND_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.setNotNullable(true);
		subClass.addAttribute(aAttMap);

		// String-bound to match DriverType's string key driverTypeDeId, which the driverType role
		// compares it with.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverTypeDeId");
		aAttMap.setDatabaseName("DRIVER_TYPE_DE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		addMap(subClass);
	}


	/**
	 * Maps the COMMAND_CATEGORY table onto CommandCategory, the link rows between Command and
	 * Category. Each row carries only the two keys, and both are flagged as primary key, so the
	 * pair of categoryId and commandId identifies a row.
	 */
	public void initCommandCategoryMap() {
		JDBClassMap mainMap = new JDBClassMap();
		mainMap.setDatabaseName("COMMAND_CATEGORY");
		mainMap.setJavaName("com.quasavio.kanaha.de.command.CommandCategory");
		mainMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		mainMap.setBrokerClassName("DEFAULT_TO_RUNTIME");
		mainMap.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		mainMap.isCacheUsed(false);
		mainMap.isGlobalCache(false);
		mainMap.setGlobalWeakCache(false);
		mainMap.isTableCache(false);
		mainMap.isReadOnly(false);
		mainMap.isView(false);
		mainMap.isInternallyManagedDBsession(false);
		mainMap.setMixedManagedDBsession(true);
		mainMap.limitInstancesTo(1000000);
		mainMap.setAdditionalWhereClause("");
		mainMap.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// command is the to-one reverse of Command's commandCategories role and uses the same
		// commandId pair on both sides.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.Command");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("command");
		aMap.addForeignKey("commandId");
		aMap.addTargetKey("commandId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Command");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		// The role name category is the one that Command's getMToMAssocIds entry refers to, so the
		// two strings must stay in step.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.Category");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("category");
		aMap.addForeignKey("categoryId");
		aMap.addTargetKey("categoryId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Category");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		// Bound as an Integer to match Category's key. Neither key field of the link class has an
		// auto-incrementor or pre-insert directive here.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("categoryId");
		aAttMap.setDatabaseName("CATEGORY_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		// Bound as a String to match Command's generated string key.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("commandId");
		aAttMap.setDatabaseName("COMMAND_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		addMap(mainMap);
	}


	/**
	 * Maps the DRIVER_CATEGORY_DE table onto DriverCategory, which has an integer generated id
	 * plus a name and a description, and declares no associations. DriverType holds a
	 * driverCategoryDeId of the same integer type, but no association map in this initializer
	 * joins the two.
	 */
	public void initDriverCategoryMap() {
		JDBClassMap mainMap = new JDBClassMap();
		mainMap.setDatabaseName("DRIVER_CATEGORY_DE");
		mainMap.setJavaName("com.quasavio.kanaha.de.command.DriverCategory");
		mainMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		mainMap.setBrokerClassName("DEFAULT_TO_RUNTIME");
		mainMap.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		mainMap.isCacheUsed(false);
		mainMap.isGlobalCache(false);
		mainMap.setGlobalWeakCache(false);
		mainMap.isTableCache(false);
		mainMap.isReadOnly(false);
		mainMap.isView(false);
		mainMap.isInternallyManagedDBsession(false);
		mainMap.setMixedManagedDBsession(true);
		mainMap.limitInstancesTo(1000000);
		mainMap.setAdditionalWhereClause("");
		mainMap.setUsedSetNull(true);

		JDBAttributeMap aAttMap;

		// Integer key generated through a pre-insert directive naming DriverCategory and
		// getNewObjectId, the same form that Category uses.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverCategoryDeId");
		aAttMap.setDatabaseName("DRIVER_CATEGORY_DE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.isAutoIncrementor(true);
		aAttMap.setPreInsertAutoIncrementorSQL("@GUID(com.quasavio.kanaha.de.command.DriverCategory, getNewObjectId)");
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("description");
		aAttMap.setDatabaseName("DESCRIPTION");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("name");
		aAttMap.setDatabaseName("NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		addMap(mainMap);
	}


	/**
	 * Maps the DRIVER_TYPE_DE table onto DriverType. It has a string key with no generation
	 * directive, one to-many role over DriverVariableDescriptor, and descriptive columns including
	 * driverJavaClassName and design error and warning text.
	 */
	public void initDriverTypeMap() {
		JDBClassMap mainMap = new JDBClassMap();
		mainMap.setDatabaseName("DRIVER_TYPE_DE");
		mainMap.setJavaName("com.quasavio.kanaha.de.command.DriverType");
		mainMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		mainMap.setBrokerClassName("DEFAULT_TO_RUNTIME");
		mainMap.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		mainMap.isCacheUsed(false);
		mainMap.isGlobalCache(false);
		mainMap.setGlobalWeakCache(false);
		mainMap.isTableCache(false);
		mainMap.isReadOnly(false);
		mainMap.isView(false);
		mainMap.isInternallyManagedDBsession(false);
		mainMap.setMixedManagedDBsession(true);
		mainMap.limitInstancesTo(1000000);
		mainMap.setAdditionalWhereClause("");
		mainMap.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// driverVariableDescriptors collects every DriverVariableDescriptor row whose
		// driverTypeDeId equals this key. The reverse role, driverType, is declared in
		// initDriverVariableDescriptorMap, where driverTypeDeId is also not nullable.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor");
		aMap.setTargetCardinality("m");
		aMap.setRoleName("driverVariableDescriptors");
		aMap.addForeignKey("driverTypeDeId");
		aMap.addTargetKey("driverTypeDeId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.DriverType");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		mainMap.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		// Uses the same String binders as the driverTypeDeId fields of SimpleCommand and
		// DriverVariableDescriptor, which the driverType roles match against it.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverTypeDeId");
		aAttMap.setDatabaseName("DRIVER_TYPE_DE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("description");
		aAttMap.setDatabaseName("DESCRIPTION");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("designError");
		aAttMap.setDatabaseName("DESIGN_ERROR");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("designWarning");
		aAttMap.setDatabaseName("DESIGN_WARNING");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		// A plain Integer attribute with the same binders as DriverCategory's key. No role in this
		// initializer is built on it.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverCategoryDeId");
		aAttMap.setDatabaseName("DRIVER_CATEGORY_DE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverJavaClassName");
		aAttMap.setDatabaseName("DRIVER_JAVA_CLASS_NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("name");
		aAttMap.setDatabaseName("NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		// The Java name is undoableB here, while Command maps the same column name UNDOABLE_B to
		// undoable.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("undoableB");
		aAttMap.setDatabaseName("UNDOABLE_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		mainMap.addAttribute(aAttMap);

		addMap(mainMap);
	}


	/**
	 * Maps the VARIABLE_DESCRIPTOR table onto VariableDescriptor, the superclass named by
	 * CommandVariableDescriptor and DriverVariableDescriptor. It holds the generated string key, a
	 * description, a required encrypted flag and the type discriminator. It declares no
	 * associations; each subtype declares its own.
	 */
	public void initVariableDescriptorMap() {
		JDBClassMap mainMap = new JDBClassMap();
		mainMap.setDatabaseName("VARIABLE_DESCRIPTOR");
		mainMap.setJavaName("com.quasavio.kanaha.de.command.VariableDescriptor");
		mainMap.setJavaSuperclassName("com.objectview.jdb.JDBPersistentObject");
		mainMap.setBrokerClassName("DEFAULT_TO_RUNTIME");
		mainMap.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		mainMap.isCacheUsed(false);
		mainMap.isGlobalCache(false);
		mainMap.setGlobalWeakCache(false);
		mainMap.isTableCache(false);
		mainMap.isReadOnly(false);
		mainMap.isView(false);
		mainMap.isInternallyManagedDBsession(false);
		mainMap.setMixedManagedDBsession(true);
		mainMap.limitInstancesTo(1000000);
		mainMap.setAdditionalWhereClause("");
		mainMap.setUsedSetNull(true);

		JDBAttributeMap aAttMap;

		// Generated through the same GUIDGenerator directive as Command's key. The subtypes' own
		// key fields carry no directive.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("variableDescriptorId");
		aAttMap.setDatabaseName("VARIABLE_DESCRIPTOR_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.isAutoIncrementor(true);
		aAttMap.setPreInsertAutoIncrementorSQL("@GUID(com.quasavio.kanaha.util.GUIDGenerator, getNewGUID)");
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("description");
		aAttMap.setDatabaseName("DESCRIPTION");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		mainMap.addAttribute(aAttMap);

		// The Java name encrypted maps to the ENCRYPTED_B column. It is the only boolean attribute
		// of VariableDescriptor and is not nullable.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("encrypted");
		aAttMap.setDatabaseName("ENCRYPTED_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		aAttMap.setNotNullable(true);
		mainMap.addAttribute(aAttMap);

		// Flagged as the supertype discriminator. The subtype maps set value "1" for
		// CommandVariableDescriptor and "2" for DriverVariableDescriptor.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("variableDescriptorTypeId");
		aAttMap.setDatabaseName("VARIABLE_DESCRIPTOR_TYPE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBIntegerSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBIntegerRetriever");
		aAttMap.isSuperTypeDiscriminator(true);
		mainMap.addAttribute(aAttMap);

		addMap(mainMap);
	}


	/**
	 * Maps the COMMAND_VARIABLE_DESCRIPTOR table onto CommandVariableDescriptor, a
	 * VariableDescriptor subtype. Each one belongs to one Command through commandId and may refer
	 * to one DriverVariableDescriptor. It carries argument position and type, a default value,
	 * design error and warning text, publish and require flags, and a variable name.
	 */
	public void initCommandVariableDescriptorMap() {
		JDBClassMap subClass = new JDBClassMap();

		subClass.setDatabaseName("COMMAND_VARIABLE_DESCRIPTOR");
		subClass.setJavaName("com.quasavio.kanaha.de.command.CommandVariableDescriptor");
		subClass.setJavaSuperclassName("com.quasavio.kanaha.de.command.VariableDescriptor");
		subClass.setBrokerClassName("DEFAULT_TO_RUNTIME");
		subClass.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		subClass.isCacheUsed(false);
		subClass.isGlobalCache(false);
		subClass.setGlobalWeakCache(false);
		subClass.isTableCache(false);
		subClass.isReadOnly(false);
		subClass.isView(false);
		subClass.isInternallyManagedDBsession(false);
		subClass.setMixedManagedDBsession(true);
		subClass.setSubTypeDiscriminatorValue("1");
		subClass.limitInstancesTo(1000000);
		subClass.setAdditionalWhereClause("");
		subClass.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// command is the mandatory to-one reverse of Command's commandVariableDescriptors and uses
		// the same commandId pair.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.Command");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("command");
		aMap.addForeignKey("commandId");
		aMap.addTargetKey("commandId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.Command");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		subClass.addAssociation(aMap);

		// An optional to-one role from this row's driverVariableDescriptorId to the
		// DriverVariableDescriptor key. The reverse to-many role, commandVariableDescriptors, is
		// declared in initDriverVariableDescriptorMap and is also not mandatory.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.DriverVariableDescriptor");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("driverVariableDescriptor");
		aMap.addForeignKey("driverVariableDescriptorId");
		aMap.addTargetKey("driverVariableDescriptorId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.DriverVariableDescriptor");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(false);
		aMap.setAlwaysSubtyped(true); aMap.setUserDocumentation("Reference to the driver variable descriptor metadata. This association\n"
+ "is present for all command variables created by a driver request.\n"
+ "In the case this relation is present, the name of this variables should\n"
+ "become readOnly and keep the same value defined in driver variable.");
		subClass.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		// String primary key with no auto-incrementor or pre-insert directive.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("commandVariableDescriptorId");
		aAttMap.setDatabaseName("COMMAND_VARIABLE_DESCRIPTOR_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.setNotNullable(true);
		subClass.addAttribute(aAttMap);

		// argumentPosition is the only attribute in this initializer bound with the lower-case int
		// saver and retriever. All other integer columns use the Integer binders.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("argumentPosition");
		aAttMap.setDatabaseName("ARGUMENT_POSITION");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBintSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBintRetriever");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("argumentType");
		aAttMap.setDatabaseName("ARGUMENT_TYPE");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		// String-bound like Command's key, so the command role can match it. It carries no
		// not-null flag.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("commandId");
		aAttMap.setDatabaseName("COMMAND_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("defaultValue");
		aAttMap.setDatabaseName("DEFAULT_VALUE");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("designError");
		aAttMap.setDatabaseName("DESIGN_ERROR");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("designWarning");
		aAttMap.setDatabaseName("DESIGN_WARNING");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		// Holds the key of the related DriverVariableDescriptor. It can be left empty, in line
		// with the optional driverVariableDescriptor role.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverVariableDescriptorId");
		aAttMap.setDatabaseName("DRIVER_VARIABLE_DESCRIPTOR_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		// publishedB and requiredB carry no not-null flag here, whereas the
		// DriverVariableDescriptor attributes of the same names are not nullable.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("publishedB");
		aAttMap.setDatabaseName("PUBLISHED_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("requiredB");
		aAttMap.setDatabaseName("REQUIRED_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		subClass.addAttribute(aAttMap);

		// variableName is a plain string here. DriverVariableDescriptor's variableName is not
		// nullable.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("variableName");
		aAttMap.setDatabaseName("VARIABLE_NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		addMap(subClass);
	}


	/**
	 * Maps the DRIVER_VARIABLE_DESCRIPTOR table onto DriverVariableDescriptor, the second
	 * VariableDescriptor subtype. Each one belongs to one DriverType and may be referenced by any
	 * number of CommandVariableDescriptor rows. Every attribute of this map except defaultValue is
	 * flagged not nullable.
	 */
	public void initDriverVariableDescriptorMap() {
		JDBClassMap subClass = new JDBClassMap();

		subClass.setDatabaseName("DRIVER_VARIABLE_DESCRIPTOR");
		subClass.setJavaName("com.quasavio.kanaha.de.command.DriverVariableDescriptor");
		subClass.setJavaSuperclassName("com.quasavio.kanaha.de.command.VariableDescriptor");
		subClass.setBrokerClassName("DEFAULT_TO_RUNTIME");
		subClass.setMapInitializerClassName("com.quasavio.kanaha.de.command.InitCommandMaps");
		subClass.isCacheUsed(false);
		subClass.isGlobalCache(false);
		subClass.setGlobalWeakCache(false);
		subClass.isTableCache(false);
		subClass.isReadOnly(false);
		subClass.isView(false);
		subClass.isInternallyManagedDBsession(false);
		subClass.setMixedManagedDBsession(true);
		// Must differ from the "1" that CommandVariableDescriptor uses, since both subtypes share
		// the VariableDescriptor discriminator.
		subClass.setSubTypeDiscriminatorValue("2");
		subClass.limitInstancesTo(1000000);
		subClass.setAdditionalWhereClause("");
		subClass.setUsedSetNull(true);

		JDBAssociationMap aMap;

		// commandVariableDescriptors collects every CommandVariableDescriptor whose
		// driverVariableDescriptorId equals this key. Because the role is not mandatory, a driver
		// descriptor with no command descriptors is valid.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.CommandVariableDescriptor");
		aMap.setTargetCardinality("m");
		aMap.setRoleName("commandVariableDescriptors");
		aMap.addForeignKey("driverVariableDescriptorId");
		aMap.addTargetKey("driverVariableDescriptorId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.DriverVariableDescriptor");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(false);
		aMap.setAlwaysSubtyped(true);
		subClass.addAssociation(aMap);

		// driverType is the mandatory to-one reverse of DriverType's driverVariableDescriptors and
		// uses the same driverTypeDeId pair.
		aMap = new JDBAssociationMap("com.quasavio.kanaha.de.command.DriverType");
		aMap.setTargetCardinality("1");
		aMap.setRoleName("driverType");
		aMap.addForeignKey("driverTypeDeId");
		aMap.addTargetKey("driverTypeDeId");
		aMap.setRefreshRole(false);
		aMap.isJoinSelect(false);
		aMap.setGenerateRoles(true);
		aMap.setFindMethodGenerated(false);
		aMap.setParentClassName("com.quasavio.kanaha.de.command.DriverType");
		aMap.setCascadeDeleteStrategy(0);
		aMap.setMandatoryRelationship(true);
		aMap.setAlwaysSubtyped(true);
		subClass.addAssociation(aMap);

		JDBAttributeMap aAttMap;

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverVariableDescriptorId");
		aAttMap.setDatabaseName("DRIVER_VARIABLE_DESCRIPTOR_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.isPrimaryKey(true);
		aAttMap.setNotNullable(true);
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("defaultValue");
		aAttMap.setDatabaseName("DEFAULT_VALUE");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		subClass.addAttribute(aAttMap);

		// String-bound to match DriverType's key, and not nullable, so every row names its
		// DriverType.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("driverTypeDeId");
		aAttMap.setDatabaseName("DRIVER_TYPE_DE_ID");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.setNotNullable(true);
		subClass.addAttribute(aAttMap);

		// Not nullable, unlike CommandVariableDescriptor's publishedB.
		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("publishedB");
		aAttMap.setDatabaseName("PUBLISHED_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		aAttMap.setNotNullable(true); aAttMap.setUserDocumentation("If true, then the do method for this driver will publish the corresponding\n"
+ "simple command variable. This value here is tightened to the driver behaviour\n"
+ "and should not be changed in the simple command definition");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("requiredB");
		aAttMap.setDatabaseName("REQUIRED_B");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBbooleanToStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBbooleanFromStringRetriever");
		aAttMap.setNotNullable(true); aAttMap.setUserDocumentation("If true, then the do method for this driver will require the corresponding\n"
+ "simple command variable. This value here is tightened to the driver behaviour\n"
+ "and should not be changed in the simple command definition");
		subClass.addAttribute(aAttMap);

		aAttMap = new JDBAttributeMap();
		aAttMap.setJavaName("variableName");
		aAttMap.setDatabaseName("VARIABLE_NAME");
		aAttMap.setAttributeSaverClass("com.objectview.binders.JDBStringSaver");
		aAttMap.setAttributeRetrieverClass("com.objectview.binders.JDBStringRetriever");
		aAttMap.setNotNullable(true); aAttMap.setUserDocumentation("The value of this attribute is tightened to the driver behaviour\n"
+ "and should not be changed nor overwritten by SimpleCommand variable\n"
+ "definition.");
		subClass.addAttribute(aAttMap);

		// Registers the last map, which completes the sequence started by initMaps.
		addMap(subClass);
	}



}

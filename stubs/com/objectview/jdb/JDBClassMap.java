// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import java.util.Vector;

/**
 * Maps one Java class to one table: its attributes and its roles. Flags about caching, views and
 * session management are accepted and ignored.
 */
public class JDBClassMap {

	String databaseName;
	String javaName;
	String subTypeDiscriminatorValue;
	String additionalWhereClause;
	final Vector<JDBAttributeMap> attributes = new Vector<>();
	final Vector<JDBAssociationMap> associations = new Vector<>();

	// Resolved by JDBSystem once every map is registered.
	JDBClassMap parentMap;
	final Vector<JDBClassMap> subMaps = new Vector<>();
	Class<?> javaClass;

	public JDBClassMap() {
	}

	public void setDatabaseName(String name) { databaseName = name; }
	public void setJavaName(String name) { javaName = name; }
	public void setJavaSuperclassName(String name) { }
	public void setBrokerClassName(String name) { }
	public void setMapInitializerClassName(String name) { }
	public void setSubTypeDiscriminatorValue(String value) { subTypeDiscriminatorValue = value; }
	public void setAdditionalWhereClause(String clause) { additionalWhereClause = clause; }
	public void isCacheUsed(boolean flag) { }
	public void isGlobalCache(boolean flag) { }
	public void setGlobalWeakCache(boolean flag) { }
	public void isTableCache(boolean flag) { }
	public void isReadOnly(boolean flag) { }
	public void isView(boolean flag) { }
	public void isInternallyManagedDBsession(boolean flag) { }
	public void setMixedManagedDBsession(boolean flag) { }
	public void setUsedSetNull(boolean flag) { }
	public void limitInstancesTo(int count) { }

	public void addAssociation(JDBAssociationMap map) {
		associations.addElement(map);
	}

	public void addAttribute(JDBAttributeMap map) {
		attributes.addElement(map);
	}
}

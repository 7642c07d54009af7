// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

/**
 * Maps one Java field (setJavaName) to one column (setDatabaseName). The binder class names
 * (saver / retriever) only choose the value conversion; no binder classes exist.
 */
public class JDBAttributeMap {

	String javaName;
	String databaseName;
	String saverClass;
	String retrieverClass;
	String preInsertAutoIncrementorSQL;
	boolean primaryKey;
	boolean autoIncrementor;
	boolean updateControllerIncrementor;
	boolean superTypeDiscriminator;
	boolean readOnly;

	public JDBAttributeMap() {
	}

	public void setJavaName(String name) { javaName = name; }
	public void setDatabaseName(String name) { databaseName = name; }
	public void setAttributeSaverClass(String className) { saverClass = className; }
	public void setAttributeRetrieverClass(String className) { retrieverClass = className; }
	public void setPreInsertAutoIncrementorSQL(String sql) { preInsertAutoIncrementorSQL = sql; }
	public void setUserDocumentation(String text) { }
	public void isPrimaryKey(boolean flag) { primaryKey = flag; }
	public void isAutoIncrementor(boolean flag) { autoIncrementor = flag; }
	public void isUpdateControllerIncrementor(boolean flag) { updateControllerIncrementor = flag; }
	public void isSuperTypeDiscriminator(boolean flag) { superTypeDiscriminator = flag; }
	public void setNotNullable(boolean flag) { }
	public void isReadOnly(boolean flag) { readOnly = flag; }
	public void wasImportedFromSuperClass(boolean flag) { }

	/** The value kind the binder names give: S string, I Integer, i int, L Long, B boolean, T Timestamp, D java.util.Date, C Clob. */
	char kind() {
		String b = saverClass != null ? saverClass : retrieverClass;
		if (b == null) return 'S';
		b = b.substring(b.lastIndexOf('.') + 1);
		if (b.contains("boolean") || b.contains("Boolean")) return 'B';
		if (b.contains("Clob")) return 'C';
		if (b.contains("Timestamp")) return 'T';
		if (b.contains("Date")) return 'D';
		if (b.contains("Long")) return 'L';
		if (b.contains("Integer")) return 'I';
		if (b.startsWith("JDBint")) return 'i';
		return 'S';
	}
}

// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import java.util.Vector;

/**
 * A role from the owning class map to a target class: the targets are the rows whose target
 * keys (addTargetKey) equal this object's foreign keys (addForeignKey), pairwise.
 */
public class JDBAssociationMap {

	final String targetClassName;
	String cardinality = "m";
	String roleName;
	final Vector<String> foreignKeys = new Vector<>();
	final Vector<String> targetKeys = new Vector<>();
	String orderBy;
	private final Vector mToMAssocIds = new Vector();

	public JDBAssociationMap(String targetClass) {
		targetClassName = targetClass;
	}

	public void setTargetCardinality(String value) { cardinality = value; }
	public void setRoleName(String name) { roleName = name; }
	public void addForeignKey(String javaName) { foreignKeys.addElement(javaName); }
	public void addTargetKey(String javaName) { targetKeys.addElement(javaName); }
	public void setParentClassName(String className) { }
	public void setOrderBy(String value) { orderBy = value; }
	public void setUserDocumentation(String text) { }
	public void setRefreshRole(boolean flag) { }
	public void isJoinSelect(boolean flag) { }
	public void setGenerateRoles(boolean flag) { }
	public void setFindMethodGenerated(boolean flag) { }
	public void setMandatoryRelationship(boolean flag) { }
	public void setAlwaysSubtyped(boolean flag) { }
	public void setCascadeDeleteStrategy(int strategy) { }

	/** Many-to-many entries ("linkClass,targetClass,roleOnLink"): recorded only. */
	public Vector getMToMAssocIds() {
		return mToMAssocIds;
	}

	boolean isToMany() {
		return !"1".equals(cardinality);
	}
}

/*
 * Maps a driver category record to a persistent object of the JDB layer it extends. The record has
 * an integer id, a name and a description. Each static retrieve, findByPrimaryKey and retrieveAll
 * method passes this class's qualified name, with any keys, filters, ordering or SQL text, to the
 * matching static method of JDBPersistentObject and then casts or returns the result. The name and
 * description setters record in the inherited dirty map whether their value changed.
 * getNewObjectId draws the next id from a database helper keyed on the id column name.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.JDBPersistentObject;

public class DriverCategory extends JDBPersistentObject {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Fields **/
  private Integer driverCategoryDeId = null;
  private String description = null;
  private String name = null;

  /** Field constants **/
  public static final String FLD_DRIVER_CATEGORY_DE_ID = "DRIVER_CATEGORY_DE_ID";
  /**
   * Each FLD_ constant holds a column name and each ATTR_ constant the matching field name.
   * findByPrimaryKey keys its lookup table on ATTR_driverCategoryDeId, and getNewObjectId passes
   * FLD_DRIVER_CATEGORY_DE_ID to the id helper.
   */
  public static final String ATTR_driverCategoryDeId = "driverCategoryDeId";
  public static final String FLD_DESCRIPTION = "DESCRIPTION";
  public static final String ATTR_description = "description";
  public static final String FLD_NAME = "NAME";
  public static final String ATTR_name = "name";

  /** Getters **/
  public Integer getDriverCategoryDeId() {
    return driverCategoryDeId;
  }
  public String getDescription() {
    return description;
  }
  public String getName() {
    return name;
  }

  /** Setters **/
  public void setDriverCategoryDeId(Integer value) {
    this.driverCategoryDeId = value;
  }
  public void setDescription(String value) {
    // The flag is computed only while it is still false, so once one change marks the object
    // dirty, later sets leave it true even if they restore the earlier value. For example,
    // changing "A" to "B" sets it, and changing "B" back to "A" skips this block entirely.
    if (!isDirtyForMap(DriverCategory.class.getName())) {
      // The condition is a null-safe inequality: null to null, or equal strings, give false; null
      // to "x", or "x" to null, give true.
      setDirtyForMap(DriverCategory.class.getName(),
        ((this.description == null) && (value != null)) ||
        ((this.description != null) && (value == null)) ||
        ((this.description != null) && (value != null) && !this.description.equals(value)));
    }
    this.description = value;
  }
  public void setName(String value) {
    // Same dirty-tracking rule as setDescription, under the same class-name key, so a change to
    // either field marks the object.
    if (!isDirtyForMap(DriverCategory.class.getName())) {
      setDirtyForMap(DriverCategory.class.getName(),
        ((this.name == null) && (value != null)) ||
        ((this.name != null) && (value == null)) ||
        ((this.name != null) && (value != null) && !this.name.equals(value)));
    }
    this.name = value;
  }

  /**
   * Looks up one object from a table of attribute names to key values. The string literal spells
   * this class's own qualified name, and the cast depends on it, so a rename or package move must
   * change it in every method here.
   */
  public static DriverCategory retrieve(java.util.Hashtable keyDict)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException
          ,com.objectview.util.ObjectAccessException,
          com.objectview.util.ObjectPoolException {

      DriverCategory obj = (DriverCategory)JDBPersistentObject.retrieve
                    ("com.quasavio.kanaha.de.command.DriverCategory", keyDict);
      return obj;
  }

  public static DriverCategory findByPrimaryKey(Integer driverCategoryDeId)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException
          ,com.objectview.util.ObjectAccessException,
          com.objectview.util.ObjectPoolException {

      java.util.Hashtable keyDict = new java.util.Hashtable(1);
      // A null id is rejected before any database call, so the caller gets ObjectAccessException
      // instead of an empty lookup.
      if (driverCategoryDeId != null) {
        keyDict.put(ATTR_driverCategoryDeId, driverCategoryDeId );
      } else {
        throw new com.objectview.util.ObjectAccessException(
          "Cannot retrieve based on null primary key values");
      }
      DriverCategory obj = (DriverCategory)JDBPersistentObject.retrieve
                    ("com.quasavio.kanaha.de.command.DriverCategory", keyDict);
      return obj;
  }

  /**
   * Same lookup as above, but inside a session the caller supplies; this and the other session
   * overloads declare no ObjectPoolException.
   */
  public static DriverCategory retrieve(com.objectview.jdb.JDBSession session,
      java.util.Hashtable keyDict)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException,
          com.objectview.util.ObjectAccessException {
      DriverCategory obj = (DriverCategory)JDBPersistentObject.retrieve
                    ("com.quasavio.kanaha.de.command.DriverCategory", session, keyDict);
      return obj;
  }

  /**
   * Session variant of the key lookup; it applies the same null check and builds the same
   * one-entry key table.
   */
  public static DriverCategory findByPrimaryKey(com.objectview.jdb.JDBSession session,
      Integer driverCategoryDeId)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException
          ,com.objectview.util.ObjectAccessException,
          com.objectview.util.ObjectPoolException {

      java.util.Hashtable keyDict = new java.util.Hashtable(1);
      if (driverCategoryDeId != null) {
        keyDict.put(ATTR_driverCategoryDeId, driverCategoryDeId );
      } else {
        throw new com.objectview.util.ObjectAccessException(
          "Cannot retrieve based on null primary key values");
      }
      DriverCategory obj = (DriverCategory)JDBPersistentObject.retrieve
                    ("com.quasavio.kanaha.de.command.DriverCategory", session, keyDict);
      return obj;
  }

  /**
   * A null id passed here still reaches the check in findByPrimaryKey and throws there.
   */
  public static DriverCategory retrieve(Integer driverCategoryDeId)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
    return (findByPrimaryKey(driverCategoryDeId));
  }

  /**
   * Session form of the alias above; it delegates to the session variant of findByPrimaryKey.
   */
  public static DriverCategory retrieve(com.objectview.jdb.JDBSession session,
      Integer driverCategoryDeId)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException
          ,com.objectview.util.ObjectAccessException, com.objectview.util.ObjectPoolException {
    return (findByPrimaryKey(session, driverCategoryDeId));
  }

  /**
   * Returns every stored category as an untyped Vector, whose elements the caller must cast to
   * DriverCategory.
   */
  public static java.util.Vector retrieveAll()
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException,
        com.objectview.util.ObjectPoolException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory");
      return collection;
  }

  public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", session);
      return collection;
  }

  /**
   * The clause text goes to the framework unchanged, and the framework decides how it is combined
   * with the query.
   */
  public static java.util.Vector retrieveAll(String customWhereClause)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException,
        com.objectview.util.ObjectPoolException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", customWhereClause);
      return collection;
  }

  public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session,
      String customWhereClause)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", session, customWhereClause);
      return collection;
  }

  /**
   * whereDict is handed on as given, and JDBPersistentObject interprets its keys and values.
   */
  public static java.util.Vector retrieveAll(java.util.Hashtable whereDict)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException,
        com.objectview.util.ObjectPoolException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", whereDict);
      return collection;
  }

  public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session,
      java.util.Hashtable whereDict)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", session, whereDict);
      return collection;
  }

  /**
   * Both the table filter and the clause text are passed on, in that order, with the session-free
   * overload below taking the same pair.
   */
  public static java.util.Vector retrieveAll(java.util.Hashtable whereDict,
      String customWhereClause)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException,
        com.objectview.util.ObjectPoolException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", whereDict, customWhereClause);
      return collection;
  }

  public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session,
      java.util.Hashtable whereDict, String customWhereClause)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", session, whereDict,
                customWhereClause);
      return collection;
  }

  /**
   * This form adds an orderBy string; the arguments are whereDict, orderBy, customWhereClause, and
   * they are passed on in that same order.
   */
  public static java.util.Vector retrieveAll(java.util.Hashtable whereDict,
      String orderBy, String customWhereClause)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException,
        com.objectview.util.ObjectPoolException {
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", whereDict, orderBy,
                customWhereClause);
      return collection;
  }

  public static java.util.Vector retrieveAll(com.objectview.jdb.JDBSession session,
      java.util.Hashtable whereDict, String orderBy, String customWhereClause)
    throws java.sql.SQLException, com.objectview.jdb.RollbackException
        ,com.objectview.util.ObjectAccessException {
      // Session variant of the ordered query, with the session inserted after the class name.
      java.util.Vector collection = JDBPersistentObject.retrieveAll
                ("com.quasavio.kanaha.de.command.DriverCategory", session, whereDict, orderBy,
                customWhereClause);
      return collection;
  }

  public static java.util.Vector retrieveAllUsingSQL(String sqlString)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException
          ,com.objectview.util.ObjectAccessException,
          com.objectview.util.ObjectPoolException {

      // A complete SQL string goes to the framework together with this class's name, instead of a
      // filter built from attributes.
      java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL
               ("com.quasavio.kanaha.de.command.DriverCategory", sqlString);
      return collection ;
  }

  public static java.util.Vector retrieveAllUsingSQL(com.objectview.jdb.JDBSession session,
      String sqlString)
      throws java.sql.SQLException, com.objectview.jdb.RollbackException
          ,com.objectview.util.ObjectAccessException {

      // Same as above, but the statement runs in the caller's session.
      java.util.Vector collection = JDBPersistentObject.retrieveAllUsingSQL
               ("com.quasavio.kanaha.de.command.DriverCategory", session, sqlString);
      return collection ;
  }

  /** Returns the new object id for this object **/
  public static Object getNewObjectId(String javaClassName,
              com.objectview.jdb.JDBSession session) throws java.sql.SQLException
  {
      // The id comes from DatabaseHelper.getNextId on the session's connection, keyed by the id
      // column constant, and is boxed as an Integer to match the type of driverCategoryDeId.
      int id = com.quasavio.kanaha.datacentermodel.util.DatabaseHelper.
              getNextId(session.getConnection(), FLD_DRIVER_CATEGORY_DE_ID);
      return new Integer(id);
  }

}

/*
 * Holds one driver type record as a persistent object on the JDB base class, with change tracking,
 * a child collection of driver variable descriptors, and static lookups. Each field setter except
 * the key setter compares the old and new value and raises a dirty flag under this class's fully
 * qualified name, and once raised the flag is not re-evaluated. The descriptor collection is
 * cached in a field that every getter overwrites with a fresh role lookup; the add and delete
 * helpers then keep that cached vector, the role and the stored rows in step. Static retrieve
 * methods build key tables from the ATTR_ names and pass the class name string to the base class.
 * compile registers the type in a map shared by composite commands, and delete(JDBSession) refuses
 * while simple commands still reference the type and removes child descriptors before the row
 * itself.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.quasavio.kanaha.de.util.DEHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The session-taking overloads throughout run their work against the given JDBSession, while the
 * others call base-class methods that do not take one and additionally declare
 * ObjectPoolException.
 */
public class DriverType extends JDBPersistentObject {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" +
            "5724-F75\n" +
            "(C) Copyright Example Vendor  2003\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Primary key value; the static lookups put it under ATTR_driverTypeDeId, and getId and the
     * compile map key are built from it.
     */
    private String driverTypeDeId = null;
    private String description = null;
    private String designError = null;
    private String designWarning = null;
    private Integer driverCategoryDeId = null;
    private String driverJavaClassName = null;
    private String name = null;
    /**
     * Primitive flag, so a new object starts as not undoable rather than unknown, and setUndoableB
     * compares with != instead of the null-aware test used for the object fields.
     */
    private boolean undoableB = false;
    /**
     * Each FLD_ constant is a column name and the ATTR_ constant after it is the matching
     * attribute name; the attribute names, not the column names, are the keys used in the lookup
     * tables built below.
     */
    public static final String FLD_DRIVER_TYPE_DE_ID = "DRIVER_TYPE_DE_ID";
    public static final String ATTR_driverTypeDeId = "driverTypeDeId";
    public static final String FLD_DESCRIPTION = "DESCRIPTION";
    public static final String ATTR_description = "description";
    public static final String FLD_DESIGN_ERROR = "DESIGN_ERROR";
    public static final String ATTR_designError = "designError";
    public static final String FLD_DESIGN_WARNING = "DESIGN_WARNING";
    public static final String ATTR_designWarning = "designWarning";
    public static final String FLD_DRIVER_CATEGORY_DE_ID = "DRIVER_CATEGORY_DE_ID";
    public static final String ATTR_driverCategoryDeId = "driverCategoryDeId";
    public static final String FLD_DRIVER_JAVA_CLASS_NAME = "DRIVER_JAVA_CLASS_NAME";
    public static final String ATTR_driverJavaClassName = "driverJavaClassName";
    public static final String FLD_NAME = "NAME";
    public static final String ATTR_name = "name";
    public static final String FLD_UNDOABLE_B = "UNDOABLE_B";
    public static final String ATTR_undoableB = "undoableB";

    public String getDriverTypeDeId() {
        return driverTypeDeId;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignError() {
        return designError;
    }

    public String getDesignWarning() {
        return designWarning;
    }

    public Integer getDriverCategoryDeId() {
        return driverCategoryDeId;
    }

    public String getDriverJavaClassName() {
        return driverJavaClassName;
    }

    public String getName() {
        return name;
    }

    public boolean getUndoableB() {
        return undoableB;
    }

    /**
     * Boolean-style alias that returns exactly what getUndoableB returns, so both spellings stay
     * consistent.
     */
    public boolean isUndoableB() {
        return getUndoableB();
    }

    /**
     * Assigns the key directly without touching the dirty flag, unlike every other setter in this
     * class.
     */
    public void setDriverTypeDeId(String value) {
        this.driverTypeDeId = value;
    }

    public void setDescription(String value) {
        // The comparison runs only while the object is still clean: setting "a" over "a" leaves it
        // clean, setting "b" makes it dirty, and setting "a" back afterwards does not clear the
        // flag because this guard skips the test.
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            // The three alternatives cover null to value, value to null, and two unequal non-null
            // values, so equals is never called on a null field.
            setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", (((description == null) && (value != null)) || ((description != null) && (value == null)) || ((description != null) && (value != null) && !(description.equals(value)))));
        }
        this.description = value;
    }

    public void setDesignError(String value) {
        // Same one-way dirty check as setDescription; compile passes null here, which only marks
        // the object dirty when a design error was previously stored.
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", (((designError == null) && (value != null)) || ((designError != null) && (value == null)) || ((designError != null) && (value != null) && !(designError.equals(value)))));
        }
        this.designError = value;
    }

    public void setDesignWarning(String value) {
        // Same one-way dirty check; compile also clears this field, with the same effect on the
        // flag as the design error.
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", (((designWarning == null) && (value != null)) || ((designWarning != null) && (value == null)) || ((designWarning != null) && (value != null) && !(designWarning.equals(value)))));
        }
        this.designWarning = value;
    }

    public void setDriverCategoryDeId(Integer value) {
        // Integer values are compared with equals, so a different Integer instance holding the
        // same number does not mark the object dirty.
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", (((driverCategoryDeId == null) && (value != null)) || ((driverCategoryDeId != null) && (value == null)) || ((driverCategoryDeId != null) && (value != null) && !(driverCategoryDeId.equals(value)))));
        }
        this.driverCategoryDeId = value;
    }

    public void setDriverJavaClassName(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", (((driverJavaClassName == null) && (value != null)) || ((driverJavaClassName != null) && (value == null)) || ((driverJavaClassName != null) && (value != null) && !(driverJavaClassName.equals(value)))));
        }
        this.driverJavaClassName = value;
    }

    public void setName(String value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", (((name == null) && (value != null)) || ((name != null) && (value == null)) || ((name != null) && (value != null) && !(name.equals(value)))));
        }
        this.name = value;
    }

    public void setUndoableB(boolean value) {
        if (!isDirtyForMap("com.quasavio.kanaha.de.command.DriverType")) {
            // A primitive needs no null handling; only an actual change from true to false or back
            // raises the flag.
            if (this.undoableB != value) {
                setDirtyForMap("com.quasavio.kanaha.de.command.DriverType", true);
            }
        }
        this.undoableB = value;
    }

    /**
     * Cache of the child role; it stays null until a getter, setter or add helper fills it, and
     * the add helpers read that null to decide whether to load first.
     */
    private Vector driverVariableDescriptors = null;

    public Vector getDriverVariableDescriptors(String customOrderBy, String customWhere)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Every call goes back to getRole and replaces the cached vector, so earlier references a
        // caller kept may no longer be the one stored here.
        this.driverVariableDescriptors = (Vector) getRole("driverVariableDescriptors", customOrderBy, customWhere, true);
        return this.driverVariableDescriptors;
    }

    public Vector getDriverVariableDescriptors(JDBSession aSession, String customOrderBy, String customWhere)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        // A null session is rejected with a runtime exception before getRole is reached, rather
        // than being passed on.
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        this.driverVariableDescriptors = (Vector) getRole("driverVariableDescriptors", aSession, customOrderBy, customWhere, true);
        return this.driverVariableDescriptors;
    }

    public Vector getDriverVariableDescriptors(String customOrderBy)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Same as the three-argument form with no extra where clause.
        this.driverVariableDescriptors = (Vector) getRole("driverVariableDescriptors", customOrderBy, null, true);
        return this.driverVariableDescriptors;
    }

    public Vector getDriverVariableDescriptors(JDBSession aSession, String customOrderBy)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        this.driverVariableDescriptors = (Vector) getRole("driverVariableDescriptors", aSession, customOrderBy, null, true);
        return this.driverVariableDescriptors;
    }

    public Vector getDriverVariableDescriptors()
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Uses the role's default ordering and filter; this is the form the session-less add and
        // delete helpers call.
        this.driverVariableDescriptors = (Vector) getRole("driverVariableDescriptors", true);
        return this.driverVariableDescriptors;
    }

    public Vector getDriverVariableDescriptors(JDBSession aSession)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        // Delegates to the ordered form with a null order, so a null session still fails there
        // with the runtime exception.
        return getDriverVariableDescriptors(aSession, null);
    }

    public void setDriverVariableDescriptors(Vector value)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The field is assigned before setRole, so the cache already holds the new vector while
        // the role is being updated.
        this.driverVariableDescriptors = value;
        setRole("driverVariableDescriptors", value);
    }

    // to add a child DriverVariableDescriptor
    public void addToDriverVariableDescriptors(DriverVariableDescriptor aDriverVariableDescriptor)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Null children are rejected up front because the duplicate check below calls
        // uniqueSignaturePK on the argument.
        if (aDriverVariableDescriptor == null) {
            throw new UnexpectedValueRuntimeException("Cannot add null element to driverVariableDescriptors");
        }
        // If the object collection has not been loaded yet, retrieve or create it first
        if (this.driverVariableDescriptors == null) {
            // When the collection is not cached: a non-persistent parent just starts an empty
            // vector; a persistent parent loads the stored collection only when the child is new.
            // When both parent and child are persistent, the field stays null and the add below is
            // skipped.
            if (this.isPersistent()) {
                // If the role has not yet been set (or this persistent object is being retrieved) and the child
                // object is not persistent, then need to retrieve the collection
                if (!aDriverVariableDescriptor.isPersistent()) {
                    getDriverVariableDescriptors();
                }
            } else {
                this.driverVariableDescriptors = new Vector();
            }
        }
        if (this.driverVariableDescriptors != null)
            if (!collectionAsUniquePK(driverVariableDescriptors).contains(aDriverVariableDescriptor.uniqueSignaturePK())) {
                this.driverVariableDescriptors.addElement(aDriverVariableDescriptor);
                // Passing the same vector back through the setter hands the grown collection to
                // setRole; changing the vector alone would not update the role.
                setDriverVariableDescriptors(this.driverVariableDescriptors);
            }
    }

    // to add a child DriverVariableDescriptor
    public void addToDriverVariableDescriptors(DriverVariableDescriptor aDriverVariableDescriptor, JDBSession session)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Same null guard as the session-less form, needed before uniqueSignaturePK is called.
        if (aDriverVariableDescriptor == null) {
            throw new UnexpectedValueRuntimeException("Cannot add null element to driverVariableDescriptors");
        }
        // If the object collection has not been loaded yet, retrieve or create it first
        if (this.driverVariableDescriptors == null) {
            if (this.isPersistent()) {
                // If the role has not yet been set (or this persistent object is being retrieved) and the child
                // object is not persistent, then need to retrieve the collection
                if (!aDriverVariableDescriptor.isPersistent()) {
                    // Loads through the session overload, so a null session throws the runtime
                    // exception at this point when a load is needed.
                    getDriverVariableDescriptors(session);
                }
            } else {
                this.driverVariableDescriptors = new Vector();
            }
        }
        if (this.driverVariableDescriptors != null)
            if (!collectionAsUniquePK(driverVariableDescriptors).contains(aDriverVariableDescriptor.uniqueSignaturePK())) {
                this.driverVariableDescriptors.addElement(aDriverVariableDescriptor);
                setDriverVariableDescriptors(this.driverVariableDescriptors);
            }
    }

    // to delete a child DriverVariableDescriptor
    public void deleteDriverVariableDescriptor(DriverVariableDescriptor childObject)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException, ConcurrencyException {
        // A parent that has not been stored has nothing to delete, so the call returns without
        // touching the cache or the child.
        if (this.isPersistent()) {
            // Reloads the collection, which also replaces the cached field; indexOf then finds the
            // child by equals, and a child not present leaves everything unchanged.
            Vector objs = getDriverVariableDescriptors();
            int index = objs.indexOf(childObject);
            if (index != -1) {
                // The child leaves the vector before its row is deleted; a child that was never
                // stored is only removed from the vector.
                objs.removeElementAt(index);
                try {
                    if (childObject.isPersistent()) {
                        childObject.delete();
                    }
                } catch (SQLException e) {
                    // Each failure path puts the child back at its old index before rethrowing, so
                    // the vector keeps its order and still matches the stored rows; for example a
                    // child at index 2 returns to index 2.
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (RollbackException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (ObjectAccessException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (ObjectPoolException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (ConcurrencyException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                }
            }
        }
    }

    // to delete a child DriverVariableDescriptor
    public void deleteDriverVariableDescriptor(DriverVariableDescriptor childObject, JDBSession session)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException, ConcurrencyException {
        // Same flow as the session-less delete, but the reload and the child delete both run in
        // the given session.
        if (this.isPersistent()) {
            // With a null session this reload throws the runtime exception before anything is
            // removed.
            Vector objs = getDriverVariableDescriptors(session);
            int index = objs.indexOf(childObject);
            if (index != -1) {
                objs.removeElementAt(index);
                try {
                    if (childObject.isPersistent()) {
                        childObject.delete(session);
                    }
                } catch (SQLException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (RollbackException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (ObjectAccessException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (ObjectPoolException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                } catch (ConcurrencyException e) {
                    objs.insertElementAt(childObject, index);
                    throw e;
                }
            }
        }
    }


    public static DriverType retrieve(Hashtable keyDict)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The key table is passed through unchecked; its keys must be attribute names such as
        // ATTR_driverTypeDeId.
        DriverType obj = (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", keyDict);
        return obj;
    }


    public static DriverType findByPrimaryKey(String driverTypeDeId)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        // A null key is refused with ObjectAccessException before any query is built, so callers
        // get a checked error rather than an empty lookup.
        if (driverTypeDeId != null) {
            keyDict.put(ATTR_driverTypeDeId, driverTypeDeId);
            DriverType obj = (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", keyDict);
            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }


    public static DriverType retrieve(JDBSession session, Hashtable keyDict)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        DriverType obj = (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", session, keyDict);
        return obj;
    }


    public static DriverType findByPrimaryKey(JDBSession session, String driverTypeDeId)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (driverTypeDeId != null) {
            keyDict.put(ATTR_driverTypeDeId, driverTypeDeId);
            DriverType obj = (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", session, keyDict);
            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }


    /**
     * Behaves the same as findByPrimaryKey(String): one-entry key table, null key refused.
     */
    public static DriverType retrieve(String driverTypeDeId)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (driverTypeDeId != null) {
            keyDict.put(ATTR_driverTypeDeId, driverTypeDeId);
            DriverType obj = (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", keyDict);
            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }


    /**
     * Session form of the same single-key lookup, with the same null refusal.
     */
    public static DriverType retrieve(JDBSession session, String driverTypeDeId)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Hashtable keyDict = new Hashtable(1);
        if (driverTypeDeId != null) {
            keyDict.put(ATTR_driverTypeDeId, driverTypeDeId);
            DriverType obj = (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", session, keyDict);
            return obj;
        } else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
    }


    public static Vector retrieveAll()
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Every retrieveAll overload forwards its arguments unchanged, identifying this type by
        // its fully qualified class name string.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType");
        return collection;
    }


    public static Vector retrieveAll(JDBSession session)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", session);
        return collection;
    }


    public static Vector retrieveAll(String customWhereClause)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The where clause text is handed to the base class as given.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", customWhereClause);
        return collection;
    }

    public static Vector retrieveAll(JDBSession session, String customWhereClause)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", session, customWhereClause);
        return collection;
    }


    public static Vector retrieveAll(Hashtable whereDict)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The table supplies attribute-name-to-value conditions, in the same attribute-name form
        // as the key tables above.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", whereDict);
        return collection;
    }


    public static Vector retrieveAll(JDBSession session, Hashtable whereDict)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", session, whereDict);
        return collection;
    }


    public static Vector retrieveAll(Hashtable whereDict, String customWhereClause)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", whereDict, customWhereClause);
        return collection;
    }


    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", session, whereDict, customWhereClause);
        return collection;
    }


    public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // Combines the table conditions, an order clause and a free-form where clause in one call.
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", whereDict, orderBy, customWhereClause);
        return collection;
    }


    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.DriverType", session, whereDict, orderBy, customWhereClause);
        return collection;
    }


    public static Vector retrieveAllUsingSQL(String sqlString)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The whole SQL statement comes from the caller; this method only adds the class name.
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.DriverType", sqlString);
        return collection;
    }


    public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString)
            throws java.sql.SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.DriverType", session, sqlString);
        return collection;
    }

    public static DriverType retrieve(JDBSession session, java.lang.Object pkValue)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // There is no null check here; a null pkValue makes Hashtable.put throw
        // NullPointerException instead of the ObjectAccessException the String lookups raise.
        Hashtable pk = new Hashtable();
        // Uses the literal attribute name, which equals ATTR_driverTypeDeId.
        pk.put("driverTypeDeId", pkValue);
        return (DriverType) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.DriverType", session, pk);
    }

    /**
     * returns whether this driver type can be undone
     */
    public boolean isUndoable() {
        return getUndoableB();
    }

    /**
     * returns the id attribute for this command
     */
    public String getId() {
        // Commands are identified by the primary key string, which compile also uses to build its
        // map key.
        return getDriverTypeDeId();
    }

    public boolean isValid() {
        // A type counts as valid exactly when no design error is stored; compile clears the error,
        // so a freshly compiled type reports valid.
        return getDesignError() == null;
    }

    /**
     * Set false and then true within compile.
     */
    private boolean isCompiled = false;

    /**
     * Compiles this command.
     *
     * @param alreadyCompiledObjects HashMap containing objects that have
     *                               been compiled by a complex parent command (able to include
     *                               composite commands).
     * @return the design error if this command fails compilation.
     */
    public String compile(HashMap alreadyCompiledObjects) {
        String result = null;
        // getDriverCategoryDeId is unboxed directly, so a null category throws
        // NullPointerException; any category other than 2 returns null without touching the map.
        if (this.getDriverCategoryDeId().intValue() != 2) {
            // Only drivers of category 2 are compiled
            return result;
        }
        if (alreadyCompiledObjects == null) {
            // A null map is replaced by a local one, so a standalone call still goes through
            // registration, but nothing outside this call sees the entry.
            alreadyCompiledObjects = new HashMap();
        }
        // Key is the prefix plus the id, e.g. id "55" gives "driver55", so each driver type has
        // one slot in the map shared with the other command kinds.
        final String compiledObjectKey = "driver" + this.getId();
        final Object object = alreadyCompiledObjects.get(compiledObjectKey);
        // A hit returns the registered object's design error, which may be a different instance
        // with the same id; this object's own fields are left untouched.
        if (object != null) {
            // Already compiled as part of another composite command
            return ((DriverType) object).getDesignError();
        }
        // Compile - need to clear out prior compilation
        isCompiled = false;
        // Clearing both messages through the setters marks the object dirty only if a message was
        // present before.
        this.setDesignError(null);
        this.setDesignWarning(null);
        // Store in map to avoid multiple compilation attempts of the same objects
        // across driver, sequence, etc.
        alreadyCompiledObjects.put(compiledObjectKey, this);
        isCompiled = true;
        // Still null at this point, since result is never reassigned in this method.
        return result;
    }

    /**
     * Deletes this driver type and all of its associated DriverVariableDescriptors.
     */
    public int delete(JDBSession session)
            throws java.sql.SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
        // Refuse to delete a driver type that is still used by simple commands
        if(SimpleCommand.retrieveByDriverTypeId(session,this.getId()).size() > 0) {
            throw new ObjectAccessException(ErrorCode.deCannotDeleteEmbeddedDriver.toString() + " name:" + this.getName());
          }
        // Delete associated DriverVariableDescriptors
        Vector deVars = this.getDriverVariableDescriptors(session);
        for (int i = 0; i < deVars.size(); i++) {
            DriverVariableDescriptor dvd = (DriverVariableDescriptor) deVars.elementAt(i);
            // Children are deleted one at a time before the parent; a failure partway throws out
            // of the loop, and super.delete is then not reached.
            dvd.delete(session);
        }
        // Returns whatever count the base-class delete reports for this row.
        return super.delete(session);
    }

    /**
     * Normalizes the name and description.
    */
    public void preSave() {

        // Going through the setters means the object only becomes dirty when normalization
        // actually changes the stored value.
        setName(DEHelper.fixName(getName()));

        // Description is normalized after the name; the two steps are independent, so their order
        // does not affect the result.
        setDescription(DEHelper.fixDescription(getDescription()));
    }

    public static String getReasonForInvalidName(String name) {
        // Pure delegation; the rules live in DEHelper and are shared with the other command types
        // that call it.
        return DEHelper.getReasonForInvalidName(name);
    }

    /**
     * Returns the reason for a invalid description.
     * @return String
     * @param description
     */
    public static String getReasonForInvalidDescription(String description) {
        // Pure delegation to the same helper class used by preSave for normalization.
        return DEHelper.getReasonForInvalidDescription(description);
    }

    /**
     * The id of the no-operation driver.
     */
    public static final String NO_OPERATION_DRIVER_ID = "55";

    /**
     * The id of the error information publisher driver.
     */
    public static final String ERROR_INFO_PUBLISHER_DRIVER_ID = "quasavio.ErrorInfoPublisher";

}

/*
 * Maps one link between a category id and a command id to an object stored through the inherited
 * JDBPersistentObject calls. The two key fields have plain getters and setters. The command and
 * category links instead go through the inherited getRole and setRole calls, under the role names
 * "command" and "category", and each result is cached in a private field. Setting either side also
 * calls addToCommandCategories on that object, so both ends see the link. Static finders pass this
 * class's fully qualified name to the inherited retrieve, retrieveAll and retrieveAllUsingSQL,
 * each with a default-lookup form and a form taking an explicit JDBSession.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CommandCategory extends JDBPersistentObject {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM"
    + "\n5724-F75"
    + "\n(C) Copyright IBM Corp.  2003"
    + "\nAll Rights Reserved"
    + "\nUS Government Users Restricted Rights -Use, duplication or "
    + "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * These are the two key values; findByPrimaryKey requires both to be non-null, so an object
     * with either one left null cannot be found that way.
     */
    private Integer categoryId = null;
    private String commandId = null;
    /**
     * FLD_ constants hold column names and ATTR_ constants the matching attribute names; the key
     * tables built in findByPrimaryKey use the ATTR_ names, not the column names.
     */
    public static final String FLD_CATEGORY_ID = "CATEGORY_ID";
    public static final String ATTR_categoryId = "categoryId";
    public static final String FLD_COMMAND_ID = "COMMAND_ID";
    public static final String ATTR_commandId = "commandId";
    /**
     * These cache the last role lookup or assignment; each getter below reads the role again and
     * overwrites the cache, so no getter returns a cached value without a fresh getRole call.
     */
    private Command command = null;
    private Category category = null;
    //
    // Getters
    //
    public Integer getCategoryId() {
        return this.categoryId;
    }
    public String getCommandId() {
        return this.commandId;
    }
    //
    // Setters
    //
    public void setCategoryId(Integer value) {
        this.categoryId = value;
    }
    public void setCommandId(String value) {
        this.commandId = value;
    }
    
    public Command getCommand() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The role name must match the one setCommand passes to setRole, or reading the role no
        // longer returns what was written.
        this.command = (Command) this.getRole("command", true);
        return this.command;
    }
    public Command getCommand(JDBSession aSession) throws SQLException, RollbackException, ObjectAccessException {
        // Only the getter forms that take a session check it; a null session fails at once with a
        // runtime exception instead of reaching getRole.
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        this.command = (Command) this.getRole("command", aSession, null, null, true);
        return this.command;
    }
    public void setCommand(Command value) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        // The field is set before setRole, so if setRole throws, the cache already holds the new
        // value while the role may not.
        this.command = value;
        this.setRole("command", value);
        // A null value clears the role without a back-link call; a non-null one adds this object
        // to the command's collection, so the link is visible from both ends.
        if (value != null) {
            value.addToCommandCategories(this);
        }
    }
    /**
     * This reads the same "command" role as getCommand and updates the same cached field, so both
     * return the same object.
     */
    public Command getCommandSubType() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.command = (Command) this.getRole("command", true);
        return this.command;
    }
    /**
     * The null-session check and the lookup match getCommand(JDBSession) step for step.
     */
    public Command getCommandSubType(JDBSession aSession) throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        this.command = (Command) this.getRole("command", aSession, null, null, true);
        return this.command;
    }
    /**
     * The "category" role must match the name used in setCategory.
     */
    public Category getCategory() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.category = (Category) this.getRole("category", true);
        return this.category;
    }
    public Category getCategory(JDBSession aSession) throws SQLException, RollbackException, ObjectAccessException {
        if (aSession == null) {
            throw new UnexpectedValueRuntimeException("A session must be specified");
        }
        this.category = (Category) this.getRole("category", aSession, null, null, true);
        return this.category;
    }
    /**
     * This uses the same order as setCommand: cache, then role, then the back-link on the category
     * side, which is skipped for null.
     */
    public void setCategory(Category value) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        this.category = value;
        this.setRole("category", value);
        if (value != null) {
            value.addToCommandCategories(this);
        }
    }
    /**
     * keyDict is passed on as is, with no null check, unlike in findByPrimaryKey.
     */
    public static CommandCategory retrieve(Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        CommandCategory obj = (CommandCategory) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.CommandCategory", keyDict);
        return obj;
    }
    /**
     * Builds a two-entry key table and retrieves by it; for example, (7, "A1") gives
     * {categoryId=7, commandId="A1"}.
     */
    public static CommandCategory findByPrimaryKey(Integer categoryId, String commandId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Hashtable keyDict = new Hashtable(2);
        // Each key is checked before Hashtable.put, which throws NullPointerException on a null
        // value; here a null becomes an ObjectAccessException instead, and categoryId is checked
        // first.
        if (categoryId != null) {
            keyDict.put(ATTR_categoryId, categoryId);
         }
        else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        if (commandId != null) {
            keyDict.put(ATTR_commandId, commandId);
         }
        else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        CommandCategory obj = (CommandCategory) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.CommandCategory", keyDict);
        return obj;
    }
    /**
     * The session is passed on without a null check, unlike the role getters that take a session.
     */
    public static CommandCategory retrieve(JDBSession session, Hashtable keyDict) throws SQLException, RollbackException, ObjectAccessException {
        CommandCategory obj = (CommandCategory) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.CommandCategory", session, keyDict);
        return obj;
    }
    /**
     * This builds the same key table with the same checks as the session-less findByPrimaryKey,
     * but the lookup runs in the given session, which is not checked for null here.
     */
    public static CommandCategory findByPrimaryKey(JDBSession session, Integer categoryId, String commandId) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Hashtable keyDict = new Hashtable(2);
        if (categoryId != null) {
            keyDict.put(ATTR_categoryId, categoryId);
         }
        else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        if (commandId != null) {
            keyDict.put(ATTR_commandId, commandId);
         }
        else {
            throw new ObjectAccessException("Cannot retrieve based on null primary key values");
        }
        CommandCategory obj = (CommandCategory) JDBPersistentObject.retrieve("com.quasavio.kanaha.de.command.CommandCategory", session, keyDict);
        return obj;
    }
    /**
     * Each retrieveAll form returns the Vector from the inherited call; the forms differ only in
     * whether they add a session, a table of attribute values, a where clause string and an
     * ordering.
     */
    public static Vector retrieveAll() throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory");
        return collection;
    }
    public static Vector retrieveAll(JDBSession session) throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", session);
        return collection;
    }
    /**
     * customWhereClause is passed on unchanged to the inherited retrieveAll.
     */
    public static Vector retrieveAll(String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", session, customWhereClause);
        return collection;
    }
    /**
     * whereDict plays the same role as keyDict in retrieve, a table keyed by attribute names, but
     * it may match many objects.
     */
    public static Vector retrieveAll(Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", whereDict);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict) throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", session, whereDict);
        return collection;
    }
    public static Vector retrieveAll(Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", whereDict, customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", session, whereDict, customWhereClause);
        return collection;
    }
    /**
     * The arguments come in the order whereDict, orderBy, customWhereClause, the same order passed
     * to the inherited call.
     */
    public static Vector retrieveAll(Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", whereDict, orderBy, customWhereClause);
        return collection;
    }
    public static Vector retrieveAll(JDBSession session, Hashtable whereDict, String orderBy, String customWhereClause) throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAll("com.quasavio.kanaha.de.command.CommandCategory", session, whereDict, orderBy, customWhereClause);
        return collection;
    }
    /**
     * The whole SQL string is passed on unchanged, together with this class's name.
     */
    public static Vector retrieveAllUsingSQL(String sqlString) throws SQLException, RollbackException, ObjectAccessException, ObjectPoolException {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.CommandCategory", sqlString);
        return collection;
    }
    public static Vector retrieveAllUsingSQL(JDBSession session, String sqlString) throws SQLException, RollbackException, ObjectAccessException {
        Vector collection = JDBPersistentObject.retrieveAllUsingSQL("com.quasavio.kanaha.de.command.CommandCategory", session, sqlString);
        return collection;
    }
    /**
     * checkPersistentStatus runs first, in the same session; if it throws, including the declared
     * ConcurrencyException, save is never reached.
     */
    public void saveWithCheck(JDBSession session) throws SQLException, RollbackException, ObjectAccessException, ConcurrencyException, ObjectPoolException {
        this.checkPersistentStatus(session);
        this.save(session);
    }
}

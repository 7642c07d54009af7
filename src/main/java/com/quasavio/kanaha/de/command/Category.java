/*
 * Maps a category row (id, name, description, parent id) onto a persistent object and links it
 * both to CommandCategory records and to other categories, forming a tree. Each relationship
 * getter asks the base class for the named role through getRole and caches the result in a private
 * field. The add methods make sure that list exists, skip elements whose primary-key signature is
 * already present, and push the list back through setRole. The delete methods remove the element
 * locally, delete it from the database, and put it back if that fails. Static finders hand the
 * class name to the base retrieve and retrieveAll calls, and every overload taking a session
 * rejects a null one.
 */
package com.quasavio.kanaha.de.command;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.RollbackException;
import com.objectview.jdb.UnexpectedValueRuntimeException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Category extends JDBPersistentObject
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
			+ "5724-F75\n" + "(C) Copyright IBM Corp.  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -"
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract"
			+ " with IBM Corp.";

	private Integer categoryId = null;

	private String description = null;

	private String name = null;

	private Integer parentCategoryId = null;
	/**
	 * Column names (FLD_*) are paired with attribute names (ATTR_*); key dictionaries for lookups
	 * use the attribute name, and the id generator is given the column name.
	 */
	public static final String FLD_CATEGORY_ID = "CATEGORY_ID";

	public static final String ATTR_categoryId = "categoryId";

	public static final String FLD_DESCRIPTION = "DESCRIPTION";

	public static final String ATTR_description = "description";

	public static final String FLD_NAME = "NAME";

	public static final String ATTR_name = "name";

	public static final String FLD_PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID";

	public static final String ATTR_parentCategoryId = "parentCategoryId";

	public Integer getCategoryId()
	{
		return categoryId;
	}

	public String getDescription()
	{
		return description;
	}

	public String getName()
	{
		return name;
	}

	public Integer getParentCategoryId()
	{
		return parentCategoryId;
	}

	/**
	 * Unlike the other setters, this one does not touch the dirty flag, so changing only the id
	 * does not mark the object changed for the map.
	 */
	public void setCategoryId(Integer value)
	{
		categoryId = value;
	}

	/**
	 * The flag is computed only while the object is still clean, so once any setter has marked it,
	 * later calls leave it set even if a value is put back; e.g. null to "a" marks it, "a" to "a"
	 * does not.
	 */
	public void setDescription(String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.command.Category"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.command.Category",
					(description == null && value != null)
							|| (description != null && value == null)
							|| (description != null && value != null && !description
									.equals(value)));
		}
		description = value;
	}

	/**
	 * Same null-aware comparison as setDescription: two nulls or two equal strings leave the flag
	 * false, any other pair sets it.
	 */
	public void setName(String value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.command.Category"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.command.Category",
					(name == null && value != null) || (name != null && value == null)
					|| (name != null && value != null && !name
							.equals(value)));
		}
		name = value;
	}

	/**
	 * Compares with Integer.equals, so a different Integer instance holding the same number does
	 * not mark the object dirty.
	 */
	public void setParentCategoryId(Integer value)
	{
		if (!isDirtyForMap("com.quasavio.kanaha.de.command.Category"))
		{
			setDirtyForMap("com.quasavio.kanaha.de.command.Category",
					(parentCategoryId == null && value != null)
							|| (parentCategoryId != null && value == null)
							|| (parentCategoryId != null && value != null && !parentCategoryId
									.equals(value)));
		}
		parentCategoryId = value;
	}

	/**
	 * Loads the commandCategories role with the given ORDER BY and WHERE fragments and keeps the
	 * result in the cached field, which the add and delete methods then reuse.
	 */
	public Vector getCommandCategories(String customOrderBy, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		commandCategories = (Vector) getRole("commandCategories",
				customOrderBy, customWhere, true);

		return commandCategories;
	}

	public Vector getCommandCategories(JDBSession aSession,
			String customOrderBy, String customWhere) throws SQLException,
			RollbackException, ObjectAccessException
	{
		// Checked up front so a missing session fails with a clear runtime exception instead of
		// deep inside the role lookup.
		if (aSession == null)
		{
			throw new UnexpectedValueRuntimeException(
					"A session must be specified");
		}
		commandCategories = (Vector) getRole("commandCategories", aSession,
				customOrderBy, customWhere, true);

		return commandCategories;
	}

	/**
	 * Passes null as the WHERE fragment, so only the ordering is customised.
	 */
	public Vector getCommandCategories(String customOrderBy)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		commandCategories = (Vector) getRole("commandCategories",
				customOrderBy, null, true);

		return commandCategories;
	}

	public Vector getCommandCategories(JDBSession aSession,
			String customOrderBy) throws SQLException, RollbackException,
			ObjectAccessException
	{
		if (aSession == null)
		{
			throw new UnexpectedValueRuntimeException(
					"A session must be specified");
		}
		commandCategories = (Vector) getRole("commandCategories", aSession,
				customOrderBy, null, true);

		return commandCategories;
	}

	/**
	 * The shortest form, with no ordering or filter; addToCommandCategories and
	 * deleteCommandCategory both load the list through it.
	 */
	public Vector getCommandCategories() throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		commandCategories = (Vector) getRole("commandCategories", true);

		return commandCategories;
	}

	/**
	 * Delegates with a null ORDER BY, so the null-session check in the two-argument overload still
	 * applies.
	 */
	public Vector getCommandCategories(JDBSession aSession)
			throws SQLException, RollbackException, ObjectAccessException
	{
		return getCommandCategories(aSession, null);
	}

	/**
	 * Updates the cache first, then registers the whole vector with the base class as the new role
	 * value.
	 */
	public void setCommandCategories(Vector value) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		this.commandCategories = value;
		setRole("commandCategories", value);
	}

	/**
	 * Adds a link only when its primary-key signature is not already in the list, so adding the
	 * same record twice leaves one entry.
	 */
	public void addToCommandCategories(CommandCategory aCommandCategory)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		if (aCommandCategory == null)
		{
			throw new UnexpectedValueRuntimeException(
					"Cannot add null element to commandCategories");
		}

		// With no cached list: a new object starts an empty vector; a persistent object loads its
		// list only when the new element is not persistent. If both are persistent the cache stays
		// null and the guarded block below adds nothing.
		if (this.commandCategories == null)
		{
			if (isPersistent())
			{
				if (!aCommandCategory.isPersistent())
				{
					getCommandCategories();
				}
			}
			else
			{
				this.commandCategories = new Vector();
			}
		}

		// Duplicates are detected by comparing uniqueSignaturePK values, not object identity, so
		// two instances of the same row count as one.
		if (this.commandCategories != null
				&& !collectionAsUniquePK(this.commandCategories).contains(
						aCommandCategory.uniqueSignaturePK()))
		{
			this.commandCategories.addElement(aCommandCategory);
			// Calling the setter pushes the grown list back through setRole instead of only
			// changing the cached vector in place.
			setCommandCategories(this.commandCategories);
		}
	}

	/**
	 * Same as the single-argument form, except that any load goes through the given session.
	 */
	public void addToCommandCategories(CommandCategory aCommandCategory,
			JDBSession session) throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		if (aCommandCategory == null)
		{
			throw new UnexpectedValueRuntimeException(
					"Cannot add null element to commandCategories");
		}

		if (this.commandCategories == null)
		{
			if (isPersistent())
			{
				if (!aCommandCategory.isPersistent())
				{
					getCommandCategories(session);
				}
			}
			else
			{
				this.commandCategories = new Vector();
			}
		}

		if (this.commandCategories != null
				&& !collectionAsUniquePK(this.commandCategories).contains(
						aCommandCategory.uniqueSignaturePK()))
		{
			this.commandCategories.addElement(aCommandCategory);
			setCommandCategories(this.commandCategories);
		}
	}

	/**
	 * Does nothing for an object that is not yet persistent, or when the element is not found
	 * (indexOf uses equals).
	 */
	public void deleteCommandCategory(CommandCategory childObject)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException, ConcurrencyException
	{
		if (isPersistent())
		{
			Vector objs = getCommandCategories();
			int index = objs.indexOf(childObject);

			if (index != -1)
			{
				// Removed before the database delete; each catch below re-inserts at the same
				// index, so on failure the list keeps its original order, e.g. with [A, B, C] and
				// B failing, B goes back to position 1.
				objs.removeElementAt(index);

				try
				{
					// A child that was never saved is only dropped from the list; no database
					// delete is attempted.
					if (childObject.isPersistent())
					{
						childObject.delete();
					}
				}
				catch (SQLException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (RollbackException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectAccessException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectPoolException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ConcurrencyException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
			}
		}
	}

	/**
	 * Session form of deleteCommandCategory; both the list load and the child delete use the given
	 * session.
	 */
	public void deleteCommandCategory(CommandCategory childObject,
			JDBSession session) throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException, ConcurrencyException
	{
		if (isPersistent())
		{
			Vector objs = getCommandCategories(session);
			int index = objs.indexOf(childObject);

			if (index != -1)
			{
				objs.removeElementAt(index);

				try
				{
					if (childObject.isPersistent())
					{
						childObject.delete(session);
					}
				}
				catch (SQLException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (RollbackException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectAccessException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectPoolException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ConcurrencyException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
			}
		}
	}

	/**
	 * Loads the children role, i.e. the categories below this one, and caches it in the field the
	 * add and delete methods share.
	 */
	public Vector getChildren(String customOrderBy, String customWhere)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		children = (Vector) getRole("children", customOrderBy, customWhere,
				true);

		return children;
	}

	public Vector getChildren(JDBSession aSession, String customOrderBy,
			String customWhere) throws SQLException, RollbackException,
			ObjectAccessException
	{
		// A null session is rejected here so callers learn of it before any query runs.
		if (aSession == null)
		{
			throw new UnexpectedValueRuntimeException(
					"A session must be specified");
		}
		children = (Vector) getRole("children", aSession, customOrderBy,
				customWhere, true);

		return children;
	}

	public Vector getChildren(String customOrderBy) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		children = (Vector) getRole("children", customOrderBy, null, true);

		return children;
	}

	public Vector getChildren(JDBSession aSession, String customOrderBy)
			throws SQLException, RollbackException, ObjectAccessException
	{
		if (aSession == null)
		{
			throw new UnexpectedValueRuntimeException(
					"A session must be specified");
		}
		children = (Vector) getRole("children", aSession, customOrderBy, null,
				true);

		return children;
	}

	/**
	 * Used by addToChildren and deleteCategory to load the list when it is not cached.
	 */
	public Vector getChildren() throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		children = (Vector) getRole("children", true);

		return children;
	}

	public Vector getChildren(JDBSession aSession) throws SQLException,
			RollbackException, ObjectAccessException
	{
		return getChildren(aSession, null);
	}

	/**
	 * Replaces both the cached field and the role value, so the vector given becomes the list
	 * later getters return until they reload.
	 */
	public void setChildren(Vector value) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		this.children = value;
		setRole("children", value);
	}

	/**
	 * Follows the same load, deduplicate and push-back steps as addToCommandCategories; setParent
	 * calls it, so it must not add an entry twice.
	 */
	public void addToChildren(Category aCategory) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		if (aCategory == null)
		{
			throw new UnexpectedValueRuntimeException(
					"Cannot add null element to children");
		}

		// When this object is persistent and the child is too, the list is not loaded, leaving the
		// cache null and making the add below a no-op.
		if (this.children == null)
		{
			if (isPersistent())
			{
				if (!aCategory.isPersistent())
				{
					getChildren();
				}
			}
			else
			{
				this.children = new Vector();
			}
		}

		// Skips a child whose primary-key signature is already present, so repeated setParent
		// calls to one parent leave a single entry.
		if (this.children != null
				&& !collectionAsUniquePK(this.children).contains(
						aCategory.uniqueSignaturePK()))
		{
			this.children.addElement(aCategory);
			setChildren(this.children);
		}
	}

	/**
	 * Session variant; only the optional load of the children list uses the session.
	 */
	public void addToChildren(Category aCategory, JDBSession session)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		if (aCategory == null)
		{
			throw new UnexpectedValueRuntimeException(
					"Cannot add null element to children");
		}

		if (this.children == null)
		{
			if (isPersistent())
			{
				if (!aCategory.isPersistent())
				{
					getChildren(session);
				}
			}
			else
			{
				this.children = new Vector();
			}
		}

		if (this.children != null
				&& !collectionAsUniquePK(this.children).contains(
						aCategory.uniqueSignaturePK()))
		{
			this.children.addElement(aCategory);
			setChildren(this.children);
		}
	}

	/**
	 * Removes a child category from the list and deletes it from the database if it was saved; the
	 * list is restored at its old index when the delete throws.
	 */
	public void deleteCategory(Category childObject) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException,
			ConcurrencyException
	{
		if (isPersistent())
		{
			Vector objs = getChildren();
			int index = objs.indexOf(childObject);

			if (index != -1)
			{
				// Taken out first so the cached list already reflects the delete; the catch blocks
				// undo this on any of the five checked failures.
				objs.removeElementAt(index);

				try
				{
					if (childObject.isPersistent())
					{
						childObject.delete();
					}
				}
				catch (SQLException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (RollbackException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectAccessException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectPoolException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ConcurrencyException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
			}
		}
	}

	/**
	 * Same as deleteCategory but loads and deletes through the given session.
	 */
	public void deleteCategory(Category childObject, JDBSession session)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException, ConcurrencyException
	{
		if (isPersistent())
		{
			Vector objs = getChildren(session);
			int index = objs.indexOf(childObject);

			if (index != -1)
			{
				objs.removeElementAt(index);

				try
				{
					if (childObject.isPersistent())
					{
						childObject.delete(session);
					}
				}
				catch (SQLException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (RollbackException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectAccessException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ObjectPoolException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
				catch (ConcurrencyException e)
				{
					objs.insertElementAt(childObject, index);
					throw e;
				}
			}
		}
	}

	/**
	 * Loads the parent role and caches it; the result is cast to Category because a role lookup
	 * returns an Object.
	 */
	public Category getParent() throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		parent = (Category) getRole("parent", true);

		return parent;
	}

	public Category getParent(JDBSession aSession) throws SQLException,
			RollbackException, ObjectAccessException
	{
		if (aSession == null)
		{
			throw new UnexpectedValueRuntimeException(
					"A session must be specified");
		}
		// Passes null ORDER BY and WHERE, since the parent role names at most one object.
		parent = (Category) getRole("parent", aSession, null, null, true);

		return parent;
	}

	/**
	 * Sets the role on this side, then adds this category to the new parent's children so both
	 * sides agree; a null parent only clears this side.
	 */
	public void setParent(Category value) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		parent = value;
		setRole("parent", value);

		if (value != null)
			value.addToChildren(this);
	}

	/**
	 * The key dictionary is passed straight to the base class, so its keys must be attribute names
	 * such as ATTR_categoryId.
	 */
	public static Category retrieve(Hashtable keyDict) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		Category obj = (Category) JDBPersistentObject.retrieve(
				"com.quasavio.kanaha.de.command.Category", keyDict);

		return obj;
	}

	/**
	 * Wraps the id in a one-entry dictionary keyed by the attribute name; a null id throws
	 * ObjectAccessException instead of querying.
	 */
	public static Category findByPrimaryKey(Integer categoryId)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		// Sized for the single primary-key entry.
		Hashtable keyDict = new Hashtable(1);

		if (categoryId != null)
		{
			keyDict.put(ATTR_categoryId, categoryId);

			Category obj = (Category) JDBPersistentObject.retrieve(
					"com.quasavio.kanaha.de.command.Category", keyDict);

			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	public static Category retrieve(JDBSession session, Hashtable keyDict)
			throws SQLException, RollbackException, ObjectAccessException
	{
		Category obj = (Category) JDBPersistentObject.retrieve(
				"com.quasavio.kanaha.de.command.Category", session,
				keyDict);

		return obj;
	}

	/**
	 * Same as the one-argument form but the lookup uses the given session.
	 */
	public static Category findByPrimaryKey(JDBSession session,
			Integer categoryId) throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		Hashtable keyDict = new Hashtable(1);

		if (categoryId != null)
		{
			keyDict.put(ATTR_categoryId, categoryId);

			Category obj = (Category) JDBPersistentObject.retrieve(
					"com.quasavio.kanaha.de.command.Category", session,
					keyDict);

			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Builds the same one-entry dictionary as findByPrimaryKey and throws the same exception for a
	 * null id.
	 */
	public static Category retrieve(Integer categoryId) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		Hashtable keyDict = new Hashtable(1);

		if (categoryId != null)
		{
			keyDict.put(ATTR_categoryId, categoryId);

			Category obj = (Category) JDBPersistentObject.retrieve(
					"com.quasavio.kanaha.de.command.Category", keyDict);

			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Session form of retrieve(Integer), with the same null-id check.
	 */
	public static Category retrieve(JDBSession session, Integer categoryId)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		Hashtable keyDict = new Hashtable(1);

		if (categoryId != null)
		{
			keyDict.put(ATTR_categoryId, categoryId);

			Category obj = (Category) JDBPersistentObject.retrieve(
					"com.quasavio.kanaha.de.command.Category", session,
					keyDict);

			return obj;
		}
		throw new ObjectAccessException("Cannot retrieve based on null primary key values");
	}

	/**
	 * Returns every stored category; the base class is told which type to load by the fully
	 * qualified class name string.
	 */
	public static Vector retrieveAll() throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category");

		return collection;
	}

	public static Vector retrieveAll(JDBSession session) throws SQLException,
			RollbackException, ObjectAccessException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", session);

		return collection;
	}

	/**
	 * The WHERE text is handed on as given; retrieveRootForName builds one of these strings.
	 */
	public static Vector retrieveAll(String customWhereClause)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", customWhereClause);

		return collection;
	}

	public static Vector retrieveAll(JDBSession session,
			String customWhereClause) throws SQLException, RollbackException,
			ObjectAccessException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", session,
				customWhereClause);

		return collection;
	}

	/**
	 * Filters by a dictionary of attribute values instead of raw SQL text.
	 */
	public static Vector retrieveAll(Hashtable whereDict) throws SQLException,
			RollbackException, ObjectAccessException, ObjectPoolException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", whereDict);

		return collection;
	}

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict)
			throws SQLException, RollbackException, ObjectAccessException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", session,
				whereDict);

		return collection;
	}

	/**
	 * Combines the dictionary filter with an extra raw WHERE fragment.
	 */
	public static Vector retrieveAll(Hashtable whereDict,
			String customWhereClause) throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", whereDict,
				customWhereClause);

		return collection;
	}

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict,
			String customWhereClause) throws SQLException, RollbackException,
			ObjectAccessException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", session,
				whereDict, customWhereClause);

		return collection;
	}

	/**
	 * Adds an ORDER BY string to the dictionary and raw-WHERE filters.
	 */
	public static Vector retrieveAll(Hashtable whereDict, String orderBy,
			String customWhereClause) throws SQLException, RollbackException,
			ObjectAccessException, ObjectPoolException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", whereDict,
				orderBy, customWhereClause);

		return collection;
	}

	public static Vector retrieveAll(JDBSession session, Hashtable whereDict,
			String orderBy, String customWhereClause) throws SQLException,
			RollbackException, ObjectAccessException
	{
		Vector collection = JDBPersistentObject.retrieveAll(
				"com.quasavio.kanaha.de.command.Category", session,
				whereDict, orderBy, customWhereClause);

		return collection;
	}

	/**
	 * Runs the caller's complete SQL statement and builds categories from its rows.
	 */
	public static Vector retrieveAllUsingSQL(String sqlString)
			throws SQLException, RollbackException, ObjectAccessException,
			ObjectPoolException
	{
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
				"com.quasavio.kanaha.de.command.Category", sqlString);

		return collection;
	}

	public static Vector retrieveAllUsingSQL(JDBSession session,
			String sqlString) throws SQLException, RollbackException,
			ObjectAccessException
	{
		Vector collection = JDBPersistentObject.retrieveAllUsingSQL(
				"com.quasavio.kanaha.de.command.Category", session,
				sqlString);

		return collection;
	}

	/**
	 * Finds a top-level category by name: the clause requires an exact NAME match and a null
	 * parent id, e.g. O'Neil gives NAME='O''Neil' AND PARENT_CATEGORY_ID IS NULL. Returns the
	 * first row, or null when there is none.
	 */
	public Category retrieveRootForName(String name) throws Exception
	{
		// quotes are doubled so the name stays inside the SQL literal
		String safeName = name == null ? null : name.replace("'", "''");
		String where = FLD_NAME + "='" + safeName + "' AND "
				+ FLD_PARENT_CATEGORY_ID + " IS NULL";
		// Calls the static retrieveAll(String), so the instance it is called on does not affect
		// the result.
		Vector v = retrieveAll(where);
		if (v.size() > 0)
		{
			return (Category) v.firstElement();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the same value as getCategoryId.
	 */
	public Integer getId()
	{
		return getCategoryId();
	}

	/**
	 * Produces the next key by asking DatabaseHelper for the next value of the CATEGORY_ID column
	 * on the session's connection; javaClassName is not read, and the session must be non-null.
	 */
	public static Object getNewObjectId(String javaClassName, JDBSession session) throws SQLException
	{
		return new Integer(DatabaseHelper.getNextId(session.getConnection(), FLD_CATEGORY_ID));
	}

	/**
	 * Cached results of the role getters; null means not loaded yet, which the add methods check
	 * before deciding whether to load.
	 */
	private Vector commandCategories = null;

	private Vector children = null;

	private Category parent = null;

	public static final int SINGLE_USE = 1;
}

// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One database connection handed out by the pool. Outside a transaction every statement commits
 * on its own; beginTransaction starts one that commitTransaction or rollbackTransaction ends.
 */
public class JDBSession {

	private final Connection connection;

	JDBSession(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void beginTransaction() throws SQLException {
		connection.setAutoCommit(false);
	}

	public void commitTransaction() throws SQLException {
		connection.commit();
		connection.setAutoCommit(true);
	}

	public void rollbackTransaction() throws SQLException {
		connection.rollback();
		connection.setAutoCommit(true);
	}

	boolean inTransaction() throws SQLException {
		return !connection.getAutoCommit();
	}
}

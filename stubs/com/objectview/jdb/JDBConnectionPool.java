// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import com.objectview.util.ObjectPoolException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;

/** Hands out sessions on connections opened from the settings, and keeps returned ones for reuse. */
public class JDBConnectionPool {

	private final String url;
	private final String user;
	private final String password;
	private final Deque<JDBSession> idle = new ArrayDeque<>();

	JDBConnectionPool(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}

	Connection openConnection() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	public JDBSession acquireConnection() throws ObjectPoolException {
		synchronized (idle) {
			while (!idle.isEmpty()) {
				JDBSession session = idle.pop();
				try {
					if (!session.getConnection().isClosed()) {
						return session;
					}
				} catch (SQLException e) {
					// a broken connection is dropped; try the next one
				}
			}
		}
		try {
			return new JDBSession(openConnection());
		} catch (SQLException e) {
			throw new ObjectPoolException("Cannot open a database connection to " + url + ": " + e.getMessage(), e);
		}
	}

	/** Takes a session back; a transaction left open is rolled back. A null or already returned session is ignored. */
	public void releaseConnection(JDBSession session) throws SQLException {
		if (session == null) {
			return;
		}
		if (session.getConnection().isClosed()) {
			return;
		}
		if (session.inTransaction()) {
			session.rollbackTransaction();
		}
		synchronized (idle) {
			if (!idle.contains(session)) {
				idle.push(session);
			}
		}
	}
}

package com.quasavio.kanaha.datacentermodel.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Named counters kept in the ID_COUNTER table (COUNTER_KEY, LAST_ID), one row per key, keys stored
 * in upper case.
 */
public class DatabaseHelper {

	/**
	 * Returns the next value of the counter named key (matched without regard to case) on the
	 * caller's connection, so inside the caller's transaction: the row stays locked until that
	 * transaction ends and a rollback gives the value back. A key without a row starts at 1.
	 */
	public static int getNextId(Connection connection, String key) throws SQLException {
		String counterKey = key.toUpperCase();
		PreparedStatement update = connection.prepareStatement(
				"UPDATE ID_COUNTER SET LAST_ID = LAST_ID + 1 WHERE COUNTER_KEY = ?");
		try {
			update.setString(1, counterKey);
			if (update.executeUpdate() == 0) {
				PreparedStatement insert = connection.prepareStatement(
						"INSERT INTO ID_COUNTER (COUNTER_KEY, LAST_ID) VALUES (?, 1)");
				try {
					insert.setString(1, counterKey);
					insert.executeUpdate();
				} finally {
					insert.close();
				}
				return 1;
			}
		} finally {
			update.close();
		}
		PreparedStatement select = connection.prepareStatement(
				"SELECT LAST_ID FROM ID_COUNTER WHERE COUNTER_KEY = ?");
		try {
			select.setString(1, counterKey);
			ResultSet rs = select.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			select.close();
		}
	}
}

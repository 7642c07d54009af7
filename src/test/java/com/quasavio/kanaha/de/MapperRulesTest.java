/*
 * Checks three persistence rules through the model classes: a save from a stale copy of a command
 * is refused, a rolled-back session leaves no rows and gives back the id it drew, and an encrypted
 * request variable is stored unreadable but reads back plain. GenericConfig.init runs once before
 * any test, so every test shares one configuration and one database.
 */
package com.quasavio.kanaha.de;

import static org.junit.Assert.*;

import com.objectview.jdb.ConcurrencyException;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.JDBSystem;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.de.command.Category;
import com.quasavio.kanaha.de.command.Command;
import com.quasavio.kanaha.de.workflow.Request;
import com.quasavio.kanaha.de.workflow.RequestContextVariable;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.util.GenericConfig;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The persistence rules the jobs rest on, through the model classes, against the fresh in-memory
 * database of this test JVM.
 */
public class MapperRulesTest {

	@BeforeClass
	public static void configure() throws Exception {
		GenericConfig.init();
	}

	@Test
	public void staleUpdateOfACommandIsRefused() throws Exception {
		Workflow workflow = new Workflow();
		workflow.setName("shared");
		workflow.save();
		// A saved Workflow is also found through Command.retrieve under the same id. Two separate
		// loads give two copies of one row, and both are read before either changes.
		Command first = (Command) Command.retrieve(workflow.getId());
		Command second = (Command) Command.retrieve(workflow.getId());
		first.setDescription("first change");
		first.save();
		second.setDescription("second change");
		try {
			// The second copy was loaded before the first copy's save, so its save must throw
			// ConcurrencyException. The fail line is reached only if the stale write goes through.
			second.save();
			fail("a stale update was written");
		} catch (ConcurrencyException expected) {
		}
		// A fresh load shows that the refused save left the first change in place.
		assertEquals("first change", ((Command) Command.retrieve(workflow.getId())).getDescription());
	}

	@Test
	public void rolledBackSessionLeavesNothingBehind() throws Exception {
		JDBSession session = JDBSystem.acquireConnection();
		Category category = new Category();
		Request request = new Request();
		int counter;
		try {
			// The counter is read before the transaction begins, so the rollback does not undo
			// this read. Example: if it returns 5, the request saved below gets 6, and after the
			// rollback the counter hands out 6 again.
			counter = DatabaseHelper.getNextId(session.getConnection(), "request_id");
			session.beginTransaction();
			category.setName("temporary");
			// Both saves pass the session, so they run inside its transaction and are undone by
			// the rollback.
			category.save(session);
			request.setRequestDomainId(RequestDomain.UNKNOWN_ID);
			request.save(session);
			session.rollbackTransaction();
		} finally {
			// The release sits in finally, so the connection goes back even when a save throws.
			JDBSystem.releaseConnection(session);
		}
		// The objects still hold the ids they were given, but no rows exist for them, so each
		// retrieve returns null.
		assertNull(Category.retrieve(category.getCategoryId()));
		assertNull(Request.retrieve(request.getId()));
		assertEquals(counter + 1, request.getId().intValue());
		session = JDBSystem.acquireConnection();
		try {
			// The name differs in case from the read above, yet the same counter is expected, so
			// the lookup ignores case.
			assertEquals(counter + 1, DatabaseHelper.getNextId(session.getConnection(), "REQUEST_ID"));
		} finally {
			JDBSystem.releaseConnection(session);
		}
	}

	@Test
	public void encryptedVariableIsStoredEncryptedAndReadBackPlain() throws Exception {
		Request request = new Request();
		request.setRequestDomainId(RequestDomain.UNKNOWN_ID);
		request.save();
		RequestContextVariable password = new RequestContextVariable();
		password.setName("password");
		password.setRequestId(request.getId());
		password.setEncrypted(true);
		password.setValue("s3cret");
		// encrypt runs before save, so the column receives the encrypted text; decrypt afterwards
		// turns the in-memory value back to plain.
		password.encrypt();
		password.save();
		password.decrypt();
		assertEquals("s3cret", password.getValue());

		JDBSession session = JDBSystem.acquireConnection();
		try {
			// Plain JDBC reads the column as stored, without the model's mapping.
			PreparedStatement select = session.getConnection().prepareStatement(
					"SELECT VALUE FROM REQUEST_CONTEXT_VARIABLE WHERE REQUEST_CONTEXT_VARIABLE_ID = ?");
			select.setInt(1, password.getRequestContextVariableId().intValue());
			ResultSet rs = select.executeQuery();
			assertTrue(rs.next());
			// The test asserts only that the stored text differs from the plain value.
			assertNotEquals("s3cret", rs.getString(1));
			select.close();
		} finally {
			JDBSystem.releaseConnection(session);
		}
		// A variable loaded through its request comes back encrypted and must be decrypted before
		// its value is compared.
		RequestContextVariable stored = Request.retrieve(request.getId()).getRequestContextVariable("password");
		stored.decrypt();
		assertEquals("s3cret", stored.getValue());
	}
}

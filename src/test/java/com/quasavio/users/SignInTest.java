/*
 * Checks sign-in as the internal user through JaasClientProxy. A correct configuration runs the
 * action under a subject whose principal is the internal username. A security file holding an
 * encrypted wrong password makes login fail before the action runs, and one holding an unencrypted
 * value makes getInternalPassword throw a CryptoException. restoreConfiguration reloads the test
 * configuration after each test.
 */
package com.quasavio.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quasavio.kanaha.util.ConfigFolder;
import com.quasavio.kanaha.util.CryptoUtils;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.CryptoException;

public class SignInTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void restoreConfiguration() throws Exception {
		ConfigFolder.restore();
	}

	@Test
	public void actionRunsAsTheInternalUser() throws Exception {
		GenericConfig.init();
		Object result = new JaasClientProxy().run(new PrivilegedExceptionAction() {
			public Object run() {
				// Takes the subject bound to the current access context, that is, the one the
				// proxy signed in.
				Set<Principal> principals = Subject.getSubject(AccessController.getContext()).getPrincipals();
				return principals.iterator().next().getName();
			}
		});
		assertEquals(UserFactory.getInternalUsername(), result);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// The password line is replaced by one that decrypts but holds the wrong value.
		ConfigFolder.useCopy(folder.getRoot(), GenericConfig.SECURITY_FILE, UserFactory.PASSWORD_PROPERTY,
			UserFactory.PASSWORD_PROPERTY + "=" + CryptoUtils.dbEncrypt("wrong"));
		try {
			new JaasClientProxy().run(new PrivilegedExceptionAction() {
				public Object run() {
					// Reaching the action would mean the login succeeded.
					fail();
					return null;
				}
			});
			fail();
		}
		catch (FailedLoginException e) {
		}
	}

	@Test
	public void passwordThatDoesNotDecryptIsACryptoException() throws Exception {
		// A value that is not encrypted cannot be decrypted, so reading the password fails.
		ConfigFolder.useCopy(folder.getRoot(), GenericConfig.SECURITY_FILE, UserFactory.PASSWORD_PROPERTY,
			UserFactory.PASSWORD_PROPERTY + "=not-encrypted");
		try {
			UserFactory.getInternalPassword();
			fail();
		}
		catch (CryptoException e) {
		}
	}
}

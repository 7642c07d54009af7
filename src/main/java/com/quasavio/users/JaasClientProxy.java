package com.quasavio.users;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import com.quasavio.kanaha.util.exception.CryptoException;

/**
 * Runs actions as the engine's internal user, signed in through JAAS with the entry
 * LOGIN_CONFIGURATION_NAME of the JAAS configuration (java.security.auth.login.config).
 */
public class JaasClientProxy {

	public static final String LOGIN_CONFIGURATION_NAME = "Kanaha";

	/**
	 * Signs in as the internal user and runs action as that subject.
	 * @return the action's result
	 * @throws LoginException when the sign-in fails
	 * @throws PrivilegedActionException when the action throws
	 */
	public Object run(PrivilegedExceptionAction action) throws LoginException, PrivilegedActionException {
		final String username = UserFactory.getInternalUsername();
		final String password;
		try {
			password = UserFactory.getInternalPassword();
		}
		catch (CryptoException ex) {
			LoginException loginException = new LoginException(ex.getMessage());
			loginException.initCause(ex);
			throw loginException;
		}

		LoginContext loginContext = new LoginContext(LOGIN_CONFIGURATION_NAME, new CallbackHandler() {
			public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
				for (int i = 0; i < callbacks.length; i++) {
					if (callbacks[i] instanceof NameCallback)
						((NameCallback) callbacks[i]).setName(username);
					else if (callbacks[i] instanceof PasswordCallback)
						((PasswordCallback) callbacks[i]).setPassword(password == null ? null : password.toCharArray());
					else
						throw new UnsupportedCallbackException(callbacks[i]);
				}
			}
		});
		loginContext.login();
		try {
			return Subject.doAs(loginContext.getSubject(), action);
		}
		finally {
			loginContext.logout();
		}
	}
}

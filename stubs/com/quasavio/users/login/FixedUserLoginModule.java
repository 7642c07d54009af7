package com.quasavio.users.login;

import java.util.Arrays;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import com.sun.security.auth.UserPrincipal;

/**
 * Stand-in for the sign-in service behind JAAS: a plain LoginModule that accepts only the name
 * and password given as its options "username" and "password" in the JAAS configuration, and
 * puts a UserPrincipal of that name in the subject.
 */
public class FixedUserLoginModule implements LoginModule {

	private Subject subject;

	private CallbackHandler callbackHandler;

	private String username;

	private String password;

	private UserPrincipal principal;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.username = (String) options.get("username");
		this.password = (String) options.get("password");
	}

	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("name: ");
		PasswordCallback secret = new PasswordCallback("password: ", false);
		try {
			callbackHandler.handle(new Callback[] { name, secret });
		}
		catch (java.io.IOException ex) {
			throw new LoginException(ex.toString());
		}
		catch (UnsupportedCallbackException ex) {
			throw new LoginException(ex.toString());
		}
		char[] given = secret.getPassword();
		if (username == null || password == null || !username.equals(name.getName())
			|| given == null || !Arrays.equals(password.toCharArray(), given))
			throw new FailedLoginException("Wrong name or password");
		principal = new UserPrincipal(username);
		return true;
	}

	public boolean commit() {
		if (principal == null)
			return false;
		subject.getPrincipals().add(principal);
		return true;
	}

	public boolean abort() {
		principal = null;
		return true;
	}

	public boolean logout() {
		if (principal != null)
			subject.getPrincipals().remove(principal);
		principal = null;
		return true;
	}
}

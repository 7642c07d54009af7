package com.quasavio.users;

import java.sql.SQLException;

import com.quasavio.kanaha.util.CryptoUtils;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.CryptoException;
import com.quasavio.kanaha.util.exception.ErrorCode;

/**
 * The engine's internal account, from security.properties of the configuration folder:
 * internal.user.name and internal.user.password (encrypted with CryptoUtils).
 */
public class UserFactory {

	public static final String NAME_PROPERTY = "internal.user.name";

	public static final String PASSWORD_PROPERTY = "internal.user.password";

	public static String getInternalUsername() {
		return GenericConfig.getSecurityProperty(NAME_PROPERTY);
	}

	/**
	 * @return the decrypted password
	 * @throws CryptoException when the stored password does not decrypt
	 */
	public static String getInternalPassword() throws CryptoException {
		try {
			return CryptoUtils.dbDecrypt(GenericConfig.getSecurityProperty(PASSWORD_PROPERTY));
		}
		catch (SQLException ex) {
			throw new CryptoException(ErrorCode.unexpectedConfigError, "Cannot decrypt " + PASSWORD_PROPERTY + ": " + ex.getMessage(), ex);
		}
	}
}

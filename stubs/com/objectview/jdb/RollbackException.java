// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import com.objectview.util.ObjectViewApplicationException;

/** A rollback failed while handling another error. */
public class RollbackException extends ObjectViewApplicationException {

	/**
	 * @param message what went wrong
	 * @param rollbackError the error the rollback itself raised (the cause)
	 * @param originalError the error that led to the rollback
	 */
	public RollbackException(String message, Exception rollbackError, Throwable originalError) {
		super(message + (originalError != null ? " (while handling: " + originalError + ")" : ""), rollbackError);
	}
}

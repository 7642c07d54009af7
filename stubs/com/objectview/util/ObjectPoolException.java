// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.util;

/** No database session could be handed out. */
public class ObjectPoolException extends ObjectViewApplicationException {

	public ObjectPoolException(String message, Throwable cause) {
		super(message, cause);
	}
}

// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.util;

/** A mapped object or one of its fields could not be read, written or created. */
public class ObjectAccessException extends ObjectViewApplicationException {

	public ObjectAccessException(String message) {
		super(message);
	}

	public ObjectAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}

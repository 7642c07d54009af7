// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.util;

/** Checked base of the mapper's application exceptions. */
public class ObjectViewApplicationException extends Exception {

	public ObjectViewApplicationException(String message) {
		super(message);
	}

	public ObjectViewApplicationException(String message, Throwable cause) {
		super(message, cause);
	}
}

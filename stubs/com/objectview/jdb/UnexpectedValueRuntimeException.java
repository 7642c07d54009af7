// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

/** An argument or value the mapper cannot work with. */
public class UnexpectedValueRuntimeException extends RuntimeException {

	public UnexpectedValueRuntimeException(String message) {
		super(message);
	}
}

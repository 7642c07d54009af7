// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import com.objectview.util.ObjectViewApplicationException;

/** An update matched no row: another session changed or deleted the row since it was read. */
public class ConcurrencyException extends ObjectViewApplicationException {

	public ConcurrencyException(String message) {
		super(message);
	}
}

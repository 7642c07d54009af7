package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * An operation on the data center model failed.
 */
public class DcmInteractionException extends KanahaApplicationException {

	public DcmInteractionException(ErrorCode errorCode, String message) {
		super(errorCode, message);
	}
}

/*
 * Unchecked counterpart of DeploymentException, thrown for engine failures such as JMS errors, so
 * callers need not declare it.
 */
package com.quasavio.kanaha.de;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * An unexpected failure of the deployment engine.
 */
public class DeploymentSystemException extends KanahaSystemException {

    public DeploymentSystemException(ErrorCode errorCode, String message) {
        super(errorCode, message, null);
    }

    public DeploymentSystemException(ErrorCode errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public DeploymentSystemException(ErrorCode errorCode, Throwable cause) {
        // cause must not be null, since its message is read here.
        super(errorCode, cause.getMessage(), cause);
    }
}

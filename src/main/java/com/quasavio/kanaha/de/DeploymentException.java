/*
 * Checked deployment failure carrying an ErrorCode. The constructors differ only in where the
 * message comes from: given text, the code's pattern filled with arguments, or the cause's
 * message.
 */
package com.quasavio.kanaha.de;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * A deployment failed.
 */
public class DeploymentException extends KanahaApplicationException {

    public DeploymentException(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    public DeploymentException(ErrorCode errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public DeploymentException(ErrorCode errorCode, String[] args) {
        super(errorCode, errorCode.format(args));
    }

    public DeploymentException(ErrorCode errorCode, Throwable cause) {
        // cause must not be null, since its message is read here.
        super(errorCode, cause.getMessage(), cause);
    }
}

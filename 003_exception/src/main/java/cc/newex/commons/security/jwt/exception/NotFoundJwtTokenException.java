/*
 * Reports a missing JWT as a Spring Security access-denied error.
 */
package cc.newex.commons.security.jwt.exception;

import org.springframework.security.access.AccessDeniedException;

/**
 * 代表未找到JWT的异常
 *
 */
public class NotFoundJwtTokenException extends AccessDeniedException {
    /**
     * Takes only a message; no underlying cause is attached.
     */
    public NotFoundJwtTokenException(final String msg) {
        super(msg);
    }
}

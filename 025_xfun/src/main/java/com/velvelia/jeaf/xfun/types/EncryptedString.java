package com.velvelia.jeaf.xfun.types;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class holds a string in its encrypted form, e.g. a stored password.
 */
public class EncryptedString implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Encrypted value.
     */
    private String value;

    /**
     * Constructor for persistence frameworks.
     */
    protected EncryptedString() {
        // Nothing to do.
    }

    /**
     * Initializes the object.
     *
     * @param pValue Encrypted value. The parameter may be null.
     */
    public EncryptedString( String pValue ) {
        value = pValue;
    }

    /**
     * @return {@link String} Encrypted value. The method may return null.
     */
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals( Object pObject ) {
        return pObject instanceof EncryptedString && Objects.equals(value, ((EncryptedString) pObject).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}

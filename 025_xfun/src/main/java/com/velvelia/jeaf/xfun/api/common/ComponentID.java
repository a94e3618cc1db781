package com.velvelia.jeaf.xfun.api.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class identifies a component by its name and its base package.
 */
public final class ComponentID implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Name of the component.
     */
    private final String name;

    /**
     * Base package of the component.
     */
    private final String basePackage;

    /**
     * Initializes the component ID.
     *
     * @param pComponentName Name of the component. The parameter must not be null.
     * @param pBasePackage Base package of the component. The parameter must not be null.
     */
    public ComponentID( String pComponentName, String pBasePackage ) {
        if (pComponentName == null || pBasePackage == null) {
            throw new IllegalArgumentException("Component name and base package must not be null.");
        }
        name = pComponentName;
        basePackage = pBasePackage;
    }

    /**
     * @return {@link String} Name of the component. The method never returns null.
     */
    public String getName() {
        return name;
    }

    /**
     * @return {@link String} Base package of the component. The method never returns null.
     */
    public String getBasePackage() {
        return basePackage;
    }

    @Override
    public boolean equals( Object pObject ) {
        boolean lEqual;
        if (pObject instanceof ComponentID) {
            ComponentID lOther = (ComponentID) pObject;
            lEqual = name.equals(lOther.name) && basePackage.equals(lOther.basePackage);
        }
        else {
            lEqual = false;
        }
        return lEqual;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, basePackage);
    }

    @Override
    public String toString() {
        return basePackage + "." + name;
    }
}

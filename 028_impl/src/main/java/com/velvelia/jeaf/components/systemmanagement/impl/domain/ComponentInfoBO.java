package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Business object of a component and its dynamic properties. Name and base package form the component ID, which is
 * unique.
 */
public class ComponentInfoBO extends PersistentObject {
    /**
     * Class ID of this class.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(401, ComponentInfoBO.class);

    /**
     * Name of the component.
     */
    private String name;

    /**
     * Base package of the component.
     */
    private String basePackage;

    /**
     * Time to live of cached property values in milliseconds.
     */
    private Long cacheTTL;

    /**
     * Properties of the component. Removing a property from the set deletes it.
     */
    private Set<PropertyBO> properties = new HashSet<>();

    /**
     * Constructor for persistence.
     */
    protected ComponentInfoBO( ) {
        // Nothing to do.
    }

    public String getName( ) {
        return name;
    }

    public void setName( String pName ) {
        name = pName;
    }

    public String getBasePackage( ) {
        return basePackage;
    }

    public void setBasePackage( String pBasePackage ) {
        basePackage = pBasePackage;
    }

    public Long getCacheTTL( ) {
        return cacheTTL;
    }

    public void setCacheTTL( Long pCacheTTL ) {
        cacheTTL = pCacheTTL;
    }

    /**
     * @return {@link Set} Read-only view of the properties of the component.
     */
    public Set<PropertyBO> getProperties( ) {
        return Collections.unmodifiableSet(properties);
    }

    /**
     * Method adds the passed property to this component.
     * 
     * @param pProperty Property to add. The parameter must not be null.
     */
    public void addToProperties( PropertyBO pProperty ) {
        pProperty.setComponentInfo(this);
        properties.add(pProperty);
    }

    /**
     * Method removes the passed property from this component, which deletes it.
     * 
     * @param pProperty Property to remove. The parameter must not be null.
     */
    public void removeFromProperties( PropertyBO pProperty ) {
        properties.remove(pProperty);
    }

    @Override
    public ClassID getClassID( ) {
        return CLASS_ID;
    }
}

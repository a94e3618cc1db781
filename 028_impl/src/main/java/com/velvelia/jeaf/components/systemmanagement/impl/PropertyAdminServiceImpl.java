package com.velvelia.jeaf.components.systemmanagement.impl;

import com.velvelia.jeaf.components.systemmanagement.impl.domain.ComponentInfoBO;
import com.velvelia.jeaf.components.systemmanagement.impl.domain.PropertyBO;
import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.systemmanagement.ComponentInfo;
import com.velvelia.jeaf.services.systemmanagement.Property;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminService;
import com.velvelia.jeaf.services.systemmanagement.PropertyApplicationException;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementMessages;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Query;

/**
 * Implementation of the PropertyAdminService: it stores the component infos and their dynamic properties through the
 * persistence service provider.
 */
final class PropertyAdminServiceImpl implements PropertyAdminService, ServiceImplementation {
    /**
     * Persistence service provider, injected by JEAF.
     */
    @JEAFServiceProvider
    private PersistenceServiceProvider persistenceServiceProvider;

    @Override
    public Class<? extends Service> getServiceType( ) {
        return PropertyAdminService.class;
    }

    @Override
    public HealthCheckResult check( CheckLevel pLevel ) {
        return HealthCheckResult.CHECK_OK;
    }

    /**
     * {@inheritDoc} A component info that does not exist yet is created without properties.
     */
    @Override
    public ComponentInfo getComponentInfo( ComponentID pComponentID ) {
        Check.checkInvalidParameterNull(pComponentID, "pComponentID");
        ComponentInfoBO lComponentInfoBO = this.findComponentInfoBO(pComponentID);
        if (lComponentInfoBO == null) {
            lComponentInfoBO = persistenceServiceProvider.createPersistentObject(ComponentInfoBO.class);
            lComponentInfoBO.setName(pComponentID.getName());
            lComponentInfoBO.setBasePackage(pComponentID.getBasePackage());
        }
        return toComponentInfo(lComponentInfoBO);
    }

    /**
     * {@inheritDoc} The contained properties are stored with the component info.
     */
    @Override
    public ComponentInfo createComponentInfo( ComponentInfo pComponentInfo ) {
        Check.checkInvalidParameterNull(pComponentInfo, "pComponentInfo");
        ComponentInfoBO lComponentInfoBO = persistenceServiceProvider.createPersistentObject(ComponentInfoBO.class);
        lComponentInfoBO.setName(pComponentInfo.getName());
        lComponentInfoBO.setBasePackage(pComponentInfo.getBasePackage());
        lComponentInfoBO.setCacheTTL(pComponentInfo.getCacheTTL());
        for (Property lProperty : pComponentInfo.getProperties()) {
            lComponentInfoBO.addToProperties(this.createPropertyBO(lProperty));
        }
        return toComponentInfo(lComponentInfoBO);
    }

    @Override
    public Set<ComponentInfo> getAllComponentInfos( ) {
        Set<ComponentInfo> lComponentInfos = new HashSet<ComponentInfo>();
        for (ComponentInfoBO lComponentInfoBO : persistenceServiceProvider.findAll(ComponentInfoBO.class)) {
            lComponentInfos.add(toComponentInfo(lComponentInfoBO));
        }
        return lComponentInfos;
    }

    /**
     * {@inheritDoc} Name, base package and cache TTL are updated; properties have their own operations.
     */
    @Override
    public ComponentInfo updateComponentInfo( ComponentInfo pComponentInfo ) {
        ComponentInfoBO lComponentInfoBO = this.getComponentInfoBO(pComponentInfo);
        lComponentInfoBO.setName(pComponentInfo.getName());
        lComponentInfoBO.setBasePackage(pComponentInfo.getBasePackage());
        lComponentInfoBO.setCacheTTL(pComponentInfo.getCacheTTL());
        // Write the change, so the returned ID carries the new version label.
        persistenceServiceProvider.flush();
        return toComponentInfo(lComponentInfoBO);
    }

    /**
     * {@inheritDoc} Its properties are deleted too.
     */
    @Override
    public void deleteComponentInfo( ComponentInfo pComponentInfo ) {
        persistenceServiceProvider.delete(this.getComponentInfoBO(pComponentInfo));
    }

    @Override
    public Property createProperty( Property pProperty, ComponentInfo pComponentInfo )
        throws PropertyApplicationException {
        Check.checkInvalidParameterNull(pProperty, "pProperty");
        ComponentInfoBO lComponentInfoBO = this.getComponentInfoBO(pComponentInfo);
        for (PropertyBO lPropertyBO : lComponentInfoBO.getProperties()) {
            if (lPropertyBO.getName().equals(pProperty.getName())) {
                throw new PropertyApplicationException(SystemManagementMessages.PROPERTY_ALREADY_EXISTS,
                    pProperty.getName(), lComponentInfoBO.getName());
            }
        }
        PropertyBO lPropertyBO = this.createPropertyBO(pProperty);
        lComponentInfoBO.addToProperties(lPropertyBO);
        return toProperty(lPropertyBO);
    }

    /**
     * {@inheritDoc} Value, type, encryption flag and comment are updated.
     */
    @Override
    public Property updateProperty( Property pProperty ) {
        PropertyBO lPropertyBO = this.getPropertyBO(pProperty);
        lPropertyBO.setValue(pProperty.getValue());
        lPropertyBO.setType(toTypeName(pProperty.getType()));
        lPropertyBO.setEncrypted(pProperty.getEncrypted());
        lPropertyBO.setComment(pProperty.getComment());
        persistenceServiceProvider.flush();
        return toProperty(lPropertyBO);
    }

    @Override
    public void deleteProperty( Property pProperty ) {
        PropertyBO lPropertyBO = this.getPropertyBO(pProperty);
        // Removing the property from its component deletes it.
        lPropertyBO.getComponentInfo().removeFromProperties(lPropertyBO);
    }

    /**
     * Method returns the stored component info with the passed component ID.
     * 
     * @param pComponentID ID of the component.
     * @return {@link ComponentInfoBO} Stored component info or null if none exists.
     */
    private ComponentInfoBO findComponentInfoBO( ComponentID pComponentID ) {
        Query lQuery = persistenceServiceProvider.createJPAQLQuery("SELECT c FROM " + ComponentInfoBO.class.getName()
            + " c WHERE c.name = :name AND c.basePackage = :basePackage");
        lQuery.setParameter("name", pComponentID.getName());
        lQuery.setParameter("basePackage", pComponentID.getBasePackage());
        return persistenceServiceProvider.executeSingleResultQuery(lQuery, ComponentInfoBO.class, true);
    }

    /**
     * Method returns the stored component info of the passed one: found by its ID or, if it has none, by its component
     * ID.
     * 
     * @param pComponentInfo Component info. The parameter must not be null.
     * @return {@link ComponentInfoBO} Stored component info.
     * @throws JEAFSystemException with {@link SystemManagementMessages#COMPONENT_NOT_DEFINED} if it is not stored.
     */
    private ComponentInfoBO getComponentInfoBO( ComponentInfo pComponentInfo ) {
        Check.checkInvalidParameterNull(pComponentInfo, "pComponentInfo");
        ComponentInfoBO lComponentInfoBO;
        if (pComponentInfo.getID() != null) {
            lComponentInfoBO = persistenceServiceProvider.getPersistentObject(pComponentInfo.getID(), ComponentInfoBO.class);
        }
        else if (pComponentInfo.getComponentID() != null) {
            lComponentInfoBO = this.findComponentInfoBO(pComponentInfo.getComponentID());
        }
        else {
            lComponentInfoBO = null;
        }
        if (lComponentInfoBO == null) {
            throw new JEAFSystemException(SystemManagementMessages.COMPONENT_NOT_DEFINED, pComponentInfo.getName());
        }
        return lComponentInfoBO;
    }

    /**
     * Method returns the stored property with the ID of the passed one.
     * 
     * @param pProperty Property. The parameter must not be null.
     * @return {@link PropertyBO} Stored property.
     * @throws JEAFSystemException with {@link SystemManagementMessages#PROPERTY_NOT_DEFINED} if it is not stored.
     */
    private PropertyBO getPropertyBO( Property pProperty ) {
        Check.checkInvalidParameterNull(pProperty, "pProperty");
        PropertyBO lPropertyBO = null;
        if (pProperty.getID() != null) {
            lPropertyBO = persistenceServiceProvider.getPersistentObject(pProperty.getID(), PropertyBO.class);
        }
        if (lPropertyBO == null) {
            throw new JEAFSystemException(SystemManagementMessages.PROPERTY_NOT_DEFINED, pProperty.getName());
        }
        return lPropertyBO;
    }

    /**
     * Method creates a new stored property with the values of the passed one.
     * 
     * @param pProperty Property. The parameter must not be null.
     * @return {@link PropertyBO} New property, not yet added to a component.
     */
    private PropertyBO createPropertyBO( Property pProperty ) {
        PropertyBO lPropertyBO = persistenceServiceProvider.createPersistentObject(PropertyBO.class);
        lPropertyBO.setName(pProperty.getName());
        lPropertyBO.setValue(pProperty.getValue());
        lPropertyBO.setType(toTypeName(pProperty.getType()));
        lPropertyBO.setEncrypted(pProperty.getEncrypted());
        lPropertyBO.setComment(pProperty.getComment());
        return lPropertyBO;
    }

    /**
     * @return {@link ComponentInfo} Service object of the passed component info with its properties.
     */
    private static ComponentInfo toComponentInfo( ComponentInfoBO pComponentInfoBO ) {
        ComponentInfo.Builder lBuilder = ComponentInfo.Builder.newBuilder().setID(pComponentInfoBO.getID())
            .setName(pComponentInfoBO.getName()).setBasePackage(pComponentInfoBO.getBasePackage())
            .setCacheTTL(pComponentInfoBO.getCacheTTL())
            .setComponentID(new ComponentID(pComponentInfoBO.getName(), pComponentInfoBO.getBasePackage()));
        for (PropertyBO lPropertyBO : pComponentInfoBO.getProperties()) {
            lBuilder.addToProperties(toProperty(lPropertyBO));
        }
        return lBuilder.build();
    }

    /**
     * @return {@link Property} Service object of the passed property.
     */
    private static Property toProperty( PropertyBO pPropertyBO ) {
        Class<?> lType = null;
        if (pPropertyBO.getType() != null) {
            lType = XFun.getDatatypeConverterRegistry().getConverter(String.class, Class.class).convert(pPropertyBO.getType());
        }
        return Property.Builder.newBuilder().setID(pPropertyBO.getID()).setName(pPropertyBO.getName())
            .setValue(pPropertyBO.getValue()).setType(lType).setEncrypted(pPropertyBO.getEncrypted())
            .setComment(pPropertyBO.getComment()).build();
    }

    /**
     * @return {@link String} Name of the passed class as it is stored, null for null.
     */
    private static String toTypeName( Class<?> pType ) {
        return pType != null ? XFun.getDatatypeConverterRegistry().getConverter(Class.class, String.class).convert(pType) : null;
    }
}

package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

/**
 * Request parameter that an identity provider passes on with its requests.
 * 
 * @jeaf.klass id=125
 */
public class IdpRequestParameterBO extends PersistentObject {
    /**
     * Class identifier for domain class IdpRequestParameterBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(125, IdpRequestParameterBO.class);

    /**
     * Name of table for class IdpRequestParameterBO.
     */
    public static final String TABLE_NAME = "JEAF_IDP_REQUEST_PARAMETER";

    /**
     * Name of persistency property for attribute key.
     */
    public static final String KEY_ROW = "KEY";

    /**
     * Name of persistency property for attribute value.
     */
    public static final String VALUE_ROW = "VALUE";

    /**
     * Name of attribute within the JEAF model for association role identityProvider.
     */
    public static final String IDENTITYPROVIDER_ROLE = "identityProvider";

    /**
     * Key of the parameter.
     */
    private String key;

    /**
     * Value of the parameter.
     */
    private String value;

    /**
     * Identity provider to which this parameter belongs (opposite of role requestParameters of IdentityProviderBO).
     */
    private IdentityProviderBO identityProvider;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected IdpRequestParameterBO() {
        super();
    }

    /**
     * @return String Key of the parameter.
     */
    public String getKey() {
        return key;
    }

    /**
     * @param pKey Key of the parameter.
     */
    public void setKey(String pKey) {
        key = pKey;
    }

    /**
     * @return String Value of the parameter.
     */
    public String getValue() {
        return value;
    }

    /**
     * @param pValue Value of the parameter.
     */
    public void setValue(String pValue) {
        value = pValue;
    }

    /**
     * @return IdentityProviderBO Identity provider to which this parameter belongs.
     */
    public IdentityProviderBO getIdentityProvider() {
        identityProvider = (IdentityProviderBO) unproxy(identityProvider);
        return identityProvider;
    }

    /**
     * Method sets the identity provider of this parameter. The parameter is removed from its former provider.
     * 
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     */
    public void setIdentityProvider(IdentityProviderBO pIdentityProvider) {
        Check.checkInvalidParameterNull(pIdentityProvider, "pIdentityProvider");

        if (identityProvider != null) {
            identityProvider.removeFromRequestParameters(this);
        }
        identityProvider = pIdentityProvider;
        if (pIdentityProvider.getRequestParameters().contains(this) == false) {
            pIdentityProvider.addToRequestParameters(this);
        }
    }

    /**
     * Method removes this parameter from its identity provider.
     */
    public final void unsetIdentityProvider() {
        IdentityProviderBO lIdentityProvider = identityProvider;
        identityProvider = null;
        if (lIdentityProvider != null && lIdentityProvider.getRequestParameters().contains(this)) {
            lIdentityProvider.removeFromRequestParameters(this);
        }
    }

    /**
     * Method deletes this parameter. It is removed from its identity provider first.
     */
    @Override
    public void delete() {
        unsetIdentityProvider();
        super.delete();
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    public ClassID getClassID() {
        return CLASS_ID;
    }
}

package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.tools.api.date.DateTools;
import com.velvelia.jeaf.tools.api.encryption.EncryptionTools;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Date;

import javax.persistence.Query;

/**
 * Token with which a link between a group and a person can be confirmed, e.g. by the person who was asked to become a
 * contact.
 * 
 * @jeaf.klass id=127
 */
public class LinkStatusTokenBO extends PersistentObject {
    /**
     * Class identifier for domain class LinkStatusTokenBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(127, LinkStatusTokenBO.class);

    /**
     * Name of table for class LinkStatusTokenBO.
     */
    public static final String TABLE_NAME = "JEAF_LINK_STATUS_TOKEN";

    /**
     * Name of persistency property for attribute token.
     */
    public static final String TOKEN_ROW = "TOKEN";

    /**
     * Name of JavaBeans property for attribute token.
     */
    public static final String TOKEN_ATTRIBUTE = "token";

    /**
     * Name of persistency property for attribute expirationDate.
     */
    public static final String EXPIRATIONDATE_ROW = "EXPIRATIONDATE";

    /**
     * Name of attribute within the JEAF model for association role linkStatus.
     */
    public static final String LINKSTATUS_ROLE = "linkStatus";

    /**
     * Length of a new token.
     */
    private static final int TOKEN_LENGTH = 32;

    /**
     * Number of days for which a new token is valid.
     */
    private static final int TOKEN_VALIDITY_DAYS = 30;

    /**
     * Token string.
     */
    private String token;

    /**
     * Date until which the token is valid.
     */
    private Date expirationDate;

    /**
     * Link to which this token belongs (opposite of role linkStatusToken of LinkStatusBO).
     */
    private LinkStatusBO linkStatus;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected LinkStatusTokenBO() {
        super();
    }

    /**
     * Method creates a new token for the passed link.
     * 
     * @param pLinkStatusBO Link. The parameter must not be null.
     * @return {@link LinkStatusTokenBO} New token. Never null.
     */
    public static LinkStatusTokenBO createLinkStatusToken(LinkStatusBO pLinkStatusBO) {
        Check.checkInvalidParameterNull(pLinkStatusBO, "pLinkStatusBO");

        LinkStatusTokenBO lTokenBO = getPersistenceServiceProvider().createPersistentObject(LinkStatusTokenBO.class);
        lTokenBO.setToken(EncryptionTools.getEncryptionTools().getSecureToken(TOKEN_LENGTH, false));
        lTokenBO.setExpirationDate(DateTools.getDateTools().addDaysToActualDate(TOKEN_VALIDITY_DAYS));
        lTokenBO.setLinkStatus(pLinkStatusBO);
        return lTokenBO;
    }

    /**
     * Method returns the token with the passed token string.
     * 
     * @param pToken Token string. The parameter must not be null.
     * @return {@link LinkStatusTokenBO} Token or null if it does not exist.
     */
    public static LinkStatusTokenBO getLinkStatusToken(String pToken) {
        Check.checkInvalidParameterNull(pToken, "pToken");

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery("SELECT token FROM "
            + LinkStatusTokenBO.class.getName() + " token WHERE token." + TOKEN_ATTRIBUTE + " = :token");
        lQuery.setParameter("token", pToken);
        return lPersistenceServiceProvider.executeSingleResultQuery(lQuery, LinkStatusTokenBO.class, true);
    }

    /**
     * @return String Token string.
     */
    public String getToken() {
        return token;
    }

    /**
     * @param pToken Token string.
     */
    public void setToken(String pToken) {
        token = pToken;
    }

    /**
     * @return Date Date until which the token is valid.
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * @param pExpirationDate Date until which the token is valid.
     */
    public void setExpirationDate(Date pExpirationDate) {
        expirationDate = pExpirationDate;
    }

    /**
     * @return LinkStatusBO Link to which this token belongs.
     */
    public LinkStatusBO getLinkStatus() {
        linkStatus = (LinkStatusBO) unproxy(linkStatus);
        return linkStatus;
    }

    /**
     * Method sets the link to which this token belongs.
     * 
     * @param pLinkStatus Link. The parameter must not be null.
     */
    public void setLinkStatus(LinkStatusBO pLinkStatus) {
        Check.checkInvalidParameterNull(pLinkStatus, "pLinkStatus");

        if (linkStatus != null) {
            linkStatus.unsetLinkStatusToken();
        }
        linkStatus = pLinkStatus;
        if (equals(pLinkStatus.getLinkStatusToken()) == false) {
            pLinkStatus.setLinkStatusToken(this);
        }
    }

    /**
     * Method removes the link of this token.
     */
    public final void unsetLinkStatus() {
        LinkStatusBO lLinkStatus = linkStatus;
        linkStatus = null;
        if (lLinkStatus != null && equals(lLinkStatus.getLinkStatusToken())) {
            lLinkStatus.unsetLinkStatusToken();
        }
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

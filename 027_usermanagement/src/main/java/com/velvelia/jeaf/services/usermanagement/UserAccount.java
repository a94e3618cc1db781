package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Service object represents the account of a user. The account belongs to a person.
 */
public class UserAccount extends Account {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Login name of the user account.
     */
    private String loginName;

    /**
     * Flag indicates if the user account is locked.
     */
    private Boolean locked;

    /**
     * Point in time when the password of the account expires.
     */
    private Calendar passwordExpiration;

    /**
     * Period in which the user account is valid.
     */
    private Period validity;

    /**
     * Token that is required to activate the account. Activated accounts have no token.
     */
    private String activationToken;

    /**
     * Person to whom the user account belongs.
     */
    private Person person;

    /**
     * Groups that are assigned to the user account.
     */
    private final Set<Group> groups = new HashSet<Group>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected UserAccount(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class UserAccount.
     */
    public static class Builder extends Account.Builder {
        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return Builder New builder. Never <code>null</code>.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Full identifier of Java service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        @Override
        public Builder setID(ObjectIdentity<?> pObjectID) {
            super.setID(pObjectID);
            return this;
        }

        /**
         * Factory method to create UserAccount instance.
         *
         * @return Newly created and initialized UserAccount instance.
         */
        @Override
        public UserAccount build() {
            return new UserAccount(this);
        }
    }

    /**
     * Method returns the login name of the user account.
     *
     * @return String Value of attribute loginName.
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Method sets the login name of the user account.
     *
     * @param pLoginName New value of attribute loginName.
     */
    public void setLoginName(String pLoginName) {
        loginName = pLoginName;
    }

    /**
     * Method returns the flag indicates if the user account is locked.
     *
     * @return Boolean Value of attribute locked.
     */
    public Boolean getLocked() {
        return locked;
    }

    /**
     * Method sets the flag indicates if the user account is locked.
     *
     * @param pLocked New value of attribute locked.
     */
    public void setLocked(Boolean pLocked) {
        locked = pLocked;
    }

    /**
     * Method returns the point in time when the password of the account expires.
     *
     * @return Calendar Value of attribute passwordExpiration.
     */
    public Calendar getPasswordExpiration() {
        return passwordExpiration;
    }

    /**
     * Method sets the point in time when the password of the account expires.
     *
     * @param pPasswordExpiration New value of attribute passwordExpiration.
     */
    public void setPasswordExpiration(Calendar pPasswordExpiration) {
        passwordExpiration = pPasswordExpiration;
    }

    /**
     * Method returns the period in which the user account is valid.
     *
     * @return Period Value of attribute validity.
     */
    public Period getValidity() {
        return validity;
    }

    /**
     * Method sets the period in which the user account is valid.
     *
     * @param pValidity New value of attribute validity.
     */
    public void setValidity(Period pValidity) {
        validity = pValidity;
    }

    /**
     * Method returns the token that is required to activate the account. Activated accounts have no token.
     *
     * @return String Value of attribute activationToken.
     */
    public String getActivationToken() {
        return activationToken;
    }

    /**
     * Method sets the token that is required to activate the account. Activated accounts have no token.
     *
     * @param pActivationToken New value of attribute activationToken.
     */
    public void setActivationToken(String pActivationToken) {
        activationToken = pActivationToken;
    }

    /**
     * Method returns the person to whom the user account belongs.
     *
     * @return Person Value of attribute person.
     */
    public Person getPerson() {
        return person;
    }

    /**
     * Method sets the person to whom the user account belongs.
     *
     * @param pPerson New value of attribute person.
     */
    public void setPerson(Person pPerson) {
        person = pPerson;
    }

    /**
     * Method returns the groups that are assigned to the user account.
     *
     * @return Set&lt;Group&gt; Unmodifiable view of the groups. Never <code>null</code>.
     */
    public Set<Group> getGroups() {
        return Collections.unmodifiableSet(groups);
    }

    /**
     * Method adds an object to the groups.
     *
     * @param pGroups Object that should be added. The parameter must not be null.
     */
    public void addToGroups(Group pGroups) {
        Check.checkInvalidParameterNull(pGroups, "pGroups");
        groups.add(pGroups);
    }

    /**
     * Method returns the role associations among the assigned permissions of the user account.
     *
     * @param pOnlyValidRoles Flag indicates if only role associations that are valid right now should be returned. A
     *        role association without validity period is always valid.
     * @return List&lt;RoleAssociation&gt; Assigned role associations. Never <code>null</code>.
     */
    public List<RoleAssociation> getAssignedRoles(boolean pOnlyValidRoles) {
        List<RoleAssociation> lRoles = new ArrayList<RoleAssociation>();
        for (Permission lNextPermission : this.getAssignedPermissions()) {
            if (lNextPermission instanceof RoleAssociation) {
                Period lValidity = lNextPermission.getValidity();
                if (pOnlyValidRoles == false || lValidity == null || lValidity.isNowEnclosed()) {
                    lRoles.add((RoleAssociation) lNextPermission);
                }
            }
        }
        return lRoles;
    }

    /**
     * Method checks if the user account is activated. An account is activated as soon as it has no activation token.
     *
     * @return boolean true if the user account is activated and false otherwise.
     */
    public boolean isActivated() {
        return activationToken == null;
    }

    /**
     * Method creates a user info object that summarizes this user account and its person.
     *
     * @return {@link UserInfo} User info of this account. Never <code>null</code>.
     */
    public UserInfo toUserInfo() {
        UserInfo lUserInfo = UserInfo.Builder.newBuilder().setID(this.getID()).build();
        lUserInfo.setLoginName(loginName);
        lUserInfo.setAccountType(this.getAccountType());
        if (Boolean.TRUE.equals(locked)) {
            lUserInfo.setUserState(UserState.LOCKED);
        }
        else {
            lUserInfo.setUserState(UserState.ACTIVE);
        }

        // Values of the person are only available if the person was loaded.
        if (person != null) {
            lUserInfo.setFirstName(person.getFirstName());
            lUserInfo.setName(person.getName());
            lUserInfo.setUserLanguage(person.getLanguage());
            lUserInfo.setGender(person.getGender());
            lUserInfo.setImage(person.getImage());
            lUserInfo.setDateOfBirth(person.getDateOfBirth());
            CommunicationAddress lMainEMailAddress = person.getMainEMailAddress();
            if (lMainEMailAddress != null) {
                lUserInfo.setEMailAddress(lMainEMailAddress.getAddressValue());
            }
        }

        // Names of all assigned roles.
        for (RoleAssociation lNextRoleAssociation : this.getAssignedRoles(false)) {
            RoleDefinition lRoleDefinition = lNextRoleAssociation.getRoleDefinition();
            if (lRoleDefinition != null) {
                lUserInfo.addToRoles(lRoleDefinition.getName());
            }
        }
        return lUserInfo;
    }
}

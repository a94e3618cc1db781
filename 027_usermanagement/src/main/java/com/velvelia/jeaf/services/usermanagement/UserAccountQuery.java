package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Query for user accounts. Criteria that are not set are not used.
 */
public class UserAccountQuery implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text that the login name, name or e-mail address of the searched accounts contains.
     */
    private String queryString;

    /**
     * Flag restricts the result to active (true) or locked (false) accounts.
     */
    private Boolean active;

    /**
     * Name of a role that the searched accounts have.
     */
    private String userRole;

    /**
     * Maximum number of results.
     */
    private Integer maxResultSize;

    /**
     * Flag indicates if only accounts that already exist in the user management are searched.
     */
    private Boolean exists;

    /**
     * Creates a query without any criteria.
     */
    public UserAccountQuery() {
        // Nothing to do.
    }

    /**
     * Method returns the criterion: text that the login name, name or e-mail address of the searched accounts
     * contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * Method sets the criterion: text that the login name, name or e-mail address of the searched accounts contains.
     *
     * @param pQueryString New value of the criterion. <code>null</code> removes it.
     */
    public void setQueryString(String pQueryString) {
        queryString = pQueryString;
    }

    /**
     * Method returns the criterion: flag restricts the result to active (true) or locked (false) accounts.
     *
     * @return Boolean Value of the criterion or <code>null</code> if it is not set.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Method sets the criterion: flag restricts the result to active (true) or locked (false) accounts.
     *
     * @param pActive New value of the criterion. <code>null</code> removes it.
     */
    public void setActive(Boolean pActive) {
        active = pActive;
    }

    /**
     * Method returns the criterion: name of a role that the searched accounts have.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getUserRole() {
        return userRole;
    }

    /**
     * Method sets the criterion: name of a role that the searched accounts have.
     *
     * @param pUserRole New value of the criterion. <code>null</code> removes it.
     */
    public void setUserRole(String pUserRole) {
        userRole = pUserRole;
    }

    /**
     * Method returns the criterion: maximum number of results.
     *
     * @return Integer Value of the criterion or <code>null</code> if it is not set.
     */
    public Integer getMaxResultSize() {
        return maxResultSize;
    }

    /**
     * Method sets the criterion: maximum number of results.
     *
     * @param pMaxResultSize New value of the criterion. <code>null</code> removes it.
     */
    public void setMaxResultSize(Integer pMaxResultSize) {
        maxResultSize = pMaxResultSize;
    }

    /**
     * Method returns the criterion: flag indicates if only accounts that already exist in the user management are
     * searched.
     *
     * @return Boolean Value of the criterion or <code>null</code> if it is not set.
     */
    public Boolean getExists() {
        return exists;
    }

    /**
     * Method sets the criterion: flag indicates if only accounts that already exist in the user management are
     * searched.
     *
     * @param pExists New value of the criterion. <code>null</code> removes it.
     */
    public void setExists(Boolean pExists) {
        exists = pExists;
    }
}

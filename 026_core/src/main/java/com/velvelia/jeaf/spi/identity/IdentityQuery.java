package com.velvelia.jeaf.spi.identity;

/**
 * Class represents a query for identities at an identity provider.
 */
public final class IdentityQuery {
    /**
     * Query string that the identities must match.
     */
    private String queryString;

    /**
     * Flag that restricts the query to active identities.
     */
    private Boolean active;

    /**
     * Role that the identities must have.
     */
    private String userRole;

    /**
     * Constructor is used by the builder.
     * 
     * @param pBuilder Builder from which the object is created.
     */
    private IdentityQuery( Builder pBuilder ) {
    }

    /**
     * Method returns the query string that the identities must match.
     * 
     * @return {@link String} Query string that the identities must match. It may be null.
     */
    public String getQueryString( ) {
        return queryString;
    }

    /**
     * Method sets the query string that the identities must match.
     * 
     * @param pQueryString Query string that the identities must match.
     */
    public void setQueryString( String pQueryString ) {
        queryString = pQueryString;
    }

    /**
     * Method returns the flag that restricts the query to active identities.
     * 
     * @return {@link Boolean} Flag that restricts the query to active identities. It may be null.
     */
    public Boolean getActive( ) {
        return active;
    }

    /**
     * Method sets the flag that restricts the query to active identities.
     * 
     * @param pActive Flag that restricts the query to active identities.
     */
    public void setActive( Boolean pActive ) {
        active = pActive;
    }

    /**
     * Method returns the role that the identities must have.
     * 
     * @return {@link String} Role that the identities must have. It may be null.
     */
    public String getUserRole( ) {
        return userRole;
    }

    /**
     * Method sets the role that the identities must have.
     * 
     * @param pUserRole Role that the identities must have.
     */
    public void setUserRole( String pUserRole ) {
        userRole = pUserRole;
    }

    /**
     * Class builds objects of type {@link IdentityQuery}.
     */
    public static final class Builder {
        /**
         * Constructor is used by {@link #newBuilder()}.
         */
        private Builder( ) {
        }

        /**
         * Method returns a new builder.
         * 
         * @return {@link Builder} New builder. The method never returns null.
         */
        public static Builder newBuilder( ) {
            return new Builder();
        }

        /**
         * Method creates a new object with the values of the builder.
         * 
         * @return {@link IdentityQuery} New object. The method never returns null.
         */
        public IdentityQuery build( ) {
            return new IdentityQuery(this);
        }
    }
}

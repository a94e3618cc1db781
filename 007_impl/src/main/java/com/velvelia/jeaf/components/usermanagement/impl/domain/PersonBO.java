package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.services.usermanagement.LinkStatus;
import com.velvelia.jeaf.services.usermanagement.PersonQuery;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.date.DateTools;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.types.Gender;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.Query;

/**
 * Person business object. On top of the base class it adds image removal, search by PersonQuery,
 * and a fallback that takes a main address from teams or parent units.
 */
public class PersonBO extends PersonBOBase {
    /* Hard Coded Groups and their fixed names */
    private static final String GROUP_TEAM_MEMBER = "Team Member";

    /**
     * This method removes the profile image of a person. The image will only be deleted from the person BO.
     * 
     * @param pUserAccountOID OID of the user account, whose image should be deleted. Must not be <code>null</code>.
     * 
     */
    public static void deleteImage(String pUserAccountOID) {
        // Create SQLStatement that allows deleting the required image.
        StringBuilder lJPAStatement = new StringBuilder();
        // This is native SQL, so it uses database table and column names, not entity attributes.
        // The person row is found through its ACCOUNT_OID, so a person without an account is never
        // changed.
        lJPAStatement.append("UPDATE jeaf_org_element ");
        lJPAStatement.append("INNER JOIN jeaf_account ");
        lJPAStatement.append("ON jeaf_org_element.ACCOUNT_OID = jeaf_account.OID ");
        lJPAStatement.append("SET jeaf_org_element.IMAGE = NULL ");
        lJPAStatement.append("WHERE jeaf_account.OID = ?1");
        lJPAStatement.append(";");

        // Update the person
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        // A native update does not touch entities already loaded in the persistence context. A
        // PersonBO loaded earlier may still hold its old image.
        Query lNativeQuery = lPersistenceServiceProvider.createNativeQuery(lJPAStatement.toString());
        // Position 1 matches the ?1 placeholder. The OID is bound as a value and not written into
        // the statement text.
        lNativeQuery.setParameter(1, pUserAccountOID);
        lNativeQuery.executeUpdate();
    }

    /**
     * Standard constructor that have to be defined because of JPA. Must not be used by software engineers.
     */
    protected PersonBO() {
    }

    /**
     * Method returns that email address, which is marked as being main email address. If there is no E-Mail address
     * marked as main E-Mail address than no address will returned.
     * 
     * @return {@link CommunicationAddressBO} containing the main E-Mail address of the person. This value might be
     *         <code>null</code> if now main E-Mail address is defined.
     */
    public CommunicationAddressBO getMainEMailAddress() {
        // Variable to store main E-Mail address.
        CommunicationAddressBO lMainEMailAddressBO = null;

        // Every communication address is visited. If several are flagged as main, the one visited
        // last is returned.
        Set<AddressBO> lAddressBOs = getAddresses();
        for (AddressBO lNextAddressBO : lAddressBOs) {
            if (lNextAddressBO instanceof CommunicationAddressBO) {
                CommunicationAddressBO lCommunicationAddressBO = (CommunicationAddressBO) lNextAddressBO;
                // A null flag is treated as "not main".
                Boolean lMainEMailAddress = lCommunicationAddressBO.getMainEMailAddress();
                if ((lMainEMailAddress != null) && (lMainEMailAddress.booleanValue() == true)) {
                    lMainEMailAddressBO = lCommunicationAddressBO;
                }
            }
        }
        return lMainEMailAddressBO;
    }

    /**
     * Method returns the main postal address of this person. If the person has no main address of its own, the address
     * of its teams or parent units is used instead.
     */
    @Override
    public PostalAddressBO getMainAddress() {
        // An address that exists but has only blank or placeholder fields is handled like a
        // missing one (see PostalAddressBO.isEmpty()).
        PostalAddressBO lMainAddressBO = super.getMainAddress();
        if (lMainAddressBO == null || lMainAddressBO.isEmpty() == true) {
            // The empty address is passed along, so it is returned unchanged when no team or
            // parent unit supplies a non-empty address.
            lMainAddressBO = this.getMainAddressRecursive(lMainAddressBO, this);
        }
        return lMainAddressBO;
    }

    /**
     * Method checks if this Person is a "Single Person" or a "Team Member".
     */
    public boolean isSinglePerson() {
        // A person is a team member only when its parent unit has an organizational unit account.
        // A parent without such an account still means single person.
        OrganizationalUnitBO lParentUnit = this.getParentUnit();
        boolean lIsSinglePerson;
        if (lParentUnit != null) {
            OrganizationalUnitAccountBO lOrganizationalUnitAccount = lParentUnit.getOrganizationalUnitAccount();
            lIsSinglePerson = lOrganizationalUnitAccount == null;
        } else {
            /*
             * If this element has no parent unit we have to assume that this element is a TopLevelOrganizationalUnit and
             * therefore a "Single Person".
             */
            lIsSinglePerson = true;
        }
        return lIsSinglePerson;
    }

    /**
     * Method executes an SQL statemnt to get all Persons matching to the Query Object. This Method creates the
     * SQLStatements, executes them, and returns the result statement.
     * 
     * @param pPersonQuery the PersonQuery specifies the info which should be searched for
     * @return a List of persons matching the querying parameters
     */
    public static List<PersonBO> getPersonByQuery(PersonQuery pPersonQuery) {
        // first check parameter
        Check.checkInvalidParameterNull(pPersonQuery, "pPersonQuery");
        // Create SQL Statement and add first where condition
        boolean lCriteriaSet = false;
        // Every fragment below refers to the person through alias p. lCriteriaSet records whether
        // the next fragment follows an " AND " or starts the WHERE clause; no criterion means all persons.
        StringBuilder lSQLStatement = new StringBuilder();
        lSQLStatement.append("SELECT p FROM ");
        lSQLStatement.append(PersonBO.class.getName());
        lSQLStatement.append(" p");

        // Add query part for birth date parameters
        String lQueryBirthdateRange = createQueryForPersonWithBirthDate(pPersonQuery);
        // This fragment is empty when the query has no birth date period or the period has neither
        // start nor end.
        if (Tools.getStringTools().isNotBlank(lQueryBirthdateRange)) {
            lSQLStatement.append(" WHERE ");
            lSQLStatement.append(lQueryBirthdateRange);
            lCriteriaSet = true;
        }

        // Add query part for UserId, FirstName, Name
        String lQueryNameAndId = createQueryForPersonWithNameAndId(pPersonQuery);
        if (Tools.getStringTools().isNotBlank(lQueryNameAndId)) {
            lSQLStatement.append(lCriteriaSet ? " AND " : " WHERE ");
            lSQLStatement.append(lQueryNameAndId);
            lCriteriaSet = true;
        }

        // Add query part for address parameter
        String lQueryAddress = createQueryForPersonWithAddress(pPersonQuery);
        if (Tools.getStringTools().isNotBlank(lQueryAddress)) {
            lSQLStatement.append(lCriteriaSet ? " AND " : " WHERE ");
            lSQLStatement.append(lQueryAddress);
            lCriteriaSet = true;
        }

        // Add query part for Gender
        String lQueryGender = createQueryForPersonWithGender(pPersonQuery);
        // Gender is the last fragment, so lCriteriaSet is not updated after it.
        if (Tools.getStringTools().isNotBlank(lQueryGender)) {
            lSQLStatement.append(lCriteriaSet ? " AND " : " WHERE ");
            lSQLStatement.append(lQueryGender);
        }

        // Create query and return result.
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        // A named parameter may be bound only when its fragment was added to the statement. The
        // checks below repeat the isNotBlank tests of the fragment builders, so a change to one
        // must be made to the other as well.
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lSQLStatement.toString());

        // Bind the search values that were added as query parameters.
        if (Tools.getStringTools().isNotBlank(pPersonQuery.getLoginName())) {
            // Wrapping in % gives a substring match. For example, "mil" matches a login name
            // containing "Emil", because both sides are lower-cased.
            lQuery.setParameter("loginName", "%" + pPersonQuery.getLoginName() + "%");
        }
        if (Tools.getStringTools().isNotBlank(pPersonQuery.getFirstName())) {
            lQuery.setParameter("firstName", "%" + pPersonQuery.getFirstName() + "%");
        }
        if (Tools.getStringTools().isNotBlank(pPersonQuery.getName())) {
            lQuery.setParameter("lastName", "%" + pPersonQuery.getName() + "%");
        }
        if (Tools.getStringTools().isNotBlank(pPersonQuery.getCity())) {
            // :city exists only when the address fragment added the city condition, which uses the
            // same blank check.
            lQuery.setParameter("city", "%" + pPersonQuery.getCity() + "%");
        }
        List<PersonBO> lPersonBOs = lPersistenceServiceProvider.executeQuery(lQuery, PersonBO.class);
        return lPersonBOs;
    }

    /**
     * Creates the query part for the birthdate parameters.
     * 
     * @param pPersonQuery query that searches for persons with for example a certain birthdate range.
     * @return the query part for the birthdate parameter with leading and ending generic table information.
     */
    private static String createQueryForPersonWithBirthDate(PersonQuery pPersonQuery) {
        // Both bounds are inclusive. They are written as quoted literals produced by
        // DateTools.toDateString(), not bound as parameters. With only a start date the fragment
        // is "p.dateOfBirth>='<date>'".
        StringBuilder lQuery = new StringBuilder();
        // Get the value out of the query
        Date lFromBirthDate;
        Date lToBirthDate;
        // A null period means no birth date restriction. Either end may be null, which leaves that
        // side of the range open.
        Period lPeriod = pPersonQuery.getDateOfBirthPeriod();
        if (lPeriod != null) {
            lFromBirthDate = lPeriod.getStart();
            lToBirthDate = lPeriod.getEnd();
        } else {
            lFromBirthDate = null;
            lToBirthDate = null;
        }
        boolean lCriteriaSet = false;

        // Add Birthdate conditions if needed
        DateTools lDateTools = DateTools.getDateTools();
        if (lFromBirthDate != null) {
            lQuery.append("p.");
            lQuery.append(DATEOFBIRTH_ATTRIBUTE);
            lQuery.append(">='");
            lQuery.append(lDateTools.toDateString(lFromBirthDate));
            lQuery.append("'");
            lCriteriaSet = true;
        }
        if (lToBirthDate != null) {
            if (lCriteriaSet == true) {
                lQuery.append(" AND ");
            }
            lQuery.append("p.");
            lQuery.append(DATEOFBIRTH_ATTRIBUTE);
            lQuery.append("<='");
            lQuery.append(lDateTools.toDateString(lToBirthDate));
            lQuery.append("'");
            lCriteriaSet = true;
        }

        return lQuery.toString();
    }

    /**
     * Creates the query part for the userId, firstname, name query parameter.
     * 
     * @param pPersonQuery query that searches for a user account, a name or a first name like the specified ones.
     * @return the query part for the userId, firstname, name query parameter with leading and ending generic table
     *         information.
     */
    private static String createQueryForPersonWithNameAndId(PersonQuery pPersonQuery) {
        // Each name condition compares lower-cased values with LIKE, so matching ignores case. The
        // % wrapping of the values is added in getPersonByQuery().
        StringBuilder lQuery = new StringBuilder();
        // Get the value out of the query
        String lUserId = pPersonQuery.getLoginName();
        String lFirstName = pPersonQuery.getFirstName();
        String lLastName = pPersonQuery.getName();
        boolean lCriteriaSet = false;

        // Add UserId condition = > in lower case
        if (Tools.getStringTools().isNotBlank(lUserId)) {
            // Do comparison in lower case
            lQuery.append("LOWER(p.");
            // The path goes through the account association, so only persons that have an account
            // can match a login name.
            lQuery.append(ACCOUNT_ROLE);
            lQuery.append(".");
            lQuery.append("loginName");
            lQuery.append(") LIKE LOWER(:loginName)");
            lCriteriaSet = true;
        }

        // Add FirstName condition = > in lower case
        if (Tools.getStringTools().isNotBlank(lFirstName)) {
            // Check if the query has been started yet
            if (lCriteriaSet == true) {
                lQuery.append(" AND ");
            }
            // Do comparison in lower case
            lQuery.append("LOWER(p.");
            lQuery.append(FIRSTNAME_ATTRIBUTE);
            lQuery.append(") LIKE LOWER(:firstName)");
            lCriteriaSet = true;
        }

        // Add Name condition = > in lower case
        if (Tools.getStringTools().isNotBlank(lLastName)) {
            // Check if the query has been started yet
            if (lCriteriaSet == true) {
                lQuery.append(" AND ");
            }
            // Do comparison in lower case
            lQuery.append("LOWER(p.");
            lQuery.append(NAME_ATTRIBUTE);
            lQuery.append(") LIKE LOWER(:lastName)");
            lCriteriaSet = true;
        }

        return lQuery.toString();
    }

    /**
     * Creates the query part for the address query parameters.
     * 
     * @param pPersonQuery query that searches for persons with a postal code and/or a city like the ones specified in
     *        the query itself.
     * @return the query part for the postal code and/or city query parameters with leading and ending generic table
     *         information. Might be an empty string.
     */
    private static String createQueryForPersonWithAddress(PersonQuery pPersonQuery) {
        /*
         * The address condition is expressed as a subquery of the form:
         * "p.objectID IN (SELECT pa.objectID FROM PersonBO AS pa, IN(pa.addresses) a WHERE ...)"
         */

        // Get the values out of the query
        StringBuilder lQuery = new StringBuilder();
        // The subquery prefix is built before it is known whether any address criterion applies.
        // It is thrown away at the end if none does.
        lQuery.append("p.");
        lQuery.append("objectID");
        lQuery.append(" IN (SELECT pa.");
        lQuery.append("objectID");
        lQuery.append(" FROM ");
        lQuery.append(PersonBO.class.getName());
        lQuery.append(" AS pa, IN(pa.");
        lQuery.append("addresses");
        lQuery.append(") a WHERE");
        Integer lPostalCode = pPersonQuery.getPostalCode();
        String lCity = pPersonQuery.getCity();
        boolean lCriteriaSet = false;

        // Add PostalCode condition
        if (lPostalCode != null && Tools.getStringTools().isNotBlank(lPostalCode.toString())) {
            lQuery.append(" a.");
            lQuery.append(PostalAddressBO.POSTALCODE_ATTRIBUTE);
            lQuery.append(" LIKE '");
            lQuery.append(lPostalCode);
            lQuery.append("%'");
            lCriteriaSet = true;
        }

        // Add City condition = > in lower case
        if (Tools.getStringTools().isNotBlank(lCity)) {
            // Check if the query has been started yet
            if (lCriteriaSet == true) {
                lQuery.append(" AND ");
            }
            // Do comparison in lower case
            lQuery.append(" LOWER(a.");
            // Added only when the city is not blank, which is also the condition for binding
            // :city.
            lQuery.append(PostalAddressBO.CITY_ATTRIBUTE);
            lQuery.append(") LIKE LOWER(:city)");
            lCriteriaSet = true;
        }

        // With no address criterion the method returns an empty string, so the caller adds no
        // address fragment at all.
        if (lCriteriaSet == true) {
            return lQuery.append(")").toString();
        } else {
            return "";
        }
    }

    /**
     * Creates the query part for the gender query parameter.
     * 
     * @param pPersonQuery query that searches for a certain gender.
     * @return the query part for the gender query parameter with leading and ending generic table information. Might be
     *         an empty string.
     */
    private static String createQueryForPersonWithGender(PersonQuery pPersonQuery) {
        StringBuilder lQuery = new StringBuilder();
        // Get the value out of the query
        Gender lGender = pPersonQuery.getGender();

        // Add Gender condition
        if (lGender != null) {
            // The enum constant's name() is compared as a quoted literal against the stored
            // gender.
            lQuery.append("p.");
            lQuery.append(GENDER_ATTRIBUTE);
            lQuery.append(" = '");
            lQuery.append(lGender.name());
            lQuery.append("'");
        }

        return lQuery.toString();
    }

    /**
     * Method returns a postal address of persons, teams and organizational units which can replace a missing postal
     * address.
     * 
     * @param pMainAddressBO the main postal address. Can be <code>null</code>.
     * @param pOrganizationalElement the organizational element to search for a postal address. Must not be
     *        <code>null</code>.
     * 
     * @return the main address. Can be <code>null</code>.
     */
    private PostalAddressBO getMainAddressRecursive(PostalAddressBO pMainAddressBO,
            OrganizationalElementBO pOrganizationalElement) {
        // Starts from the caller's address, so a non-null empty address comes back unchanged when
        // nothing replaces it.
        PostalAddressBO lMainAddressBO = pMainAddressBO;
        // If this Person belongs to some Teams, the Team's main address will be used
        Set<LinkStatusBO> lLinkStatusBOs = pOrganizationalElement.getLinkStatus();
        // Teams are checked before parent units. The first matching confirmed team link that yields
        // a non-empty address decides the result.
        if (lLinkStatusBOs.isEmpty() == false) {
            for (LinkStatusBO lLinkStatusBO : lLinkStatusBOs) {
                GroupBO lParentGroupBO = lLinkStatusBO.getParentGroup();
                // getStatus() must not return null, and the parent group's name must not be null,
                // or the equals calls throw.
                if (lLinkStatusBO.getStatus().equals(LinkStatus.CONFIRMED) && lParentGroupBO != null
                        && lParentGroupBO.getName().equals(GROUP_TEAM_MEMBER)) {
                    lMainAddressBO = lParentGroupBO.getMainAddress();
                    // If the team has no main address set we take a look at the parent organizational unit

                    if (lMainAddressBO == null || lMainAddressBO.isEmpty() == true) {
                        // Recursing on the group checks that group's own team links and then its
                        // parent units.
                        lMainAddressBO = this.getMainAddressRecursive(lMainAddressBO, lParentGroupBO);
                    }
                    if (lMainAddressBO != null && lMainAddressBO.isEmpty() == false) {
                        break;
                    }
                }
            }
        }
        // Parent units are consulted only when teams gave no usable address. The recursion climbs
        // until an ancestor has a non-empty main address or there is no parent left.
        OrganizationalUnitBO lParentUnit = pOrganizationalElement.getParentUnit();
        if (lParentUnit != null && (lMainAddressBO == null || lMainAddressBO.isEmpty())) {
            lMainAddressBO = lParentUnit.getMainAddress();

            // If the organizational unit has no main address as well, the parent units are checked.
            if (lMainAddressBO == null || lMainAddressBO.isEmpty() == true) {
                lMainAddressBO = this.getMainAddressRecursive(lMainAddressBO, lParentUnit);
            }

        }
        return lMainAddressBO;
    }

}

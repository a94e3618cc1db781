package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.components.usermanagement.impl.UserManagementComponent;
import com.velvelia.jeaf.components.usermanagement.impl.UserManagementComponentConfiguration;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.services.usermanagement.UserAccountQuery;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceSystemException;
import com.velvelia.jeaf.spi.identity.Identity;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.IdentityState;
import com.velvelia.jeaf.spi.identity.JEAFUserManagementIdentityServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.date.DateTools;
import com.velvelia.jeaf.tools.api.string.StringTools;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.types.Period;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.persistence.Query;

/**
 * Business object for user accounts.
 */
public class UserAccountBO extends UserAccountBOBase {
  /** Name of the standard user role that every user has automatically. */
  public static final String DEFAULT_ROLE = "AuthenticatedUser";

  /** Binding variable for e-mail address that is used to query user accounts. */
  private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";

  /** Name of algorithm that should be used to store passwords. */
  private static final String SHA_1 = "SHA-1";

  /**
   * Constructor.
   */
  protected UserAccountBO() {
    super();
  }

  /**
   * This method checks if the given login name is already used by an other user account. This check has to be done
   * before we may insert a new user account in our database. This method will query the database for all user accounts.
   * 
   * @param pLoginName Login name that should be checked.
   * @param pAllowEmptyResult if TRUE it is allowed that no login name matches the given name.
   * @return Existing user account with the given name. In case we don't find any user account we may return null if
   *         pAllowEmptyResult is TRUE. In case pAllowEmptyResult is FALSE an exception will be thrown.
   */
  public static UserAccountBO queryByLoginName(final String pLoginName, final boolean pAllowEmptyResult) {
    Check.checkInvalidParameterNull(pLoginName, "pLoginName");

    // Query all accounts where a given login name is used.
    StringBuilder lJPAQuery = new StringBuilder();
    lJPAQuery.append("select account from ");
    lJPAQuery.append(AccountBO.class.getName());
    lJPAQuery.append(" account where account.");
    lJPAQuery.append("loginName");
    lJPAQuery.append(" = :");
    lJPAQuery.append("loginName");

    // Perform query for accounts to check if the login name is free or not.
    PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
    Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
    lQuery.setParameter("loginName", pLoginName);

    return lPersistenceServiceProvider.executeSingleResultQuery(lQuery, UserAccountBO.class, pAllowEmptyResult);
  }

  /**
   * This method creates and returns a list with all user accounts that use the given e-mail address.
   */
  public static List<UserAccountBO> getUsersByEMailAddress(final String pEMailAddress) {
    Check.checkInvalidParameterNull(pEMailAddress, "pEMailAddress");

    StringBuilder lQueryString = new StringBuilder();

    // Query user accounts whose person is contained in the result of the sub query.
    lQueryString.append("SELECT user FROM ");
    lQueryString.append(UserAccountBO.class.getName());
    lQueryString.append(" user WHERE ");
    lQueryString.append("user.");
    lQueryString.append("person");
    lQueryString.append(".");
    lQueryString.append("objectID");
    lQueryString.append(" IN ");

    // Create sub query to obtain object ids of persons with the given e-mail address.
    lQueryString.append("(SELECT pa.");
    lQueryString.append("objectID");
    lQueryString.append(" FROM ");
    lQueryString.append(PersonBO.class.getName());
    lQueryString.append(" AS pa, IN(pa.");
    lQueryString.append("addresses");
    lQueryString.append(") a WHERE a.");
    lQueryString.append("addressValue");
    lQueryString.append(" = :");
    lQueryString.append(EMAIL_ADDRESS);
    lQueryString.append(")");

    // Create, configure and execute query
    PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
    Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lQueryString.toString());
    lQuery.setParameter(EMAIL_ADDRESS, pEMailAddress);
    List<UserAccountBO> lUserAccounts = lPersistenceServiceProvider.executeQuery(lQuery, UserAccountBO.class, true);

    return lUserAccounts;
  }

  /**
   * Method returns all user accounts whose person has one of the given object ids. In case the list of ids is empty an
   * empty list is returned.
   */
  public static List<UserAccountBO> getUserAccountsByUserIds(final List<String> pPersonServiceObjectIDs) {
    Check.checkInvalidParameterNull(pPersonServiceObjectIDs, "pPersonServiceObjectIDs");

    List<UserAccountBO> lResults = new ArrayList<>();
    if (!pPersonServiceObjectIDs.isEmpty()) {
      StringBuilder lJPAQuery = new StringBuilder();
      lJPAQuery.append("SELECT user FROM ");
      lJPAQuery.append(UserAccountBO.class.getName());
      lJPAQuery.append(" user WHERE user.");
      lJPAQuery.append("person");
      lJPAQuery.append(".");
      lJPAQuery.append("objectID");
      lJPAQuery.append(" IN (:param)");

      // Create query and execute
      PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
      Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
      lQuery.setParameter("param", pPersonServiceObjectIDs);
      lResults = lPersistenceServiceProvider.executeQuery(lQuery, UserAccountBO.class, true);
    }
    return lResults;
  }

  public static List<UserAccountBO> getUserAccountsByQuery(final UserAccountQuery pUserAccountQuery) {
    Check.checkInvalidParameterNull(pUserAccountQuery, "pUserAccountQuery");
    List<UserAccountBO> lUserAccounts;

    // Get configuration for user management
    UserManagementComponentConfiguration lConfiguration = getUserManagementComponent().getConfiguration();
    String lNamePattern = lConfiguration.getUserAccountQueryPattern();
    Integer lMinimumEMailQueryLength = lConfiguration.getMinimumEMailQueryLength();

    boolean lCriteriaSet = false;

    StringBuilder lStatement = new StringBuilder();
    lStatement.append("SELECT u FROM ");
    lStatement.append(UserAccountBO.class.getName());
    lStatement.append(" u WHERE ");

    String lQueryString = pUserAccountQuery.getQueryString();

    String lQueryLock = createQueryForActiveUsers(pUserAccountQuery.getActive());
    if (Tools.getStringTools().isNotBlank(lQueryLock)) {
      // Lock criteria may contain OR terms, so they are grouped before further criteria are combined with AND.
      lStatement.append("(");
      lStatement.append(lQueryLock);
      lStatement.append(")");
      lCriteriaSet = true;
    }

    // Verify name pattern.
    boolean lRealString = Tools.getStringTools().isRealString(lQueryString);
    boolean lMatchesNamePattern;
    if ((lNamePattern != null) && lRealString) {
      lMatchesNamePattern = Tools.getRegExpTools().matchesPattern(lQueryString, lNamePattern);
    }
    else {
      lMatchesNamePattern = true;
    }

    if (lRealString && lMatchesNamePattern) {
      if (lCriteriaSet) {
        lStatement.append(" AND (");
      }
      else {
        lStatement.append(" (");
      }

      // Create query for login name, first name and family name.
      String lQueryNameAndId = createQueryForUserAccountWithNameAndId(lQueryString);
      lStatement.append(lQueryNameAndId);

      // Only search for e-mail address in case minimum query length is exeeded if minimum query length is configured.
      if ((lMinimumEMailQueryLength == null) || (lQueryString.length() >= lMinimumEMailQueryLength)) {
        lStatement.append(" OR ");

        // Create and add query for e-mail address.
        String lEMailAddressQuery = createQueryForEMailAddress(lQueryString);
        lStatement.append(lEMailAddressQuery);
      }

      lCriteriaSet = true;
      lStatement.append(")");
    }

    String lUserRoleString = pUserAccountQuery.getUserRole();
    if (Tools.getStringTools().isRealString(lUserRoleString)) {
      if (lCriteriaSet) {
        lStatement.append(" AND (");
      }
      String lQueryRoleName = createQueryForUserRole(lUserRoleString);
      lStatement.append(lQueryRoleName);
      lStatement.append(")");
      if (lCriteriaSet) {
        lStatement.append(")");
      }
      lCriteriaSet = true;
    }

    // Only perform query if we have added at least one critera to query string.
    if (lCriteriaSet) {
      PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
      Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lStatement.toString());

      // Configure and run query
      Integer lMaxResultSize = pUserAccountQuery.getMaxResultSize();
      if (lMaxResultSize != null) {
        lQuery.setMaxResults(lMaxResultSize);
      }
      lUserAccounts = lPersistenceServiceProvider.executeQuery(lQuery, UserAccountBO.class, true);
    }
    else {
      lUserAccounts = Collections.emptyList();
    }
    return lUserAccounts;
  }

  private static String createQueryForEMailAddress(final String pEMailAddress) {
    StringBuilder lQuery = new StringBuilder();
    if (Tools.getStringTools().isRealString(pEMailAddress)) {
      lQuery.append("u.");
      lQuery.append("person");
      lQuery.append(".");
      lQuery.append("objectID");
      lQuery.append(" IN ");
      lQuery.append("(SELECT pa.");
      lQuery.append("objectID");
      lQuery.append(" FROM ");
      lQuery.append(PersonBO.class.getName());
      lQuery.append(" AS pa, IN(pa.");
      lQuery.append("addresses");
      lQuery.append(") a WHERE a.");
      lQuery.append("addressValue");
      lQuery.append(" LIKE '%");
      // Quotes are doubled so that the value stays inside the string literal.
      lQuery.append(pEMailAddress.replace("'", "''"));
      lQuery.append("%')");

    }
    return lQuery.toString();
  }

  private static String createQueryForUserRole(final String pUserRole) {
    final String USERS = "users";
    final String PER = "per";

    StringBuilder lQuery = new StringBuilder();
    if (Tools.getStringTools().isRealString(pUserRole)) {

      // Create sub query to obtain object ids of person accounts with the role.
      lQuery.append("u.");
      lQuery.append("person");
      lQuery.append(".");
      lQuery.append("objectID");
      lQuery.append(" IN ");

      // Create sub query to find to user with a permission that refers to given role.
      lQuery.append("(SELECT ");
      lQuery.append(USERS);
      lQuery.append(".");
      lQuery.append("objectID");
      lQuery.append(" FROM ");
      lQuery.append(PersonBO.class.getName());
      lQuery.append(" AS ");
      lQuery.append(USERS);
      lQuery.append(", IN(");
      lQuery.append(USERS);
      lQuery.append(".");
      lQuery.append("ownedPermissions");
      lQuery.append(") " + PER + " WHERE ");
      lQuery.append(PER);
      lQuery.append(".");
      lQuery.append("roleDefinition");
      lQuery.append(".");
      lQuery.append("roleName");
      lQuery.append(" LIKE '");
      // Quotes are doubled so that the value stays inside the string literal.
      lQuery.append(pUserRole.replace("'", "''"));
      lQuery.append("'");
    }
    return lQuery.toString();
  }

  private static String createQueryForUserAccountWithNameAndId(final String pQueryString) {
    StringBuilder lQuery = new StringBuilder();
    if (Tools.getStringTools().isRealString(pQueryString)) {
      // Quotes are doubled so that the value stays inside the string literals.
      String lEscapedQueryString = pQueryString.replace("'", "''");

      // Query user where query string is part of login name.
      lQuery.append("LOWER(u.");
      lQuery.append("loginName");
      lQuery.append(") LIKE LOWER('%");
      lQuery.append(lEscapedQueryString);
      lQuery.append("%')");

      lQuery.append(" OR ");

      // Consider first name
      lQuery.append("LOWER(u.");
      lQuery.append("person");
      lQuery.append(".");
      lQuery.append("firstName");
      lQuery.append(") LIKE LOWER('%");
      lQuery.append(lEscapedQueryString);
      lQuery.append("%')");

      lQuery.append(" OR ");

      // Consider family name
      lQuery.append("LOWER(u.");
      lQuery.append("person");
      lQuery.append(".");
      lQuery.append("name");
      lQuery.append(") LIKE LOWER('%");
      lQuery.append(lEscapedQueryString);
      lQuery.append("%')");

    }
    return lQuery.toString();
  }

  private static String createQueryForActiveUsers(final Boolean pActive) {
    StringBuilder lQuery = new StringBuilder();
    if (pActive != null) {
      // Get current timestamp
      DateTools lDateTools = DateTools.getDateTools();
      Calendar lNow = lDateTools.newCalendar();
      String lTimestamp = lDateTools.toTimestampString(lNow);

      lQuery.append("u.");
      lQuery.append("locked");
      lQuery.append("=");
      lQuery.append(Boolean.toString(!pActive));

      if (pActive) {
        lQuery.append(" AND (u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("start");
        lQuery.append(" is null OR u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("start");
        lQuery.append(" < '");
        lQuery.append(lTimestamp);
        lQuery.append("') ");

        lQuery.append("AND (u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("end");
        lQuery.append(" is null OR u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("end");
        lQuery.append(" > '");
        lQuery.append(lTimestamp);
        lQuery.append("')");
      }
      else {
        lQuery.append(" OR (u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("start");
        lQuery.append(" is not null AND u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("start");
        lQuery.append(" > '");
        lQuery.append(lTimestamp);
        lQuery.append("') ");

        lQuery.append("OR (u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("end");
        lQuery.append(" is not null AND u.");
        lQuery.append("validity");
        lQuery.append(".");
        lQuery.append("end");
        lQuery.append(" < '");
        lQuery.append(lTimestamp);
        lQuery.append("')");
      }
    }
    return lQuery.toString();
  }

  @Override
  public boolean isCurrentlyValid() {
    Period lValidity = getValidity();
    boolean lIsValid;
    if (lValidity != null) {
      lIsValid = lValidity.isNowEnclosed();
    }
    else {
      lIsValid = true;
    }
    return lIsValid;
  }

  @Override
  public final boolean hasRootAuthorization() {
    Boolean lRootAuthorization = getRootAuthorization();
    boolean lIsRoot;
    if (lRootAuthorization != null) {
      lIsRoot = lRootAuthorization;
    }
    else {
      lIsRoot = false;
    }
    return lIsRoot;
  }

  @Override
  public List<AuthorizationTypeBO> getAllAssignedValidAuthorizationTypes() {
    List<AuthorizationTypeBO> lAuthTypes = new ArrayList<>();

    // Loop over all assigned roles.
    for (RoleAssociationBO lRoleAssociation : getAssignedRoles(true)) {
      RoleDefinitionBO lDefinition = lRoleAssociation.getRoleDefinition();
      Set<AuthorizationBO> lAuthorizations = lDefinition.getAuthorizations();
      for (AuthorizationBO lNextAuthorization : lAuthorizations) {
        if (lNextAuthorization.isCurrentlyValid()) {
          AuthorizationTypeBO lAuthTypeBO = lNextAuthorization.getAuthorizationType();
          lAuthTypes.add(lAuthTypeBO);
        }
      }
    }
    return lAuthTypes;
  }

  @Override
  public List<PermissionBO> getOwnedPermissions(final boolean pOnlyValidPermissions) {
    Assert.internalError("Not yet implemented.");
    return null;
  }

  @Override
  public List<PermissionBO> getDerivedPermissions(final boolean pOnlyValidPermissions) {
    Assert.internalError("Not yet implemented.");
    return null;
  }

  @Override
  public List<RoleAssociationBO> getAssignedRoles(final boolean pOnlyValidRoles) {
    List<RoleAssociationBO> lFilteredPermissions = filterPermissions(getAssignedPermissions(), RoleAssociationBO.class, pOnlyValidRoles);
    return lFilteredPermissions;
  }

  @Override
  public List<ObjectPermissionBO> getAssignedObjectPermissions(final boolean pOnlyValidObjectPermissions) {
    List<ObjectPermissionBO> lFilteredPermissions = filterPermissions(getAssignedPermissions(),
        ObjectPermissionBO.class,
        pOnlyValidObjectPermissions);
    return lFilteredPermissions;
  }

  @Override
  public boolean isPasswordExpired() {
    Calendar lPasswordExpirationDate = getPasswordExpiration();
    boolean lPasswordExpired;
    if (lPasswordExpirationDate != null) {
      long lNow = System.currentTimeMillis();
      if (lNow > lPasswordExpirationDate.getTimeInMillis()) {
        lPasswordExpired = true;
      }
      else {
        lPasswordExpired = false;
      }
    }
    else {
      lPasswordExpired = false;
    }
    return lPasswordExpired;
  }

  private <T extends PermissionBO> List<T> filterPermissions(final Collection<? extends PermissionBO> pPermissionBOs, final Class<T> pClass,
      final boolean pOnlyValidPermissions) {
    List<T> lFilteredPermissions = new ArrayList<>();

    // Loop over all assigned permissions and select only specific type of role associations.
    for (PermissionBO lNextPermission : pPermissionBOs) {
      if (pClass.isInstance(lNextPermission)) {
        if (pOnlyValidPermissions) {
          if (lNextPermission.isCurrentlyValid()) {
            lFilteredPermissions.add((T) lNextPermission);
          }
        }
        else {
          lFilteredPermissions.add((T) lNextPermission);
        }
      }
    }
    return lFilteredPermissions;
  }

  @Override
  public boolean isActivated() {
    boolean lResult = false;
    if (getActivationToken() == null) {
      lResult = true;
    }
    return lResult;
  }

  /**
   * Method to check if the given password is correct.
   */
  public boolean checkPassword(final String pPassword) {
    Check.checkInvalidParameterNull(pPassword, "pPassword");

    // Hash password that has been passed in
    byte[] lHashedPassword = hashPassword(pPassword, SHA_1);

    // Check if the hashed password matches the one in the repository.
    return Arrays.equals(getEncryptedPassword(), lHashedPassword);
  }

  /**
   * Method can be used to change the password of the user if the current password has been entered correctly.
   *
   * @param pExistingPassword Password that is correct for this user.
   * @param pNewPassword New password for this user.
   *
   * @return TRUE if password has been changed and user has entered the correct password (pExistingPassword).
   */
  public boolean changePassword(final String pExistingPassword, final String pNewPassword) {
    // Check if the existing password that has been passed is correct of not.
    boolean lPasswordChangeSuccessful;
    if (checkPassword(pExistingPassword)) {
      setPassword(pNewPassword);
      lPasswordChangeSuccessful = true;
    }
    else {
      // Password is wrong. So we do not change the password and return false.
      lPasswordChangeSuccessful = false;
    }
    return lPasswordChangeSuccessful;
  }

  public void setPassword(final String pNewPassword) {
    // Check if the password is structured in a correct way or not.
    checkPasswordPattern(pNewPassword);

    // Update expiration date
    Integer lPasswordValidity = getUserManagementComponent().getConfiguration().getPasswordValidity();
    if (lPasswordValidity != null) {
      DateTools lDateTools = DateTools.getDateTools();
      Date lPasswordExpiration = lDateTools.addDaysToActualDate(lPasswordValidity);
      setPasswordExpiration(lDateTools.toCalendar(lPasswordExpiration));
    }

    // Hash password. We never store the raw password in our system.
    byte[] lHashedPassword = hashPassword(pNewPassword, SHA_1);

    // Set new password
    setEncryptedPassword(lHashedPassword);
  }

  private void checkPasswordPattern(final String pPassword) {
    // Check if we have to check the password.
    String lPattern = getUserManagementComponent().getConfiguration().getPasswordPattern();
    StringTools lStringTools = Tools.getStringTools();
    if ((lStringTools.isNotBlank(lPattern)) && (!pPassword.matches(lPattern))) {
      ErrorCode lErrorCode = UserManagementMessages.INVALID_PASSWORD_PATTERN;
      throw new UserManagementServiceSystemException(lErrorCode, new String[]{lPattern});
    }
  }

  private static UserManagementComponent getUserManagementComponent() {
    UserManagementComponent lUserMgmtComponent = (UserManagementComponent) JEAF.getContext().getCurrentComponent(UserManagementComponent.class);
    return lUserMgmtComponent;
  }

  private byte[] hashPassword(final String pPassword, final String pAlgorithm)
      throws UserManagementServiceSystemException {
    byte[] lHashedPassword;
    if (pPassword != null) {
      try {
        MessageDigest lDigest = MessageDigest.getInstance(pAlgorithm);
        lDigest.reset();
        byte[] lSaltedBytes = pPassword.getBytes("UTF-8");
        lHashedPassword = lDigest.digest(lSaltedBytes);
      }
      catch (NoSuchAlgorithmException e) {
        ErrorCode lErrorCode = UserManagementMessages.NO_SUCH_ALGORITHM_ERROR;
        throw new UserManagementServiceSystemException(lErrorCode, e, new String[]{pAlgorithm});
      }
      catch (UnsupportedEncodingException e) {
        ErrorCode lErrorCode = UserManagementMessages.UNSUPPORTED_ENCODING_ERROR;
        throw new UserManagementServiceSystemException(lErrorCode, e);
      }
    }
    else {
      lHashedPassword = null;
    }
    return lHashedPassword;
  }

  /**
   * This method returns a name that can be used to display the user account.
   *
   * @return A user name that displays the user in the best way.
   */
  public String getDisplayName() {
    boolean lNameValuesExisting = false;

    PersonBO lPersonBO = getPerson();
    String lName = lPersonBO.getName();
    String lFirstName = lPersonBO.getFirstName();

    if ((lName != null) && (lFirstName != null) && (lName.length() > 0) && (lFirstName.length() > 0)) {
      lNameValuesExisting = true;
    }

    // Check if the user has maintained a first and family name.
    String lDisplayName;
    if (lNameValuesExisting) {
      // User has set first and family name. So we use them as user display name here.
      lDisplayName = lFirstName + " " + lName;
    }
    else {
      // User hasn't set first and family name. So we use the login name.
      lDisplayName = this.getLoginName();
    }
    return lDisplayName;
  }

  /**
   * This method returns a user principal for the login user account.
   *
   * @param pOAuthToken OAuth token of the user.
   *
   * @return User principal for user. Never null.
   */
  public UserPrincipal createUserPrincipal(final String pOAuthToken) {
    // Determine all assigned authorization types.
    Set<String> lAuthorizationTypes = new HashSet<>();
    for (AuthorizationTypeBO lAuthorizationTypeBO : getAllAssignedValidAuthorizationTypes()) {
      lAuthorizationTypes.add(lAuthorizationTypeBO.getName());
    }

    // Determine roles.
    Set<String> lRoles = new HashSet<>();
    for (RoleAssociationBO lRoleAssociation : getAssignedRoles(true)) {
      lRoles.add(lRoleAssociation.getRoleDefinition().getRoleName());
    }
    lRoles.add(DEFAULT_ROLE);

    // Collect login specific information
    String lLoginName = this.getLoginName();
    Locale lLanguage = this.getPerson().getLanguage();
    boolean lRootAuthorization = this.hasRootAuthorization();

    // Check if this is the anonymous user account or not.
    boolean lAnonymous = false;
    if (lLoginName.equals("anonymous")) {
      lAnonymous = true;
    }

    return new UserPrincipal(lLoginName, lLanguage, lRootAuthorization, lAnonymous, lRoles, lAuthorizationTypes, pOAuthToken);
  }

  public Identity createIdentity() {
    Identity lIdentity = Identity.Builder.newBuilder().setID(this.getID()).build();

    lIdentity.setLoginName(getLoginName());
    IdentityState lIdentityState;
    if (isCurrentlyValid() && !Boolean.TRUE.equals(getLocked())) {
      lIdentityState = IdentityState.ACTIVE;
    }
    else {
      lIdentityState = IdentityState.DISABLED;
    }
    lIdentity.setState(lIdentityState);

    // Copy meta data.
    PersonBO lPerson = getPerson();
    // Names
    lIdentity.setFirstName(lPerson.getFirstName());
    lIdentity.setName(lPerson.getName());
    // Main e-mail address
    CommunicationAddressBO lEMail = lPerson.getMainEMailAddress();
    if (lEMail != null) {
      lIdentity.setEmail(lEMail.getAddressValue());
    }
    // Main address
    PostalAddressBO lAddress = lPerson.getMainAddress();
    if (lAddress != null) {
      lIdentity.setStreet(lAddress.getStreet());
      lIdentity.setPostalCode(lAddress.getPostalCode());
      lIdentity.setCity(lAddress.getCity());
      lIdentity.setCountry(lAddress.getCountry().getName());
    }

    return lIdentity;
  }

  public void updateFromIdentity(final Identity pIdentity) {
    Assert.assertNotNull(pIdentity, "pIdentity");

    // Get current sources of information.
    PersonBO lPerson = this.getPerson();

    // Now we update all target information with the data contained in the identity.
    String lFirstName = pIdentity.getFirstName();
    if (lFirstName != null) {
      lPerson.setFirstName(lFirstName);
    }
    String lName = pIdentity.getName();
    if (lName != null) {
      lPerson.setName(lName);
    }
    Date lDateOfBirth = pIdentity.getDateOfBirth();
    if (lDateOfBirth != null) {
      lPerson.setDateOfBirth(lDateOfBirth);
    }
    CommunicationAddressBO lMainEMailAddress = lPerson.getMainEMailAddress();
    String lEmail = pIdentity.getEmail();
    if ((lMainEMailAddress != null) && (lEmail != null)) {
      lMainEMailAddress.setAddressValue(lEmail);
    }
    PostalAddressBO lMainAddress = lPerson.getMainAddress();
    if (lMainAddress != null) {
      String lStreet = pIdentity.getStreet();
      if (lStreet != null) {
        lMainAddress.setStreet(lStreet);
      }
      Integer lPostalCode = pIdentity.getPostalCode();
      if (lPostalCode != null) {
        lMainAddress.setPostalCode(lPostalCode);
      }
      String lCity = pIdentity.getCity();
      if (lCity != null) {
        lMainAddress.setCity(lCity);
      }
    }
  }

  @Override
  public IdentityProviderBO getLoginProvider() {
    IdentityProviderBO lIdentityProvider = super.getLoginProvider();
    if (lIdentityProvider == null) {
      // Get parent unit.
      OrganizationalUnitBO lParentUnit = this.getPerson().getParentUnit();
      // A unit without an organizational unit account has no providers, as for a single person.
      if (lParentUnit != null && lParentUnit.getOrganizationalUnitAccount() != null) {
        lIdentityProvider = lParentUnit.getOrganizationalUnitAccount().getLoginProvider();
      }
    }
    return lIdentityProvider;
  }

  public IdentityServiceProvider getLoginServiceProvider() {
    // Get identity service provider of login in provider
    IdentityProviderBO lIdentityProviderBO = this.getLoginProvider();
    IdentityServiceProvider lIdentityServiceProvider;
    if (lIdentityProviderBO != null) {
      lIdentityServiceProvider = lIdentityProviderBO.getIdentityServiceProvider();
    }
    else {
      lIdentityServiceProvider = JEAF.getServiceProvider(JEAFUserManagementIdentityServiceProvider.class);
    }
    return lIdentityServiceProvider;
  }

  public IdentityProviderContext getLoginProviderContext() {
    // Query login identity provider
    IdentityProviderBO lIdentityProviderBO = this.getLoginProvider();
    IdentityProviderContext lContext;
    if (lIdentityProviderBO != null) {
      lContext = lIdentityProviderBO.getIdentityProviderContext();
    }
    else {
      lContext = IdentityProviderContext.Builder.newBuilder().build();
    }
    return lContext;
  }

  @Override
  public IdentityProviderBO getDirectoryService() {
    // Get parent unit.
    OrganizationalUnitBO lParentUnit = this.getPerson().getParentUnit();
    IdentityProviderBO lIdentityProvider;
    if (lParentUnit != null && lParentUnit.getOrganizationalUnitAccount() != null) {
      lIdentityProvider = lParentUnit.getOrganizationalUnitAccount().getDirectoryService();
    }
    else {
      lIdentityProvider = super.getDirectoryService();
    }
    return lIdentityProvider;
  }

  public IdentityServiceProvider getDirectoryServiceProvider() {
    // Query directory service
    IdentityProviderBO lIdentityProviderBO = this.getDirectoryService();
    IdentityServiceProvider lIdentityServiceProvider;
    if (lIdentityProviderBO != null) {
      lIdentityServiceProvider = lIdentityProviderBO.getIdentityServiceProvider();
    }
    else {
      lIdentityServiceProvider = JEAF.getServiceProvider(JEAFUserManagementIdentityServiceProvider.class);
    }
    return lIdentityServiceProvider;
  }

  public IdentityProviderContext getDirectoryServiceContext() {
    // Query directory service
    IdentityProviderBO lIdentityProviderBO = this.getDirectoryService();
    IdentityProviderContext lContext;
    if (lIdentityProviderBO != null) {
      lContext = lIdentityProviderBO.getIdentityProviderContext();
    }
    else {
      lContext = IdentityProviderContext.Builder.newBuilder().build();
    }
    return lContext;
  }
}

/*
 * Holds the shared, operation-independent part of the user management service implementation: the
 * class plugs into the framework by extending UserManagementPort and declares itself a
 * UserManagementService, leaving the operations to concrete subclasses. It defines one public
 * string constant per service operation, each built as the operation name, a dot, and the fully
 * qualified name of the service interface. For example, CREATEPERSON_AUTH_TYPE is "createPerson."
 * followed by com.velvelia.jeaf.services.usermanagement.UserManagementService. Because the class
 * and its constructor are package-private, only classes in this impl package can extend and
 * construct it. The constants are compile-time constants, so Java inlines them into the classes
 * that use them, and a changed value only takes effect in those classes once they are recompiled.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;

/**
 * Service interface for user management. Using the user management service it is
 * possible to manage users and user groups. Also the non persistent counterpart
 * organization units including user can be managed using user management 
 * service.
 */
abstract class UserManagementServiceImplBase extends UserManagementPort implements UserManagementService
  {
    /**
     * Authorization type
     */
    public static final String ACTIVATEUSERACCOUNT_AUTH_TYPE = "activateUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String ADDLINKEDPERSON_AUTH_TYPE = "addLinkedPerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String ADDPERSONTOORGANIZATIONALUNIT_AUTH_TYPE = "addPersonToOrganizationalUnit.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CHANGEPASSWORD_AUTH_TYPE = "changePassword.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String COMPLETELOGIN_AUTH_TYPE = "completeLogin.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CREATEGROUP_AUTH_TYPE = "createGroup.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CREATEIDENTITYPROVIDER_AUTH_TYPE = "createIdentityProvider.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CREATEORGANIZATIONALUNITACCOUNT_AUTH_TYPE = "createOrganizationalUnitAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CREATEORGANIZATIONALUNIT_AUTH_TYPE = "createOrganizationalUnit.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CREATEPERSON_AUTH_TYPE = "createPerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String CREATEUSERACCOUNT_AUTH_TYPE = "createUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String DELETEGROUP_AUTH_TYPE = "deleteGroup.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String DELETEIDENTITYPROVIDER_AUTH_TYPE = "deleteIdentityProvider.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String DELETELINKEDPERSON_AUTH_TYPE = "deleteLinkedPerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String DELETEORGANIZATIONALUNIT_AUTH_TYPE = "deleteOrganizationalUnit.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String DELETEPERSON_AUTH_TYPE = "deletePerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String DELETEUSERACCOUNT_AUTH_TYPE = "deleteUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETADDRESSSYBTYPE_AUTH_TYPE = "getAddressSybtype.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETADDRESSTYPE_AUTH_TYPE = "getAddressType.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETALLADDRESSTYPES_AUTH_TYPE = "getAllAddressTypes.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETALLCOUNTRIES_AUTH_TYPE = "getAllCountries.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETALLGROUPTYPES_AUTH_TYPE = "getAllGroupTypes.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETALLORGANIZATIONTYPES_AUTH_TYPE = "getAllOrganizationTypes.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETAVAILABLEDIRECTORYSERVICES_AUTH_TYPE = "getAvailableDirectoryServices.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETAVAILABLELOGINPROVIDERS_AUTH_TYPE = "getAvailableLoginProviders.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETCURRENTDIRECTORYSERVICE_AUTH_TYPE = "getCurrentDirectoryService.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETCURRENTLOGINPROVIDER_AUTH_TYPE = "getCurrentLoginProvider.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETCURRENTPERSON_AUTH_TYPE = "getCurrentPerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETCURRENTUSERACCOUNT_AUTH_TYPE = "getCurrentUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETGROUPMEMBERUSERINFOS_AUTH_TYPE = "getGroupMemberUserInfos.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETGROUPS_AUTH_TYPE = "getGroups.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETGROUP_AUTH_TYPE = "getGroup.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETLINKEDPERSONSBYSTATUS_AUTH_TYPE = "getLinkedPersonsByStatus.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETLINKEDUSERACCOUNTBYTOKEN_AUTH_TYPE = "getLinkedUserAccountByToken.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETORGANIZATIONALUNITACCOUNTGROUPMEMBERS_AUTH_TYPE = "getOrganizationalUnitAccountGroupMembers.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETORGANIZATIONALUNITACCOUNT_AUTH_TYPE = "getOrganizationalUnitAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETORGANIZATIONALUNIT_AUTH_TYPE = "getOrganizationalUnit.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETORGANIZATIONUNITTYPE_AUTH_TYPE = "getOrganizationUnitType.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETPERSON_AUTH_TYPE = "getPerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETREQUESTINGCONTACTS_AUTH_TYPE = "getRequestingContacts.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETUSERACCOUNT_AUTH_TYPE = "getUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETUSERINFOS_AUTH_TYPE = "getUserInfos.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETUSERINFO_AUTH_TYPE = "getUserInfo.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String GETUSERPRINCIPAL_AUTH_TYPE = "getUserPrincipal.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String LOCKUSERACCOUNT_AUTH_TYPE = "lockUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String QUERYORGANIZATIONALUNITS_AUTH_TYPE = "queryOrganizationalUnits.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String QUERYPERSONS_AUTH_TYPE = "queryPersons.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String QUERYUSERACCOUNTS_AUTH_TYPE = "queryUserAccounts.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String RESETPASSWORD_AUTH_TYPE = "resetPassword.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String SETDIRECTORYSERVICE_AUTH_TYPE = "setDirectoryService.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String SETLOGINPROVIDER_AUTH_TYPE = "setLoginProvider.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String TESTCONNECTION_AUTH_TYPE = "testConnection.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UNLOCKUSERACCOUNT_AUTH_TYPE = "unlockUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATECURRENTUSERACCOUNT_AUTH_TYPE = "updateCurrentUserAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATEGROUP_AUTH_TYPE = "updateGroup.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATEIDENTITYPROVIDER_AUTH_TYPE = "updateIdentityProvider.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATELINKEDPERSON_AUTH_TYPE = "updateLinkedPerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATELINKSTATUSBYTOKEN_AUTH_TYPE = "updateLinkStatusByToken.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATEORGANIZATIONALUNITACCOUNT_AUTH_TYPE = "updateOrganizationalUnitAccount.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATEORGANIZATIONALUNIT_AUTH_TYPE = "updateOrganizationalUnit.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Authorization type
     */
    public static final String UPDATEPERSON_AUTH_TYPE = "updatePerson.com.velvelia.jeaf.services.usermanagement.UserManagementService";

    /**
     * Create new instance of class UserManagementServiceImplBase.
     * 
     * @param pComponent Component
     */
    UserManagementServiceImplBase(Component pComponent)
      {
        // Java requires the call to the UserManagementPort constructor to come first, so the
        // component is handed up before any subclass constructor code runs. This constructor keeps
        // nothing itself and adds no checks of its own, so any handling of a null component is
        // left to the superclass.
        super(pComponent);
      }

    /**
     * Get class/ interface representing the type of the service. The name is the
     * fully qualified class name of the service interface.
     * 
     * @return Class<? extends Service> Fully qualified name of service interface class.
     */
    public final Class<? extends Service> getServiceType()
      {
        // The method is final, so every subclass reports the same service type, matching the
        // interface named in the implements clause. Calling getName() on the returned class gives
        // "com.velvelia.jeaf.services.usermanagement.UserManagementService", the same text that
        // ends every authorization type constant above. If the interface is renamed or moved,
        // these constant strings stay as they are and must be updated by hand to keep that match.
        return UserManagementService.class;
      }
  }

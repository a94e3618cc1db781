package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.usermanagement.UserManagementAdminService;

/**
 * Implementation of service interface UserManagementAdminService. 
 *
 * All public methods of service provider implementing the logic of the methods defined in service interface type
 * UserManagementAdminService are listed below. To read the documentation of these methods please refer to the documentation
 * of service interface type UserManagementAdminService.
 *   
 */
abstract class UserManagementAdminServiceImplBase  extends UserManagementPort
 implements UserManagementAdminService
{

	/**
	 * Constructor of class. 
	 * 
	 * @param pComponent Reference to component for which service should be created. This parameter is must not be
	 * <code>null</code>.
	 */
	UserManagementAdminServiceImplBase(Component pComponent)
	{
		super(pComponent);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Class<? extends Service> getServiceType()
   	{
      return UserManagementAdminService.class;
   	}




   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createCountry(Country)
   	 * 
   	 */
   	public static final String CREATECOUNTRY_AUTH_TYPE = "createCountry.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.getCountry(ServiceObjectID)
   	 * 
   	 */
   	public static final String GETCOUNTRY_AUTH_TYPE = "getCountry.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.deleteCountry(Country)
   	 * 
   	 */
   	public static final String DELETECOUNTRY_AUTH_TYPE = "deleteCountry.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createState(State)
   	 * 
   	 */
   	public static final String CREATESTATE_AUTH_TYPE = "createState.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.getState(ServiceObjectID)
   	 * 
   	 */
   	public static final String GETSTATE_AUTH_TYPE = "getState.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.deleteState(State)
   	 * 
   	 */
   	public static final String DELETESTATE_AUTH_TYPE = "deleteState.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createAddressType(AddressType)
   	 * 
   	 */
   	public static final String CREATEADDRESSTYPE_AUTH_TYPE = "createAddressType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.getAddressType(ServiceObjectID)
   	 * 
   	 */
   	public static final String GETADDRESSTYPE_AUTH_TYPE = "getAddressType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.deleteAddressType(AddressType)
   	 * 
   	 */
   	public static final String DELETEADDRESSTYPE_AUTH_TYPE = "deleteAddressType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createAddressSubtype(AddressSubtype)
   	 * 
   	 */
   	public static final String CREATEADDRESSSUBTYPE_AUTH_TYPE = "createAddressSubtype.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.getAddressSubtype(ServiceObjectID)
   	 * 
   	 */
   	public static final String GETADDRESSSUBTYPE_AUTH_TYPE = "getAddressSubtype.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.deleteAddressSubtype(AddressSubtype)
   	 * 
   	 */
   	public static final String DELETEADDRESSSUBTYPE_AUTH_TYPE = "deleteAddressSubtype.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.importUserAccounts(Set<UserAccount>, boolean)
   	 * 
   	 */
   	public static final String IMPORTUSERACCOUNTS_AUTH_TYPE = "importUserAccounts.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createGroupType(GroupType)
   	 * 
   	 */
   	public static final String CREATEGROUPTYPE_AUTH_TYPE = "createGroupType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.getGroupType(ServiceObjectID)
   	 * 
   	 */
   	public static final String GETGROUPTYPE_AUTH_TYPE = "getGroupType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.deleteGroupType(GroupType)
   	 * 
   	 */
   	public static final String DELETEGROUPTYPE_AUTH_TYPE = "deleteGroupType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createOrganizationUnitType(OrganizationUnitType)
   	 * 
   	 */
   	public static final String CREATEORGANIZATIONUNITTYPE_AUTH_TYPE = "createOrganizationUnitType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.getOrganizationUnitType(ServiceObjectID)
   	 * 
   	 */
   	public static final String GETORGANIZATIONUNITTYPE_AUTH_TYPE = "getOrganizationUnitType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.deleteOrganizationUnitType(OrganizationUnitType)
   	 * 
   	 */
   	public static final String DELETEORGANIZATIONUNITTYPE_AUTH_TYPE = "deleteOrganizationUnitType.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";



   	/**
   	 * Authorization type of service method
   	 * 
   	 * com.velvelia.jeaf.services.usermanagement.UserManagementAdminService.createIdentityProvider(IdentityProvider, String)
   	 * 
   	 */
   	public static final String CREATEIDENTITYPROVIDER_AUTH_TYPE = "createIdentityProvider.com.velvelia.jeaf.services.usermanagement.UserManagementAdminService";

   	
	

}

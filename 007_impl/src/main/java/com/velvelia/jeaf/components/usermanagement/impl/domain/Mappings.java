package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.annotations.MappingFiles;

/**
 * Interface must be used to reference all mapping files of all classes that shall be persisted using Hibernate and
 * which are part of the object domain of this bundle.
 */
@MappingFiles(mappingFiles = { "com/velvelia/jeaf/components/usermanagement/impl/domain/AccountBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/AddressBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/AddressSubtypeBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/AddressTypeBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/AuthorizationBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/AuthorizationCheckAlgorithmBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/AuthorizationTypeBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/CommunicationAddressBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/CountryBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/GroupBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/GroupTypeBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/IdentityProviderBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/IdpRequestParameterBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/LinkStatusBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/LinkStatusTokenBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/ObjectPermissionBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/OrganizationalElementBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/OrganizationalUnitAccountBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/OrganizationalUnitBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/OrganizationalUnitTypeBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/PermissionBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/PersonBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/PostalAddressBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/RoleAssociationBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/RoleDefinitionBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/StateBO.hbm.xml",
		"com/velvelia/jeaf/components/usermanagement/impl/domain/UserAccountBO.hbm.xml" })
public interface Mappings {

}

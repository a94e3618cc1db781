package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.services.usermanagement.AuthorizationType;
import com.velvelia.jeaf.services.usermanagement.ObjectAccessMode;
import com.velvelia.jeaf.services.usermanagement.ObjectAccessPrivilege;
import com.velvelia.jeaf.services.usermanagement.UseCaseDefinition;
import com.velvelia.jeaf.spi.authorization.AuthorizationServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.util.List;

/**
 * Implementation of the authorization service. Authorization checks are delegated to the
 * {@link AuthorizationServiceProvider}.
 */
final class AuthorizationServiceImpl extends AuthorizationServiceImplBase {

  /**
   * Constructor is only visible in packages
   */
   AuthorizationServiceImpl(Component pComponent) {
    super(pComponent);
  }


  /**
   * The provider lookup result is discarded. The method returns CHECK_OK whenever the lookup
   * returns normally, whatever the check level.
   */
  @Override
public HealthCheckResult check(CheckLevel pLevel) {
    // Check is capsulated by JEAF and not implemented here.
  	JEAF.getServiceProvider(AuthorizationServiceProvider.class);
  	return HealthCheckResult.CHECK_OK;
  }


  @Override
public boolean hasAuthorization(AuthorizationType pAuthorizationType) {
    // Rejects null before getName is called on it. Only the type's name is passed on to the
    // provider.
    Check.checkInvalidParameterNull(pAuthorizationType, "pAuthorizationType");
    // The decision rests entirely with the provider, which checks the current caller's principal
    // against this name.
    return JEAF.getServiceProvider(AuthorizationServiceProvider.class).hasAuthorization(pAuthorizationType.getName());
  }


  @Override
public boolean hasAuthorization(ServiceObjectID pServiceObjectID, ObjectAccessMode pAccessMode) {
    // Feature is not implemented yet.
    Assert.internalError("Method not implemented yet.");
    return false;
  }
 

  @Override
public boolean hasAuthorization(UseCaseDefinition pUseCase) {
    // Feature is not implemented yet.
    Assert.internalError("Method not implemented yet.");
    return false;
  }
 

  @Override
public void enforceAuthorization(AuthorizationType pAuthorizationType) {
    // Same null rule as hasAuthorization, applied before the name is read.
    Check.checkInvalidParameterNull(pAuthorizationType, "pAuthorizationType");
    // Returns normally when authorized. A denial comes back from the provider as an exception, not
    // as a return value.
    JEAF.getServiceProvider(AuthorizationServiceProvider.class).enforceAuthorization(pAuthorizationType.getName());
  }


  @Override
public void enforceAuthorization(ServiceObjectID pServiceObjectID, ObjectAccessMode pAccessMode) {
    // Feature is not implemented yet.
    Assert.internalError("Method not implemented yet.");
  }
 

  @Override
public ObjectAccessPrivilege getObjectAccessPrivilege(ServiceObjectID pServiceObjectID) {
    // Feature is not implemented yet.
    Assert.internalError("Method not implemented yet.");
    return null;
  }


  @Override
public ObjectAccessPrivilege getObjectAccessPriviliges(ServiceObjectID pServiceObjectIDs) {
    // Feature is not implemented yet.
    Assert.internalError("Method not implemented yet.");
    return null;
  }


  @Override
public List<UseCaseDefinition> getAllAuthorizedUseCases() {
    // Feature is not implemented yet.
    Assert.internalError("Method not implemented yet.");
    return null;
  }

}

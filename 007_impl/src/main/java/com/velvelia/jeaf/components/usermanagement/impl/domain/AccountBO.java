package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.identity.AccountType;
import com.velvelia.jeaf.xfun.api.checks.Check;

/**
 * Representation of an account. An account is the data representation of a
 * logical identity. Such identities could belong to real users but also to other
 * subjects like machines. Identity providers normally are used to authenticate
 * accounts. An identity provider normally needs external information to 
 * authenticate accounts. For example an account could be a user. A user 
 * normally belongs to an organization like a company. This information is 
 * normally only available in the organizations identity management database.
 * <br/>
 * To get access to those information an extension of the account must be done.
 */
public class AccountBO extends AccountBOBase
  {
    /**
     * Create new instance of class AccountBO.
     */
    protected AccountBO()
      {
        super();
      }

    /**
     * Set type of the account.
     * 
     * @param pAccountType Type of the account. The value must not be null.
     */
    @Override
    public void setAccountType(AccountType pAccountType)
      {
        // A null check is needed here because name() on null would throw a NullPointerException.
        Check.checkInvalidParameterNull(pAccountType, "pAccountType");

        // Only the enum constant's name is stored, and getAccountType relies on name() and valueOf
        // using exactly the same spelling.
        setAccountTypeString(pAccountType.name());
      }

    /**
     * Get type of the account.
     * 
     * @return AccountType Type of the account. Will never be null.
     */
    @Override
    public AccountType getAccountType()
      {
        // Enum.valueOf is case-sensitive. A stored string that is not a constant name throws
        // IllegalArgumentException, and a null string throws NullPointerException.
        return AccountType.valueOf(getAccountTypeString());
      }

  }

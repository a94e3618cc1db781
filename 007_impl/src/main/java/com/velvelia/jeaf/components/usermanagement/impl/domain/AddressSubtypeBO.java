package com.velvelia.jeaf.components.usermanagement.impl.domain;

/**
 * Description of an address subtype. This could be a e-mail or URL for example. 
 */
public class AddressSubtypeBO extends AddressSubtypeBOBase
  {
    /**
     * Create new instance of class AddressSubtypeBO.
     */
    protected AddressSubtypeBO()
      {
        // Instances are created within this package or by subclasses.
        super();
      }

  }

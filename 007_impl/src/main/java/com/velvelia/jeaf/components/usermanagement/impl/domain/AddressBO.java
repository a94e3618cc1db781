package com.velvelia.jeaf.components.usermanagement.impl.domain;

/**
 * This class represents an address of an organizational element. In the simplest case an address is a postal address. 
 * With additional information it describes the recipient and upon transmission it allows the item to be routed to its 
 * destination.It can be the residential address of a person, the address of a building, work address as well as a 
 * message address like an e-mail or instant messaging address.In modern days also a reference to a telephone number 
 * of an organizational element is part of this class.
 */
public class AddressBO extends AddressBOBase
  {
    /**
     * Create new instance of class AddressBO.
     */
    protected AddressBO()
      {
        // The constructor is protected, so instances can only be created in this package or by
        // subclasses.
        super();
      }

  }

package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.List;

/**
 * CommunicationAddressebo extends the class Address of the base package. It is responsible
 * for the channels of communication as they are used to send and receive messages.
 * 
 * 
 * @jeaf.klass id=113
 */
public abstract class CommunicationAddressBOBase extends AddressBO {

    /**
     * Class identifier for domain class CommunicationAddressBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(113, CommunicationAddressBO.class);

    /**
     * Name of persistency property for attribute addressValue.
     */
    public static final String ADDRESSVALUE_ROW = "ADDRESSVALUE";

    /**
     * Name of JavaBeans property for attribute addressValue.
     */
    public static final String ADDRESSVALUE_ATTRIBUTE = "addressValue";

    /**
     * Name of persistency property for attribute mainEMailAddress.
     */
    public static final String MAINEMAILADDRESS_ROW = "MAINEMAILADDRESS";

    /**
     * Name of JavaBeans property for attribute mainEMailAddress.
     */
    public static final String MAINEMAILADDRESS_ATTRIBUTE = "mainEMailAddress";

    /**
     * Contains the CommunicationAddress as a String.
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=ADDRESSVALUE
     */
    private String addressValue;

    /**
     * Flag that indicates whenever the CommunicationAddress is the main Contact
     * Address for the Person
     * 
     * @jeaf.field id=2 type=NULLABLE columnName=MAINEMAILADDRESS
     */
    private Boolean mainEMailAddress;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected CommunicationAddressBOBase() {
        // Runs the AddressBO constructor first, so inherited state is set up before this class's
        // fields.
        super();
    }

    /**
     * This method returns a list with all existing instances of CommunicationAddressBO.
     * 
     * @return List<CommunicationAddressBO> List with corresponding domain objects.
     */
    public static List<CommunicationAddressBO> findAllCommunicationAddressBOs() {
        // Searches for the concrete subclass because this abstract base has no instances of its
        // own.
        return PersistentObject.getPersistenceServiceProvider().findAll(CommunicationAddressBO.class);
    }

    /**
     * Method to get addressValue.
     * 
     * @return String addressValue.
     */
    public String getAddressValue() {
        return addressValue;
    }

    /**
     * Method to set addressValue.
     * 
     * @param pAddressValue New value for addressValue.
     */
    public void setAddressValue(String pAddressValue) {
        // queryEMailAddress matches on this attribute through ADDRESSVALUE_ATTRIBUTE. Renaming the
        // field means changing that constant too.
        addressValue = pAddressValue;
    }

    /**
     * Method to get mainEMailAddress.
     * 
     * @return Boolean mainEMailAddress.
     */
    public Boolean getMainEMailAddress() {
        // This is a Boolean wrapper that is null when unset, because the column is nullable.
        // Unboxing it without a null check throws NullPointerException.
        return mainEMailAddress;
    }

    /**
     * Method to set mainEMailAddress.
     * 
     * @param pMainEMailAddress New value for mainEMailAddress.
     */
    public void setMainEMailAddress(Boolean pMainEMailAddress) {
        // Null is accepted and means the flag was never set, which is distinct from false.
        mainEMailAddress = pMainEMailAddress;
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    public ClassID getClassID() {
        // Overrides the id inherited from AddressBO, so this subtree reports 113.
        return CLASS_ID;
    }

}

package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

/**
 * Data object class 'PostalAddress'.
 */
public abstract class PostalAddressBOBase extends AddressBO
{
    /** Class ID for 'PostalAddress' */
    public static final ClassID CLASS_ID = ClassID.createClassID(109, PostalAddressBO.class);

    /** Data object row for 'street' */
    public static final String STREET_ROW = "STREET";
    /** Attribute name for 'street' */
    public static final String STREET_ATTRIBUTE = "street";
    /** Data object row for 'postalCode' */
    public static final String POSTALCODE_ROW = "POSTALCODE";
    /** Attribute name for 'postalCode' */
    public static final String POSTALCODE_ATTRIBUTE = "postalCode";
    /** Data object row for 'city' */
    public static final String CITY_ROW = "CITY";
    /** Attribute name for 'city' */
    public static final String CITY_ATTRIBUTE = "city";
    /** Data object row for 'mainAddress' */
    public static final String MAINADDRESS_ROW = "MAINADDRESS";
    /** Attribute name for 'mainAddress' */
    public static final String MAINADDRESS_ATTRIBUTE = "mainAddress";

    /** Role name of association 'state' */
    public static final String STATE_ROLE = "state";
    /** Role name of association 'country' */
    public static final String COUNTRY_ROLE = "country";
    
    /** PostalAddress-Attribute: street */
    private String street;
    
    /** PostalAddress-Attribute: postalCode */
    private Integer postalCode;
    
    /** PostalAddress-Attribute: city */
    private String city;
    
    /** PostalAddress-Attribute: mainAddress */
    private Boolean mainAddress;

    /** PostalAddress association to StateBO */
    private StateBO state;

    /** PostalAddress association to CountryBO */
    private CountryBO country;

    /**
     * Constructor is not public. Objects of this class are managed through
     * 'com.velvelia.jeaf.components.usermanagement.impl.domain.PostalAddressBO'.
     */
    protected PostalAddressBOBase()
    {
    }
    
    /**
     * Method returns a list with all persistent objects of this class.
     * <br><i><b>Info:</b> For very large lists please use a search procedure for getting result lists 
     * in portions.</i>
     */
    public static List<PostalAddressBO> findAllPostalAddressBOs()
    {
        // Loads every postal address in a single call, so the list grows with the table.
        return PersistentObject.getPersistenceServiceProvider().findAll(PostalAddressBO.class);
    }

    /**
     * This method returns the current value of the attribute 'street'.

     * @return The value of street for the data object can be read via this method. The value can also be 'null'.
     */
    public String getStreet()
    {
        return this.street;
    }

    /**
     * This method sets a new value for the attribute 'street'.

     * @param pStreet <i>Optional:</i>
the new value for street of this 'PostalAddress' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setStreet(String pStreet)
    {
        // Store new value.
        this.street = pStreet;
    }
    
    /**
     * This method returns the current value of the attribute 'postalCode'.

     * @return The value of postalCode for the data object can be read via this method. The value can also be 'null'.
     */
    public Integer getPostalCode()
    {
        // Stored as an Integer, so leading zeros are lost. For example, 01067 is stored as 1067.
        return this.postalCode;
    }

    /**
     * This method sets a new value for the attribute 'postalCode'.

     * @param pPostalCode <i>Optional:</i>
the new value for postal code of this 'PostalAddress' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setPostalCode(Integer pPostalCode)
    {
        // Store new value.
        this.postalCode = pPostalCode;
    }
    
    /**
     * This method returns the current value of the attribute 'city'.

     * @return The value of city for the data object can be read via this method. The value can also be 'null'.
     */
    public String getCity()
    {
        return this.city;
    }

    /**
     * This method sets a new value for the attribute 'city'.

     * @param pCity <i>Optional:</i>
the new value for city of this 'PostalAddress' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setCity(String pCity)
    {
        // Store new value.
        this.city = pCity;
    }
    
    /**
     * This method returns the current value of the attribute 'mainAddress'.

     * @return The value of mainAddress for the data object can be read via this method. The value can also be 'null'.
     */
    public Boolean getMainAddress()
    {
        // This is a flag on the address itself. It is not the same as PersonBO.getMainAddress(),
        // which returns a PostalAddressBO.
        return this.mainAddress;
    }

    /**
     * This method sets a new value for the attribute 'mainAddress'.

     * @param pMainAddress <i>Optional:</i>
the new value for main address of this 'PostalAddress' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setMainAddress(Boolean pMainAddress)
    {
        // Store new value.
        this.mainAddress = pMainAddress;
    }
    
    /**
     * This is a get method for the association 'state' of this PostalAddressBO.
     * 
     * @return The associated StateBO object connected to the 'PostalAddress' object can be read by using
     * this method.
     */ 
    public StateBO getState()
    {
         // The unproxied result is written back into the field, so later calls reuse it. The cast
         // requires that result to be a StateBO.
         this.state = (StateBO) super.unproxy(this.state);
         return this.state;
    }

    /**
     * This is a set method for adding object to the association 'state'.
     * 
     * @param pState The new StateBO object to be connected with 'PostalAddress'. Must not be <code>null</code>.
     */ 
    public void setState(StateBO pState)
    {
        // Don't accept invalid parameters.
        Check.checkInvalidParameterNull(pState, "pState");

        // One-directional link: no back reference is kept on the state. setState() rejects null,
        // so unsetState() is the only way to remove the link.
        this.state = pState;
    }
    
    /**
     * Method removes the associated state.
     */
    public final void unsetState()
    {
        // Remove association.
        this.state = null;
    }
    
    /**
     * This is a get method for the association 'country' of this PostalAddressBO.
     * 
     * @return The associated CountryBO object connected to the 'PostalAddress' object can be read by using
     * this method.
     */ 
    public CountryBO getCountry()
    {
         // The unproxied result is written back into the field, so later calls reuse it. The cast
         // requires that result to be a CountryBO.
         this.country = (CountryBO) super.unproxy(this.country);
         return this.country;
    }

    /**
     * This is a set method for adding object to the association 'country'.
     * 
     * @param pCountry The new CountryBO object to be connected with 'PostalAddress'. Must not be <code>null</code>.
     */ 
    public void setCountry(CountryBO pCountry)
    {
        // Don't accept invalid parameters.
        Check.checkInvalidParameterNull(pCountry, "pCountry");

        // One-directional like state: setCountry() rejects null, and unsetCountry() is the only
        // way to remove the link.
        this.country = pCountry;
    }
    
    /**
     * Method removes the associated country.
     */
    public final void unsetCountry()
    {
        // Remove association.
        this.country = null;
    }
    
    /**
     * Method returns the class ID of this object class.
     * 
     * @return {@link ClassID} of this object class.
     */
    @Override
    public ClassID getClassID()
    {
        return CLASS_ID;
    }

}

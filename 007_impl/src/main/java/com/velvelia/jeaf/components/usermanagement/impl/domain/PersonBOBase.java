package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

/**
 * Person who is member of the organization.
 */
public abstract class PersonBOBase extends OrganizationalElementBO
{
    /** Class ID for 'Person' */
    public static final ClassID CLASS_ID = ClassID.createClassID(101, PersonBO.class);

    /** Data object row for 'name' */
    public static final String NAME_ROW = "NAME";
    /** Attribute name for 'name' */
    public static final String NAME_ATTRIBUTE = "name";
    /** Data object row for 'firstName' */
    public static final String FIRSTNAME_ROW = "FIRSTNAME";
    /** Attribute name for 'firstName' */
    public static final String FIRSTNAME_ATTRIBUTE = "firstName";
    /** Data object row for 'dateOfBirth' */
    public static final String DATEOFBIRTH_ROW = "DATEOFBIRTH";
    /** Attribute name for 'dateOfBirth' */
    public static final String DATEOFBIRTH_ATTRIBUTE = "dateOfBirth";
    /** Data object row for 'language' */
    public static final String LANGUAGE_ROW = "LANGUAGE";
    /** Attribute name for 'language' */
    public static final String LANGUAGE_ATTRIBUTE = "language";
    /** Data object row for 'gender' */
    public static final String GENDER_ROW = "GENDER";
    /** Attribute name for 'gender' */
    public static final String GENDER_ATTRIBUTE = "gender";
    /** Data object row for 'image' */
    public static final String IMAGE_ROW = "IMAGE";
    /** Attribute name for 'image' */
    public static final String IMAGE_ATTRIBUTE = "image";

    /** Role name of association 'account' */
    public static final String ACCOUNT_ROLE = "account";
    
    /** Person-Attribute: name */
    private String name;
    
    /** Person-Attribute: firstName */
    private String firstName;
    
    /** Person-Attribute: dateOfBirth */
    private java.util.Date dateOfBirth;

    /** Person association to UserAccountBO */
    private UserAccountBO account;
    
    /** Person-Attribute: language */
    private java.util.Locale language;
    
    /** Person-Attribute: gender */
    private com.velvelia.jeaf.xfun.types.Gender gender;
    
    /** Person-Attribute: image */
    private byte[] image;

    /**
     * Constructor is not public. Objects of this class are managed through
     * 'com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO'.
     */
    protected PersonBOBase()
    {
    }
    
    /**
     * Method returns a list with all persistent objects of this class.
     * <br><i><b>Info:</b> For very large lists please use a search procedure for getting result lists 
     * in portions.</i>
     */
    public static List<PersonBO> findAllPersonBOs()
    {
        // Loads every person in a single call, so the list grows with the table.
        return PersistentObject.getPersistenceServiceProvider().findAll(PersonBO.class);
    }

    /**
     * This method returns the current value of the attribute 'name'.

     * @return The value of name for the data object can be read via this method. The value can also be 'null'.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * This method sets a new value for the attribute 'name'.

     * @param pName <i>Optional:</i>
the new value for name of this 'Person' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setName(String pName)
    {
        // Store new value.
        this.name = pName;
    }
    
    /**
     * This method returns the current value of the attribute 'firstName'.

     * @return The value of firstName for the data object can be read via this method. The value can also be 'null'.
     */
    public String getFirstName()
    {
        return this.firstName;
    }

    /**
     * This method sets a new value for the attribute 'firstName'.

     * @param pFirstName <i>Optional:</i>
the new value for first name of this 'Person' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setFirstName(String pFirstName)
    {
        // Store new value.
        this.firstName = pFirstName;
    }
    
    /**
     * This method returns the current value of the attribute 'dateOfBirth'.

     * @return The value of dateOfBirth for the data object can be read via this method. The value can also be 'null'.
     */
    public java.util.Date getDateOfBirth()
    {
        return this.dateOfBirth;
    }

    /**
     * This method sets a new value for the attribute 'dateOfBirth'.

     * @param pDateOfBirth <i>Optional:</i>
the new value for dateOfBirth of this 'Person' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setDateOfBirth(java.util.Date pDateOfBirth)
    {
        // Store new value.
        this.dateOfBirth = pDateOfBirth;
    }
    
    /**
     * This is a get method for the association 'account' of this PersonBO.
     * 
     * @return The associated UserAccountBO object connected to the 'Person' object can be read by using
     * this method.
     */ 
    public UserAccountBO getAccount()
    {
         // The unproxied result is written back into the field, so later calls reuse it. The cast
         // requires that result to be a UserAccountBO.
         this.account = (UserAccountBO) super.unproxy(this.account);
         return this.account;
    }

    /**
     * This is a set method for adding object to the association 'account'.
     * 
     * @param pAccount The new UserAccountBO object to be connected with 'Person'. Must not be <code>null</code>.
     */ 
    public void setAccount(UserAccountBO pAccount)
    {
        // Don't accept invalid parameters.
        Check.checkInvalidParameterNull(pAccount, "pAccount");

        // Remove old link from associated object
        if (this.account != null)
        {
            // The previous account's back reference is cleared before the new account is linked.
            // The field is read directly here, not through getAccount().
            this.account.unsetPerson();
        }
        
        // The new account is stored before the other side is updated. The equality check below
        // skips setPerson when the account already points to this person.
        this.account = pAccount;
        
        // Set reference at the other side if needed.
        if (this.equals(pAccount.getPerson()) == false)
        { 
            pAccount.setPerson((PersonBO)this);
        }
    }
    
    /**
     * Method removes the associated account.
     */
    public final void unsetAccount()
    {
        // Remove link to association and store it in a temporary variable.
        UserAccountBO lUserAccountBO = this.account;
        // The field is cleared first. The account's link is removed only if it still points to
        // this person, so an account already linked elsewhere is left as it is.
        this.account = null;
        
        // Now delete the backward reference if it exists.
        if (lUserAccountBO != null && this.equals(lUserAccountBO.getPerson()))
        {
            lUserAccountBO.unsetPerson();
        }
    }
    
    /**
     * This method returns the current value of the attribute 'language'.

     * @return The value of language for the data object can be read via this method. The value can also be 'null'.
     */
    public java.util.Locale getLanguage()
    {
        return this.language;
    }

    /**
     * This method sets a new value for the attribute 'language'.

     * @param pLanguage <i>Optional:</i>
the new value for language of this 'Person' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setLanguage(java.util.Locale pLanguage)
    {
        // Store new value.
        this.language = pLanguage;
    }
    
    /**
     * This method returns the current value of the attribute 'gender'.

     * @return The value of gender for the data object can be read via this method. The value can also be 'null'.
     */
    public com.velvelia.jeaf.xfun.types.Gender getGender()
    {
        return this.gender;
    }

    /**
     * This method sets a new value for the attribute 'gender'.

     * @param pGender <i>Optional:</i>
the new value for gender of this 'Person' object. If you want to delete the attribute you have to
pass <code>null</code>. 
     */
    public void setGender(com.velvelia.jeaf.xfun.types.Gender pGender)
    {
        // Store new value.
        this.gender = pGender;
    }
    
    /**
     * This method returns the current value of the attribute 'image'.

     * @return A copy of the image. Therefore changes to the internal attribute are not possible. The value can also be <code>null</code>.
     */
    public byte[] getImage()
    {
        // Check if there is a value for the attribute at all and in case there is none return null.
        byte[] lReturnValue;
        if (this.image != null)
        {
            // Defensive copy: changing the returned array never changes the stored image. An empty
            // array yields a new empty array, and null stays null.
            lReturnValue = new byte[this.image.length];
            System.arraycopy(this.image, 0, lReturnValue, 0, this.image.length);
        }
        else
        {
            lReturnValue = null;
        }
        return lReturnValue;
    }
    
    /**
     * This method sets a new value for the attribute 'image'.

     * @param pImage <i>Optional:</i>
the new image of this person. A copy of the passed array is stored. If you want to delete the image you have to
pass <code>null</code>. 
     */
    public void setImage(byte[] pImage)
    {
        // Check if there is an image to store at all.
        if (pImage != null)
        {
            // Yes, we have an image to store. Therefore we create first a copy ...
            this.image = new byte[pImage.length];
            // The array is copied on the way in too, so later changes to the caller's array do not
            // reach the stored image.
            System.arraycopy(pImage, 0, this.image, 0, pImage.length);
        }
        else
        {
            // ... otherwise we just set the value to null.
            this.image = null;
        }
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

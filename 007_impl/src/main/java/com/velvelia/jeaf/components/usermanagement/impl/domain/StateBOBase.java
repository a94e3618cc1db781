package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

/**
 * This class is automatically generated. Do not modify.
 *
 */
@SuppressWarnings("all")
public abstract class StateBOBase extends PersistentObject {

   // Definition of the class ID
   public static final ClassID CLASS_ID = ClassID.createClassID(111, StateBO.class);

   // Definition of names for table, rows and roles
   public static final String TABLE_NAME = "JEAF_STATE";
   public static final String NAME_ROW = "NAME";
   public static final String NAME_ATTRIBUTE = "name";
   public static final String COUNTRY_ROLE = "country";

   // Definition of table rows & their attributes
   private String name;

   // Definition of table roles
   private CountryBO country;

   /**
    * Constructor is protected to enforce the usage of factory or repository classes to generate persistent
    * objects.
    */
   protected StateBOBase() {
      super();
   }

   /**
    * Auto generated getter method.
    * 
    * @return All existing StateBOs. Is never <code>null</code>.
    */
   public static List<StateBO> findAllStateBOs() {
      return getPersistenceServiceProvider().findAll(StateBO.class);
   }

   //************************************************************************************************
   // Definition of getter & setter methods.
   //************************************************************************************************

   /**
    * Auto generated getter method.
    * 
    * @return String name
    */
   public String getName() {
      return this.name;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pName
    *           String name
    */
   public void setName(String pName) {
      this.name = pName;
   }

   /**
    * Auto generated getter method.
    *
    * @return CountryBO country
    */
   public CountryBO getCountry() {
      // The unproxied object is stored back in the field, so later reads use it directly.
      this.country = (CountryBO)unproxy(this.country);
      return this.country;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pCountry
    *           CountryBO country
    */
   public void setCountry(CountryBO pCountry) {
      // The country is mandatory here; use unsetCountry to clear it.
      Check.checkInvalidParameterNull(pCountry, "pCountry");
      if (this.country != null) {
         // The state leaves its previous country's set before the field is overwritten, so it
         // never sits in two countries' sets.
         this.country.removeFromStates((StateBO)this);
      }

      this.country = pCountry;
      // The contains check ends the mutual calls with addToStates once the country already lists
      // this state.
      if (!pCountry.getStates().contains(this)) {
         pCountry.addToStates((StateBO)this);
      }
   }

   /**
    * Auto generated method unset the optional CountryBO country
    */
   public final void unsetCountry() {
      CountryBO lCountryBO = this.country;
      // The field is cleared before removeFromStates runs, so a call back into this state finds no
      // country left to detach.
      this.country = null;
      if (lCountryBO != null && lCountryBO.getStates().contains(this)) {
         lCountryBO.removeFromStates((StateBO)this);
      }
   }

   /**
    * Auto generated method returning the ClassID.
    * 
    * @return ClassID
    */
   @Override
   public ClassID getClassID() {
      return CLASS_ID;
   }
}

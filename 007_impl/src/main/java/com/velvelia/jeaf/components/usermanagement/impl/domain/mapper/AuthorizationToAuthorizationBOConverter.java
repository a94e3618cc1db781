package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.Authorization;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for converting objects of class {@link Authorization} to BO objects of class {@link AuthorizationBO}. This class
 * can also perform the reverse conversion from objects of class {@link AuthorizationBO} to objects of class {@link Authorization}.
 * This class follows the "Singleton" pattern. Therefore, there is only one instance of this class. The singleton instance can be accessed
 * by using the static method {@link #getConverter()}.
 *
 */
public class AuthorizationToAuthorizationBOConverter implements ObjectMapper<Authorization, AuthorizationBO>{
    
    /**
     * Reference to the singleton instance.
     */
    private static final AuthorizationToAuthorizationBOConverter INSTANCE = new AuthorizationToAuthorizationBOConverter();

    /**
     * Default constructor of a AuthorizationToAuthorizationBOConverter object has to be private in order to avoid instantiation.
     */
    private AuthorizationToAuthorizationBOConverter( ){
        super();
    }
    
    /**
     * Method returns the singleton instance of the converter. Therefore, this method returns a reference to a
     * AuthorizationToAuthorizationBOConverter object.
     *
     * @return AuthorizationToAuthorizationBOConverter object.
     */
    public static AuthorizationToAuthorizationBOConverter getConverter( ){
        // INSTANCE is created once during class initialization, so every caller gets this same
        // object. The converter has no other fields, so calls share no mutable state.
        return INSTANCE;
    }    
    
    /**
     * Method creates a new persistent object of type AuthorizationBO plus sets attribute values from given source object of
     * type Authorization.
     *
     * @param pSource Source object of type Authorization.
     * @return AuthorizationBO New persistent target object from type AuthorizationBO.
     */
    public static AuthorizationBO createNewTargetObject( Authorization pSource ){
        // A null source is rejected before the persistence provider is asked for a new object, so
        // no empty AuthorizationBO is created for it.
        Check.checkInvalidParameterNull(pSource, "pSource");
        
        // Get persistence service provider in order to create new persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        
        // Create new persistent object.
        AuthorizationBO lTarget = lPersistenceServiceProvider.createPersistentObject(AuthorizationBO.class);

        // Get converter and convert properties.
        AuthorizationToAuthorizationBOConverter lObjectMapper = getConverter();
        // CREATE copies only validity. The new BO keeps the identity given by the persistence
        // provider, not pSource.getID().
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }
    
    /**
     * Method creates a new persistent objects of type AuthorizationBO plus sets attribute values from given source objects of
     * type Authorization.
     *
     * @param pSourceObjects Collection of type Authorization which has to be used as source of the mapping.
     * @return List Collection of type AuthorizationBO with newly created target objects.
     */
    public static List<AuthorizationBO> createNewTargetObjects( Collection<Authorization> pSourceObjects ){
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");
    
        // Instantiate list with target objects and check results.
        List<AuthorizationBO> lTargetObjects = new ArrayList<AuthorizationBO>(pSourceObjects.size());
        // Results follow the iteration order of pSourceObjects, and an empty collection gives an
        // empty list. A null element fails the check in createNewTargetObject, after the earlier
        // elements have already been created as persistent objects.
        for(Authorization lNext : pSourceObjects){
            AuthorizationBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Method loads the persistent object of class AuthorizationBO from database and update its attributes based on given source
     * object of type Authorization.
     *
     * @param pSource Source object of type Authorization.
     * @return AuthorizationBO Persistent target object.
     */
    public static AuthorizationBO updatePersistentTarget( Authorization pSource ){
        Check.checkInvalidParameterNull(pSource, "pSource");
        
        // Get persistence service provider in order to load persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        
        // Retrieve persistent object.
        AuthorizationBO lTargetObject =
            lPersistenceServiceProvider.getPersistentObject(pSource.getID(), AuthorizationBO.class);

        // Get converter and convert properties.
        AuthorizationToAuthorizationBOConverter lObjectMapper = getConverter();
        // UPDATE compares version labels before it touches validity. A stale source therefore
        // throws and leaves the loaded object unchanged.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
        return lTargetObject;
    }
    
	/* (non-Javadoc)
	 * @see com.velvelia.jeaf.core.api.ObjectMapper#applyMappings(java.lang.Object, java.lang.Object, com.velvelia.jeaf.core.api.ObjectMapper.MappingType)
	 */
	@Override
	public void applyMappings( Authorization pSource, AuthorizationBO pTarget, MappingType pMappingType ){
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // First of all perform conversion of attributes for update, create or read.
        switch(pMappingType){

            // Parameter pMappingType specifies which kind of mapping we want.
            case CREATE:
                // CREATE and UPDATE write into pTarget. READ below runs the other way.
                setTargetObject(pSource, pTarget);
                break;

            case UPDATE:
                updateTargetObject(pSource, pTarget);
                break;

            case READ:
                // For READ, pSource is the object being filled from pTarget. The parameter order
                // stays source, then target, even though the data flows backwards.
                setSourceObject(pSource, pTarget);
                break;

            default:
                // Reached only for a MappingType constant that is not handled above. A null
                // pMappingType throws NullPointerException at the switch and never gets here.
                Assert.internalError("Unexpected object mapping type '"+ pMappingType.name() + ". " +
                        "Please regenerate code with the latest version of JEAF Generator.");
                break;
        }        
	}
	
    /**
     * Method converts a list of Authorization objects into a List of new persistent AuthorizationBO objects. This is
     * just a convenience method to be used for conversion of ectable attributes.
     *
     * @param pSources List of source objects of type Authorization.
     * @param pTargets Target object (List) from type AuthorizationBO.
     */
    public void applyMappings( List<Authorization> pSources, List<AuthorizationBO> pTargets, MappingType pMappingType ){
        // Check parameters.
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Sources and targets are paired by position, and only pSources drives the loop. Extra
        // targets are left unmapped. With fewer targets than sources, lTargetIterator.next()
        // throws NoSuchElementException after the earlier pairs have already been mapped.
        Iterator<Authorization> lSourceIterator = pSources.iterator();
        Iterator<AuthorizationBO> lTargetIterator = pTargets.iterator();
        while(lSourceIterator.hasNext()){
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }
    
   
    /**
     * Method creates a new data bag object of type Authorization plus maps the attributes values from the given BO object of
     * type AuthorizationBO to the new data bag object.
     *
     * @param pTarget Persistent target object from type AuthorizationBO.
     * @return Authorization New source object.
     */
    public static Authorization createNewSourceObject( AuthorizationBO pTarget ){
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTarget, "pTarget");
        
        Authorization.Builder lBuilder = Authorization.Builder.newBuilder();
        // The READ mapping copies only validity, so this builder call is the only place the ID,
        // with its version label, reaches the new object.
        lBuilder.setID(pTarget.getID());
        Authorization lNewSourceObject = lBuilder.build();

        // Get converter and convert properties.
        AuthorizationToAuthorizationBOConverter lObjectMapper = getConverter();
        // The newly built object goes in the source position because READ writes into the source
        // side.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }
    
    /**
     * Method creates new data bag objects of type Authorization plus sets attribute values from given source objects of
     * type AuthorizationBO.
     *
     * @param pTargetObjects Collection of type AuthorizationBO which has to be used as target of the mapping.
     * @return List Collection of type Authorization with newly created source objects.
     */
    public static List<Authorization> createNewSourceObjects( Collection<AuthorizationBO> pTargetObjects ){
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");
    
        // Instantiate list with target objects and check results.
        List<Authorization> lNewObjects = new ArrayList<Authorization>(pTargetObjects.size());
        // Results follow the iteration order of pTargetObjects, and an empty collection gives an
        // empty list.
        for(AuthorizationBO lNext : pTargetObjects){
        	Authorization lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * Method maps the attribute values from the given source object of type Authorization to the target object of type AuthorizationBO.
     *
     * @param pSource Source object of type Authorization.
     * @param pTarget Target object of type AuthorizationBO.
     */
    private void setTargetObject( Authorization pSource, AuthorizationBO pTarget ){
        // Map attribute validity.
	       pTarget.setValidity(pSource.getValidity());

    }

    /**
     * Method updates the persistent object of type AuthorizationBO with attribute values from the given source object of
     * type Authorization.
     *
     * @param pSource Source object of type Authorization.
     * @param pTarget Persistent target object of type AuthorizationBO.
     */
    private void updateTargetObject( Authorization pSource, AuthorizationBO pTarget ){
        // Check current version label. Throw exception in case of deviations.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // A null source version label skips the check, so such an update overwrites whatever
        // version is stored.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // Example: a source label of 3 against a stored label of 4 throws. A source label of null
        // against a stored label of 4 proceeds.
        if(lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel){
            // Message parameters in order: BO class name, object ID, source label, stored label.
            // For the example above the last two are "3" and "4".
            String[] lParams = new String[4];
            lParams[0] = pTarget.getClass().getName();
            lParams[1] = pTarget.getID().getObjectID();
            lParams[2] = lSourceVersionLabel.toString();
            lParams[3] = Integer.toString(pTarget.getVersionLabel());
            // Thrown before validity is assigned, so on conflict the target keeps its stored
            // values.
            throw new JEAFSystemException( PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Map attribute validity.
	       pTarget.setValidity(pSource.getValidity());

    }
    
    /**
     * Method maps the attribute values from the given target object of type AuthorizationBO to the source object of type Authorization.
     *
     * @param pSource Source object of type Authorization.
     * @param pTarget Target object from type AuthorizationBO.
     */
    private void setSourceObject( Authorization pSource, AuthorizationBO pTarget ){
        // Mapping for attribute validity.
	       pSource.setValidity(pTarget.getValidity());
        
    }
    
}

package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationTypeBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.AuthorizationType;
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
 * This class is responsible for converting objects of class {@link AuthorizationType} to BO objects of class {@link AuthorizationTypeBO}. This class
 * can also perform the reverse conversion from objects of class {@link AuthorizationTypeBO} to objects of class {@link AuthorizationType}.
 * This class follows the "Singleton" pattern. Therefore, there is only one instance of this class. The singleton instance can be accessed
 * by using the static method {@link #getConverter()}.
 *
 */
public class AuthorizationTypeToAuthorizationTypeBOConverter implements ObjectMapper<AuthorizationType, AuthorizationTypeBO>{
    
    /**
     * Reference to the singleton instance.
     */
    private static final AuthorizationTypeToAuthorizationTypeBOConverter INSTANCE = new AuthorizationTypeToAuthorizationTypeBOConverter();

    /**
     * Default constructor of a AuthorizationTypeToAuthorizationTypeBOConverter object has to be private in order to avoid instantiation.
     */
    private AuthorizationTypeToAuthorizationTypeBOConverter( ){
        super();
    }
    
    /**
     * Method returns the singleton instance of the converter. Therefore, this method returns a reference to a
     * AuthorizationTypeToAuthorizationTypeBOConverter object.
     *
     * @return AuthorizationTypeToAuthorizationTypeBOConverter object.
     */
    public static AuthorizationTypeToAuthorizationTypeBOConverter getConverter( ){
        // The single instance is built eagerly at class initialization and there are no other
        // fields, so all callers share one stateless converter.
        return INSTANCE;
    }    
    
    /**
     * Method creates a new persistent object of type AuthorizationTypeBO plus sets attribute values from given source object of
     * type AuthorizationType.
     *
     * @param pSource Source object of type AuthorizationType.
     * @return AuthorizationTypeBO New persistent target object from type AuthorizationTypeBO.
     */
    public static AuthorizationTypeBO createNewTargetObject( AuthorizationType pSource ){
        // The null check runs before the persistence provider is involved, so a null source never
        // leaves an empty AuthorizationTypeBO behind.
        Check.checkInvalidParameterNull(pSource, "pSource");
        
        // Get persistence service provider in order to create new persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        
        // Create new persistent object.
        AuthorizationTypeBO lTarget = lPersistenceServiceProvider.createPersistentObject(AuthorizationTypeBO.class);

        // Get converter and convert properties.
        AuthorizationTypeToAuthorizationTypeBOConverter lObjectMapper = getConverter();
        // CREATE maps only name. The identity of the new BO comes from the persistence provider,
        // not from pSource.getID().
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }
    
    /**
     * Method creates a new persistent objects of type AuthorizationTypeBO plus sets attribute values from given source objects of
     * type AuthorizationType.
     *
     * @param pSourceObjects Collection of type AuthorizationType which has to be used as source of the mapping.
     * @return List Collection of type AuthorizationTypeBO with newly created target objects.
     */
    public static List<AuthorizationTypeBO> createNewTargetObjects( Collection<AuthorizationType> pSourceObjects ){
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");
    
        // Instantiate list with target objects and check results.
        List<AuthorizationTypeBO> lTargetObjects = new ArrayList<AuthorizationTypeBO>(pSourceObjects.size());
        // The result list keeps the iteration order of pSourceObjects, and an empty input yields
        // an empty list. A null element throws in createNewTargetObject after the preceding
        // elements were already persisted as new objects.
        for(AuthorizationType lNext : pSourceObjects){
            AuthorizationTypeBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Method loads the persistent object of class AuthorizationTypeBO from database and update its attributes based on given source
     * object of type AuthorizationType.
     *
     * @param pSource Source object of type AuthorizationType.
     * @return AuthorizationTypeBO Persistent target object.
     */
    public static AuthorizationTypeBO updatePersistentTarget( AuthorizationType pSource ){
        Check.checkInvalidParameterNull(pSource, "pSource");
        
        // Get persistence service provider in order to load persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        
        // Retrieve persistent object.
        AuthorizationTypeBO lTargetObject =
            lPersistenceServiceProvider.getPersistentObject(pSource.getID(), AuthorizationTypeBO.class);

        // Get converter and convert properties.
        AuthorizationTypeToAuthorizationTypeBOConverter lObjectMapper = getConverter();
        // UPDATE checks the version label first and assigns name only if it matches. A conflicting
        // source therefore leaves the loaded object as it was.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
        return lTargetObject;
    }
    
	/* (non-Javadoc)
	 * @see com.velvelia.jeaf.core.api.ObjectMapper#applyMappings(java.lang.Object, java.lang.Object, com.velvelia.jeaf.core.api.ObjectMapper.MappingType)
	 */
	@Override
	public void applyMappings( AuthorizationType pSource, AuthorizationTypeBO pTarget, MappingType pMappingType ){
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // First of all perform conversion of attributes for update, create or read.
        switch(pMappingType){

            // Parameter pMappingType specifies which kind of mapping we want.
            case CREATE:
                // CREATE and UPDATE copy from pSource into pTarget. READ copies the opposite way.
                setTargetObject(pSource, pTarget);
                break;

            case UPDATE:
                updateTargetObject(pSource, pTarget);
                break;

            case READ:
                // In READ, pSource receives the values and pTarget supplies them. The argument
                // order is kept so that one signature serves all three mapping types.
                setSourceObject(pSource, pTarget);
                break;

            default:
                // Only a MappingType constant without a case above lands here. A null pMappingType
                // already fails with NullPointerException at the switch.
                Assert.internalError("Unexpected object mapping type '"+ pMappingType.name() + ". " +
                        "Please regenerate code with the latest version of JEAF Generator.");
                break;
        }        
	}
	
    /**
     * Method converts a list of AuthorizationType objects into a List of new persistent AuthorizationTypeBO objects. This is
     * just a convenience method to be used for conversion of ectable attributes.
     *
     * @param pSources List of source objects of type AuthorizationType.
     * @param pTargets Target object (List) from type AuthorizationTypeBO.
     */
    public void applyMappings( List<AuthorizationType> pSources, List<AuthorizationTypeBO> pTargets, MappingType pMappingType ){
        // Check parameters.
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Elements are matched by position, and the loop length is set by pSources alone. Surplus
        // targets stay untouched. A shorter pTargets makes lTargetIterator.next() throw
        // NoSuchElementException, with the pairs before it already mapped.
        Iterator<AuthorizationType> lSourceIterator = pSources.iterator();
        Iterator<AuthorizationTypeBO> lTargetIterator = pTargets.iterator();
        while(lSourceIterator.hasNext()){
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }
    
   
    /**
     * Method creates a new data bag object of type AuthorizationType plus maps the attributes values from the given BO object of
     * type AuthorizationTypeBO to the new data bag object.
     *
     * @param pTarget Persistent target object from type AuthorizationTypeBO.
     * @return AuthorizationType New source object.
     */
    public static AuthorizationType createNewSourceObject( AuthorizationTypeBO pTarget ){
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTarget, "pTarget");
        
        AuthorizationType.Builder lBuilder = AuthorizationType.Builder.newBuilder();
        // The ID travels only through the builder, since the READ mapping sets name and nothing
        // else.
        lBuilder.setID(pTarget.getID());
        AuthorizationType lNewSourceObject = lBuilder.build();

        // Get converter and convert properties.
        AuthorizationTypeToAuthorizationTypeBOConverter lObjectMapper = getConverter();
        // The new data bag is passed as the source because READ fills the source from the BO.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }
    
    /**
     * Method creates new data bag objects of type AuthorizationType plus sets attribute values from given source objects of
     * type AuthorizationTypeBO.
     *
     * @param pTargetObjects Collection of type AuthorizationTypeBO which has to be used as target of the mapping.
     * @return List Collection of type AuthorizationType with newly created source objects.
     */
    public static List<AuthorizationType> createNewSourceObjects( Collection<AuthorizationTypeBO> pTargetObjects ){
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");
    
        // Instantiate list with target objects and check results.
        List<AuthorizationType> lNewObjects = new ArrayList<AuthorizationType>(pTargetObjects.size());
        // Output order matches the iteration order of pTargetObjects, and an empty collection
        // produces an empty list.
        for(AuthorizationTypeBO lNext : pTargetObjects){
        	AuthorizationType lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * Method maps the attribute values from the given source object of type AuthorizationType to the target object of type AuthorizationTypeBO.
     *
     * @param pSource Source object of type AuthorizationType.
     * @param pTarget Target object of type AuthorizationTypeBO.
     */
    private void setTargetObject( AuthorizationType pSource, AuthorizationTypeBO pTarget ){
        // Map attribute name.
	       pTarget.setName(pSource.getName());
    }

    /**
     * Method updates the persistent object of type AuthorizationTypeBO with attribute values from the given source object of
     * type AuthorizationType.
     *
     * @param pSource Source object of type AuthorizationType.
     * @param pTarget Persistent target object of type AuthorizationTypeBO.
     */
    private void updateTargetObject( AuthorizationType pSource, AuthorizationTypeBO pTarget ){
        // Check current version label. Throw exception in case of deviations.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // When the source carries no version label, the check is skipped and the stored object is
        // overwritten regardless of its version.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // Example: a source label of 7 with a stored label of 8 throws. A null source label with a
        // stored label of 8 continues to the assignment.
        if(lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel){
            // Parameters, in order: BO class name, object ID, source label, stored label. For the
            // example that ends with "7" and "8".
            String[] lParams = new String[4];
            lParams[0] = pTarget.getClass().getName();
            lParams[1] = pTarget.getID().getObjectID();
            lParams[2] = lSourceVersionLabel.toString();
            lParams[3] = Integer.toString(pTarget.getVersionLabel());
            // The exception comes before the name assignment, so the target's stored name is kept
            // on conflict.
            throw new JEAFSystemException( PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Map attribute name.
	       pTarget.setName(pSource.getName());
    }
    
    /**
     * Method maps the attribute values from the given target object of type AuthorizationTypeBO to the source object of type AuthorizationType.
     *
     * @param pSource Source object of type AuthorizationType.
     * @param pTarget Target object from type AuthorizationTypeBO.
     */
    private void setSourceObject( AuthorizationType pSource, AuthorizationTypeBO pTarget ){
        // Mapping for attribute name.
	       pSource.setName(pTarget.getName());
    }
    
}

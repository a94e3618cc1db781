package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.CommunicationAddressBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.CommunicationAddress;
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
 * This class is responsible for converting objects of class {@link CommunicationAddress} to BO objects of class {@link CommunicationAddressBO}. This class
 * can also perform the reverse conversion from objects of class {@link CommunicationAddressBO} to objects of class {@link CommunicationAddress}.
 * This class follows the "Singleton" pattern. Therefore, there is only one instance of this class. The singleton instance can be accessed
 * by using the static method {@link #getConverter()}.
 *
 */
public class CommunicationAddressToCommunicationAddressBOConverter implements ObjectMapper<CommunicationAddress, CommunicationAddressBO>{
    
    /**
     * Reference to the singleton instance.
     */
    private static final CommunicationAddressToCommunicationAddressBOConverter INSTANCE = new CommunicationAddressToCommunicationAddressBOConverter();

    /**
     * Default constructor of a CommunicationAddressToCommunicationAddressBOConverter object has to be private in order to avoid instantiation.
     */
    private CommunicationAddressToCommunicationAddressBOConverter( ){
        super();
    }
    
    /**
     * Method returns the singleton instance of the converter. Therefore, this method returns a reference to a
     * CommunicationAddressToCommunicationAddressBOConverter object.
     *
     * @return CommunicationAddressToCommunicationAddressBOConverter object.
     */
    public static CommunicationAddressToCommunicationAddressBOConverter getConverter( ){
        // INSTANCE is created during class initialization and is the converter's only field, so
        // every caller uses the same object without per-call state.
        return INSTANCE;
    }    
    
    /**
     * Method creates a new persistent object of type CommunicationAddressBO plus sets attribute values from given source object of
     * type CommunicationAddress.
     *
     * @param pSource Source object of type CommunicationAddress.
     * @return CommunicationAddressBO New persistent target object from type CommunicationAddressBO.
     */
    public static CommunicationAddressBO createNewTargetObject( CommunicationAddress pSource ){
        // Null is rejected before a persistent object is requested, so no empty
        // CommunicationAddressBO results from a null source.
        Check.checkInvalidParameterNull(pSource, "pSource");
        
        // Get persistence service provider in order to create new persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        
        // Create new persistent object.
        CommunicationAddressBO lTarget = lPersistenceServiceProvider.createPersistentObject(CommunicationAddressBO.class);

        // Get converter and convert properties.
        CommunicationAddressToCommunicationAddressBOConverter lObjectMapper = getConverter();
        // Attributes inherited from Address are handled by AddressToAddressBOConverter.
        // applyMappings on the next line also runs the parent mapping before it sets addressValue.
        lObjectMapper.applyParentMappings(pSource, lTarget, MappingType.CREATE);
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }
    
    /**
     * Method creates a new persistent objects of type CommunicationAddressBO plus sets attribute values from given source objects of
     * type CommunicationAddress.
     *
     * @param pSourceObjects Collection of type CommunicationAddress which has to be used as source of the mapping.
     * @return List Collection of type CommunicationAddressBO with newly created target objects.
     */
    public static List<CommunicationAddressBO> createNewTargetObjects( Collection<CommunicationAddress> pSourceObjects ){
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");
    
        // Instantiate list with target objects and check results.
        List<CommunicationAddressBO> lTargetObjects = new ArrayList<CommunicationAddressBO>(pSourceObjects.size());
        // The result keeps the iteration order of pSourceObjects, and an empty collection gives an
        // empty list. A null element throws in createNewTargetObject after the previous elements
        // were already created as persistent objects.
        for(CommunicationAddress lNext : pSourceObjects){
            CommunicationAddressBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Method loads the persistent object of class CommunicationAddressBO from database and update its attributes based on given source
     * object of type CommunicationAddress.
     *
     * @param pSource Source object of type CommunicationAddress.
     * @return CommunicationAddressBO Persistent target object.
     */
    public static CommunicationAddressBO updatePersistentTarget( CommunicationAddress pSource ){
        Check.checkInvalidParameterNull(pSource, "pSource");
        
        // Get persistence service provider in order to load persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        
        // Retrieve persistent object.
        CommunicationAddressBO lTargetObject =
            lPersistenceServiceProvider.getPersistentObject(pSource.getID(), CommunicationAddressBO.class);

        // Get converter and convert properties.
        CommunicationAddressToCommunicationAddressBOConverter lObjectMapper = getConverter();
        // UPDATE first runs the parent mapping for inherited attributes. Then this class compares
        // version labels and, only if they match, assigns addressValue.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
        return lTargetObject;
    }
    
	/* (non-Javadoc)
	 * @see com.velvelia.jeaf.core.api.ObjectMapper#applyMappings(java.lang.Object, java.lang.Object, com.velvelia.jeaf.core.api.ObjectMapper.MappingType)
	 */
	@Override
	public void applyMappings( CommunicationAddress pSource, CommunicationAddressBO pTarget, MappingType pMappingType ){
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");
        // applyParentMappings runs for every mapping type, including READ, so inherited attributes
        // always move in the same direction as addressValue.
        Check.checkInvalidParameterNull(pTarget, "pTarget");
        // First of all perform parent mappings.
        applyParentMappings(pSource, pTarget, pMappingType);

        // Perform mapping for elements.
        switch(pMappingType){

            // Parameter pMappingType specifies which kind of mapping we want.
            case CREATE:
                // CREATE and UPDATE write into pTarget. READ writes into pSource.
                setTargetObject(pSource, pTarget);
                break;

            case UPDATE:
                updateTargetObject(pSource, pTarget);
                break;

            case READ:
                // For READ, pSource is filled from pTarget, which is the reverse of the other two
                // cases, with the same argument order.
                setSourceObject(pSource, pTarget);
                break;

            default:
                // Hit only by a MappingType constant without a case here. A null pMappingType is
                // passed to applyParentMappings first, and its outcome there is decided by
                // AddressToAddressBOConverter.
                Assert.internalError("Unexpected object mapping type '"+ pMappingType.name() + ". " +
                        "Please regenerate code with the latest version of JEAF Generator.");
                break;
        }        
	}
	
    /**
     * Method converts a list of CommunicationAddress objects into a List of new persistent CommunicationAddressBO objects. This is
     * just a convenience method to be used for conversion of ectable attributes.
     *
     * @param pSources List of source objects of type CommunicationAddress.
     * @param pTargets Target object (List) from type CommunicationAddressBO.
     */
    public void applyMappings( List<CommunicationAddress> pSources, List<CommunicationAddressBO> pTargets, MappingType pMappingType ){
        // Check parameters.
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Pairs are formed by position and the loop follows pSources only. Extra targets are
        // ignored. Too few targets make lTargetIterator.next() throw NoSuchElementException once
        // the earlier pairs have been mapped, parent attributes included.
        Iterator<CommunicationAddress> lSourceIterator = pSources.iterator();
        Iterator<CommunicationAddressBO> lTargetIterator = pTargets.iterator();
        while(lSourceIterator.hasNext()){
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }
    
   
    /**
     * Method creates a new data bag object of type CommunicationAddress plus maps the attributes values from the given BO object of
     * type CommunicationAddressBO to the new data bag object.
     *
     * @param pTarget Persistent target object from type CommunicationAddressBO.
     * @return CommunicationAddress New source object.
     */
    public static CommunicationAddress createNewSourceObject( CommunicationAddressBO pTarget ){
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTarget, "pTarget");
        
        CommunicationAddress.Builder lBuilder = CommunicationAddress.Builder.newBuilder();
        // The ID reaches the new object only through the builder. Neither the parent mapping nor
        // READ here sets it.
        lBuilder.setID(pTarget.getID());
        CommunicationAddress lNewSourceObject = lBuilder.build();

        // Get converter and convert properties.
        CommunicationAddressToCommunicationAddressBOConverter lObjectMapper = getConverter();
        // The new object is passed as the source because READ copies from the BO into the source
        // side, for both inherited attributes and addressValue.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }
    
    /**
     * Method creates new data bag objects of type CommunicationAddress plus sets attribute values from given source objects of
     * type CommunicationAddressBO.
     *
     * @param pTargetObjects Collection of type CommunicationAddressBO which has to be used as target of the mapping.
     * @return List Collection of type CommunicationAddress with newly created source objects.
     */
    public static List<CommunicationAddress> createNewSourceObjects( Collection<CommunicationAddressBO> pTargetObjects ){
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");
    
        // Instantiate list with target objects and check results.
        List<CommunicationAddress> lNewObjects = new ArrayList<CommunicationAddress>(pTargetObjects.size());
        // Output order follows the iteration order of pTargetObjects, and an empty collection
        // yields an empty list.
        for(CommunicationAddressBO lNext : pTargetObjects){
        	CommunicationAddress lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * Method maps the attribute values from the given source object of type CommunicationAddress to the target object of type CommunicationAddressBO.
     *
     * @param pSource Source object of type CommunicationAddress.
     * @param pTarget Target object of type CommunicationAddressBO.
     */
    private void setTargetObject( CommunicationAddress pSource, CommunicationAddressBO pTarget ){
        // Map attribute addressValue.
	       pTarget.setAddressValue(pSource.getAddressValue());

    }

    /**
     * Method updates the persistent object of type CommunicationAddressBO with attribute values from the given source object of
     * type CommunicationAddress.
     *
     * @param pSource Source object of type CommunicationAddress.
     * @param pTarget Persistent target object of type CommunicationAddressBO.
     */
    private void updateTargetObject( CommunicationAddress pSource, CommunicationAddressBO pTarget ){
        // Check current version label. Throw exception in case of deviations.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // A null source version label skips the comparison, so the update proceeds whatever
        // version is stored.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // Example: a source label of 2 against a stored label of 5 throws. A null source label
        // against 5 continues.
        if(lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel){
            // Parameters, in order: BO class name, object ID, source label, stored label. For the
            // example the last two are "2" and "5".
            String[] lParams = new String[4];
            lParams[0] = pTarget.getClass().getName();
            lParams[1] = pTarget.getID().getObjectID();
            lParams[2] = lSourceVersionLabel.toString();
            lParams[3] = Integer.toString(pTarget.getVersionLabel());
            // Thrown before addressValue is assigned, so this class leaves the target's own
            // attribute unchanged on conflict.
            throw new JEAFSystemException( PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Map attribute addressValue.
	       pTarget.setAddressValue(pSource.getAddressValue());

    }
    
    /**
     * Method maps the attribute values from the given target object of type CommunicationAddressBO to the source object of type CommunicationAddress.
     *
     * @param pSource Source object of type CommunicationAddress.
     * @param pTarget Target object from type CommunicationAddressBO.
     */
    private void setSourceObject( CommunicationAddress pSource, CommunicationAddressBO pTarget ){
        // Mapping for attribute addressValue.
	       pSource.setAddressValue(pTarget.getAddressValue());
        
    }
    
    // Maps the attributes inherited from Address by delegating to the parent converter.
    private void applyParentMappings( CommunicationAddress pSource, CommunicationAddressBO pTarget, MappingType pMappingType ){
        AddressToAddressBOConverter.getConverter().applyMappings(pSource, pTarget, pMappingType);
    }
    
}

package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.PostalAddressBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.PostalAddress;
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
 * The class PostalAddressToPostalAddressBOConverter has been created to support an easy mapping between objects of type
 * {@link PostalAddress} to objects of type {@link PostalAddressBO} and vice versa.
 * 
 */
public class PostalAddressToPostalAddressBOConverter
    implements ObjectMapper<PostalAddress, PostalAddressBO> {

    /**
     * One shared instance serves every caller. The class keeps no fields, so no state passes
     * between calls.
     */
    private static final PostalAddressToPostalAddressBOConverter INSTANCE =
        new PostalAddressToPostalAddressBOConverter();

    /**
     * Default constructor. The constructor has to be <code>private</code> so that only the default instance of this
     * class is being used.
     */
    private PostalAddressToPostalAddressBOConverter() {
    }

    /**
     * This method offers access to a default instance of this class. It is not required to create own objects since this
     * class is stateless.
     * 
     * @return PostalAddressToPostalAddressBOConverter Default object mapper for objects of type PostalAddress to
     *         objects of type PostalAddressBO. Never <code>null</code>.
     */
    public static PostalAddressToPostalAddressBOConverter getConverter() {
        return INSTANCE;
    }

    /**
     * This method creates a new target object for the provided source object.
     * 
     * @param pSource Source object for the new target persistent object. The argument must not be <code>null</code>.
     * @return PostalAddressBO New target persistent object that was created based on the given source object.
     */
    public static PostalAddressBO createNewTargetObject(PostalAddress pSource) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // The provider is looked up on every call instead of being kept in the class.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Create target object.
        PostalAddressBO lTarget = lPersistenceServiceProvider.createPersistentObject(PostalAddressBO.class);

        // Apply mappings.
        PostalAddressToPostalAddressBOConverter lObjectMapper = getConverter();
        // applyMappings below maps the parent Address part again, so for CREATE the Address
        // mapping runs twice on the same pair.
        lObjectMapper.applyParentMappings(pSource, lTarget, ObjectMapper.MappingType.CREATE);
        lObjectMapper.applyMappings(pSource, lTarget, ObjectMapper.MappingType.CREATE);

        return lTarget;
    }

    /**
     * This method creates new persistent target objects for all source objects in the provided collection.
     * 
     * @param pSourceObjects Collection with source objects for which a persistent object shall be created. The argument
     *        must not be <code>null</code>.
     * @return List<PostalAddressBO> Collection with the new persistent target objects. Never <code>null</code>.
     */
    public static List<PostalAddressBO> createNewTargetObjects(Collection<PostalAddress> pSourceObjects) {
        // Check pre-conditions
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // Sized to the input. The result keeps the collection's iteration order and is empty for
        // an empty collection. Each element gets its own new persistent object.
        List<PostalAddressBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (PostalAddress lNext : pSourceObjects) {
            // Create new persistent object
            PostalAddressBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * This method updates the persistent object for the provided source object based on the given object ID.
     * 
     * @param pSource The source object, for which a persistent object is required. The argument must not be
     *        <code>null</code>.
     * @return PostalAddressBO Persistent object that was updated based on the given source object.
     */
    public static PostalAddressBO updatePersistentTarget(PostalAddress pSource) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");

        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Get target object.
        PostalAddressBO lTargetObject =
            lPersistenceServiceProvider.getPersistentObject(pSource.getID(), PostalAddressBO.class);

        // Apply mappings.
        PostalAddressToPostalAddressBOConverter lObjectMapper = getConverter();
        // applyMappings maps the Address part before this class's own version check runs. If that
        // check then fails, the Address fields of lTargetObject have already been written, unless
        // the parent converter rejected the update first.
        lObjectMapper.applyMappings(pSource, lTargetObject, ObjectMapper.MappingType.UPDATE);
        return lTargetObject;
    }

    /**
     * @see com.velvelia.jeaf.core.api.ObjectMapper#applyMappings(Object, Object, ObjectMapper.MappingType)
     */
    @Override
    public void applyMappings(PostalAddress pSource,
                              PostalAddressBO pTarget,
                              MappingType pMappingType) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Map parent values.
        applyParentMappings(pSource, pTarget, pMappingType);

        // Map values.
        switch (pMappingType) {
            case CREATE:
                setTargetObject(pSource, pTarget);
                break;

            case UPDATE:
                updateTargetObject(pSource, pTarget);
                break;

            case READ:
                setSourceObject(pSource, pTarget);
                break;

            // Reached only for a mapping type this switch does not list. A null pMappingType
            // throws a NullPointerException at the switch instead.
            default:
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name() +
                                     ". Please regenerate code with the latest version of JEAF Generator.");
                break;
        }
    }

    /**
     * Applies the mappings pairwise to the objects of the two lists.
     */
    public void applyMappings(List<PostalAddress> pSources,
                              List<PostalAddressBO> pTargets,
                              MappingType pMappingType) {
        // Check pre-conditions
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Iterate over objects
        Iterator<PostalAddress> lSourceIterator = pSources.iterator();
        Iterator<PostalAddressBO> lTargetIterator = pTargets.iterator();

        // The source list drives the loop. Surplus targets stay untouched, and too few targets
        // make next() throw NoSuchElementException.
        while (lSourceIterator.hasNext()) {
            // Apply mapping for the two objects
            this.applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * This method created a new instance of the dto object {@link PostalAddress} based on the given source object.
     * 
     * @param pTarget The source object for the new dto {@link PostalAddress}. The argument must not be
     *        <code>null</code>.
     * @return PostalAddress New instance of the dto object {@link PostalAddress}. Never <code>null</code>.
     */
    public static PostalAddress createNewSourceObject(PostalAddressBO pTarget) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object.
        PostalAddress.Builder lBuilder = PostalAddress.Builder.newBuilder();
        // The ID carries the version label, which a later update compares against the stored
        // object.
        lBuilder.setID(pTarget.getID());

        // Create new source object.
        PostalAddress lNewSourceObject = lBuilder.build();

        // Apply mappings.
        PostalAddressToPostalAddressBOConverter lObjectMapper = getConverter();
        // READ fills the built DTO through the parent converter and this class's setters, so the
        // DTO must stay mutable after build().
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, ObjectMapper.MappingType.READ);

        return lNewSourceObject;
    }

    public static List<PostalAddress> createNewSourceObjects(Collection<PostalAddressBO> pTargetObjects) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        List<PostalAddress> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (PostalAddressBO lNext : pTargetObjects) {
            // Create new dto object
            PostalAddress lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * This method applies the mappings from the source object to the corresponding target object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void setTargetObject(PostalAddress pSource,
                                 PostalAddressBO pTarget) {
        // Map values.
        pTarget.setStreet(pSource.getStreet());
        pTarget.setPostalCode(pSource.getPostalCode());
        pTarget.setCity(pSource.getCity());
    }

    /**
     * This method updates the target object with the values of the corresponding source object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void updateTargetObject(PostalAddress pSource,
                                    PostalAddressBO pTarget) {
        // Check optimistic locking.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // Example: a source label of 5 and a stored label of 6 throw OPTIMISTIC_LOCK_CONFLICT with
        // "5" and "6" as the last parameters. A null source label skips the check and always
        // overwrites.
        if ((lSourceVersionLabel != null) && (lSourceVersionLabel.intValue() != lTargetVersionLabel)) {
            String[] lParams = { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Map values.
        pTarget.setStreet(pSource.getStreet());
        pTarget.setPostalCode(pSource.getPostalCode());
        pTarget.setCity(pSource.getCity());
    }

    /**
     * This method applies the mappings from the target object to the corresponding source object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void setSourceObject(PostalAddress pSource,
                                 PostalAddressBO pTarget) {
        // Map values.
        pSource.setStreet(pTarget.getStreet());
        pSource.setPostalCode(pTarget.getPostalCode());
        pSource.setCity(pTarget.getCity());
    }

    /**
     * The same pair is handed to the Address converter. This class maps only street, postal code
     * and city on top of it.
     */
    private void applyParentMappings(PostalAddress pSource,
                                     PostalAddressBO pTarget,
                                     MappingType pMappingType) {
        // Parent Address
        AddressToAddressBOConverter lParentMapper = AddressToAddressBOConverter.getConverter();
        lParentMapper.applyMappings(pSource, pTarget, pMappingType);
    }

}

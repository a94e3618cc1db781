package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.PermissionBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.Permission;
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
 * The class PermissionToPermissionBOConverter has been created to support an easy mapping between objects of type
 * {@link Permission} to objects of type {@link PermissionBO} and vice versa.
 * 
 */
public class PermissionToPermissionBOConverter
    implements ObjectMapper<Permission, PermissionBO> {

    /**
     * One shared instance serves every caller. The class keeps no fields, so sharing it across
     * calls and threads carries no state between them.
     */
    private static final PermissionToPermissionBOConverter INSTANCE = new PermissionToPermissionBOConverter();

    /**
     * Default constructor. The constructor has to be <code>private</code> so that only the default instance of this
     * class is being used.
     */
    private PermissionToPermissionBOConverter() {
    }

    /**
     * This method offers access to a default instance of this class. It is not required to create own objects since this
     * class is stateless.
     * 
     * @return PermissionToPermissionBOConverter Default object mapper for objects of type Permission to objects
     *         of type PermissionBO. Never <code>null</code>.
     */
    public static PermissionToPermissionBOConverter getConverter() {
        return INSTANCE;
    }

    /**
     * This method updates the persistent object for the provided source object based on the given object ID.
     * 
     * @param pSource The source object, for which a persistent object is required. The argument must not be
     *        <code>null</code>.
     * @return PermissionBO Persistent object that was updated based on the given source object.
     */
    public static PermissionBO updatePersistentTarget(Permission pSource) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // The provider is looked up on every call instead of being kept in the class.
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Get target object.
        PermissionBO lTargetObject =
            lPersistenceServiceProvider.getPersistentObject(pSource.getID(), PermissionBO.class);

        // Apply mappings.
        PermissionToPermissionBOConverter lObjectMapper = getConverter();
        // UPDATE runs the optimistic lock check before any field is written. A stale source throws
        // and leaves the persistent object unchanged.
        lObjectMapper.applyMappings(pSource, lTargetObject, ObjectMapper.MappingType.UPDATE);

        return lTargetObject;
    }

    /**
     * @see com.velvelia.jeaf.core.api.ObjectMapper#applyMappings(Object, Object, ObjectMapper.MappingType)
     */
    @Override
    public void applyMappings(Permission pSource,
                              PermissionBO pTarget,
                              MappingType pMappingType) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Map values.
        switch (pMappingType) {
            // CREATE and UPDATE write the same three fields, and UPDATE only adds the version
            // check. Keep both lists in step when a field is added.
            case CREATE:
                setTargetObject(pSource, pTarget);
                break;

            case UPDATE:
                updateTargetObject(pSource, pTarget);
                break;

            // READ runs in the opposite direction: it writes into pSource from pTarget.
            case READ:
                setSourceObject(pSource, pTarget);
                break;

            default:
                // Reached only for a mapping type this switch does not list. A null pMappingType
                // never gets here, because switching on a null enum throws a NullPointerException
                // first.
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name() +
                                     ". Please regenerate code with the latest version of JEAF Generator.");
                break;
        }
    }

    /**
     * Applies the mappings pairwise to the objects of the two lists.
     */
    public void applyMappings(List<Permission> pSources,
                              List<PermissionBO> pTargets,
                              MappingType pMappingType) {
        // Check pre-conditions
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Iterate over objects
        Iterator<Permission> lSourceIterator = pSources.iterator();
        Iterator<PermissionBO> lTargetIterator = pTargets.iterator();

        // The source list drives the loop. Extra objects in a longer target list are left
        // untouched. A shorter target list makes next() throw NoSuchElementException once it runs
        // out. An empty source list does nothing.
        while (lSourceIterator.hasNext()) {
            // Apply mapping for the two objects
            this.applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * This method created a new instance of the dto object {@link Permission} based on the given source object.
     * 
     * @param pTarget The source object for the new dto {@link Permission}. The argument must not be
     *        <code>null</code>.
     * @return Permission New instance of the dto object {@link Permission}. Never <code>null</code>.
     */
    public static Permission createNewSourceObject(PermissionBO pTarget) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object.
        Permission.Builder lBuilder = Permission.Builder.newBuilder();
        // The ID is copied with its version label, so this DTO can later go back through
        // updatePersistentTarget and pass the lock check.
        lBuilder.setID(pTarget.getID());

        // Create new source object.
        Permission lNewSourceObject = lBuilder.build();

        // Apply mappings.
        PermissionToPermissionBOConverter lObjectMapper = getConverter();
        // READ fills the built object through its setters, so the DTO must stay mutable after
        // build().
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, ObjectMapper.MappingType.READ);

        return lNewSourceObject;
    }

    public static List<Permission> createNewSourceObjects(Collection<PermissionBO> pTargetObjects) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // Sized to the input. The result keeps the collection's iteration order and is empty for
        // an empty collection.
        List<Permission> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (PermissionBO lNext : pTargetObjects) {
            // Create new dto object
            Permission lNewSourceObject = createNewSourceObject(lNext);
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
    private void setTargetObject(Permission pSource,
                                 PermissionBO pTarget) {
        // Map values.
        pTarget.setInheritable(pSource.getInheritable());
        pTarget.setValidity(pSource.getValidity());
        pTarget.setComment(pSource.getComment());
    }

    /**
     * This method updates the target object with the values of the corresponding source object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void updateTargetObject(Permission pSource,
                                    PermissionBO pTarget) {
        // Check optimistic locking.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // Example: a source label of 3 and a stored label of 4 conflict, and the parameters become
        // class name, object ID, "3" and "4". A null source label skips the check, so that update
        // always overwrites.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        if ((lSourceVersionLabel != null) && (lSourceVersionLabel.intValue() != lTargetVersionLabel)) {
            String[] lParams = { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Map values.
        pTarget.setInheritable(pSource.getInheritable());
        pTarget.setValidity(pSource.getValidity());
        pTarget.setComment(pSource.getComment());
    }

    /**
     * This method applies the mappings from the target object to the corresponding source object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void setSourceObject(Permission pSource,
                                 PermissionBO pTarget) {
        // Map values.
        pSource.setInheritable(pTarget.getInheritable());
        pSource.setValidity(pTarget.getValidity());
        pSource.setComment(pTarget.getComment());
    }

}

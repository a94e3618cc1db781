package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleAssociationBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.RoleAssociation;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The class RoleAssociationToRoleAssociationBOConverter has been created to support an easy mapping between objects of
 * type {@link RoleAssociation} to objects of type {@link RoleAssociationBO} and vice versa.
 * 
 */
public class RoleAssociationToRoleAssociationBOConverter
    implements ObjectMapper<RoleAssociation, RoleAssociationBO> {

    /**
     * One shared instance serves every caller. The class keeps no fields, so no state passes
     * between calls.
     */
    private static final RoleAssociationToRoleAssociationBOConverter INSTANCE =
        new RoleAssociationToRoleAssociationBOConverter();

    /**
     * Default constructor. The constructor has to be <code>private</code> so that only the default instance of this
     * class is being used.
     */
    private RoleAssociationToRoleAssociationBOConverter() {
    }

    /**
     * This method offers access to a default instance of this class. It is not required to create own objects since this
     * class is stateless.
     * 
     * @return RoleAssociationToRoleAssociationBOConverter Default object mapper for objects of type RoleAssociation to
     *         objects of type RoleAssociationBO. Never <code>null</code>.
     */
    public static RoleAssociationToRoleAssociationBOConverter getConverter() {
        return INSTANCE;
    }

    /**
     * This method creates a new target object for the provided source object.
     * 
     * @param pSource Source object for the new target persistent object. The argument must not be <code>null</code>.
     * @return RoleAssociationBO New target persistent object that was created based on the given source object.
     */
    public static RoleAssociationBO createNewTargetObject(RoleAssociation pSource) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");

        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Create target object.
        RoleAssociationBO lTarget = lPersistenceServiceProvider.createPersistentObject(RoleAssociationBO.class);

        // Apply mappings.
        RoleAssociationToRoleAssociationBOConverter lObjectMapper = getConverter();
        // applyMappings runs the Permission parent mapping again. For CREATE that writes
        // inheritable, validity and comment a second time with the same values from pSource and
        // has no other effect.
        lObjectMapper.applyParentMappings(pSource, lTarget, ObjectMapper.MappingType.CREATE);
        lObjectMapper.applyMappings(pSource, lTarget, ObjectMapper.MappingType.CREATE);

        return lTarget;
    }

    /**
     * This method creates new persistent target objects for all source objects in the provided collection.
     * 
     * @param pSourceObjects Collection with source objects for which a persistent object shall be created. The argument
     *        must not be <code>null</code>.
     * @return List<RoleAssociationBO> Collection with the new persistent target objects. Never <code>null</code>.
     */
    public static List<RoleAssociationBO> createNewTargetObjects(Collection<RoleAssociation> pSourceObjects) {
        // Check pre-conditions
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // Sized to the input. The result keeps the collection's iteration order and is empty for
        // an empty collection.
        List<RoleAssociationBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (RoleAssociation lNext : pSourceObjects) {
            // Create new persistent object
            RoleAssociationBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * This method updates the persistent object for the provided source object based on the given object ID.
     * 
     * @param pSource The source object, for which a persistent object is required. The argument must not be
     *        <code>null</code>.
     * @return RoleAssociationBO Persistent object that was updated based on the given source object.
     */
    public static RoleAssociationBO updatePersistentTarget(RoleAssociation pSource) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");

        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Get target object.
        RoleAssociationBO lTargetObject =
            lPersistenceServiceProvider.getPersistentObject(pSource.getID(), RoleAssociationBO.class);

        // Apply mappings.
        RoleAssociationToRoleAssociationBOConverter lObjectMapper = getConverter();
        // This class has no version check of its own. For UPDATE the optimistic lock check happens
        // in the Permission converter, reached through applyParentMappings, and it runs before any
        // Permission field is written.
        lObjectMapper.applyMappings(pSource, lTargetObject, ObjectMapper.MappingType.UPDATE);
        return lTargetObject;
    }

    /**
     * @see com.velvelia.jeaf.core.api.ObjectMapper#applyMappings(Object, Object, ObjectMapper.MappingType)
     */
    @Override
    public void applyMappings(RoleAssociation pSource,
                              RoleAssociationBO pTarget,
                              MappingType pMappingType) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Map parent values.
        applyParentMappings(pSource, pTarget, pMappingType);

        // Map values.
        switch (pMappingType) {
            // The methods for this class's own fields are empty. Everything this converter maps
            // comes from the Permission part.
            case CREATE:
                setTargetObject(pSource, pTarget);
                break;

            // The version check already ran in the parent mapping, and a mismatch throws from
            // there before this line is reached.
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
    public void applyMappings(List<RoleAssociation> pSources,
                              List<RoleAssociationBO> pTargets,
                              MappingType pMappingType) {
        // Check pre-conditions
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Iterate over objects
        Iterator<RoleAssociation> lSourceIterator = pSources.iterator();
        Iterator<RoleAssociationBO> lTargetIterator = pTargets.iterator();

        // The source list drives the loop. Surplus targets stay untouched, and too few targets
        // make next() throw NoSuchElementException.
        while (lSourceIterator.hasNext()) {
            // Apply mapping for the two objects
            this.applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * This method created a new instance of the dto object {@link RoleAssociation} based on the given source object.
     * 
     * @param pTarget The source object for the new dto {@link RoleAssociation}. The argument must not be
     *        <code>null</code>.
     * @return RoleAssociation New instance of the dto object {@link RoleAssociation}. Never <code>null</code>.
     */
    public static RoleAssociation createNewSourceObject(RoleAssociationBO pTarget) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object.
        RoleAssociation.Builder lBuilder = RoleAssociation.Builder.newBuilder();
        // The ID carries the version label, which the Permission converter compares on a later
        // update.
        lBuilder.setID(pTarget.getID());

        // Create new source object.
        RoleAssociation lNewSourceObject = lBuilder.build();

        // Apply mappings.
        RoleAssociationToRoleAssociationBOConverter lObjectMapper = getConverter();
        // READ fills inheritable, validity and comment through the Permission converter.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, ObjectMapper.MappingType.READ);

        return lNewSourceObject;
    }

    public static List<RoleAssociation> createNewSourceObjects(Collection<RoleAssociationBO> pTargetObjects) {
        // Check pre-conditions.
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // Sized to the input. The result keeps the collection's iteration order and is empty for
        // an empty collection.
        List<RoleAssociation> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (RoleAssociationBO lNext : pTargetObjects) {
            // Create new dto object
            RoleAssociation lNewSourceObject = createNewSourceObject(lNext);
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
    private void setTargetObject(RoleAssociation pSource,
                                 RoleAssociationBO pTarget) {
    }

    /**
     * This method updates the target object with the values of the corresponding source object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void updateTargetObject(RoleAssociation pSource,
                                    RoleAssociationBO pTarget) {
    }

    /**
     * This method applies the mappings from the target object to the corresponding source object.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     */
    private void setSourceObject(RoleAssociation pSource,
                                 RoleAssociationBO pTarget) {
    }

    /**
     * The pair is passed as Permission and PermissionBO, so the parent converter sees only those
     * types. It checks the version label and maps its three fields.
     */
    private void applyParentMappings(RoleAssociation pSource,
                                     RoleAssociationBO pTarget,
                                     MappingType pMappingType) {
        // Parent Permission
        PermissionToPermissionBOConverter lParentMapper = PermissionToPermissionBOConverter.getConverter();
        lParentMapper.applyMappings(pSource, pTarget, pMappingType);
    }

}

package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.ObjectPermissionBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.ObjectAccessPrivilege;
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
 * Converter class that can convert objects of type {@link ObjectAccessPrivilege} to {@link ObjectPermissionBO} and vice
 * versa.
 */
public class ObjectAccessPrivilegeToObjectPermissionBOConverter implements ObjectMapper<ObjectAccessPrivilege, ObjectPermissionBO>{
	/**
	 * Singleton instance of class.
	 */
	private final static ObjectAccessPrivilegeToObjectPermissionBOConverter INSTANCE = new ObjectAccessPrivilegeToObjectPermissionBOConverter();

	/**
	 * Constructor is private so that we definitely have singleton pattern.
	 */
	private ObjectAccessPrivilegeToObjectPermissionBOConverter() {
		super();
	}

	/**
	 * Return singleton instance of converter.
	 * 
	 * @return Singleton instance of type {@link ObjectAccessPrivilegeToObjectPermissionBOConverter}. So method will never
	 *         return <code>null</code>.
	 */	
	public static ObjectAccessPrivilegeToObjectPermissionBOConverter getConverter() {
		// The same instance is shared by every caller; the class has no instance fields, so no
		// state is kept between calls.
		return INSTANCE;
	}

	/** 
     * Method creates based on the passed object of DTO type <code>ObjectAccessPrivilege</code> a new object of the corresponding 
	 * persistent entity type <code>ObjectPermissionBO</code>.
	 * 
	 * @param pSource Object of type <code>ObjectAccessPrivilege</code> that shall be used as source persistent target object. Must
	 *        not be <code>null</code>.
	 * 
	 * @return  New created object of entity type <code>ObjectPermissionBO</code>. Method will never return <code>null</code>.
	 */

    public static ObjectPermissionBO createNewTargetObject(ObjectAccessPrivilege pSource) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Create new object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
		// The target is created by the persistence service provider rather than by a constructor.
		// Nothing from the source ID is used for it.
		ObjectPermissionBO lTarget = lPersistenceServiceProvider.createPersistentObject(ObjectPermissionBO.class);

		// Apply all field mappings.
		ObjectAccessPrivilegeToObjectPermissionBOConverter lObjectMapper = ObjectAccessPrivilegeToObjectPermissionBOConverter.getConverter();
		// CREATE copies only the four flags. The version label of the source is not checked on
		// this path.
		lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

		return lTarget;
	}

	/** 
     * Method creates based on the passed objects of DTO type <code>ObjectAccessPrivilege</code> new entity objects of type <code>ObjectPermissionBO</code>.
     * 
     * @param pSourceObjects Collection with business objects of which persistent target objects shall be created. Must not be <code>null</code>.
     * 
	 * @return  New created objects of entity type <code>ObjectPermissionBO</code>. Method will never return <code>null</code>.
     */   
    public static List<ObjectPermissionBO> createNewTargetObjects(Collection<ObjectAccessPrivilege> pSourceObjects) {
		// Check preconditions
		Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

		// Create target objects,
		List<ObjectPermissionBO> lTargetObjects = new ArrayList<ObjectPermissionBO>(pSourceObjects.size());
		for (ObjectAccessPrivilege lNext : pSourceObjects) {
			// Each element goes through the null check in createNewTargetObject, so a null element
			// stops the loop with an exception. The result keeps the iteration order of the
			// collection, and an empty collection gives an empty list.
			ObjectPermissionBO lNewTargetObject = createNewTargetObject(lNext);
			lTargetObjects.add(lNewTargetObject);
		}
		return lTargetObjects;
	}

	/** 
     * Method updated based on the passed object of DTO type <code>ObjectAccessPrivilege</code> a persistent object of the corresponding 
	 * persistent entity type <code>ObjectPermissionBO</code>.
	 * 
	 * @param pSource Object of type <code>ObjectAccessPrivilege</code> that shall be used as source persistent target object. Must
	 *        not be <code>null</code>.
	 * 
	 * @return  Updated persistent entity object. Method will never return <code>null</code>.
	 */

    public static ObjectPermissionBO updatePersistentTarget(ObjectAccessPrivilege pSource) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Load existing target object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
		// The entity is looked up by the ID of the source, so the source must carry the ID of an
		// existing object. updateTargetObject reads the version label of that same ID.
		ObjectPermissionBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), ObjectPermissionBO.class);

		// Apply all field mappings.
		ObjectAccessPrivilegeToObjectPermissionBOConverter lObjectMapper = ObjectAccessPrivilegeToObjectPermissionBOConverter.getConverter();
		// UPDATE compares the version labels before any field is written.
		lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

		return lTargetObject;
	}


	
	/**
	 * Method applies the mappings between the passed object of DTO type<code>ObjectAccessPrivilege</code> and the corresponding object of persistent entity type <code>ObjectPermissionBO</code>.
	 * @param pSource Object of type <code>ObjectAccessPrivilege</code> of a data transfer object type. Must not be <code>null</code>. 
	 * @param pTarget Corresponding target object of persistent entity type <code>ObjectPermissionBO</code> of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
	@Override
    public void applyMappings(ObjectAccessPrivilege pSource, ObjectPermissionBO pTarget, MappingType pMappingType) {
		// Check parameters.
		Check.checkInvalidParameterNull(pSource, "pSource");
		// pMappingType is not checked here. A null value makes the switch throw a
		// NullPointerException.
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Delegate invocation depending on mapping type.
		switch (pMappingType) {
			case CREATE:
				// Fill new created objects.
				this.setTargetObject(pSource, pTarget);
				break;
			case UPDATE:
				// Update business object.
				this.updateTargetObject(pSource, pTarget);
				break;
			case READ:
				// Fill business object.
				this.setSourceObject(pSource, pTarget);
				break;
			// Reached only if MappingType has a constant that this switch does not list.
			default:
				// Unknown mapping type.
				String lMsg = "Unexpected object mapping type '" + pMappingType.name()
				    + ". Please regenerate code with the latest version of JEAF Generator.";
				Assert.internalError(lMsg);
				break;
		}
	}

    /**
	 * Method applies the mappings between the passed objects of DTO type<code>ObjectAccessPrivilege</code> and the corresponding objects of persistent entity type
	 * <code>ObjectPermissionBO</code>.
	 * @param pSources List of objects of type <code>ObjectAccessPrivilege</code> of a data transfer object type. Must not be
	 *        <code>null</code>.
	 * @param pTargets Corresponding list of target persistent objects of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
    public void applyMappings(List<ObjectAccessPrivilege> pSources, List<ObjectPermissionBO> pTargets, MappingType pMappingType) {
		// Check parameters.
		Check.checkInvalidParameterNull(pSources, "pSources");
		Check.checkInvalidParameterNull(pTargets, "pTargets");

		// Loop over list
		Iterator<ObjectAccessPrivilege> lSourceIterator = pSources.iterator();
		Iterator<ObjectPermissionBO> lTargetIterator = pTargets.iterator();
		// Only the source list drives the loop, and elements are paired by position. A shorter
		// target list makes next() throw NoSuchElementException. Surplus targets are left
		// untouched.
		while (lSourceIterator.hasNext()) {
			applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
		}
	}

    /**
	 * Method creates for the passed object of entity type <code>ObjectPermissionBO</code> a new object of type
	 * <code>ObjectAccessPrivilege</code>.
	 * @param pTarget Object of type <code>ObjectPermissionBO</code> that has been updated. Must not be <code>null</code>.
	 * @return New object of type <code>ObjectAccessPrivilege</code>. Method will never return <code>null</code>.
	 */
    public static ObjectAccessPrivilege createNewSourceObject(ObjectPermissionBO pTarget) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Create new object
		ObjectAccessPrivilege.Builder lBuilder = ObjectAccessPrivilege.Builder.newBuilder();
		// The ID, with its version label, is set through the builder because READ copies only the
		// flags. It is the value a later UPDATE compares against the entity.
		lBuilder.setID(pTarget.getID());
		ObjectAccessPrivilege lNewSourceObject = lBuilder.build();

		// Apply all mappings to fill the object.
		ObjectAccessPrivilegeToObjectPermissionBOConverter lObjectMapper = ObjectAccessPrivilegeToObjectPermissionBOConverter.getConverter();
		// READ writes the flags into the already built object through its setters.
		lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
		return lNewSourceObject;
	}

    /**
	 * Method creates for the passed persistent objects a new data transport object of type <code>ObjectAccessPrivilege</code>.
	 * @param pTargetObjects Collection with persistent objects for which new data transport objects of type <code>ObjectAccessPrivilege</code>
	 *        shall be created. Must not be <code>null</code>.
	 * @return List with new created objects of type <code>ObjectAccessPrivilege</code>. If an empty collection was passed an empty list will be
	 *         returned.
	 */
    public static List<ObjectAccessPrivilege> createNewSourceObjects(Collection<ObjectPermissionBO> pTargetObjects) {
		// Check parameters
		Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

		// Create new objects
		List<ObjectAccessPrivilege> lNewObjects = new ArrayList<ObjectAccessPrivilege>(pTargetObjects.size());
		
		for (ObjectPermissionBO lNext : pTargetObjects) {
			// Each entity is converted on its own. Order follows the collection, and a null
			// element fails the check in createNewSourceObject.
			ObjectAccessPrivilege lNewSourceObject = createNewSourceObject(lNext);
			lNewObjects.add(lNewSourceObject);
		}
		return lNewObjects;
	}

	/**
	 * Method sets the different fields for the passed new created target based on the data of the passed source.
	 * @param pSource Object of type <code>ObjectAccessPrivilege</code> from which the data shall be read. Must not be
	 *        <code>null</code>.
	 * @param pTarget New created target object where the data of the source shall be stored.
	 */
	private void setTargetObject(ObjectAccessPrivilege pSource, ObjectPermissionBO pTarget) {
        
		// Apply normal simple fields.
		pTarget.setMayCreate(pSource.getMayCreate());
		pTarget.setMayRead(pSource.getMayRead());
		pTarget.setMayUpdate(pSource.getMayUpdate());
		pTarget.setMayDelete(pSource.getMayDelete());

	}

	/**
	 * Update existing target object with passed data from source. During this process it will be checked if the version of
	 * the target is equal to version of the source object. If the version of the source is not equal to the version of the
	 * target object a {@link JEAFSystemException} will be thrown.
	 * @param pSource Object of type <code>ObjectAccessPrivilege</code> from which the data shall be read. Must not be null.
	 * @param pTarget Existing persistent target object that shall be updated with the data from the passed source. Must not
	 *        be <code>null</code>.
	 * @throws JEAFSystemException
	 *         A {@link JEAFSystemException} will be thrown if the version of the source object is not equal to the
	 *         version of the target object. In theory the version should always be the same but if you use a detached source
	 *         object for instance as parameter for a web service it cannot be guaranteed that the version of the target
	 *         object is still the same.
	 */
	private void updateTargetObject(ObjectAccessPrivilege pSource, ObjectPermissionBO pTarget) {
		// Check version of both objects.
		Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
		// The target label is a primitive int, while the source label may be null.
		int lTargetVersionLabel = pTarget.getVersionLabel();
		// A null source label skips the check, and the fields are overwritten without one. For
		// example, source 3 against target 4 is a conflict, while source 4 against target 4
		// passes.
		if ((lSourceVersionLabel != null) && (lSourceVersionLabel.intValue() != lTargetVersionLabel)) {
			// The message parameters are, in order: entity class name, object ID, source version
			// and target version.
			String[] lParams = new String[]{pTarget.getClass().getName(), pTarget.getID().getObjectID(), lSourceVersionLabel.toString(),
				Integer.toString(pTarget.getVersionLabel())};
			throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
		}
		// Update normal simple fields
		pTarget.setMayCreate(pSource.getMayCreate());
		// Reached only when the labels match or the source has none, so a conflict leaves the
		// target unchanged.
		pTarget.setMayRead(pSource.getMayRead());
		pTarget.setMayUpdate(pSource.getMayUpdate());
		pTarget.setMayDelete(pSource.getMayDelete());

	}


	/**
	 * Method sets the different fields for the passed new created business object based on the data of the passed source
	 * object.
	 * 
	 * @param pSource
	 *        New created object of type <code>ObjectAccessPrivilege</code> to which the data shall be passed.
	 * @param pTarget
	 *        Target object of persistent entity type <code>ObjectPermissionBO</code> from which the data shall be read. Must
	 *        not be <code>null</code>.
	 */
	private void setSourceObject(ObjectAccessPrivilege pSource, ObjectPermissionBO pTarget) {
		// Apply normal simple fields.
		pSource.setMayCreate(pTarget.getMayCreate());
		// This is the reverse of setTargetObject: the same four flags flow from the entity into
		// the DTO.
		pSource.setMayRead(pTarget.getMayRead());
		pSource.setMayUpdate(pTarget.getMayUpdate());
		pSource.setMayDelete(pTarget.getMayDelete());

	}
}

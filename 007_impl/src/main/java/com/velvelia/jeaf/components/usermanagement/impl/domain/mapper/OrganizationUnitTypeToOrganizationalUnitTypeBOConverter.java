package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitTypeBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.OrganizationUnitType;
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
 * Converter class that can convert objects of type {@link OrganizationUnitType} to {@link OrganizationalUnitTypeBO} and vice
 * versa.
 */
public class OrganizationUnitTypeToOrganizationalUnitTypeBOConverter implements ObjectMapper<OrganizationUnitType, OrganizationalUnitTypeBO>{
	/**
	 * Singleton instance of class.
	 */
	private final static OrganizationUnitTypeToOrganizationalUnitTypeBOConverter INSTANCE = new OrganizationUnitTypeToOrganizationalUnitTypeBOConverter();

	/**
	 * Constructor is private so that we definitely have singleton pattern.
	 */
	private OrganizationUnitTypeToOrganizationalUnitTypeBOConverter() {
		super();
	}

	/**
	 * Return singleton instance of converter.
	 * 
	 * @return Singleton instance of type {@link OrganizationUnitTypeToOrganizationalUnitTypeBOConverter}. So method will never
	 *         return <code>null</code>.
	 */	
	public static OrganizationUnitTypeToOrganizationalUnitTypeBOConverter getConverter() {
		// The same instance is shared by every caller; the class has no instance fields, so no
		// state is kept between calls.
		return INSTANCE;
	}

	/** 
     * Method creates based on the passed object of DTO type <code>OrganizationUnitType</code> a new object of the corresponding 
	 * persistent entity type <code>OrganizationalUnitTypeBO</code>.
	 * 
	 * @param pSource Object of type <code>OrganizationUnitType</code> that shall be used as source persistent target object. Must
	 *        not be <code>null</code>.
	 * 
	 * @return  New created object of entity type <code>OrganizationalUnitTypeBO</code>. Method will never return <code>null</code>.
	 */

    public static OrganizationalUnitTypeBO createNewTargetObject(OrganizationUnitType pSource) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Create new object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
		// The target is created by the persistence service provider rather than by a constructor.
		// It does not take its ID from the source.
		OrganizationalUnitTypeBO lTarget = lPersistenceServiceProvider.createPersistentObject(OrganizationalUnitTypeBO.class);

		// Apply all field mappings.
		OrganizationUnitTypeToOrganizationalUnitTypeBOConverter lObjectMapper = OrganizationUnitTypeToOrganizationalUnitTypeBOConverter.getConverter();
		// CREATE copies only the type name. The version label of the source plays no part on this
		// path.
		lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

		return lTarget;
	}

	/** 
     * Method creates based on the passed objects of DTO type <code>OrganizationUnitType</code> new entity objects of type <code>OrganizationalUnitTypeBO</code>.
     * 
     * @param pSourceObjects Collection with business objects of which persistent target objects shall be created. Must not be <code>null</code>.
     * 
	 * @return  New created objects of entity type <code>OrganizationalUnitTypeBO</code>. Method will never return <code>null</code>.
     */   
    public static List<OrganizationalUnitTypeBO> createNewTargetObjects(Collection<OrganizationUnitType> pSourceObjects) {
		// Check preconditions
		Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

		// Create target objects,
		List<OrganizationalUnitTypeBO> lTargetObjects = new ArrayList<OrganizationalUnitTypeBO>(pSourceObjects.size());
		for (OrganizationUnitType lNext : pSourceObjects) {
			// A null element fails the check in createNewTargetObject. The list keeps the
			// iteration order, and an empty collection gives an empty list.
			OrganizationalUnitTypeBO lNewTargetObject = createNewTargetObject(lNext);
			lTargetObjects.add(lNewTargetObject);
		}
		return lTargetObjects;
	}

	/** 
     * Method updated based on the passed object of DTO type <code>OrganizationUnitType</code> a persistent object of the corresponding 
	 * persistent entity type <code>OrganizationalUnitTypeBO</code>.
	 * 
	 * @param pSource Object of type <code>OrganizationUnitType</code> that shall be used as source persistent target object. Must
	 *        not be <code>null</code>.
	 * 
	 * @return  Updated persistent entity object. Method will never return <code>null</code>.
	 */

    public static OrganizationalUnitTypeBO updatePersistentTarget(OrganizationUnitType pSource) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Load existing target object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
		// The entity is looked up by the ID of the source, so the source must carry the ID of an
		// existing object. updateTargetObject reads the version label of that ID.
		OrganizationalUnitTypeBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), OrganizationalUnitTypeBO.class);

		// Apply all field mappings.
		OrganizationUnitTypeToOrganizationalUnitTypeBOConverter lObjectMapper = OrganizationUnitTypeToOrganizationalUnitTypeBOConverter.getConverter();
		// UPDATE compares the version labels before the type name is written.
		lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

		return lTargetObject;
	}


	
	/**
	 * Method applies the mappings between the passed object of DTO type<code>OrganizationUnitType</code> and the corresponding object of persistent entity type <code>OrganizationalUnitTypeBO</code>.
	 * @param pSource Object of type <code>OrganizationUnitType</code> of a data transfer object type. Must not be <code>null</code>. 
	 * @param pTarget Corresponding target object of persistent entity type <code>OrganizationalUnitTypeBO</code> of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
	@Override
    public void applyMappings(OrganizationUnitType pSource, OrganizationalUnitTypeBO pTarget, MappingType pMappingType) {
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
	 * Method applies the mappings between the passed objects of DTO type<code>OrganizationUnitType</code> and the corresponding objects of persistent entity type
	 * <code>OrganizationalUnitTypeBO</code>.
	 * @param pSources List of objects of type <code>OrganizationUnitType</code> of a data transfer object type. Must not be
	 *        <code>null</code>.
	 * @param pTargets Corresponding list of target persistent objects of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
    public void applyMappings(List<OrganizationUnitType> pSources, List<OrganizationalUnitTypeBO> pTargets, MappingType pMappingType) {
		// Check parameters.
		Check.checkInvalidParameterNull(pSources, "pSources");
		Check.checkInvalidParameterNull(pTargets, "pTargets");

		// Loop over list
		Iterator<OrganizationUnitType> lSourceIterator = pSources.iterator();
		Iterator<OrganizationalUnitTypeBO> lTargetIterator = pTargets.iterator();
		// Only the source list drives the loop, and elements are paired by position. A shorter
		// target list makes next() throw NoSuchElementException. Surplus targets are left
		// untouched.
		while (lSourceIterator.hasNext()) {
			applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
		}
	}

    /**
	 * Method creates for the passed object of entity type <code>OrganizationalUnitTypeBO</code> a new object of type
	 * <code>OrganizationUnitType</code>.
	 * @param pTarget Object of type <code>OrganizationalUnitTypeBO</code> that has been updated. Must not be <code>null</code>.
	 * @return New object of type <code>OrganizationUnitType</code>. Method will never return <code>null</code>.
	 */
    public static OrganizationUnitType createNewSourceObject(OrganizationalUnitTypeBO pTarget) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Create new object
		OrganizationUnitType.Builder lBuilder = OrganizationUnitType.Builder.newBuilder();
		// The ID, with its version label, is set through the builder because READ copies only the
		// type name. A later UPDATE compares this label against the entity.
		lBuilder.setID(pTarget.getID());
		OrganizationUnitType lNewSourceObject = lBuilder.build();

		// Apply all mappings to fill the object.
		OrganizationUnitTypeToOrganizationalUnitTypeBOConverter lObjectMapper = OrganizationUnitTypeToOrganizationalUnitTypeBOConverter.getConverter();
		// READ writes the type name into the already built object through its setter.
		lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
		return lNewSourceObject;
	}

    /**
	 * Method creates for the passed persistent objects a new data transport object of type <code>OrganizationUnitType</code>.
	 * @param pTargetObjects Collection with persistent objects for which new data transport objects of type <code>OrganizationUnitType</code>
	 *        shall be created. Must not be <code>null</code>.
	 * @return List with new created objects of type <code>OrganizationUnitType</code>. If an empty collection was passed an empty list will be
	 *         returned.
	 */
    public static List<OrganizationUnitType> createNewSourceObjects(Collection<OrganizationalUnitTypeBO> pTargetObjects) {
		// Check parameters
		Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

		// Create new objects
		List<OrganizationUnitType> lNewObjects = new ArrayList<OrganizationUnitType>(pTargetObjects.size());
		
		for (OrganizationalUnitTypeBO lNext : pTargetObjects) {
			// Each entity is converted on its own. Order follows the collection, and a null
			// element fails the check in createNewSourceObject.
			OrganizationUnitType lNewSourceObject = createNewSourceObject(lNext);
			lNewObjects.add(lNewSourceObject);
		}
		return lNewObjects;
	}

	/**
	 * Method sets the different fields for the passed new created target based on the data of the passed source.
	 * @param pSource Object of type <code>OrganizationUnitType</code> from which the data shall be read. Must not be
	 *        <code>null</code>.
	 * @param pTarget New created target object where the data of the source shall be stored.
	 */
	private void setTargetObject(OrganizationUnitType pSource, OrganizationalUnitTypeBO pTarget) {
        
		// Apply normal simple fields.
		pTarget.setTypeName(pSource.getTypeName());

	}

	/**
	 * Update existing target object with passed data from source. During this process it will be checked if the version of
	 * the target is equal to version of the source object. If the version of the source is not equal to the version of the
	 * target object a {@link JEAFSystemException} will be thrown.
	 * @param pSource Object of type <code>OrganizationUnitType</code> from which the data shall be read. Must not be null.
	 * @param pTarget Existing persistent target object that shall be updated with the data from the passed source. Must not
	 *        be <code>null</code>.
	 * @throws JEAFSystemException
	 *         A {@link JEAFSystemException} will be thrown if the version of the source object is not equal to the
	 *         version of the target object. In theory the version should always be the same but if you use a detached source
	 *         object for instance as parameter for a web service it cannot be guaranteed that the version of the target
	 *         object is still the same.
	 */
	private void updateTargetObject(OrganizationUnitType pSource, OrganizationalUnitTypeBO pTarget) {
		// Check version of both objects.
		Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
		// The target label is a primitive int, while the source label may be null.
		int lTargetVersionLabel = pTarget.getVersionLabel();
		// A null source label skips the check, and the type name is overwritten without one. For
		// example, source 1 against target 2 throws, while source 2 against target 2 passes.
		if ((lSourceVersionLabel != null) && (lSourceVersionLabel.intValue() != lTargetVersionLabel)) {
			// The message parameters are, in order: entity class name, object ID, source version
			// and target version.
			String[] lParams = new String[]{pTarget.getClass().getName(), pTarget.getID().getObjectID(), lSourceVersionLabel.toString(),
				Integer.toString(pTarget.getVersionLabel())};
			// The exception is thrown before the type name is written, so a conflict leaves the
			// entity unchanged.
			throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
		}
		// Update normal simple fields
		pTarget.setTypeName(pSource.getTypeName());

	}


	/**
	 * Method sets the different fields for the passed new created business object based on the data of the passed source
	 * object.
	 * 
	 * @param pSource
	 *        New created object of type <code>OrganizationUnitType</code> to which the data shall be passed.
	 * @param pTarget
	 *        Target object of persistent entity type <code>OrganizationalUnitTypeBO</code> from which the data shall be read. Must
	 *        not be <code>null</code>.
	 */
	private void setSourceObject(OrganizationUnitType pSource, OrganizationalUnitTypeBO pTarget) {
		// Apply normal simple fields.
		pSource.setTypeName(pTarget.getTypeName());

	}
}

package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.ObjectPermissionBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.services.usermanagement.ObjectPermission;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Converter class that can convert objects of type {@link ObjectPermission} to {@link ObjectPermissionBO} and vice
 * versa.
 */
public class ObjectPermissionToObjectPermissionBOConverter implements ObjectMapper<ObjectPermission, ObjectPermissionBO>{
	/**
	 * Singleton instance of class.
	 */
	private final static ObjectPermissionToObjectPermissionBOConverter INSTANCE = new ObjectPermissionToObjectPermissionBOConverter();

	/**
	 * Constructor is private so that we definitely have singleton pattern.
	 */
	private ObjectPermissionToObjectPermissionBOConverter() {
		super();
	}

	/**
	 * Return singleton instance of converter.
	 * 
	 * @return Singleton instance of type {@link ObjectPermissionToObjectPermissionBOConverter}. So method will never
	 *         return <code>null</code>.
	 */	
	public static ObjectPermissionToObjectPermissionBOConverter getConverter() {
		// The same instance is shared by every caller; the class has no instance fields, so no
		// state is kept between calls.
		return INSTANCE;
	}

	/** 
     * Method creates based on the passed object of DTO type <code>ObjectPermission</code> a new object of the corresponding 
	 * persistent entity type <code>ObjectPermissionBO</code>.
	 * 
	 * @param pSource Object of type <code>ObjectPermission</code> that shall be used as source persistent target object. Must
	 *        not be <code>null</code>.
	 * 
	 * @return  New created object of entity type <code>ObjectPermissionBO</code>. Method will never return <code>null</code>.
	 */

    public static ObjectPermissionBO createNewTargetObject(ObjectPermission pSource) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Create new object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
		// The target is created by the persistence service provider rather than by a constructor.
		// It does not take its ID from the source.
		ObjectPermissionBO lTarget = lPersistenceServiceProvider.createPersistentObject(ObjectPermissionBO.class);

		// Apply all field mappings.
		ObjectPermissionToObjectPermissionBOConverter lObjectMapper = ObjectPermissionToObjectPermissionBOConverter.getConverter();
		// The PermissionToPermissionBOConverter handles the fields of the parent level.
		// applyMappings then maps referencedObjectID and clazz.
		lObjectMapper.applyParentMappings(pSource, lTarget, MappingType.CREATE);
		lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

		return lTarget;
	}

	/** 
     * Method creates based on the passed objects of DTO type <code>ObjectPermission</code> new entity objects of type <code>ObjectPermissionBO</code>.
     * 
     * @param pSourceObjects Collection with business objects of which persistent target objects shall be created. Must not be <code>null</code>.
     * 
	 * @return  New created objects of entity type <code>ObjectPermissionBO</code>. Method will never return <code>null</code>.
     */   
    public static List<ObjectPermissionBO> createNewTargetObjects(Collection<ObjectPermission> pSourceObjects) {
		// Check preconditions
		Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

		// Create target objects,
		List<ObjectPermissionBO> lTargetObjects = new ArrayList<ObjectPermissionBO>(pSourceObjects.size());
		for (ObjectPermission lNext : pSourceObjects) {
			// A null element fails the check in createNewTargetObject. The list keeps the
			// iteration order, and an empty collection gives an empty list.
			ObjectPermissionBO lNewTargetObject = createNewTargetObject(lNext);
			lTargetObjects.add(lNewTargetObject);
		}
		return lTargetObjects;
	}

	/** 
     * Method updated based on the passed object of DTO type <code>ObjectPermission</code> a persistent object of the corresponding 
	 * persistent entity type <code>ObjectPermissionBO</code>.
	 * 
	 * @param pSource Object of type <code>ObjectPermission</code> that shall be used as source persistent target object. Must
	 *        not be <code>null</code>.
	 * 
	 * @return  Updated persistent entity object. Method will never return <code>null</code>.
	 */

    public static ObjectPermissionBO updatePersistentTarget(ObjectPermission pSource) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Load existing target object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
		// The entity is looked up by the ID of the source, so the source must carry the ID of an
		// existing object. updateTargetObject also reads its version label.
		ObjectPermissionBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), ObjectPermissionBO.class);

		// Apply all field mappings.
		ObjectPermissionToObjectPermissionBOConverter lObjectMapper = ObjectPermissionToObjectPermissionBOConverter.getConverter();
		// The parent mappings and the version check of this class both run inside applyMappings.
		lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

		return lTargetObject;
	}


	
	/**
	 * Method applies the mappings between the passed object of DTO type<code>ObjectPermission</code> and the corresponding object of persistent entity type <code>ObjectPermissionBO</code>.
	 * @param pSource Object of type <code>ObjectPermission</code> of a data transfer object type. Must not be <code>null</code>. 
	 * @param pTarget Corresponding target object of persistent entity type <code>ObjectPermissionBO</code> of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
	@Override
    public void applyMappings(ObjectPermission pSource, ObjectPermissionBO pTarget, MappingType pMappingType) {
		// Check parameters.
		Check.checkInvalidParameterNull(pSource, "pSource");
		// pMappingType is not checked here. A null value fails at the switch with a
		// NullPointerException, after the parent mappings have already been applied.
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Apply parent mappings.
		this.applyParentMappings(pSource, pTarget, pMappingType);

		// Delegate invocation depending on mapping type.
		switch (pMappingType) {
			// The fields of this class are handled only after the parent converter has processed
			// the same objects for the same mapping type.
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
	 * Method applies the mappings between the passed objects of DTO type<code>ObjectPermission</code> and the corresponding objects of persistent entity type
	 * <code>ObjectPermissionBO</code>.
	 * @param pSources List of objects of type <code>ObjectPermission</code> of a data transfer object type. Must not be
	 *        <code>null</code>.
	 * @param pTargets Corresponding list of target persistent objects of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
    public void applyMappings(List<ObjectPermission> pSources, List<ObjectPermissionBO> pTargets, MappingType pMappingType) {
		// Check parameters.
		Check.checkInvalidParameterNull(pSources, "pSources");
		Check.checkInvalidParameterNull(pTargets, "pTargets");

		// Loop over list
		Iterator<ObjectPermission> lSourceIterator = pSources.iterator();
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
	 * <code>ObjectPermission</code>.
	 * @param pTarget Object of type <code>ObjectPermissionBO</code> that has been updated. Must not be <code>null</code>.
	 * @return New object of type <code>ObjectPermission</code>. Method will never return <code>null</code>.
	 */
    public static ObjectPermission createNewSourceObject(ObjectPermissionBO pTarget) {
		// Check preconditions.
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Create new object
		ObjectPermission.Builder lBuilder = ObjectPermission.Builder.newBuilder();
		// The ID, with its version label, is set through the builder because READ maps only the
		// other fields. A later UPDATE compares this label against the entity.
		lBuilder.setID(pTarget.getID());
		ObjectPermission lNewSourceObject = lBuilder.build();

		// Apply all mappings to fill the object.
		ObjectPermissionToObjectPermissionBOConverter lObjectMapper = ObjectPermissionToObjectPermissionBOConverter.getConverter();
		// READ fills the parent fields first and then referencedObjectID and clazz, all through
		// setters of the built object.
		lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
		return lNewSourceObject;
	}

    /**
	 * Method creates for the passed persistent objects a new data transport object of type <code>ObjectPermission</code>.
	 * @param pTargetObjects Collection with persistent objects for which new data transport objects of type <code>ObjectPermission</code>
	 *        shall be created. Must not be <code>null</code>.
	 * @return List with new created objects of type <code>ObjectPermission</code>. If an empty collection was passed an empty list will be
	 *         returned.
	 */
    public static List<ObjectPermission> createNewSourceObjects(Collection<ObjectPermissionBO> pTargetObjects) {
		// Check parameters
		Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

		// Create new objects
		List<ObjectPermission> lNewObjects = new ArrayList<ObjectPermission>(pTargetObjects.size());
		
		for (ObjectPermissionBO lNext : pTargetObjects) {
			// Each entity is converted on its own. Order follows the collection, and a null
			// element fails the check in createNewSourceObject.
			ObjectPermission lNewSourceObject = createNewSourceObject(lNext);
			lNewObjects.add(lNewSourceObject);
		}
		return lNewObjects;
	}

	/**
	 * Method sets the different fields for the passed new created target based on the data of the passed source.
	 * @param pSource Object of type <code>ObjectPermission</code> from which the data shall be read. Must not be
	 *        <code>null</code>.
	 * @param pTarget New created target object where the data of the source shall be stored.
	 */
	private void setTargetObject(ObjectPermission pSource, ObjectPermissionBO pTarget) {
        
		// Apply normal simple fields.
		DatatypeConverter<ServiceObjectID, String> lReferencedObjectIDConverter = XFun.getDatatypeConverterRegistry().getConverter(ServiceObjectID.class, String.class);
		// The entity stores the referenced ID as a String. The registry converter from
		// ServiceObjectID to String does the conversion, and clazz is copied unchanged.
		pTarget.setReferencedObjectID(lReferencedObjectIDConverter.convert(pSource.getReferencedObjectID()));
		pTarget.setClazz(pSource.getClazz());

	}

	/**
	 * Update existing target object with passed data from source. During this process it will be checked if the version of
	 * the target is equal to version of the source object. If the version of the source is not equal to the version of the
	 * target object a {@link JEAFSystemException} will be thrown.
	 * @param pSource Object of type <code>ObjectPermission</code> from which the data shall be read. Must not be null.
	 * @param pTarget Existing persistent target object that shall be updated with the data from the passed source. Must not
	 *        be <code>null</code>.
	 * @throws JEAFSystemException
	 *         A {@link JEAFSystemException} will be thrown if the version of the source object is not equal to the
	 *         version of the target object. In theory the version should always be the same but if you use a detached source
	 *         object for instance as parameter for a web service it cannot be guaranteed that the version of the target
	 *         object is still the same.
	 */
	private void updateTargetObject(ObjectPermission pSource, ObjectPermissionBO pTarget) {
		// Check version of both objects.
		Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
		// The target label is a primitive int, while the source label may be null.
		int lTargetVersionLabel = pTarget.getVersionLabel();
		// A null source label skips the check. For example, source 2 against target 5 throws,
		// while source 5 against target 5 passes.
		if ((lSourceVersionLabel != null) && (lSourceVersionLabel.intValue() != lTargetVersionLabel)) {
			// The message parameters are, in order: entity class name, object ID, source version
			// and target version.
			String[] lParams = new String[]{pTarget.getClass().getName(), pTarget.getID().getObjectID(), lSourceVersionLabel.toString(),
				Integer.toString(pTarget.getVersionLabel())};
			throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
		}
		// Update normal simple fields
		DatatypeConverter<ServiceObjectID, String> lReferencedObjectIDConverter = XFun.getDatatypeConverterRegistry().getConverter(ServiceObjectID.class, String.class);
		// Reached only when the labels match or the source has none, so a conflict leaves the
		// target unchanged. The conversion is the same one used on create.
		pTarget.setReferencedObjectID(lReferencedObjectIDConverter.convert(pSource.getReferencedObjectID()));
		pTarget.setClazz(pSource.getClazz());

	}


	/**
	 * Method sets the different fields for the passed new created business object based on the data of the passed source
	 * object.
	 * 
	 * @param pSource
	 *        New created object of type <code>ObjectPermission</code> to which the data shall be passed.
	 * @param pTarget
	 *        Target object of persistent entity type <code>ObjectPermissionBO</code> from which the data shall be read. Must
	 *        not be <code>null</code>.
	 */
	private void setSourceObject(ObjectPermission pSource, ObjectPermissionBO pTarget) {
		// Apply normal simple fields.
		DatatypeConverter<String, ServiceObjectID> lReferencedObjectIDConverter = XFun.getDatatypeConverterRegistry().getConverter(String.class, ServiceObjectID.class);
		// Reading needs the converter in the opposite direction, from String to ServiceObjectID,
		// so both directions must be registered.
		pSource.setReferencedObjectID(lReferencedObjectIDConverter.convert(pTarget.getReferencedObjectID()));
		pSource.setClazz(pTarget.getClazz());

	}

	/**
	 * Method applies parent mappings.
	 * @param pSource Object of type <code>ObjectPermission</code> of a data transfer object type. Must not be <code>null</code>.
	 * @param pTarget Corresponding target object of persistent entity type <code>ObjectPermissionBO</code> of the external object.
	 * @param pMappingType Detailed type of mapping to apply. Must not be <code>null</code>.
	 */
	private void applyParentMappings(ObjectPermission pSource, ObjectPermissionBO pTarget, MappingType pMappingType) {
		// Apply parent mappings.
		PermissionToPermissionBOConverter lParentConverter = PermissionToPermissionBOConverter.getConverter();
		// The parent converter receives the same source, target and mapping type.
		lParentConverter.applyMappings(pSource, pTarget, pMappingType);

	}
}

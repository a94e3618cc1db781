package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressTypeBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.AddressType;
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
 * Object mapper for generic transformation of objects of type com.velvelia.jeaf.services.usermanagement.AddressType to
 * objects of type com.velvelia.jeaf.components.usermanagement.impl.domain.AddressTypeBO.
 */
public class AddressTypeToAddressTypeBOConverter implements ObjectMapper<AddressType, AddressTypeBO> {

	/**
	 * The converter holds no per-call state, so this single instance is shared by getConverter and
	 * all the static helpers.
	 */
	private static final AddressTypeToAddressTypeBOConverter INSTANCE = new AddressTypeToAddressTypeBOConverter();

	/**
	 * Constructor is private as this is a static factory class
	 */
	private AddressTypeToAddressTypeBOConverter() {
		// For explanation see JavaDoc.
		super();
	}

	/**
	 * Get converter to map objects of type com.velvelia.jeaf.services.usermanagement.AddressType to objects of type
	 * com.velvelia.jeaf.components.usermanagement.impl.domain.AddressTypeBO.
	 */
	public static AddressTypeToAddressTypeBOConverter getConverter() {
		return INSTANCE;
	}

	/**
	 * Create new persistent object in source entity for passed business objects. The persist method of the entity
	 * manager will NOT be called automatically.
	 * 
	 * @param pSource The object to be transformed. It is mandatory.
	 * @return AddressTypeBO The created transformation target object. It is never null.
	 */
	public static AddressTypeBO createNewTargetObject(AddressType pSource) {
		// A null source is rejected before a persistent object is requested, so a failing call
		// creates no orphan target.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Create new persistent object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF
				.getServiceProvider(PersistenceServiceProvider.class);
		// The target is obtained from the persistence service provider, not constructed here. It
		// is not persisted by this method.
		AddressTypeBO lTarget = lPersistenceServiceProvider.createPersistentObject(AddressTypeBO.class);

		// No we can map the data from source to target.
		AddressTypeToAddressTypeBOConverter lObjectMapper = AddressTypeToAddressTypeBOConverter.getConverter();
		// CREATE copies typeName without the version-label comparison that UPDATE performs.
		lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
		return lTarget;
	}

	/**
	 * Create new persistent objects for a collection of source objects. The objects will not be persistent until the
	 * persist method is called.
	 * 
	 * @param pSourceObjects The objects that should be mapped. It is mandatory.
	 * @return List<AddressTypeBO> The resulting target objects. It may be empty but never null.
	 */
	public static List<AddressTypeBO> createNewTargetObjects(Collection<AddressType> pSourceObjects) {
		Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

		// Create Target Objects.
		List<AddressTypeBO> lTargetObjects = new ArrayList<AddressTypeBO>(pSourceObjects.size());
		// One target per source, in the collection's iteration order. A null element fails inside
		// createNewTargetObject, and targets created before it are not returned.
		for (AddressType lNext : pSourceObjects) {
			// Transform object from source to target.
			AddressTypeBO lNewTargetObject = AddressTypeToAddressTypeBOConverter.createNewTargetObject(lNext);
			lTargetObjects.add(lNewTargetObject);
		}
		return lTargetObjects;
	}

	/**
	 * Read current target object for passed source object from database and update it by the data found in the passed
	 * source object.
	 * 
	 * @param pSource Source object for which the target is read. The object is mandatory.
	 * @return AddressTypeBO The found and updated target object. It is never null.
	 */
	public static AddressTypeBO updatePersistentTarget(AddressType pSource) {
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Read target object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF
				.getServiceProvider(PersistenceServiceProvider.class);
		// The target is looked up by the source's ID. That same ID supplies the version label
		// compared in updateTargetObject.
		AddressTypeBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(),
				AddressTypeBO.class);

		// No we can map the data from source to target.
		AddressTypeToAddressTypeBOConverter lObjectMapper = AddressTypeToAddressTypeBOConverter.getConverter();
		// UPDATE compares version labels before copying. A mismatch throws JEAFSystemException and
		// leaves lTargetObject unchanged.
		lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
		return lTargetObject;
	}

	@Override
	public void applyMappings(AddressType pSource, AddressTypeBO pTarget, MappingType pMappingType) {
		Check.checkInvalidParameterNull(pSource, "pSource");
		Check.checkInvalidParameterNull(pTarget, "pTarget");
		// A null pMappingType throws NullPointerException at this switch and never reaches
		// default. Default is reached only for a MappingType constant other than CREATE, UPDATE
		// and READ.
		switch (pMappingType) {
		case CREATE:
			// Set all values from source object in target object.
			setTargetObject(pSource, pTarget);
			break;
		case UPDATE:
			// Update all modifiable values of target object with values from source object.
			updateTargetObject(pSource, pTarget);
			break;
		case READ:
			// Set values of source object from target object.
			setSourceObject(pSource, pTarget);
			break;
		default:
			String lErrorMessage = "Unexpected object mapping type '" + pMappingType.name()
					+ ". Please regenerate code with the latest version of JEAF Generator.";
			Assert.internalError(lErrorMessage);
		}
	}

	/**
	 * Transformation mapping for lists of transformation
	 * 
	 * @param pSources List with objects to be transformed. It is mandatory.
	 * @param pTargets List with objects that are updated by transformation. The list is mandatory.
	 */
	public void applyMappings(List<AddressType> pSources, List<AddressTypeBO> pTargets, MappingType pMappingType) {
		Check.checkInvalidParameterNull(pSources, "pSources");
		Check.checkInvalidParameterNull(pTargets, "pTargets");

		// Map all objects.
		Iterator<AddressType> lSourceIterator = pSources.iterator();
		Iterator<AddressTypeBO> lTargetIterator = pTargets.iterator();
		// Iteration is driven by pSources alone and pairs are matched by position. If pTargets is
		// shorter, lTargetIterator.next() throws NoSuchElementException; surplus targets are left
		// unchanged.
		while (lSourceIterator.hasNext()) {
			// Transfer data from source to target.
			this.applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
		}
	}

	/**
	 * Create new business objects for passed persistent objects.
	 * 
	 * @param pTarget Target that should be transformed into a source. It is mandatory.
	 * @return AddressType source object which was transformed from target object. It is never null.
	 */
	public static AddressType createNewSourceObject(AddressTypeBO pTarget) {
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Create address type without any data.
		AddressType.Builder lBuilder = AddressType.Builder.newBuilder();

		// Transfer ID. It's mandatory to identify the object later.
		lBuilder.setID(pTarget.getID());
		// The ID, including its version label, is fixed on the builder before build. A later
		// UPDATE with this object compares that label.
		AddressType lNewSourceObject = lBuilder.build();

		// No we can map the data from source to target.
		AddressTypeToAddressTypeBOConverter lObjectMapper = AddressTypeToAddressTypeBOConverter.getConverter();
		// READ copies typeName from pTarget into the new source object, the reverse direction of
		// CREATE and UPDATE.
		lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
		return lNewSourceObject;
	}

	/**
	 * Create new business objects for a collection of persistent objects.
	 * 
	 * @param pTargetObjects Collection with all target objects. It is mandatory.
	 * @return List<AddressType> The resulting source objects. It is never null.
	 */
	public static List<AddressType> createNewSourceObjects(Collection<AddressTypeBO> pTargetObjects) {
		Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

		// Convert the objects.
		List<AddressType> lNewObjects = new ArrayList<AddressType>(pTargetObjects.size());
		for (AddressTypeBO lNext : pTargetObjects) {
			// Result order follows the iteration order of pTargetObjects. A null element fails the
			// check in createNewSourceObject.
			AddressType lNewSourceObject = AddressTypeToAddressTypeBOConverter.createNewSourceObject(lNext);
			lNewObjects.add(lNewSourceObject);
		}
		return lNewObjects;
	}

	/**
	 * Set values of target object from source object.
	 * 
	 * @param pSource The source object for which we want to set values in our target object. It is mandatory.
	 * @param pTarget The target object whose values should be set. The object is mandatory.
	 */
	private void setTargetObject(AddressType pSource, AddressTypeBO pTarget) {
		// pSource.typeName -> pTarget.typeName
		pTarget.setTypeName(pSource.getTypeName());
	}

	/**
	 * Update values of target object with values from source object.
	 * 
	 * @param pSource The source object for which we want to update values in our target object. It is mandatory.
	 * @param pTarget The target object whose values should be updated. The object is mandatory.
	 */
	private void updateTargetObject(AddressType pSource, AddressTypeBO pTarget) {
		// Check for optimistic locking error.
		Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
		// Only the source label may be null; the target label is held as a primitive int.
		int lTargetVersionLabel = pTarget.getVersionLabel();
		// A null source label skips the check and the update goes ahead. Otherwise the labels must
		// match exactly: source 3 against target 4 throws, while 4 against 4 continues to the copy
		// below.
		if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
			// Version labels differ, so we have an optimistic locking conflict. We will throw an exception in order to
			// handle this.
			String[] lParams = { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
					lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
			// Thrown before any field is written, so on a conflict the target keeps its current
			// typeName. The parameters are the target class name, object ID, source label and
			// target label.
			throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
		}
		// pSource.typeName -> pTarget.typeName
		pTarget.setTypeName(pSource.getTypeName());
	}

	/**
	 * Set values of source object from target object.
	 * 
	 * @param pSource The source object whose values should be set. It is mandatory.
	 * @param pTarget The target object for which we want to set values in our source object. The object is mandatory.
	 */
	private void setSourceObject(AddressType pSource, AddressTypeBO pTarget) {
		// pTarget.typeName -> pSource.typeName
		pSource.setTypeName(pTarget.getTypeName());
	}
}

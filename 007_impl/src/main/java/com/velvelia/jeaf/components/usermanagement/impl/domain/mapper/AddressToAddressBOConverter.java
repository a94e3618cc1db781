package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.Address;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Iterator;
import java.util.List;

/**
 * Object mapper for generic transformation of objects of type com.velvelia.jeaf.services.usermanagement.Address to
 * objects of type com.velvelia.jeaf.components.usermanagement.impl.domain.AddressBO.
 */
public class AddressToAddressBOConverter implements ObjectMapper<Address, AddressBO> {

	/**
	 * The converter holds no per-call state, so this single instance is shared by getConverter and
	 * updatePersistentTarget.
	 */
	private static final AddressToAddressBOConverter INSTANCE = new AddressToAddressBOConverter();

	/**
	 * Constructor is private as this is a static factory class
	 */
	private AddressToAddressBOConverter() {
		// For explanation see JavaDoc.
		super();
	}

	/**
	 * Get converter to map objects of type com.velvelia.jeaf.services.usermanagement.Address to objects of type
	 * com.velvelia.jeaf.components.usermanagement.impl.domain.AddressBO.
	 */
	public static AddressToAddressBOConverter getConverter() {
		return INSTANCE;
	}

	/**
	 * Read current target object for passed source object from database and update it by the data found in the passed
	 * source object.
	 * 
	 * @param pSource Source object for which the target is read. The object is mandatory.
	 * @return AddressBO The found and updated target object. It is never null.
	 */
	public static AddressBO updatePersistentTarget(Address pSource) {
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Read target object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF
				.getServiceProvider(PersistenceServiceProvider.class);
		// The target is looked up by the source's ID, so the source has to carry the identity of
		// an existing persistent object.
		AddressBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), AddressBO.class);

		// No we can map the data from source to target.
		AddressToAddressBOConverter lObjectMapper = AddressToAddressBOConverter.getConverter();
		// UPDATE routes to updateTargetObject on the object just read.
		lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
		return lTargetObject;
	}

	@Override
	public void applyMappings(Address pSource, AddressBO pTarget, MappingType pMappingType) {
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
	public void applyMappings(List<Address> pSources, List<AddressBO> pTargets, MappingType pMappingType) {
		Check.checkInvalidParameterNull(pSources, "pSources");
		Check.checkInvalidParameterNull(pTargets, "pTargets");

		// Map all objects.
		Iterator<Address> lSourceIterator = pSources.iterator();
		Iterator<AddressBO> lTargetIterator = pTargets.iterator();
		// Iteration is driven by pSources alone and pairs are matched by position. If pTargets is
		// shorter, lTargetIterator.next() throws NoSuchElementException; surplus targets are left
		// unchanged.
		while (lSourceIterator.hasNext()) {
			// Transfer data from source to target.
			this.applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
		}
	}

	/**
	 * Set values of target object from source object.
	 * 
	 * @param pSource The source object for which we want to set values in our target object. It is mandatory.
	 * @param pTarget The target object whose values should be set. The object is mandatory.
	 */
	private void setTargetObject(Address pSource, AddressBO pTarget) {
	}

	/**
	 * Update values of target object with values from source object.
	 * 
	 * @param pSource The source object for which we want to update values in our target object. It is mandatory.
	 * @param pTarget The target object whose values should be updated. The object is mandatory.
	 */
	private void updateTargetObject(Address pSource, AddressBO pTarget) {
	}

	/**
	 * Set values of source object from target object.
	 * 
	 * @param pSource The source object whose values should be set. It is mandatory.
	 * @param pTarget The target object for which we want to set values in our source object. The object is mandatory.
	 */
	private void setSourceObject(Address pSource, AddressBO pTarget) {
	}
}

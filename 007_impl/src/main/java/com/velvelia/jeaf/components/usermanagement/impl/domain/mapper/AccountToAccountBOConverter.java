package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AccountBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.Account;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Object mapper for generic transformation of objects of type com.velvelia.jeaf.services.usermanagement.Account to
 * objects of type com.velvelia.jeaf.components.usermanagement.impl.domain.AccountBO.
 */
public class AccountToAccountBOConverter implements ObjectMapper<Account, AccountBO> {

	/**
	 * The converter holds no per-call state, so this single instance is shared by getConverter and
	 * all the static helpers.
	 */
	private static final AccountToAccountBOConverter INSTANCE = new AccountToAccountBOConverter();

	/**
	 * Constructor is private as this is a static factory class
	 */
	private AccountToAccountBOConverter() {
		// For explanation see JavaDoc.
		super();
	}

	/**
	 * Get converter to map objects of type com.velvelia.jeaf.services.usermanagement.Account to objects of type
	 * com.velvelia.jeaf.components.usermanagement.impl.domain.AccountBO.
	 */
	public static AccountToAccountBOConverter getConverter() {
		return INSTANCE;
	}

	/**
	 * Create new persistent object in source entity for passed business objects. The persist method of the entity
	 * manager will NOT be called automatically.
	 * 
	 * @param pSource The object to be transformed. It is mandatory.
	 * @return AccountBO The created transformation target object. It is never null.
	 */
	public static AccountBO createNewTargetObject(Account pSource) {
		// A null source is rejected before a persistent object is requested, so a failing call
		// creates no orphan target.
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Create new persistent object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF
				.getServiceProvider(PersistenceServiceProvider.class);
		// The target is obtained from the persistence service provider, not constructed here. It
		// is not persisted by this method.
		AccountBO lTarget = lPersistenceServiceProvider.createPersistentObject(AccountBO.class);

		// No we can map the data from source to target.
		AccountToAccountBOConverter lObjectMapper = AccountToAccountBOConverter.getConverter();
		// CREATE routes to setTargetObject. The freshly created target has no earlier values that
		// this mapping has to keep.
		lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
		return lTarget;
	}

	/**
	 * Create new persistent objects for a collection of source objects. The objects will not be persistent until the
	 * persist method is called.
	 * 
	 * @param pSourceObjects The objects that should be mapped. It is mandatory.
	 * @return List<AccountBO> The resulting target objects. It may be empty but never null.
	 */
	public static List<AccountBO> createNewTargetObjects(Collection<Account> pSourceObjects) {
		Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

		// Create Target Objects.
		List<AccountBO> lTargetObjects = new ArrayList<AccountBO>(pSourceObjects.size());
		// The list is presized to the source count and holds one target per source, in the
		// collection's iteration order. A null element fails inside createNewTargetObject, and
		// targets created before it are not returned.
		for (Account lNext : pSourceObjects) {
			// Transform object from source to target.
			AccountBO lNewTargetObject = AccountToAccountBOConverter.createNewTargetObject(lNext);
			lTargetObjects.add(lNewTargetObject);
		}
		return lTargetObjects;
	}

	/**
	 * Read current target object for passed source object from database and update it by the data found in the passed
	 * source object.
	 * 
	 * @param pSource Source object for which the target is read. The object is mandatory.
	 * @return AccountBO The found and updated target object. It is never null.
	 */
	public static AccountBO updatePersistentTarget(Account pSource) {
		Check.checkInvalidParameterNull(pSource, "pSource");

		// Read target object.
		PersistenceServiceProvider lPersistenceServiceProvider = JEAF
				.getServiceProvider(PersistenceServiceProvider.class);
		// The target is looked up by the source's ID, so the source has to carry the identity of
		// an existing persistent object.
		AccountBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), AccountBO.class);

		// No we can map the data from source to target.
		AccountToAccountBOConverter lObjectMapper = AccountToAccountBOConverter.getConverter();
		lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
		return lTargetObject;
	}

	@Override
	public void applyMappings(Account pSource, AccountBO pTarget, MappingType pMappingType) {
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
	public void applyMappings(List<Account> pSources, List<AccountBO> pTargets, MappingType pMappingType) {
		Check.checkInvalidParameterNull(pSources, "pSources");
		Check.checkInvalidParameterNull(pTargets, "pTargets");

		// Map all objects.
		Iterator<Account> lSourceIterator = pSources.iterator();
		Iterator<AccountBO> lTargetIterator = pTargets.iterator();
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
	 * @return Account source object which was transformed from target object. It is never null.
	 */
	public static Account createNewSourceObject(AccountBO pTarget) {
		Check.checkInvalidParameterNull(pTarget, "pTarget");

		// Create account without any data.
		Account.Builder lBuilder = Account.Builder.newBuilder();

		// Transfer ID. It's mandatory to identify the object later.
		lBuilder.setID(pTarget.getID());
		// The ID is fixed on the builder before build, so the READ mapping below only adds field
		// values to an object whose identity is already set.
		Account lNewSourceObject = lBuilder.build();

		// No we can map the data from source to target.
		AccountToAccountBOConverter lObjectMapper = AccountToAccountBOConverter.getConverter();
		// READ copies from pTarget into the new source object, the reverse direction of CREATE and
		// UPDATE.
		lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
		return lNewSourceObject;
	}

	/**
	 * Create new business objects for a collection of persistent objects.
	 * 
	 * @param pTargetObjects Collection with all target objects. It is mandatory.
	 * @return List<Account> The resulting source objects. It is never null.
	 */
	public static List<Account> createNewSourceObjects(Collection<AccountBO> pTargetObjects) {
		Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

		// Convert the objects.
		List<Account> lNewObjects = new ArrayList<Account>(pTargetObjects.size());
		// Result order follows the iteration order of pTargetObjects. A null element fails the
		// check in createNewSourceObject.
		for (AccountBO lNext : pTargetObjects) {
			Account lNewSourceObject = AccountToAccountBOConverter.createNewSourceObject(lNext);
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
	private void setTargetObject(Account pSource, AccountBO pTarget) {
	}

	/**
	 * Update values of target object with values from source object.
	 * 
	 * @param pSource The source object for which we want to update values in our target object. It is mandatory.
	 * @param pTarget The target object whose values should be updated. The object is mandatory.
	 */
	private void updateTargetObject(Account pSource, AccountBO pTarget) {
	}

	/**
	 * Set values of source object from target object.
	 * 
	 * @param pSource The source object whose values should be set. It is mandatory.
	 * @param pTarget The target object for which we want to set values in our source object. The object is mandatory.
	 */
	private void setSourceObject(Account pSource, AccountBO pTarget) {
	}
}

package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.xfun.api.common.ComponentID;

import java.util.Set;

/**
 * Service to administrate system properties via service channel API.
 */
public interface PropertyAdminService extends Service {

	/**
	 * Method to load component info instance for given components. In case this instance does not exist yet then
	 * it is created and stored in the system.
	 * 
	 * @param pComponentID {@link ComponentID} of the component in which the Property Info should be received.
	 * @return {@link ComponentInfo} for the given component ID. The method will always return an instance.
	 */
	public ComponentInfo getComponentInfo(ComponentID pComponentID);

	/**
	 * Method to create a new component info.
	 * 
	 * @param pComponentInfo ComponentInfo which should be inserted
	 * @return ComponentInfo inserted component info with all server side controlled values set (e.g. component ID(for insert))
	 */
	public ComponentInfo createComponentInfo(ComponentInfo pComponentInfo);
	
	/**
	 * Method to return all component infos.
	 * 
	 * @return {@link Set} of all component infos found. If not component infos found, then an empty set will 
	 * be returned.
	 */
	public Set<ComponentInfo> getAllComponentInfos();
	
	/**
	 * Method to update component info
	 * 
	 * @param pComponentInfo ComponentInfo which should be updated.
	 * @return ComponentInfo updated component with all server side changes (e.g. ServiceObjectID)
	 */
	public ComponentInfo updateComponentInfo(ComponentInfo pComponentInfo);
	
	/**
	 * Delete component info
	 * @param pComponentInfo ComponentInfo which should be deleted.
	 */
	public void deleteComponentInfo(ComponentInfo pComponentInfo);

	/**
	 * Method to insert a Property.
	 * 
	 * @param pProperty Property which should be inserted
	 * @param pComponentInfo ComponentInfo to which the property belongs
	 * @return Property: inserted property with all server side controlled values set (e.g. property ID(for insert))
	 * 
	 * @throws com.velvelia.jeaf.services.systemmanagement.PropertyApplicationException in case there is already a 
	 * {@link Property} with the same key within the component.
	 */
	public Property createProperty(Property pProperty, ComponentInfo pComponentInfo) throws PropertyApplicationException;

	/**
	 * Method to update a Property.
	 * 
	 * @param pProperty Property which should be updated
	 * @return Property updated property with all server side changes (e.g. ServiceObjectID)
	 */
	public Property updateProperty(Property pProperty);
	
	/**
	 * Method to delete a Property.
	 * 
	 * @param pProperty {@link Property} which should be deleted
	 */
	public void deleteProperty(Property pProperty);
}

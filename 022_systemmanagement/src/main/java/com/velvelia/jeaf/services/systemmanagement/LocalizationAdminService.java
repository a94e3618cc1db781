package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.List;

/**
 * Interface for the localization of application within the project.
 */
public interface LocalizationAdminService extends Service {

	/**
	 * Method to create an {@link ApplicationLocalization} instance.
	 * 
	 * @param pApplicationLocalization The {@link ApplicationLocalization} instance that should be created.
	 * @return {@link ApplicationLocalization}The generated {@link ApplicationLocalization} instance.
	 * 
	 * @throws LocalizationApplicationException in case there is already an {@link ApplicationLocalization} instance with the
	 * same applicationID.
	 */
	public ApplicationLocalization createApplicationLocalization(ApplicationLocalization pApplicationLocalization) throws LocalizationApplicationException;

	/**
	 * Method to return all available message definitions.
	 * 
	 * @return {@link List}&lt;{@link MessageDefinition}&gt; with all message definitions found. May never return null.
	 */
	public List<MessageDefinition> getAllMessageDefinitions();

	/**
	 * Method to return the {@link ApplicationLocalization} based on {@link ServiceObjectID} of application message folder.
	 * 
	 * @param pApplicationMessageFolderID {@link ServiceObjectID} of the application message folder.
	 * @param pLoadStrategy {@link LocalizationLoadStrategy} that defines if only messages should be loaded that are currently valid or if messages should be loaded from specific time
	 * frames or if all messages should be loaded independent from the validity settings. If null is passed in only valid messages 
	 * are returned.
	 * @return {@link ApplicationLocalization} with all needed information.
	 */
	public ApplicationLocalization getApplicationLocalization(ServiceObjectID pApplicationMessageFolderID, LocalizationLoadStrategy pLoadStrategy);

	/**
	 * Method to return the {@link ApplicationLocalization} based on application ID.
	 * 
	 * @param pApplicationID ID of the application for which the localization should be returned.
	 * @param pLoadStrategy {@link LocalizationLoadStrategy} that defines if only messages should be loaded that are currently valid or if messages should be loaded from specific time
	 * frames or if all messages should be loaded independent from the validity settings. If null is passed in only valid messages 
	 * are returned.
	 * @return {@link ApplicationLocalization} that represents the localization of the application with the given application ID. If no application is
	 * found for application ID, then null will be returned.
	 */
	public ApplicationLocalization getApplicationLocalization(String pApplicationID, LocalizationLoadStrategy pLoadStrategy);

	/**
	 * Method to return all application localization instances. Methods only returns the folder of each {@link ApplicationLocalization} 
	 * but no {@link MessageDefinition} and no {@link LocalizationValidity}.
	 * 
	 * @return {@link List}&lt;{@link ApplicationLocalization}&gt; All application localization instances currently available. 
	 * May never return null.
	 */
	public List<ApplicationLocalization> getAllApplicationLocalizations();

	/**
	 * Method to create an additional validity for an {@link ApplicationLocalization} and the resulting {@link LocalizationValidity}.
	 * 
	 * @param pApplicationLocalization {@link ApplicationLocalization} to which the validity should be added.
	 * @param pValidityPeriod {@link Period} that defines the validity period.
	 * @param pLanguageCode Language code that defines the language for which the validity is defined.
	 * 
	 * @return {@link LocalizationValidity} which was crated on the server side with all server controlled
	 * values set.
	 * 
	 * @throws LocalizationApplicationException in case there is already a validity for the passed in application message
	 * folder, language code and with overlapping validity from and until.
	 */
	public LocalizationValidity createLocalizationValidity(ApplicationLocalization pApplicationLocalization, Period pValidityPeriod,
			String pLanguageCode) throws LocalizationApplicationException;

	/**
	 * Method to update a given {@link LocalizationValidity} instance. This methods does not allow to change the
	 * {@link LocalizationValidity#getApplicationMessageFolderID()}, {@link LocalizationValidity#getValidFor()} and
	 * {@link LocalizationValidity#getLanguageCode()}.
	 * 
	 * @param pLocalizationValidity {@link LocalizationValidity} that should be updated.
	 * 
	 */
	public void updateLocalizationValidity(LocalizationValidity pLocalizationValidity);

	/**
	 * Method to add a folder to a given localization validity.
	 * 
	 * @param pFolder {@link MessageFolder} to be added.
	 * @param pLocalizationValidity {@link LocalizationValidity} to which the folder should be added.
	 * @return {@link MessageFolder} Folder that was added.
	 */
	public MessageFolder addMessageFolder(MessageFolder pFolder, LocalizationValidity pLocalizationValidity);

	/**
	 * Method to add a message folder in the context of another message folder.
	 * 
	 * @param pFolder {@link MessageFolder} that is added.
	 * @param pParentFolder {@link MessageFolder} to which the folder is added.
	 * @return {@link MessageFolder} Folder that was added.
	 */
	public MessageFolder addMessageFolder(MessageFolder pFolder, MessageFolder pParentFolder);

	/**
	 * Method to add a message definition to a given folder.
	 * 
	 * @param pMessageDefinition {@link MessageDefinition} instance that should be added to the folder.
	 * @param pFolder {@link MessageFolder} to which the message definition should be added.
	 * @return {@link MessageDefinition} instance that was created on the server side with all server controlled
	 * values set.
	 */
	public MessageDefinition addMessageDefinition(MessageDefinition pMessageDefinition, MessageFolder pFolder);

	/**
	 * Method to update an existing {@link MessageDefinition}.
	 * 
	 * @param pMessageDefinition {@link MessageDefinition} that should be updated.
	 */
	public void updateMessageDefinition(MessageDefinition pMessageDefinition);

}

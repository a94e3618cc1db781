/*
 * Conveys each LocalizationAdminService call through the service channel. Each method wraps its
 * arguments in a command object of its own, hands it to executeCommand inherited from
 * ServiceProxy, and casts the result to the type the interface declares. An ApplicationException
 * coming back from the channel is rethrown as an unchecked JEAFSystemException with the same error
 * code, cause and message parameters. The two create methods differ: they pass
 * LocalizationApplicationException on unchanged. Apart from what ServiceProxy keeps from the
 * constructor, the proxy holds no state, so its methods need no order of calls.
 */
package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.List;

/**
 * Proxy of the LocalizationAdminService: each call is conveyed as a command through the service channel.
 */
public final class LocalizationAdminServiceProxy extends ServiceProxy implements LocalizationAdminService {
	/**
	 * SerialID
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * The interface class and the transaction behavior both go to ServiceProxy. The behavior is
	 * applied there and not in this class.
	 */
	public LocalizationAdminServiceProxy(TransactionBehavior pTransactionBehavior) {
		super(LocalizationAdminService.class, pTransactionBehavior);
	}

	/**
	 * LocalizationApplicationException is caught first so that a caller gets the declared
	 * exception with its own type. Only the ApplicationExceptions left over reach the wrapping
	 * clause.
	 */
	@Override
	public ApplicationLocalization createApplicationLocalization(ApplicationLocalization pApplicationLocalization) throws LocalizationApplicationException {
		try {
			Command lCommand = new CreateApplicationLocalization_ApplicationLocalization_LocalizationAdminService_Command(pApplicationLocalization);
			return (ApplicationLocalization) executeCommand(lCommand);
		}
		catch (final LocalizationApplicationException e) {
			// Declared by the service method, so it is passed on as it is.
			throw e;
		}
		catch (final ApplicationException e) {
			// The wrapped exception keeps the error code, the original exception as cause and the
			// message parameters. The caller therefore sees the same message, although the method
			// declares no checked exception for this case.
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * The channel result carries no generic type, so the cast to a list of MessageDefinition is
	 * unchecked. An element of another type would show up only when the caller reads the list.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<MessageDefinition> getAllMessageDefinitions() {
		try {
			Command lCommand = new GetAllMessageDefinitions_LocalizationAdminService_Command();
			return (List<MessageDefinition>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * This overload looks up the localization by the ServiceObjectID of the application message
	 * folder. Because it builds its own command class, the matching overload is called on the
	 * service side.
	 */
	@Override
	public ApplicationLocalization getApplicationLocalization(ServiceObjectID pApplicationMessageFolderID, LocalizationLoadStrategy pLoadStrategy) {
		try {
			Command lCommand = new GetApplicationLocalization_ServiceObjectID_LocalizationLoadStrategy_LocalizationAdminService_Command(pApplicationMessageFolderID, pLoadStrategy);
			return (ApplicationLocalization) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * This overload looks up the localization by the application ID string and passes the load
	 * strategy through unchanged.
	 */
	@Override
	public ApplicationLocalization getApplicationLocalization(String pApplicationID, LocalizationLoadStrategy pLoadStrategy) {
		try {
			Command lCommand = new GetApplicationLocalization_String_LocalizationLoadStrategy_LocalizationAdminService_Command(pApplicationID, pLoadStrategy);
			return (ApplicationLocalization) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ApplicationLocalization> getAllApplicationLocalizations() {
		try {
			Command lCommand = new GetAllApplicationLocalizations_LocalizationAdminService_Command();
			return (List<ApplicationLocalization>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * The validity period and the language code are sent in the command together with the
	 * localization. Only LocalizationApplicationException escapes as a checked exception.
	 */
	@Override
	public LocalizationValidity createLocalizationValidity(ApplicationLocalization pApplicationLocalization, Period pValidityPeriod, String pLanguageCode) throws LocalizationApplicationException {
		try {
			Command lCommand = new CreateLocalizationValidity_ApplicationLocalization_Period_String_LocalizationAdminService_Command(pApplicationLocalization, pValidityPeriod, pLanguageCode);
			return (LocalizationValidity) executeCommand(lCommand);
		}
		catch (final LocalizationApplicationException e) {
			// Declared by the service method, so it is passed on as it is.
			throw e;
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * The result of executeCommand is discarded here. Only exceptions tell the caller that the
	 * update failed.
	 */
	@Override
	public void updateLocalizationValidity(LocalizationValidity pLocalizationValidity) {
		try {
			Command lCommand = new UpdateLocalizationValidity_LocalizationValidity_LocalizationAdminService_Command(pLocalizationValidity);
			executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * The two addMessageFolder overloads differ only in the type of their second parameter. Each
	 * one builds a separate command class, so the channel calls the same overload on the target
	 * service.
	 */
	@Override
	public MessageFolder addMessageFolder(MessageFolder pFolder, LocalizationValidity pLocalizationValidity) {
		try {
			Command lCommand = new AddMessageFolder_MessageFolder_LocalizationValidity_LocalizationAdminService_Command(pFolder, pLocalizationValidity);
			return (MessageFolder) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public MessageFolder addMessageFolder(MessageFolder pFolder, MessageFolder pParentFolder) {
		try {
			Command lCommand = new AddMessageFolder_MessageFolder_MessageFolder_LocalizationAdminService_Command(pFolder, pParentFolder);
			return (MessageFolder) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * The returned definition is the result of the channel and not the argument itself.
	 */
	@Override
	public MessageDefinition addMessageDefinition(MessageDefinition pMessageDefinition, MessageFolder pFolder) {
		try {
			Command lCommand = new AddMessageDefinition_MessageDefinition_MessageFolder_LocalizationAdminService_Command(pMessageDefinition, pFolder);
			return (MessageDefinition) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * Like the other update method, this one ignores the channel result and reports failure only
	 * through JEAFSystemException.
	 */
	@Override
	public void updateMessageDefinition(MessageDefinition pMessageDefinition) {
		try {
			Command lCommand = new UpdateMessageDefinition_MessageDefinition_LocalizationAdminService_Command(pMessageDefinition);
			executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}
}

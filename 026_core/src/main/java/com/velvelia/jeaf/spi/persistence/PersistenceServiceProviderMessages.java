package com.velvelia.jeaf.spi.persistence;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages used by the persistence service provider.
 */
@MessageResource(path = PersistenceServiceProviderMessages.MESSAGE_RESOURCE)
public final class PersistenceServiceProviderMessages {
    /**
     * Name of the XML file with the message definitions.
     */
    public static final String MESSAGE_RESOURCE =
        "com/velvelia/jeaf/spi/persistence/PersistenceServiceProviderMessages.xml";

    /**
     * A persistent object was changed by someone else meanwhile. Parameters: class, object ID, version label of the
     * source, stored version label.
     */
    public static final ErrorCode OPTIMISTIC_LOCK_CONFLICT;

    /**
     * A persistent object that must exist does not exist. Parameters: class, object ID.
     */
    public static final ErrorCode OBJECT_DOES_NOT_EXIST;

    /**
     * A query that must have a result has none. Parameter: result class.
     */
    public static final ErrorCode EMPTY_QUERY_RESULT;

    /**
     * The persistence service provider is used outside of a service call of a component with persistence unit.
     */
    public static final ErrorCode NO_ACTIVE_PERSISTENCE_UNIT;

    /**
     * A service call with transaction behavior MANDATORY is made without active transaction. Parameter: persistence
     * unit.
     */
    public static final ErrorCode TRANSACTION_REQUIRED;

    /**
     * A service call with transaction behavior NEVER is made within an active transaction. Parameter: persistence
     * unit.
     */
    public static final ErrorCode TRANSACTION_NOT_ALLOWED;

    /**
     * A persistent object can not be created. Parameter: class.
     */
    public static final ErrorCode UNABLE_TO_CREATE_PERSISTENT_OBJECT;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        // The resource has to be loaded before any lookup below.
        lRepository.loadResource(MESSAGE_RESOURCE);
        OPTIMISTIC_LOCK_CONFLICT = lRepository.getErrorCode(3400);
        OBJECT_DOES_NOT_EXIST = lRepository.getErrorCode(3401);
        EMPTY_QUERY_RESULT = lRepository.getErrorCode(3402);
        NO_ACTIVE_PERSISTENCE_UNIT = lRepository.getErrorCode(3403);
        TRANSACTION_REQUIRED = lRepository.getErrorCode(3404);
        TRANSACTION_NOT_ALLOWED = lRepository.getErrorCode(3405);
        UNABLE_TO_CREATE_PERSISTENT_OBJECT = lRepository.getErrorCode(3406);
    }

    /**
     * Private constructor to hide default constructor.
     */
    private PersistenceServiceProviderMessages( ) {
        // There should not be any instance of this class available to the outside.
    }
}

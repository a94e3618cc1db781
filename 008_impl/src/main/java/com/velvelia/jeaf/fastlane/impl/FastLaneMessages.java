package com.velvelia.jeaf.fastlane.impl;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages of JEAF Fast Lane.
 */
@MessageResource(path = FastLaneMessages.MESSAGE_RESOURCE)
public final class FastLaneMessages {
  /**
   * Name of the XML file with the message definitions.
   */
  public static final String MESSAGE_RESOURCE = "com/velvelia/jeaf/fastlane/impl/FastLaneMessages.xml";

  /**
   * Constant for accessing the message with error code WEB_CONTAINER_START_FAILED. Parameter: name of the web
   * container.
   */
  public static final ErrorCode WEB_CONTAINER_START_FAILED;

  /**
   * Constant for accessing the message with error code WEB_CONTAINER_STOP_FAILED. Parameter: name of the web
   * container.
   */
  public static final ErrorCode WEB_CONTAINER_STOP_FAILED;

  static {
    MessageRepository lRepository = XFun.getMessageRepository();
    lRepository.loadResource(MESSAGE_RESOURCE);
    WEB_CONTAINER_START_FAILED = lRepository.getErrorCode(8100);
    WEB_CONTAINER_STOP_FAILED = lRepository.getErrorCode(8101);
  }

  /**
   * Private constructor to hide default constructor.
   */
  private FastLaneMessages() {
    // There should not be any instance of this class available to the outside.
  }
}

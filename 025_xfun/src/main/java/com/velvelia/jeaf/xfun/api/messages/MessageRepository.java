package com.velvelia.jeaf.xfun.api.messages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.velvelia.jeaf.xfun.api.XFunRuntimeException;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.trace.TraceLevel;

/**
 * Class holds the messages of all loaded message resources. A message resource is an XML file on the classpath in the
 * format
 *
 * <pre>
 * &lt;Messages&gt;
 *   &lt;Message code="4100" level="ERROR"&gt;Component {0} is not defined.&lt;/Message&gt;
 * &lt;/Messages&gt;
 * </pre>
 *
 * where level is one of the {@link TraceLevel} names and the text (taken as written) is a java.text.MessageFormat
 * pattern.
 */
public final class MessageRepository {
    /**
     * Messages of all loaded resources by code.
     */
    private final Map<Integer, Message> messages = new ConcurrentHashMap<>();

    /**
     * Names of all resources that were already loaded.
     */
    private final Set<String> loadedResources = ConcurrentHashMap.newKeySet();

    /**
     * Method loads the messages of the passed XML resource. A resource that was loaded before is not loaded again.
     *
     * @param pResourceName Classpath location of the message resource. The parameter must not be null.
     * @throws IllegalArgumentException if the resource does not exist or a message code is defined twice.
     * @throws XFunRuntimeException if the resource can not be read or parsed.
     */
    public void loadResource( String pResourceName ) {
        if (pResourceName == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pResourceName' must not be null.");
        }
        synchronized (loadedResources) {
            if (loadedResources.contains(pResourceName) == false) {
                URL lResource = findResource(pResourceName);
                if (lResource == null) {
                    throw new IllegalArgumentException("Message resource " + pResourceName + " not found on classpath.");
                }
                try (InputStream lStream = lResource.openStream()) {
                    DocumentBuilder lBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document lDocument = lBuilder.parse(lStream);
                    NodeList lNodes = lDocument.getElementsByTagName("Message");
                    Map<Integer, Message> lLoaded = new HashMap<>();
                    for (int i = 0; i < lNodes.getLength(); i++) {
                        Element lElement = (Element) lNodes.item(i);
                        int lCode = Integer.parseInt(lElement.getAttribute("code").trim());
                        TraceLevel lLevel = TraceLevel.valueOf(lElement.getAttribute("level").trim());
                        Message lMessage = new Message(lLevel, lElement.getTextContent(), pResourceName);
                        Message lExisting = messages.get(lCode);
                        if (lExisting == null) {
                            lExisting = lLoaded.putIfAbsent(lCode, lMessage);
                        }
                        if (lExisting != null) {
                            throw new IllegalArgumentException("Message code " + lCode + " of resource " + pResourceName
                                + " is already defined by resource " + lExisting.resourceName);
                        }
                    }
                    messages.putAll(lLoaded);
                }
                catch (IOException | SAXException | ParserConfigurationException e) {
                    throw new XFunRuntimeException(e);
                }
                loadedResources.add(pResourceName);
            }
        }
    }

    /**
     * Method returns the message ID of the passed code.
     *
     * @param pCode Code of a message of a loaded resource.
     * @return {@link MessageID} Message ID with the trace level of the message. The method never returns null.
     * @throws IllegalArgumentException if no loaded resource defines the code.
     */
    public MessageID getMessageID( int pCode ) {
        return new MessageID(pCode, this.getDefinedMessage(pCode).level);
    }

    /**
     * Method returns the error code of the passed code.
     *
     * @param pCode Code of a message of a loaded resource.
     * @return {@link ErrorCode} Error code with the trace level of the message. The method never returns null.
     * @throws IllegalArgumentException if no loaded resource defines the code.
     */
    public ErrorCode getErrorCode( int pCode ) {
        return new ErrorCode(pCode, this.getDefinedMessage(pCode).level);
    }

    /**
     * Method returns the text of the passed message with its parameters filled in.
     *
     * @param pMessageID Message whose text is returned. The parameter must not be null.
     * @param pParams Parameters of the message ({0}, {1}, ... in the message text). The parameter may be null.
     * @return {@link String} Formatted message text. For a code that no loaded resource defines the method returns the
     * code and the parameters.
     */
    public String getMessage( MessageID pMessageID, Object... pParams ) {
        if (pMessageID == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pMessageID' must not be null.");
        }
        Message lMessage = messages.get(pMessageID.getCode());
        String lText;
        if (lMessage != null) {
            lText = new MessageFormat(lMessage.text).format(pParams == null ? new Object[0] : pParams);
        }
        else {
            lText = "Undefined message " + pMessageID.getCode() + " " + Arrays.toString(pParams);
        }
        return lText;
    }

    /**
     * Method returns the message with the passed code.
     */
    private Message getDefinedMessage( int pCode ) {
        Message lMessage = messages.get(pCode);
        if (lMessage == null) {
            throw new IllegalArgumentException("Message code " + pCode + " is not defined by any loaded message resource.");
        }
        return lMessage;
    }

    /**
     * Method locates a resource through the thread's context class loader and this class' loader.
     */
    private static URL findResource( String pResourceName ) {
        URL lResource = null;
        ClassLoader lContextClassLoader = Thread.currentThread().getContextClassLoader();
        if (lContextClassLoader != null) {
            lResource = lContextClassLoader.getResource(pResourceName);
        }
        if (lResource == null) {
            lResource = MessageRepository.class.getClassLoader().getResource(pResourceName);
        }
        return lResource;
    }

    /**
     * A message as defined in a resource.
     */
    private static final class Message {
        private final TraceLevel level;

        private final String text;

        private final String resourceName;

        Message( TraceLevel pLevel, String pText, String pResourceName ) {
            level = pLevel;
            text = pText;
            resourceName = pResourceName;
        }
    }
}

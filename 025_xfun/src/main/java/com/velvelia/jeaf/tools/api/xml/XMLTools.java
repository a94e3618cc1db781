package com.velvelia.jeaf.tools.api.xml;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import com.velvelia.jeaf.xfun.api.XFunRuntimeException;

/**
 * Class offers functions on XML files.
 */
public final class XMLTools {
    /**
     * Only instance of this class.
     */
    private static final XMLTools INSTANCE = new XMLTools();

    private XMLTools() {
        // Nothing to do.
    }

    /**
     * @return {@link XMLTools} Only instance of this class. The method never returns null.
     */
    public static XMLTools getXMLTools() {
        return INSTANCE;
    }

    /**
     * Method parses an XML file into a DOM document. A DTD reference of the file whose file name equals the file name of
     * pSystemID (e.g. &lt;!DOCTYPE Root SYSTEM "Scheduling.dtd"&gt;) is read from pSystemID, so the DTD may live on the
     * classpath. The document keeps the system ID as written in the file.
     *
     * @param pFileName Name of the XML file. The parameter must not be null.
     * @param pValidate If true the file is validated against its DTD and a file that violates it is rejected.
     * @param pSystemID URL of the DTD, e.g. the external form of a classpath resource URL. The parameter may be null.
     * @return {@link Document} Parsed document. The method never returns null.
     * @throws XFunRuntimeException if the file can not be read, is not well-formed or, when validating, is not valid.
     */
    public Document parseFile( String pFileName, boolean pValidate, String pSystemID ) {
        if (pFileName == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pFileName' must not be null.");
        }
        try {
            DocumentBuilderFactory lFactory = DocumentBuilderFactory.newInstance();
            lFactory.setValidating(pValidate);
            DocumentBuilder lBuilder = lFactory.newDocumentBuilder();
            lBuilder.setEntityResolver(( pPublicId, pRequestedSystemId ) -> {
                InputSource lSource = null;
                if (pSystemID != null && pRequestedSystemId != null
                    && getFileName(pRequestedSystemId).equals(getFileName(pSystemID))) {
                    lSource = new InputSource(new URL(pSystemID).openStream());
                    lSource.setSystemId(pSystemID);
                }
                return lSource;
            });
            lBuilder.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning( SAXParseException pException ) {
                    // Warnings do not reject a file.
                }

                @Override
                public void error( SAXParseException pException ) throws SAXException {
                    throw pException;
                }

                @Override
                public void fatalError( SAXParseException pException ) throws SAXException {
                    throw pException;
                }
            });
            return lBuilder.parse(new java.io.File(pFileName));
        }
        catch (ParserConfigurationException | SAXException | IOException e) {
            throw new XFunRuntimeException(e);
        }
    }

    /**
     * @return {@link String} Last segment of a path or URL.
     */
    private static String getFileName( String pSystemID ) {
        String lPath = pSystemID.replace('\\', '/');
        return lPath.substring(lPath.lastIndexOf('/') + 1);
    }
}

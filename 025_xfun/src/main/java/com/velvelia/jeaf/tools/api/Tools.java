package com.velvelia.jeaf.tools.api;

import com.velvelia.jeaf.tools.api.date.DateTools;
import com.velvelia.jeaf.tools.api.file.FileTools;
import com.velvelia.jeaf.tools.api.regexp.RegExpTools;
import com.velvelia.jeaf.tools.api.serialization.SerializationTools;
import com.velvelia.jeaf.tools.api.ssl.SSLTools;
import com.velvelia.jeaf.tools.api.string.StringTools;
import com.velvelia.jeaf.tools.api.xml.XMLTools;

/**
 * Class is the entry point to the tools.
 */
public final class Tools {
    private Tools() {
        // Nothing to do.
    }

    /**
     * @return {@link StringTools} The StringTools. The method never returns null.
     */
    public static StringTools getStringTools() {
        return StringTools.getStringTools();
    }

    /**
     * @return {@link DateTools} The DateTools. The method never returns null.
     */
    public static DateTools getDateTools() {
        return DateTools.getDateTools();
    }

    /**
     * @return {@link FileTools} The FileTools. The method never returns null.
     */
    public static FileTools getFileTools() {
        return FileTools.getFileTools();
    }

    /**
     * @return {@link XMLTools} The XMLTools. The method never returns null.
     */
    public static XMLTools getXMLTools() {
        return XMLTools.getXMLTools();
    }

    /**
     * @return {@link SerializationTools} The SerializationTools. The method never returns null.
     */
    public static SerializationTools getSerializationTools() {
        return SerializationTools.getSerializationTools();
    }

    /**
     * @return {@link RegExpTools} The RegExpTools. The method never returns null.
     */
    public static RegExpTools getRegExpTools() {
        return RegExpTools.getRegExpTools();
    }

    /**
     * @return {@link SSLTools} The SSLTools. The method never returns null.
     */
    public static SSLTools getSSLTools() {
        return SSLTools.getSSLTools();
    }
}

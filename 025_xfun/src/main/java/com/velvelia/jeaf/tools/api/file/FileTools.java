package com.velvelia.jeaf.tools.api.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Class offers functions on files and classpath resources.
 */
public final class FileTools {
    /**
     * Only instance of this class.
     */
    private static final FileTools INSTANCE = new FileTools();

    private FileTools() {
        // Nothing to do.
    }

    /**
     * @return {@link FileTools} Only instance of this class. The method never returns null.
     */
    public static FileTools getFileTools() {
        return INSTANCE;
    }

    /**
     * Method locates a resource on the classpath of the current thread's context class loader and of this class' loader.
     *
     * @param pResourceName Classpath location of the resource. The parameter must not be null.
     * @return {@link URL} URL of the resource. The method never returns null.
     * @throws IOException if the resource does not exist.
     */
    public URL locateResourceURL( String pResourceName ) throws IOException {
        if (pResourceName == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pResourceName' must not be null.");
        }
        URL lResource = null;
        ClassLoader lContextClassLoader = Thread.currentThread().getContextClassLoader();
        if (lContextClassLoader != null) {
            lResource = lContextClassLoader.getResource(pResourceName);
        }
        if (lResource == null) {
            lResource = FileTools.class.getClassLoader().getResource(pResourceName);
        }
        if (lResource == null) {
            throw new FileNotFoundException("Resource " + pResourceName + " not found on classpath.");
        }
        return lResource;
    }

    /**
     * Method copies a file. An existing target file is replaced.
     *
     * @param pSourceFile File that is copied. The parameter must not be null.
     * @param pTargetFile File that is written. Its directory must exist. The parameter must not be null.
     * @throws IOException if the file can not be copied.
     */
    public void copyFile( File pSourceFile, File pTargetFile ) throws IOException {
        if (pSourceFile == null || pTargetFile == null) {
            throw new IllegalArgumentException("Invalid parameter: source and target file must not be null.");
        }
        Files.copy(pSourceFile.toPath(), pTargetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}

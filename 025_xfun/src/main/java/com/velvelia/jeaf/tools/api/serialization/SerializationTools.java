package com.velvelia.jeaf.tools.api.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import com.velvelia.jeaf.xfun.api.XFunRuntimeException;

/**
 * Class offers Java serialization of objects into byte arrays and back.
 */
public final class SerializationTools {
    /**
     * Only instance of this class.
     */
    private static final SerializationTools INSTANCE = new SerializationTools();

    private SerializationTools() {
        // Nothing to do.
    }

    /**
     * @return {@link SerializationTools} Only instance of this class. The method never returns null.
     */
    public static SerializationTools getSerializationTools() {
        return INSTANCE;
    }

    /**
     * @param pObject Object that is serialized. The parameter may be null.
     * @return byte[] Serialized object. The method never returns null.
     */
    public byte[] serializeObject( Serializable pObject ) {
        ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
        try (ObjectOutputStream lStream = new ObjectOutputStream(lBytes)) {
            lStream.writeObject(pObject);
        }
        catch (IOException e) {
            throw new XFunRuntimeException(e);
        }
        return lBytes.toByteArray();
    }

    /**
     * Method deserializes an object. Classes are loaded through the current thread's context class loader.
     *
     * @param pBytes Serialized object. The parameter may be null: nothing was stored then.
     * @param pType Expected type of the object. The parameter must not be null.
     * @return T Deserialized object, null for null bytes.
     * @throws ClassCastException if the object is not of the expected type.
     */
    public <T> T deserializeObject( byte[] pBytes, Class<T> pType ) {
        if (pBytes == null) {
            return null;
        }
        try (ObjectInputStream lStream = new ContextClassLoaderObjectInputStream(new ByteArrayInputStream(pBytes))) {
            return pType.cast(lStream.readObject());
        }
        catch (IOException | ClassNotFoundException e) {
            throw new XFunRuntimeException(e);
        }
    }

    /**
     * Object input stream that resolves classes through the current thread's context class loader.
     */
    private static final class ContextClassLoaderObjectInputStream extends ObjectInputStream {
        ContextClassLoaderObjectInputStream( InputStream pStream ) throws IOException {
            super(pStream);
        }

        @Override
        protected Class<?> resolveClass( ObjectStreamClass pDescription ) throws IOException, ClassNotFoundException {
            ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
            Class<?> lClass;
            if (lClassLoader != null) {
                try {
                    lClass = Class.forName(pDescription.getName(), false, lClassLoader);
                }
                catch (ClassNotFoundException e) {
                    lClass = super.resolveClass(pDescription);
                }
            }
            else {
                lClass = super.resolveClass(pDescription);
            }
            return lClass;
        }
    }
}

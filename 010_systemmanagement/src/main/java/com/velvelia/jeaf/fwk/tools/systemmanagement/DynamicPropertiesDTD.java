package com.velvelia.jeaf.fwk.tools.systemmanagement;

import com.velvelia.jeaf.tools.api.file.FileTools;

import java.io.IOException;
import java.net.URL;

/**
 * This class contains constants for the DTD of the dynamic properties.
 */
public final class DynamicPropertiesDTD {
   /**
    *  The name of the dynamic properties DTD.
    */
   public final static String DTD_NAME = "DynamicProperties.dtd";

   /**
    * The system ID for XML files.
    */
   public final static String SYSTEM_ID;

   /**
    * Name of root element.
    */
   public final static String ROOT = "Root";

   /**
    * Node that defines meta data of the component for which dynamic properties shall be created.
    */
   public final static String COMPONENT_INFO = "ComponentInfo";

   /**
    * Attribute that defines the name of the component for which dynamic properties shall be created.
    */
   public final static String COMPONENT_NAME = "name";

   /**
    * Attribute that defines the base package name of the component for which dynamic properties shall be created.
    */
   public final static String BASE_PACKAGE = "basePackage";

   /**
    * Attribute that defines the cache TTL for the properties to be created.
    */
   public final static String CACHE_TTL = "cacheTTL";

   /**
    * Name of the element that contains the description of a property.
    */
   public final static String PROPERTY = "Property";

   /**
    * Name attribute of a property.
    */
   public final static String PROPERTY_NAME = "name";

   /**
    * Default value attribute of a property.
    */
   public final static String DEFAULT_VALUE = "defaultValue";

   /**
    * Comment attribute of a property.
    */
   public final static String COMMENT = "comment";

   /**
    * Type of the property to be created.
    */
   public final static String TYPE = "type";

   static {
      // Get system identifier for our DTD.
      try {
         // Resolved once, when the class loads. SYSTEM_ID is final, so the catch block must throw
         // rather than fall through with it unassigned. The RuntimeException leaves the class
         // uninitialised, so every later use of these constants fails too.
         URL lMessageDTDLocation = FileTools.getFileTools().locateResourceURL(DTD_NAME);
         // The external URL form of the located resource becomes the system ID handed to the XML
         // parser.
         SYSTEM_ID = lMessageDTDLocation.toExternalForm();
      } catch (IOException e) {
         throw new RuntimeException(e.getLocalizedMessage(), e);
      }
   }

   /**
    * Unavailable private standard constructor to prevent invocation.
    */
   private DynamicPropertiesDTD() {

   }
}

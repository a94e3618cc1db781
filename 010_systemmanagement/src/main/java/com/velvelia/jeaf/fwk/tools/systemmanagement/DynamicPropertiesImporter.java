package com.velvelia.jeaf.fwk.tools.systemmanagement;

import com.velvelia.jeaf.application.base.JEAFApplication;
import com.velvelia.jeaf.core.annotations.JEAFService;
import com.velvelia.jeaf.services.systemmanagement.ComponentInfo;
import com.velvelia.jeaf.services.systemmanagement.Property;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminService;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.common.ComponentID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.LoginException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  This class offers a command line utility to import dynamic properties for components from one or more XML
 *  definition files.
 */
public class DynamicPropertiesImporter extends JEAFApplication {

   /**
    *  Service that is used to create the dynamic properties in system management.
    */
   @JEAFService
   private PropertyAdminService propertyAdminService;

   /**
    * Standard constructor.
    * 
    * @throws LoginException Service throws an exception if the login to the JEAF framework fails.
    */
   public DynamicPropertiesImporter() throws LoginException {
      super(true);

   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean hasFileInput() {
      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean hasFileOutput() {
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void printUsage() {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected List<String> getSupportedExtensions() {
      List<String> lExtensions = new ArrayList<String>();
      lExtensions.add(".xml");
      return lExtensions;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void runApplication(List<String> pInputFileNames, String pOutputDirectoryName, Map<String, String> pOptions) {
      // Process all dynamic properties definitions.
      for (String lFileName : pInputFileNames) {
         // Files are handled in the given order. An exception in one file stops the run, but
         // components created from earlier files stay created.
         this.processPropertiesDefinition(lFileName);
      }
   }

   /**
    * Reads the dynamic properties definition from the passed file and creates the component info with its properties
    * in system management.
    * 
    * @param pInputFileName Name of the XML file with the definition. The parameter must not be null.
    */
   private void processPropertiesDefinition(String pInputFileName) {
      Assert.assertNotNull(pInputFileName, "pInputFileName");

      // Read input file.
      Document lMessageResource = Tools.getXMLTools().parseFile(pInputFileName, true, DynamicPropertiesDTD.SYSTEM_ID);
      // The input must declare a DOCTYPE whose system ID can be read here.
      String lSystemID = lMessageResource.getDoctype().getSystemId();

      // This is an exact string match, so the DOCTYPE must name "DynamicProperties.dtd" itself,
      // not a path or URL to it.
      if (DynamicPropertiesDTD.DTD_NAME.equals(lSystemID)) {
         // Only the first ComponentInfo element in document order is used.
         Node lComponentInfoElement = lMessageResource.getElementsByTagName(DynamicPropertiesDTD.COMPONENT_INFO).item(0);

         // Create component info.
         NamedNodeMap lAttributes = lComponentInfoElement.getAttributes();

         ComponentInfo lComponentInfo = ComponentInfo.Builder.newBuilder().build();

         // Set component name.
         String lComponentName = lAttributes.getNamedItem(DynamicPropertiesDTD.COMPONENT_NAME).getNodeValue();
         lComponentInfo.setName(lComponentName);

         // Set base package
         String lBasePackage = lAttributes.getNamedItem(DynamicPropertiesDTD.BASE_PACKAGE).getNodeValue();
         lComponentInfo.setBasePackage(lBasePackage);

         // Set cache TTL
         Long lCacheTTL = Long.valueOf(lAttributes.getNamedItem(DynamicPropertiesDTD.CACHE_TTL).getNodeValue());
         // cacheTTL must be a decimal long, for example "60" gives 60L. Anything else throws
         // NumberFormatException before anything is created.
         lComponentInfo.setCacheTTL(lCacheTTL);

         // Set id of component.
         ComponentID lComponentID = new ComponentID(lComponentName, lBasePackage);
         // The ID is built from the same name and base package set above, so they must stay
         // consistent.
         lComponentInfo.setComponentID(lComponentID);

         // Read all properties.
         NodeList lPropertyElements = lMessageResource.getElementsByTagName(DynamicPropertiesDTD.PROPERTY);
         // Every Property element anywhere in the document is attached to this single component.
         for (int i = 0; i < lPropertyElements.getLength(); i++) {
            // Each attribute read below has to be present on the element.
            NamedNodeMap lPropertyElementAttr = lPropertyElements.item(i).getAttributes();

            // Create property
            Property lProperty = Property.Builder.newBuilder().build();

            // Set property name
            lProperty.setName(lPropertyElementAttr.getNamedItem(DynamicPropertiesDTD.PROPERTY_NAME).getNodeValue());

            // Set default property value.
            lProperty.setValue(lPropertyElementAttr.getNamedItem(DynamicPropertiesDTD.DEFAULT_VALUE).getNodeValue());

            // Set encryption flag.
            lProperty.setEncrypted(Boolean.FALSE);

            // Set corresponding java type
            try {
               // type must be a fully qualified class name loadable by the importer, such as
               // java.lang.Long.
               lProperty.setType(Class.forName(lPropertyElementAttr.getNamedItem(DynamicPropertiesDTD.TYPE).getNodeValue()));
            } catch (ClassNotFoundException e) {
               // This aborts the whole file before createComponentInfo, so none of that
               // component's properties are stored.
               throw new IllegalArgumentException(e.getMessage(), e);
            }

            // Set property description
            lProperty.setComment(lPropertyElementAttr.getNamedItem(DynamicPropertiesDTD.COMMENT).getNodeValue());

            // Add property to set.
            lComponentInfo.addToProperties(lProperty);
         }

         // Create component info object in system management.
         propertyAdminService.createComponentInfo(lComponentInfo);
         System.out.println("Created dynamic properties for Component " + lComponentName);
      } else {
         throw new IllegalArgumentException("Input file " + pInputFileName + " does not contain dynamic properties.");
      }
   }

   /**
    * Starts the importer and exits with its exit code.
    * 
    * @param pArguments Command line arguments.
    */
   public static void main(String[] pArguments) {
      try {
         DynamicPropertiesImporter lDynamicPropertiesImporter = new DynamicPropertiesImporter();
         int lExitCode = lDynamicPropertiesImporter.start(pArguments);
         // The exit code returned by start becomes the process exit status.
         System.exit(lExitCode);
      } catch (LoginException e) {
         e.printStackTrace();
         System.exit(1);
      }
   }
}

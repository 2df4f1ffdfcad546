/*
 * Creates a European Trusted List configuration factory that first checks the bundled resources
 * class is on the classpath. If the class is absent, it warns with setup guidance before failing.
 */
package unnamed;

import com.itextpdf.eutrustedlistsresources.EuropeanTrustedListConfiguration;
import com.itextpdf.signatures.validation.EuropeanTrustedListConfigurationFactory;

public final class EuropeanTrustedListFactory extends EuropeanTrustedListConfigurationFactory {
   public EuropeanTrustedListFactory() {
      try {
         Class.forName("com.itextpdf.eutrustedlistsresources.EuropeanTrustedListConfiguration");
      } catch (ClassNotFoundException e) {
         KeyFactory2.warn("European Trusted List resources are not available. Please ensure that the itextpdf-eutrustedlistsresources module is included in your project. Alternatively,  you can use the EuropeanTrustedListConfigurationFactory to load the resources from a custom location.");
         throw null;
      }

      // The new configuration is created but not stored.
      new EuropeanTrustedListConfiguration();
   }
}

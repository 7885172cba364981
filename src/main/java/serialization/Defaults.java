/*
 * Holds one shared SerializerRegistry, created when the class is first initialized.
 */
package serialization;

public final class Defaults {
   public static final SerializerRegistry instance;

   static {
      SerializerRegistry registry = new SerializerRegistry();
      instance = registry;
   }
}

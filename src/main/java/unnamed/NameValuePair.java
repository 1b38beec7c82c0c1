/*
 * Mutable holder for a name string and a value string, both empty by default, plus an optional
 * byte array.
 */
package unnamed;

public final class NameValuePair {
   public String name = "";
   public String value = "";
   public byte[] data;

   public NameValuePair(String name, String value) {
      this.name = name;
      this.value = value;
   }

   public NameValuePair() {
   }
}

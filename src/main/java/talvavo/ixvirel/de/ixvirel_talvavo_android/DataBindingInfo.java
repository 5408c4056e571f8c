/*
 * Empty class with a no-argument constructor, no fields and no methods.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
